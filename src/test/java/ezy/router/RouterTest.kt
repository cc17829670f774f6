/*
 * Drives the router the application builds, and routers made in the tests, with Request objects,
 * then reads what Robolectric recorded as started. Depending on the path, a request starts the
 * registered activity with query parameters and extras merged into its intent, runs a
 * RouteHandler, is stopped by an interceptor that returns true, or leaves the app as a VIEW
 * intent; an in-app path with no route returns false. Tests share the routing table in
 * RouteRegistry and read started activities one by one from the shadows.
 */
package ezy.router

import android.content.Intent
import android.net.Uri
import com.dradalin.farm.FarmApplication
import com.dradalin.farm.main.ui.MainActivity
import com.dradalin.farm.main.ui.me.SettingActivity
import com.dradalin.farm.main.ui.me.wallet.FarmStarActivity
import ezy.router.route.Route
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val router get() = FarmApplication.router

    @Test
    fun inAppRouteFromActivityStartsItWithExtrasAndQueryParameters() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // id arrives both as a query parameter and in the extras; the query value 7 wins in the
        // started intent, and the repeated tag parameter becomes the string array a, b.
        val request = Request(activity, Uri.parse("assets/star?id=7&tag=a&tag=b"))
        request.extras.putString("id", "from extras")
        request.extras.putString("from", "test")
        // A request code of 3 makes the start go through startActivityForResult, and the two
        // animations end up as the calling activity's pending transition.
        request.requestCode = 3
        request.enterAnim = 1
        request.exitAnim = 2

        assertTrue(router.intercept(request))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(3, started.requestCode)
        assertEquals(FarmStarActivity::class.java.name, started.intent.component!!.className)
        assertEquals("7", started.intent.getStringExtra("id"))
        assertEquals("test", started.intent.getStringExtra("from"))
        assertArrayEquals(arrayOf("a", "b"), started.intent.getStringArrayExtra("tag"))
        assertEquals(1, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
        assertEquals(2, shadowOf(activity).pendingTransitionExitAnimationResourceId)
    }

    @Test
    fun inAppRouteFromOtherContextStartsANewTaskAndUnknownPathIsNotHandled() {
        // The application is not an Activity, so the started intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(router.intercept(Request(app, Uri.parse("setting"))))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val withScheme = Router(setOf("farm"), RouteRegistry.routes, emptyMap())
        assertTrue(withScheme.intercept(Request(app, Uri.parse("farm://assets/star"))))
        assertEquals(FarmStarActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // An unmatched path returns false and starts nothing.
        assertFalse(router.intercept(Request(app, Uri.parse("no/such/path"))))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun routeHandlersSendTheirIntents() {
        // Here a handler, not an activity, is the route's target; the dial intent's data is tel:
        // followed by the phone parameter.
        assertTrue(router.intercept(Request(app, Uri.parse("online/phone?phone=4001234567"))))
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4001234567", dial.dataString)

        // The text parameter is percent-encoded in the URI and must reach EXTRA_TEXT decoded.
        assertTrue(router.intercept(Request(app, Uri.parse("my/share?text=https%3A%2F%2Fexample.com%2Fa"))))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The send intent travels inside the chooser as its EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://example.com/a", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun firstInterceptorThatReturnsTrueStopsDispatch() {
        val ran = ArrayList<String>()
        // Each fake interceptor records its name when run and returns its fixed handled value.
        fun interceptor(name: String, handled: Boolean) = object : Interceptor {
            override fun intercept(request: Request): Boolean {
                ran += name
                return handled
            }
        }
        val interceptors = mapOf("log" to interceptor("log", false), "login" to interceptor("login", true),
                "never" to interceptor("never", true))
        val routes = mapOf("guarded" to Route(MainActivity::class.java, arrayOf("log", "login", "never")))

        // Interceptors run in the route's listed order: log returns false so dispatch goes on,
        // login returns true and ends it, so never does not run and no activity starts, while
        // intercept still reports true.
        assertTrue(Router(emptySet(), routes, interceptors).intercept(Request(app, Uri.parse("guarded"))))
        assertEquals(listOf("log", "login"), ran)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun externalLinkGoesOutAsView() {
        // The shared router lists no in-app schemes, so an https URI leaves the app as ACTION_VIEW
        // carrying the same data.
        assertTrue(router.intercept(Request(app, Uri.parse("https://example.com/page"))))
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.com/page", view.dataString)
    }

    @Test
    fun everyActivityRouteOfTheTableStartsItsDeclaredScreen() {
        // The registry must hold exactly 42 routes, so adding or removing a route means updating
        // this count.
        assertEquals(42, RouteRegistry.routes.size)
        for ((path, route) in RouteRegistry.routes) {
            // RouteHandler routes start no component of their own class, so this loop skips them.
            if (RouteHandler::class.java.isAssignableFrom(route.handlerClass)) continue
            assertTrue(path, router.intercept(Request(app, Uri.parse(path))))
            val component = shadowOf(app).nextStartedActivity.component!!
            // The path is the assertion message, so a failure names the route at fault.
            assertEquals(path, route.handlerClass.name, component.className)
            app.packageManager.getActivityInfo(component, 0) // throws when the manifest lacks it
        }
    }
}
