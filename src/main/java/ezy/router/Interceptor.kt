package ezy.router

/**
 * Route interceptor
 */
interface Interceptor {
    /**
     * intercept the navigation request
     *
     * @param request The navigation request
     * @return true if the request was handled here
     */
    fun intercept(request: Request): Boolean
}
