/*
 * Reads a TextView's text as a trimmed string or parses it into a number, where blank text gives
 * zero.
 */
package app.ext

import android.widget.TextView

fun TextView.trimmedText(): String {
    return text.toString().trim()
}


@Suppress("NOTHING_TO_INLINE")
inline fun TextView.textAsFloat(): Float {
    // The text is trimmed before parsing, so "  3.5 " gives 3.5f; non-blank text that is not a
    // number makes toFloat throw NumberFormatException.
    return if (text.isBlank()) 0f else trimmedText().toFloat()
}

@Suppress("NOTHING_TO_INLINE")
inline fun TextView.textAsDouble(): Double {
    return if (text.isBlank()) 0.0 else trimmedText().toDouble()
}

@Suppress("NOTHING_TO_INLINE")
inline fun TextView.textAsInt(): Int {
    return if (text.isBlank()) 0 else trimmedText().toInt()
}

@Suppress("NOTHING_TO_INLINE")
inline fun TextView.textAsLong(): Long {
    return if (text.isBlank()) 0L else trimmedText().toLong()
}
