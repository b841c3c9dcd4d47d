/*
 * View callbacks the user-answers presenter uses to add or remove rows, open the add dialog and
 * show the empty-list hint.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.custom

import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.ViewAnswers

interface ViewUserAnswers : ViewAnswers {

    fun addAnswer(answer: AnswerModel)

    fun removeAnswer(position: Int)

    fun showAddAnswerDialog()

    fun showAddAnswersText()
}
