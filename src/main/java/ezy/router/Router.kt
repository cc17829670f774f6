/*
 * Routes a navigation request by its URI. Relative URIs and URIs with one of the app's schemes go
 * to dispatch. dispatch finds the route, runs its named interceptors in order, then either calls a
 * RouteHandler or starts the target Activity. http, https or any URI that an installed app can
 * view goes to openInBrowser. Router is itself an Interceptor and returns false when it does not
 * take the request.
 */
package ezy.router

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Log
import ezy.router.route.Route

class Router(private val schemes: Set<String>, private val routes: Map<String, Route>, private val namedInterceptors: Map<String, Interceptor>): Interceptor{

   override fun intercept(request: Request): Boolean {

        val uri = request.uri
        // Scheme matching is case-sensitive, and a relative URI skips the check.
        if (uri.isRelative || this.schemes.contains(uri.scheme)) {
            return dispatch(request,request.uri,request.context,request.intent)
        } else if ("http".equals(uri.scheme, true) || "https".equals(uri.scheme, true) || canResolveActivity(request.context, uri)) {
            return openInBrowser(request,request.uri,request.context,request.intent)
        }
        return false
    }

    private fun dispatch(request:Request,uri: Uri,context: Context,intent: Intent): Boolean {
        val route = findRoute(uri)
        if (route != null) {
            // The first interceptor that returns true stops dispatch, and the request counts as
            // handled. A name missing from namedInterceptors throws NullPointerException.
            route.interceptorNames?.forEach {
                if (namedInterceptors[it]!!.intercept(request)) {
                    return true
                }
            }
            // A new handler is created on every dispatch. Failures are only logged, and true is
            // still returned.
            if (RouteHandler::class.java.isAssignableFrom(route.handlerClass)) {
                try {
                    val handler = route.handlerClass.newInstance() as RouteHandler
                    handler.route(request)
                } catch (ignore: ClassNotFoundException) {
                    Log.w("ezy.router", "There is no handler in module: " + route.handlerClass + ".")
                } catch (e: Exception) {
                    Log.w("ezy.router", e.message)
                }

                return true
            } else if (Activity::class.java.isAssignableFrom(route.handlerClass)) {
                intent.component = ComponentName(context, route.handlerClass)
                intent.putExtras(request.extras)
                // Query parameters are added after request.extras, so a query key overrides an
                // extra with the same name.
                intent.putExtras(toBundle(uri))
                if (context is Activity) {
                    ActivityCompat.startActivityForResult(context, intent, request.requestCode, request.options)
                    if (request.enterAnim > 0 && request.exitAnim > 0) {
                        context.overridePendingTransition(request.enterAnim, request.exitAnim)
                    }
                } else {
                    // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and on this path
                    // requestCode and the animations are ignored.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ContextCompat.startActivity(context, intent, request.options)
                }
                return true
            }
        }

        return false
    }

    private fun findRoute(uri: Uri): Route? {
        return if (uri.isRelative) {
            // Example: host my plus path /about gives my/about.
            uri.path?.let { this.routes[it] }
        } else {
            this.routes[uri.host + uri.path]
        }
    }

    private fun toBundle(uri: Uri): Bundle {
        val result = Bundle()
        val paramNames = uri.queryParameterNames
        for (key in paramNames) {
            val valueList = uri.getQueryParameters(key)
            // A repeated parameter such as ?id=1&id=2 becomes a String array, and a single value
            // becomes a String.
            if (valueList.size > 1) {
                result.putStringArray(key, valueList.toTypedArray())
            } else if (valueList.size == 1) {
                result.putString(key, valueList[0])
            }
        }
        return result
    }

    private fun canResolveActivity(context: Context, uri: Uri): Boolean {
        return context.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, uri), PackageManager.MATCH_DEFAULT_ONLY) != null
    }

    private fun openInBrowser(request:Request,uri: Uri, context: Context, intent: Intent): Boolean {
        intent.action = Intent.ACTION_VIEW
        intent.data = uri
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }

}
