/*
 * Hosts the answers screen: a ViewPager of three answer-list pages, linked to a tab strip, plus a
 * floating add button. On creation it fills a VpPagesHolder with page classes and title ids, hands
 * it to VpAnswersAdapter, and shows or hides the add button as pages change. The activity is its
 * own ContextHolder, so page titles resolve through it. It is also a FabController, so other code
 * can attach the add button's click action. Its presenter is an AAPresenter created in
 * initComponent.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers

import android.content.Context
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.common.BaseAppActivity
import ru.pelnovia.gbixahue.eyeoffate.common.ContextHolder
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.custom.UserAnswersFragment
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.premium.PremiumAnswersFragment
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.standard.StandardAnswersFragment
import ru.pelnovia.gbixahue.library.arch.mvp.presenter.MvpPresenter
import ru.pelnovia.gbixahue.library.arch.mvp.view.MvpView

class AnswersActivity : BaseAppActivity(), ViewCAA, ContextHolder, FabController {

    /**
     * Because this is lateinit, reading it before initComponent assigns it throws
     * UninitializedPropertyAccessException, so getMvpPresenter depends on that order.
     */
    private lateinit var aaPresenter: PresenterAA

    override fun getLayoutId(): Int = R.layout.a_answers

    override fun getMvpPresenter(): MvpPresenter<in MvpView>? = aaPresenter as MvpPresenter<in MvpView>

    override fun initComponent() {
        aaPresenter = AAPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVP()
    }

    private fun initVP() {
        val contextHolder: ContextHolder = this
        val vpPagesHolder = VpPagesHolder(contextHolder)
            .also {
                // The order of these adds fixes the tab positions. The custom page must stay at
                // index 0, because onPageSelected shows the add button only for position 0.
                it.pages.add(VpPage(UserAnswersFragment::class.java, R.string.answer_title_custom))
                it.pages.add(VpPage(StandardAnswersFragment::class.java, R.string.answer_title_standard))
                it.pages.add(VpPage(PremiumAnswersFragment::class.java, R.string.answer_title_premium))
            }
        findViewById<ViewPager>(R.id.vp_answers).adapter = VpAnswersAdapter(supportFragmentManager, vpPagesHolder)
        findViewById<ViewPager>(R.id.vp_answers).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The add button is only available on the custom answers page
            override fun onPageSelected(position: Int) {
                // Position 0 is UserAnswersFragment; selecting 1 or 2 hides the button. This
                // listener reacts only to page changes, so the button's state on first display
                // comes from the layout.
                if (position == 0) {
                    findViewById<FloatingActionButton>(R.id.fab_add_custom_answers).show()
                } else {
                    findViewById<FloatingActionButton>(R.id.fab_add_custom_answers).hide()
                }
            }
        })
        // Tab labels come from the adapter's getPageTitle, which means from the title ids listed
        // above.
        findViewById<TabLayout>(R.id.tl_answers).setupWithViewPager(findViewById<ViewPager>(R.id.vp_answers))
    }

    override val context: Context get() = this

    override fun setOnFabClickListener(onClick: () -> Unit) {
        // A view holds one click listener, so each call replaces the previous action.
        findViewById<FloatingActionButton>(R.id.fab_add_custom_answers).setOnClickListener { onClick() }
    }
}
