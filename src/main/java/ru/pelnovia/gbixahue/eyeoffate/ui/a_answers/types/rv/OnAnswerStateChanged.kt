/*
 * Callback for a click on an answer row's enabled checkbox.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.rv

import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel

interface OnAnswerStateChanged {
    fun onEnabledStateChanged(position: Int, item: AnswerModel)
}
