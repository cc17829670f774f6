package ezy.router.loader

/**
 * Registers a module's routes in RouteRegistry.
 */
interface RouteLoader {
    fun load()
}
