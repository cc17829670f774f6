/*
 * Wraps Bundle's putInt and putParcelable so each writes through Bundle's own member method and
 * then returns the same receiver.
 */
package app.ext

import android.os.Bundle
import android.os.Parcelable

@Suppress("NOTHING_TO_INLINE")
inline fun Bundle.putInt(key: String, value: Int): Bundle {
    putInt(key, value)
    return this
}

@Suppress("NOTHING_TO_INLINE")
inline fun Bundle.putParcelable(key: String, value: Parcelable): Bundle {
    putParcelable(key, value)
    return this
}
