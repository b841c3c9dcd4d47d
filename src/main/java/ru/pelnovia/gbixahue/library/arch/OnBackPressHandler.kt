package ru.pelnovia.gbixahue.library.arch

/**
 * Implemented by a fragment that wants to handle back presses first.
 */
interface OnBackPressHandler {

    /**
     * @return true if prevented back-press, and don't process further dispatching,
     *         false if should dispatch back-press further.
     */
    fun onBackPressed(): Boolean
}
