/*
 * Ties a presenter to this activity's lifecycle. onCreate builds the components, sets the layout
 * and then attaches the activity, and resume, pause and destroy are passed on after that. Pause
 * and destroy reach the presenter before the activity's own teardown runs.
 */
package ru.pelnovia.gbixahue.library.arch.mvp.view

import android.os.Bundle

import ru.pelnovia.gbixahue.library.android.activity.BaseActivity
import ru.pelnovia.gbixahue.library.arch.mvp.presenter.MvpPresenter

abstract class BaseMvpActivity : BaseActivity(), MvpView {

    abstract fun getMvpPresenter(): MvpPresenter<in MvpView>?

    /**
     * Called first in onCreate, before the layout is set, to build the presenter and whatever it
     * needs.
     */
    abstract fun initComponent()

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initComponent()
        setContentView(getLayoutId())
        // A null presenter gets no lifecycle calls. attached comes before viewCreated, so the
        // presenter holds the view by the time viewCreated runs.
        getMvpPresenter()?.run {
            attached(this@BaseMvpActivity)
            viewCreated()
        }
    }

    override fun onResume() {
        super.onResume()
        getMvpPresenter()?.resumed()
    }

    override fun onPause() {
        getMvpPresenter()?.paused()
        super.onPause()
    }

    override fun onDestroy() {
        getMvpPresenter()?.destroyView()
        super.onDestroy()
    }
}
