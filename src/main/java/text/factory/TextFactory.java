/*
 * Creates preconfigured span builders: styled text with size and color over the whole string, and
 * paragraph builders that start centered.
 */
package text.factory;

import text.span.ParagraphBuilder;
import text.span.SpanTextBuilder;

public final class TextFactory {

    public static SpanTextBuilder createText(CharSequence text, float sp, int color) {
        SpanTextBuilder textBuilder = new SpanTextBuilder(text);
        textBuilder.setTextSize(sp);
        textBuilder.setColor(color);
        return textBuilder;
    }

    public static ParagraphBuilder createParagraphBuilder() {
        ParagraphBuilder paragraphBuilder = new ParagraphBuilder();
        // Queues center alignment for the first paragraph.
        paragraphBuilder.center();
        return paragraphBuilder;
    }
}
