package ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker

import ru.pelnovia.gbixahue.magicoflove.content.ui.main.content_maker.FileReader

/**
 * Creates Objects that are implements [Model] interface
 * Making objects implements all data formalaizing and must return to the caller Java model object
 * which can be directly upload to the Firestore
 *
 * Usual flow of creating and upload models:
 * read_file -> make_data_model -> Firestore
 */
interface ModelFactory<I, M> {

    /**
     * Factory method for building DataModels from some inputted attributes
     * @param incomingAttr - some incoming attributes to construct model
     * @return Model - some Java Model that can be directly upload to the Firebase
     */
    fun create(incomingAttr: I): M

    companion object {
        /**
         * Builds one model per line list returned by readFile, in file order. If create throws,
         * the exception escapes and no list is returned.
         */
        fun <M> createModels(factory: ModelFactory<List<String>, M>, pathToFile: String, fileName: String): List<M> {
            return mutableListOf<M>().apply {
                FileReader().readFile(pathToFile, fileName).forEach { row -> add(factory.create(row)) }
            }
        }
    }
}
