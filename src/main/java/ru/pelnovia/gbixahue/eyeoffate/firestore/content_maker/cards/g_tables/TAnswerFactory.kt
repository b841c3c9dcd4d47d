/*
 * Turns one table row, given as a list of cell strings, into a TAnswer by fixed column positions.
 */
package ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.cards.g_tables

import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.ModelFactory
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.cards.g_tables.models.TAnswer

class TAnswerFactory : ModelFactory<List<String>, TAnswer> {
    override fun create(incomingAttr: List<String>): TAnswer {
        val answer = TAnswer()
        answer.id = incomingAttr[0]
        answer.subType = incomingAttr[1]
        answer.translations = createTranslations(incomingAttr)
        return answer
    }

    /**
     * Cells 2 through 11 fill ten language keys in this fixed order, so a row must have at least
     * twelve cells or indexing throws IndexOutOfBoundsException. For example, a twelve-cell row
     * gives id from cell 0, subType from cell 1 and ten map entries.
     */
    private fun createTranslations(incomingAttr: List<String>): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["ru"] = incomingAttr[2]
        map["en"] = incomingAttr[3]
        map["fr"] = incomingAttr[4]
        map["de"] = incomingAttr[5]
        map["in"] = incomingAttr[6]
        map["ko"] = incomingAttr[7]
        map["ms"] = incomingAttr[8]
        map["pt"] = incomingAttr[9]
        map["es"] = incomingAttr[10]
        map["vi"] = incomingAttr[11]
        return map
    }
}
