/*
 * Converts dp to pixels with the context's display metrics, dropping any fraction, e.g. 2.75 px
 * becomes 2.
 */
package app.ext

import android.content.Context
import android.util.TypedValue

fun Context.dpToPx(dp: Float): Int  {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dp, resources.displayMetrics).toInt()
}
