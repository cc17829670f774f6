/*
 * Assembles multi-paragraph styled text: appended sources accumulate in one builder, and paragraph
 * styles queued with addStyle are attached from the current paragraph start to the end when
 * newParagraph or build closes that paragraph.
 */
package text.span;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ParagraphStyle;

import java.util.ArrayList;
import java.util.List;

public class ParagraphBuilder extends SpanSource {
    private SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Styles waiting for the current paragraph to close.
     */
    private List<ParagraphStyle> pendingStyles = new ArrayList<>();
    private int paragraphStart = 0;

    private void applySpans() {
        for (Object style : pendingStyles) {
            // An empty paragraph gets no span, and its queued styles are still discarded by the
            // clear below.
            if (paragraphStart < builder.length()) {
                builder.setSpan(style, paragraphStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        pendingStyles.clear();
    }

    public ParagraphBuilder addStyle(ParagraphStyle style) {
        pendingStyles.add(style);
        return this;
    }

    public ParagraphBuilder appendNewline() {
        builder.append("\n");
        return this;
    }

    public ParagraphBuilder center() {
        newParagraph();
        addStyle(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER));
        return this;
    }

    public ParagraphBuilder newParagraph() {
        applySpans();

        // A newline is added only if missing, so paragraph spans end before it: appending "ab"
        // then calling newParagraph spans 0 to 2 and starts the next paragraph at 3.
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
            builder.append("\n");
        }

        paragraphStart = builder.length();
        return this;
    }

    @Override
    public Spanned build() {
        // Returns the live builder, not a copy; pending styles are cleared, so a second build does
        // not reapply them.
        applySpans();
        return builder;
    }

    public ParagraphBuilder appendSource(SpanSource source) {
        builder.append(source.build());
        return this;
    }
}
