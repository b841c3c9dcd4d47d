package ru.pelnovia.gbixahue.library.arch.routing.cicerone

/**
 * Gives the router and the holder of the navigator that router commands.
 */
class Cicerone<T : Router>(private val router: T) {

    fun getRouter(): T = router

    fun getNavigatorHolder(): NavigatorHolder = router
}
