package ezy.router

/**
 * A route target that is not an activity; Router creates it and hands it the request.
 */
interface RouteHandler {
    fun route(request: Request)
}
