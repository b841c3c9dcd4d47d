/*
 * Presenter for the standard answers list that reuses the base answers presenter with the given
 * repository and reports AnswerType.STANDARD, the same type the fragment reports.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.standard

import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType
import ru.pelnovia.gbixahue.eyeoffate.repository.RepositoryAnswers
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.BaseAnswersPresenter

class StandardAnswersPresenter(
    answerRepository: RepositoryAnswers
) : BaseAnswersPresenter<ViewStandardAnswers>(answerRepository), PresenterStandardAnswers {

    override fun getType() = AnswerType.STANDARD
}
