/*
 * Maps AnswerType to and from the lowercase string that Room stores.
 */
package ru.pelnovia.gbixahue.eyeoffate.repository.room

import androidx.room.TypeConverter

import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType

class AnswerTypeConverter {
    @TypeConverter
    fun toAnswerType(type: String) : AnswerType {
        // Any unknown string, for example "vip", falls back to STANDARD rather than throwing.
        return when(type) {
            "premium" -> AnswerType.PREMIUM
            "user" -> AnswerType.USER
            "standard" -> AnswerType.STANDARD
            else -> AnswerType.STANDARD
        }
    }

    @TypeConverter
    fun fromAnswerType(type: AnswerType) : String {
        // PREMIUM becomes "premium", the same string the reading branch matches.
        return type.name.toLowerCase()
    }
}
