/*
 * At start-up, initializes PreferenceStore with the application, registers the app's routes in
 * RouteRegistry, then builds the shared router over that table with no in-app schemes and no
 * interceptors.
 */
package com.dradalin.farm

import android.app.Application
import ezy.handy.preference.PreferenceStore
import ezy.router.RouteLoader_app
import ezy.router.RouteRegistry
import ezy.router.Router

class FarmApplication : Application() {

    companion object {
        /**
         * The app's router over the registered routes; set in onCreate.
         */
        lateinit var router: Router
            private set
    }

    override fun onCreate() {
        super.onCreate()
        PreferenceStore.init(this)
        RouteLoader_app().load()
        router = Router(emptySet(), RouteRegistry.routes, emptyMap())
    }
}
