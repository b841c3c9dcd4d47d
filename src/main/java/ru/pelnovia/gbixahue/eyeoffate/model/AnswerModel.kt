/*
 * Holds one answer's texts by language, its type and enabled flag, and converts it to a Room
 * entity.
 */
package ru.pelnovia.gbixahue.eyeoffate.model

import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType
import ru.pelnovia.gbixahue.eyeoffate.repository.room.AnswerEntity

data class AnswerModel(
    val id: String,
    val type: AnswerType,
    val translations: Map<String, String>,
    var isEnabled: Boolean
) {
    /**
     * Returns null when that language has no text.
     */
    fun getAnswer(language: String): String? {
        return translations[language]
    }

    fun toEntity(): AnswerEntity {
        return AnswerEntity(id, translations, type, isEnabled)
    }
}
