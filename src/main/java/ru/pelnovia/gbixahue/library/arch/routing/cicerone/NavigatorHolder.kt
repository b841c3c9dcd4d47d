package ru.pelnovia.gbixahue.library.arch.routing.cicerone

/**
 * Holds the navigator of the resumed screen; set in onResume and removed in onPause.
 */
interface NavigatorHolder {
    fun setNavigator(navigator: Navigator)

    fun removeNavigator()
}
