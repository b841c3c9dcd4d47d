package ru.pelnovia.gbixahue.library.arch.routing.cicerone

/**
 * Sends navigation commands to the held navigator. A command given while no navigator is held is
 * dropped.
 */
open class Router : NavigatorHolder {

    private var navigator: Navigator? = null

    override fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
    }

    override fun removeNavigator() {
        navigator = null
    }

    fun exit() {
        navigator?.back()
    }
}
