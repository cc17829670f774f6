package ezy.router

import ezy.router.route.Route

/**
 * The routes that the route loaders register, by path.
 */
object RouteRegistry {
    val routes = HashMap<String, Route>()

    fun add(path: String, handlerClass: Class<*>, interceptorNames: Array<String>?) {
        routes[path] = Route(handlerClass, interceptorNames)
    }
}
