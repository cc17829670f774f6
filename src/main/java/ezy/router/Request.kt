package ezy.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * A navigation request: the URI to open from context, with the extras, request code, options and
 * transition animations for a started activity.
 */
class Request(val context: Context, val uri: Uri) {
    val intent = Intent()
    val extras = Bundle()
    var requestCode = -1
    var options: Bundle? = null
    var enterAnim = 0
    var exitAnim = 0
}
