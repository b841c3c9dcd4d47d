/*
 * Presenter for premium answers that makes the base answer loading depend on premium state.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.premium

import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType
import ru.pelnovia.gbixahue.eyeoffate.repository.PremiumStateController
import ru.pelnovia.gbixahue.eyeoffate.repository.RepositoryAnswers
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.BaseAnswersPresenter

class PremiumAnswersPresenter constructor(
    answerRepository: RepositoryAnswers,
    private val premiumStateController: PremiumStateController
) : BaseAnswersPresenter<ViewPremiumAnswers>(answerRepository),
    PresenterPremiumAnswers {
    override fun getType(): AnswerType = AnswerType.PREMIUM

    /**
     * The base initialization runs only while premium is active; otherwise it is skipped and the
     * view, if attached, is asked to show the activation prompt.
     */
    override fun initAnswersView() {
        if (premiumStateController.premiumIsActive()) {
            super.initAnswersView()
        } else {
            view?.showActivatePremium()
        }
    }


}
