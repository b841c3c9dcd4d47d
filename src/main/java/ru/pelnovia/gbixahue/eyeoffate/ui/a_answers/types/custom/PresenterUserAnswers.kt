/*
 * Presenter contract for the user's own answers: adds FAB-driven add and submit steps on top of
 * delete-click handling.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.custom

import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.PresenterAnswers
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.rv.OnAnswerDeleteClickListener

interface PresenterUserAnswers : PresenterAnswers<ViewUserAnswers>, OnAnswerDeleteClickListener {

    fun onAddAnswerClicked()

    fun onAddAnswerSubmit(answer: String)
}
