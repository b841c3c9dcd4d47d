/*
 * Room row for one answer, keyed by a string id. The translations map and the answer type are
 * stored through the listed type converters, and isEnabled starts as false.
 */
package ru.pelnovia.gbixahue.eyeoffate.repository.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType

@Entity(tableName = AnswerEntity.TB_NAME)
@TypeConverters(TranslationsConverter::class, AnswerTypeConverter::class)
class AnswerEntity(
    @PrimaryKey
    val id: String,
    val translations: Map<String, String>,
    val type: AnswerType,
    var isEnabled: Boolean = false
) {
    companion object {
        const val TB_NAME = "answers_table"
    }
}
