package ru.pelnovia.gbixahue.eyeoffate.model

import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.extractString
import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType
import ru.pelnovia.gbixahue.eyeoffate.repository.room.AnswerTypeConverter

/**
 * An answer as the content service stores it.
 */
data class AnswerDto(
    val id: String,
    val translations: Map<String, String>,
    val type: AnswerType,
    val isEnabled: Boolean = true
) {
    companion object {
        /**
         * Reads a document uploaded by the content maker: its "type" is always "answer", so the
         * answer type comes from "subType". A document that says nothing of isEnabled is enabled.
         */
        fun fromMap(map: Map<String, Any>): AnswerDto {
            val translations = map["translations"] as? Map<*, *> ?: emptyMap<String, String>()
            return AnswerDto(
                id = map.extractString("id"),
                translations = translations.entries
                    .filter { it.value != null }
                    .associate { it.key.toString() to it.value.toString() },
                type = AnswerTypeConverter().toAnswerType(map.extractString("subType")),
                isEnabled = map["isEnabled"] as? Boolean ?: true
            )
        }
    }
}
