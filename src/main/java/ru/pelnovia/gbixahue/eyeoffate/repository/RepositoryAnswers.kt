/*
 * Adds listing answers (optionally by type), listing enabled answers and toggling an answer's
 * enabled flag to the inherited user-answer operations.
 */
package ru.pelnovia.gbixahue.eyeoffate.repository

import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel

interface RepositoryAnswers : UserAnswerRepository {
    fun getEnabledAnswers(type: AnswerType? = null): List<AnswerModel>

    fun getAnswers(type: AnswerType?): List<AnswerModel>

    fun changeEnableState(id: String, type: AnswerType, isEnabled: Boolean)
}
