/*
 * Screen for the premium answers list. It builds a PremiumAnswersPresenter from the
 * application-wide answers repository and premium-state controller, and plugs it into the base
 * answers fragment. It also supplies the shared fg_answers layout and an RvCustomAnswersAdapter
 * whose checkbox clicks go to that same presenter. When the presenter finds premium inactive, it
 * calls showActivatePremium, which reveals tv_provoke_user.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.premium

import kotlinx.android.synthetic.main.fg_answers.*
import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel
import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.BaseAnswersFragment
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.rv.RvCustomAnswersAdapter
import ru.pelnovia.gbixahue.library.android.widget.recycler.RvBaseAdapter
import ru.pelnovia.gbixahue.library.arch.mvp.presenter.MvpPresenter
import ru.pelnovia.gbixahue.library.arch.mvp.view.MvpView
import ru.pelnovia.gbixahue.library.extensions.views.show

class PremiumAnswersFragment : BaseAnswersFragment(), ViewPremiumAnswers {

    /**
     * Sets both answersPresenter and answerAdapter, which getMvpPresenter and getAdapter read, so
     * it has to run before either of them is called.
     */
    override fun initComponent() {
        answersPresenter = PremiumAnswersPresenter(
            answerRepository = EyeApplication.answersRepository,
            premiumStateController = EyeApplication.premiumStateController
        )
        // The presenter doubles as the checkbox listener, so it must be built before the adapter.
        answerAdapter = RvCustomAnswersAdapter(stateChangeListener = answersPresenter)
    }

    private lateinit var answersPresenter: PresenterPremiumAnswers

    override fun getMvpPresenter(): MvpPresenter<in MvpView>? = answersPresenter as MvpPresenter<in MvpView>

    override fun getType(): AnswerType = AnswerType.PREMIUM
    override fun getLayoutId(): Int = R.layout.fg_answers

    override fun getAdapter(): RvBaseAdapter<AnswerModel, *> {
        return answerAdapter!!
    }

    override fun showActivatePremium() {
        tv_provoke_user.show(show = true)
    }
}
