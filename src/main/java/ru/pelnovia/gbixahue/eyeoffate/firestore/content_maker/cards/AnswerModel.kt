/*
 * Wraps one parsed answer row as a model, copying its id, translation map and sub-type and adding
 * a fixed "answer" type tag.
 */
package ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.cards

import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.Model
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.cards.g_tables.models.TAnswer

class AnswerModel(answer: TAnswer) : Model {
    val id = answer.id
    val translations = answer.translations
    val subType = answer.subType

    @Suppress("MemberVisibilityCanBePrivate")
    val type = "answer"
}
