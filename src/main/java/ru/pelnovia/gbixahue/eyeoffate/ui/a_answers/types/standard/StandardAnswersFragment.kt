/*
 * Fragment for the standard answers list: initComponent builds a StandardAnswersPresenter over the
 * application's answers repository and passes it to an RvCustomAnswersAdapter. The presenter and
 * adapter are then returned through getMvpPresenter and getAdapter, so both work only after
 * initComponent has run.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.standard

import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel
import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.BaseAnswersFragment
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.rv.RvCustomAnswersAdapter
import ru.pelnovia.gbixahue.library.android.widget.recycler.RvBaseAdapter
import ru.pelnovia.gbixahue.library.arch.mvp.presenter.MvpPresenter
import ru.pelnovia.gbixahue.library.arch.mvp.view.MvpView

class StandardAnswersFragment : BaseAnswersFragment(), ViewStandardAnswers {

    private lateinit var answersPresenter: PresenterStandardAnswers

    override fun getLayoutId() = R.layout.fg_answers
    override fun getType() = AnswerType.STANDARD
    /**
     * The !! throws while answerAdapter is still null, which is the case before initComponent.
     */
    override fun getAdapter(): RvBaseAdapter<AnswerModel, *> = answerAdapter!!

    @Suppress("UNCHECKED_CAST")
    override fun getMvpPresenter(): MvpPresenter<in MvpView>? = answersPresenter as MvpPresenter<in MvpView>

    override fun initComponent() {
        // The presenter is created first because the adapter below takes it.
        answersPresenter = StandardAnswersPresenter(EyeApplication.answersRepository)
        answerAdapter = RvCustomAnswersAdapter(answersPresenter)
    }
}
