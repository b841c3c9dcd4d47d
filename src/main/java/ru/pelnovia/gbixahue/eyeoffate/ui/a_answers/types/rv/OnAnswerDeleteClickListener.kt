/*
 * Callback for a delete click on an answer row, with its position.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.rv

import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel

interface OnAnswerDeleteClickListener {
    fun onDeleteClicked(position: Int, item: AnswerModel)
}
