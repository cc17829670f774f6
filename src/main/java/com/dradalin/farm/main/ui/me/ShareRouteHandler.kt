/*
 * Wraps the text parameter in a plain-text send intent, offers it through a system chooser and
 * starts that chooser from the request's context.
 */
package com.dradalin.farm.main.ui.me

import android.app.Activity
import android.content.Intent
import ezy.router.Request
import ezy.router.RouteHandler

/**
 * "my/share?text=TEXT" opens the system share sheet with the text or link.
 */
class ShareRouteHandler : RouteHandler {
    override fun route(request: Request) {
        val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, request.uri.getQueryParameter("text"))
        // The chooser is what gets started, so it alone takes the new-task flag.
        val intent = Intent.createChooser(send, null)
        if (request.context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        request.context.startActivity(intent)
    }
}
