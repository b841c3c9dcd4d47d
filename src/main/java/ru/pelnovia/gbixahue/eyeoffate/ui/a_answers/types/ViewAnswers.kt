/*
 * Calls a presenter makes on an answer page: replace the whole list, show a string-resource
 * message, or redraw one row.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types

import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel
import ru.pelnovia.gbixahue.library.arch.mvp.view.MvpView

interface ViewAnswers : MvpView {
    fun setAnswers(list: List<AnswerModel>)
    fun showMessage(messageId: Int)
    fun updateAnswer(position: Int)
}
