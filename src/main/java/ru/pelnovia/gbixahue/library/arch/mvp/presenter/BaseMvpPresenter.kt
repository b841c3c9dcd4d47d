package ru.pelnovia.gbixahue.library.arch.mvp.presenter

import ru.pelnovia.gbixahue.library.arch.mvp.view.MvpView

/**
 * Keeps the attached view from attached until destroyView; it is null outside that span.
 */
abstract class BaseMvpPresenter<V : MvpView> : MvpPresenter<V> {

    protected var view: V? = null

    override fun attached(view: V) {
        this.view = view
    }

    override fun viewCreated() {}

    override fun resumed() {}

    override fun paused() {}

    override fun destroyView() {
        view = null
    }
}
