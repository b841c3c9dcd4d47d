/*
 * Mutable holder for one answer row; fields start empty and are filled one by one by
 * TAnswerFactory.
 */
package ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.cards.g_tables.models

import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.GoogleTableModels

class TAnswer : GoogleTableModels {
    var id = ""
    var translations: Map<String, String> = mutableMapOf()
    var subType: String = ""
    val type = "answer"
}
