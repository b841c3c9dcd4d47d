package ru.pelnovia.gbixahue.library.arch.routing.cicerone

/**
 * Carries out the router's commands on the screen that holds it.
 */
interface Navigator {
    /**
     * Leaves the current screen.
     */
    fun back()
}
