/*
 * Ties a presenter to the fragment's view, not to the fragment itself. Components are built once
 * in onCreate. The presenter is attached in onViewCreated and released in onDestroyView, so it can
 * be attached again each time the fragment's view is recreated.
 */
package ru.pelnovia.gbixahue.library.arch.mvp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import ru.pelnovia.gbixahue.library.arch.mvp.presenter.MvpPresenter

abstract class BaseMvpFragment : Fragment(), MvpView {

    abstract fun getMvpPresenter(): MvpPresenter<in MvpView>?

    /**
     * Called in onCreate, so after onAttach and before the view is created.
     */
    abstract fun initComponent()

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initComponent()
    }

    /**
     * Passing false keeps the layout out of the container, since the fragment manager adds the
     * returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached only here, once the view exists, so lookups made in viewCreated find it.
        getMvpPresenter()?.run {
            attached(this@BaseMvpFragment)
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

    /**
     * Passed on before super, so the presenter drops the view while it is still intact.
     */
    override fun onDestroyView() {
        getMvpPresenter()?.destroyView()
        super.onDestroyView()
    }
}
