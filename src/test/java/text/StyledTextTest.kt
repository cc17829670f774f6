/*
 * Checks the span builders: a text built with size, colour and bold carries exactly one span of
 * each over its whole length, and a paragraph built from two parts reads Title, newline, body,
 * newline, with one centring span and one size span over Title alone.
 */
package text

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import text.factory.TextFactory
import text.span.SpanTextBuilder

@RunWith(RobolectricTestRunner::class)
class StyledTextTest {
    /**
     * single throws unless exactly one span of the type exists, so an extra or a missing span
     * fails the test.
     */
    private inline fun <reified T> Spanned.only(): T = getSpans(0, length, T::class.java).single()

    /**
     * Runs from the span's start, inclusive, to its end, exclusive, for comparison with an
     * IntRange.
     */
    private fun Spanned.range(span: Any) = getSpanStart(span) until getSpanEnd(span)

    @Test
    fun textCarriesSizeColourAndBold() {
        val text = TextFactory.createText("Farm", 14f, Color.RED).bold().build()
        val size = text.only<AbsoluteSizeSpan>()
        // The size is compared with 14 times the system scaledDensity, truncated to an int, so the
        // builder stores pixels, not sp.
        assertEquals((14 * Resources.getSystem().displayMetrics.scaledDensity).toInt(), size.size)
        assertEquals(Color.RED, text.only<ForegroundColorSpan>().foregroundColor)
        assertEquals(Typeface.BOLD, text.only<StyleSpan>().style)
        assertEquals(0 until 4, text.range(size))
    }

    @Test
    fun paragraphsAreCentredAndSeparatedByOneNewline() {
        val paragraph = TextFactory.createParagraphBuilder()
                .appendSource(TextFactory.createText("Title", 18f, Color.BLACK))
                .newParagraph()
                .appendSource(SpanTextBuilder("body"))
                .appendNewline()
                .newParagraph()
                .build()
        // The first newParagraph adds one newline after Title, while appendNewline followed by
        // newParagraph still yields a single newline after body.
        assertEquals("Title\nbody\n", paragraph.toString())
        val centred = paragraph.only<AlignmentSpan>()
        assertEquals(Layout.Alignment.ALIGN_CENTER, centred.alignment)
        // Indices 0 to 4 are the five characters of Title, so neither span covers the newline.
        assertEquals(0 until 5, paragraph.range(centred))
        assertEquals(0 until 5, paragraph.range(paragraph.only<AbsoluteSizeSpan>()))
    }
}
