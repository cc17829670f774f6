package ezy.router.route

/**
 * A registered route: the activity or RouteHandler class, and the names of the interceptors that
 * run before it.
 */
class Route(val handlerClass: Class<*>, val interceptorNames: Array<String>?)
