/*
 * Wraps one piece of text and layers character styles such as bold, color and absolute size over
 * it.
 */
package text.span;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpanTextBuilder extends SpanSource {
    private SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Never changes from 0, so every span starts at the beginning of the text.
     */
    private int spanStart = 0;

    public SpanTextBuilder(CharSequence text) {
        builder = SpannableStringBuilder.valueOf(text);
    }

    public SpanTextBuilder bold() {
        return applySpan(new StyleSpan(Typeface.BOLD));

    }

    @Override
    public SpannableStringBuilder build() {
        return builder;
    }

    public SpanTextBuilder applySpan(CharacterStyle span) {
        // Covers the text as it stands now; INCLUSIVE_EXCLUSIVE extends the span to text inserted
        // at its start but not at its end.
        builder.setSpan(span, spanStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanTextBuilder setColor(int color) {
        return applySpan(new ForegroundColorSpan(color));
    }

    public SpanTextBuilder setTextSize(float sp) {
        // AbsoluteSizeSpan takes pixels here; e.g. 14 sp at scaledDensity 3 gives 42.
        return applySpan(new AbsoluteSizeSpan((int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity)));
    }

}
