/*
 * Declares adding a user answer from its content and language, which may yield null, and removing
 * one.
 */
package ru.pelnovia.gbixahue.eyeoffate.repository

import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel

interface UserAnswerRepository {

    fun addUserAnswer(answerContent: String, language: String): AnswerModel?

    fun removeUserAnswer(answer: AnswerModel)
}
