package ru.pelnovia.gbixahue.library.arch.mvp.presenter

import ru.pelnovia.gbixahue.library.arch.mvp.view.MvpView

/**
 * Called by BaseMvpActivity and BaseMvpFragment as their view goes through its lifecycle.
 */
interface MvpPresenter<V : MvpView> {
    fun attached(view: V)

    fun viewCreated()

    fun resumed()

    fun paused()

    fun destroyView()
}
