/*
 * Turns a routed request's phone parameter into a dial intent and starts it from the request's own
 * context.
 */
package com.dradalin.farm.main.ui.me

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ezy.router.Request
import ezy.router.RouteHandler

/**
 * "online/phone?phone=NUMBER" opens the dialer with the number.
 */
class PhoneCallRouteHandler : RouteHandler {
    override fun route(request: Request) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", request.uri.getQueryParameter("phone"), null))
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task.
        if (request.context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        request.context.startActivity(intent)
    }
}
