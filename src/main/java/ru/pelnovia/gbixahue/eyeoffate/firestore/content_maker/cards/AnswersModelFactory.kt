/*
 * Builds the list of answer models. ModelFactory.createModels uses TAnswerFactory to read answer
 * rows from the answers file under PATH_TO_FILES into TAnswer objects. Each one is then wrapped in
 * an AnswerModel, keeping the same order.
 */
package ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.cards

import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.FNAME_CARD_TEMPLATE
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.ModelFactory
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.PATH_TO_FILES
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.cards.g_tables.TAnswerFactory
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.cards.g_tables.models.TAnswer
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.getFullFileName

class AnswersModelFactory : ModelFactory<Any?, List<AnswerModel>> {
    override fun create(incomingAttr: Any?): List<AnswerModel> {
        // An empty base path returns an empty list without reading anything; incomingAttr is never
        // used.
        if (PATH_TO_FILES.isEmpty()) return ArrayList()
        return createAnswerModels(
                ModelFactory.createModels(TAnswerFactory(), PATH_TO_FILES, getFullFileName(FNAME_CARD_TEMPLATE, "answers"))
        )
    }

    private fun createAnswerModels(answer: List<TAnswer>): List<AnswerModel> {
        val list = ArrayList<AnswerModel>()
        answer.forEach { item -> list.add(AnswerModel(item)) }
        return list
    }
}
