/*
 * Boots the application Robolectric builds from the manifest, checks the state its onCreate leaves
 * behind, then resolves and starts the package's launch activity the way the launcher would.
 */
package com.dradalin.farm

import android.app.Activity
import com.dradalin.farm.main.ui.MainActivity
import ezy.handy.preference.PreferenceStore
import ezy.router.RouteRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start: the manifest's Application sets the app's parts going, and its launcher activity
 * resumes. README's start command runs this test.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsTheApplicationAndTheLauncherActivity() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is FarmApplication)
        assertNotNull(PreferenceStore.sharedPreferences)
        // A filled registry shows the generated route loader ran during onCreate.
        assertEquals(MainActivity::class.java, RouteRegistry.routes["main/index"]!!.handlerClass)
        assertNotNull(FarmApplication.router)

        // The launch intent comes from the manifest's launcher filter, so this checks the manifest
        // rather than a hard-coded class.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // setup drives create, start and resume, so a crash in any of those fails here.
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        assertTrue(activity.isResumed)
        assertEquals(MainActivity::class.java, activity.javaClass)
        println("Started: ${app.javaClass.name}, ${activity.javaClass.name}")
    }
}
