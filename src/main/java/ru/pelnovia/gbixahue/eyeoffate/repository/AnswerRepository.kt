/*
 * Keeps a local database of answers in step with Firestore and holds the answers in memory, split
 * into lists by type. doWork reads a version document. If the stored version is missing or
 * differs, readAndStoreAnswers downloads the whole collection, keeps the local enabled flags,
 * inserts the rows and saves the version. Otherwise, or on any failure, it goes straight to done.
 * done reloads every row inside postWork, drops answers without a translation for the app
 * language, refills and sorts the lists, and then calls the superclass done. Later edits change
 * the lists at once and post their database writes through postWork.
 */
package ru.pelnovia.gbixahue.eyeoffate.repository

import com.google.firebase.firestore.FirebaseFirestore
import ru.pelnovia.gbixahue.eyeoffate.common.localeManager
import ru.pelnovia.gbixahue.eyeoffate.common.preference.Key
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.DB_FNAME_ANSWERS_VERSION
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.DB_PATH_ANSWERS
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.DB_PATH_ANSWERS_CONTENT_VERSION
import ru.pelnovia.gbixahue.eyeoffate.ins_worker.Worker
import ru.pelnovia.gbixahue.eyeoffate.model.AnswerDto
import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel
import ru.pelnovia.gbixahue.eyeoffate.repository.room.AnswerEntity
import ru.pelnovia.gbixahue.eyeoffate.repository.room.AnswersDb
import ru.pelnovia.gbixahue.library.android.log.Log
import ru.pelnovia.gbixahue.library.android.preference.PreferenceRepository
import ru.pelnovia.gbixahue.library.hidden_singleton.handler.postWork
import java.util.Locale
import java.util.UUID

class AnswerRepository(
    internal val answersDb: AnswersDb,
    private val preferenceRepository: PreferenceRepository,
    private val premiumStateController: PremiumStateController,
) : Worker(), RepositoryAnswers {

    /**
     * Set only after a collection read succeeds, so later doWork calls skip the network and go
     * straight to done.
     */
    internal var loadedFromFirestore = false

    /**
     * These three lists are filled only by done, one per AnswerType, and every getter and edit
     * reads or changes them directly.
     */
    private val standardAnswers = mutableListOf<AnswerModel>()
    private val userAnswers = mutableListOf<AnswerModel>()
    private val premiumAnswers = mutableListOf<AnswerModel>()

    override fun doWork() {
        if (loadedFromFirestore) {
            done()
            return
        }
        val fBase = FirebaseFirestore.getInstance()
        fBase.document(DB_PATH_ANSWERS_CONTENT_VERSION).get()
            .addOnSuccessListener { snapshot ->
                val oldVersion = preferenceRepository.restore(Key.ANSWERS_VERSION, -1)
                // The version field must be a String; a value of any other type casts to null and
                // is treated as missing.
                val newVersion = snapshot?.data?.get(DB_FNAME_ANSWERS_VERSION) as? String
                val newVersionInt = newVersion?.toInt()
                if (newVersionInt == null) {
                    onFailure(Exception("field $DB_FNAME_ANSWERS_VERSION doesn't exist"))
                    return@addOnSuccessListener
                }

                // A missing stored version restores as -1, so a first run always downloads. For
                // example, a stored 3 and a remote 4 differ and trigger a read, while 4 and 4 fall
                // through to done.
                if (oldVersion == -1 || oldVersion != newVersionInt) {
                    Log.d(this, "the fireStore has new variation of answers. Update the local database")
                    // The version is saved once the answers are stored, so if the read fails,
                    // the next run downloads them again.
                    readAndStoreAnswers(fBase, newVersionInt)
                    return@addOnSuccessListener
                }

                Log.d(this, "the fireStore doesn't have new variation of answers. load from the local database")
                done()
            }
            .addOnFailureListener(::onFailure)
    }

    private fun readAndStoreAnswers(fBase: FirebaseFirestore, version: Int) {
        fBase.collection(DB_PATH_ANSWERS).get()
            .addOnSuccessListener { snapshot ->
                if (snapshot == null) {
                    Log.d(this, "$DB_PATH_ANSWERS is empty")
                    return@addOnSuccessListener
                }
                // The flag is set before the database write inside postWork has run.
                loadedFromFirestore = true

                postWork {
                    // Old rows are read before the insert so that their enabled flags can be
                    // carried over to the downloaded rows.
                    val oldEntities = answersDb.answerDao().getAllAnswers()

                    val loadedAnswers = snapshot.documents.map { document ->
                        AnswerDto.fromMap(document.data!!)
                    }
                    val newEntities = loadedAnswers
                        .map { dto -> AnswerEntity(dto.id, dto.translations, dto.type, dto.isEnabled) }
                        .toMutableList()
                    // For example, an old row "a" that is disabled and a downloaded row "a" that
                    // is enabled give a disabled "a". Downloaded ids with no old row keep the flag
                    // from Firestore.
                    mapAttributes(oldEntities, newEntities)

                    answersDb.answerDao().insertAll(*newEntities.toTypedArray())
                    preferenceRepository.save(Key.ANSWERS_VERSION, version)

                    done()
                }
            }
            .addOnFailureListener(::onFailure)
    }

    /**
     * Задача этого метода перенести всю важную информацию, которую мы не хотим потерять при перезаписи
     * базы на новые данные.
     */
    internal fun mapAttributes(old: List<AnswerEntity>, loaded: MutableList<AnswerEntity>) {
        // Each old entity is matched by id with a linear search of the loaded list. Only isEnabled
        // is copied, and ids missing from the download are ignored.
        for (oldItem in old) {
            val copiedAnswer = loaded.firstOrNull { it.id == oldItem.id }
            copiedAnswer?.isEnabled = oldItem.isEnabled
        }
    }

    override fun done() {
        // filterInto clears the target list and then refills it with the source entries of one
        // type.
        val filterInto = { type: AnswerType, to: MutableList<AnswerModel>, source: List<AnswerModel> ->
            to.clear()
            to.addAll(source.filter { it.type == type })
        }

        // If q1 has no value for the language, it always compares as smaller. A missing value in
        // q2 counts as an empty string. String compareTo is case-sensitive, so "Zebra" sorts
        // before "apple".
        val sortByLanguage = { collection: MutableList<AnswerModel>, language: String ->
            collection.sortWith { q1, q2 ->
                val v1 = q1.translations[language]
                if (v1 == null) -1 else {
                    val v2 = q2.translations[language] ?: ""
                    v1.compareTo(v2)
                }
            }
        }

        postWork {
            val answers = answersDb.answerDao().getAllAnswers()
                .map { AnswerModel(it.id, it.type, it.translations, it.isEnabled) }
                .toMutableList()

            val currentLanguage = localeManager.appLanguage
            removeIfTranslationMissed(answers, currentLanguage)

            // Premium answers are filtered but not sorted, so they keep the order the database
            // returns them in.
            filterInto(AnswerType.STANDARD, standardAnswers, answers)
            filterInto(AnswerType.USER, userAnswers, answers)
            filterInto(AnswerType.PREMIUM, premiumAnswers, answers)

            sortByLanguage(standardAnswers, currentLanguage)
            sortByLanguage(userAnswers, currentLanguage)

            // The superclass done runs only after all three lists are refilled, inside the same
            // posted work.
            super.done()
        }
    }

    private fun onFailure(error: Exception) {
        Log.e(this, "Can't proceed a query to the firestore, error: ${error.localizedMessage}")
        // A failure still goes through done, so the lists are built from whatever the local
        // database already holds.
        done()
    }

    /**
     * Удаляет ответы, для которых не задано значение.
     */
    private fun removeIfTranslationMissed(collection: MutableList<AnswerModel>, translation: String) {
        // Matches are collected first so that the list is never changed while it is being
        // iterated.
        val toRemove = mutableListOf<AnswerModel>()
        for (answer in collection) {
            if (!answer.translations.containsKey(translation)) {
                toRemove.add(answer)
            }
        }
        for (answer in toRemove) {
            collection.remove(answer)
        }
    }

    /**
     * Checks for duplicates across all types, case-insensitively, using the default locale. For
     * example, an existing "Yes" and an input "yes" return null, and nothing is added.
     */
    override fun addUserAnswer(answerContent: String, language: String): AnswerModel? {
        val answers = getAnswers(null)
        if (
            answers.firstOrNull {
                it.translations[language]?.lowercase(Locale.getDefault()) == answerContent.lowercase(Locale.getDefault())
            } != null
        ) {
            return null
        }
        val answer = AnswerModel(
            id = UUID.randomUUID().toString(),
            type = AnswerType.USER,
            translations = mutableMapOf(language to answerContent),
            isEnabled = true,
        )
        // The in-memory list changes before the insert is posted, so getters return the new answer
        // at once.
        userAnswers.add(answer)

        postWork {
            answersDb.answerDao().insert(answer.toEntity())
        }

        return answer
    }

    override fun removeUserAnswer(answer: AnswerModel) {
        userAnswers.remove(answer)

        postWork {
            answersDb.answerDao().deleteAnswer(answer.toEntity())
        }
    }

    /**
     * Returns a new list on each call; changing it does not touch the stored lists.
     */
    override fun getAnswers(type: AnswerType?): List<AnswerModel> = getAnswersByType(type)

    /**
     * Disabled answers are dropped. While premium is inactive, premium answers are dropped as
     * well, so asking for PREMIUM gives an empty list.
     */
    override fun getEnabledAnswers(type: AnswerType?): List<AnswerModel> {
        var result = getAnswersByType(type).filter { it.isEnabled }.toMutableList()
        if (!premiumStateController.premiumIsActive()) {
            result = result.filter { it.type != AnswerType.PREMIUM }.toMutableList()
        }
        return result
    }

    private fun getAnswersByType(type: AnswerType?): List<AnswerModel> {
        val result = mutableListOf<AnswerModel>()
        if (type == null) {
            result.addAll(standardAnswers)
            result.addAll(userAnswers)
            result.addAll(premiumAnswers)
        } else {
            result.addAll(getCollectionByType(type))
        }
        return result
    }

    /**
     * A null type gives a fresh empty list, so any search in it finds nothing.
     */
    private fun getCollectionByType(type: AnswerType?): List<AnswerModel> =
        when (type) {
            AnswerType.STANDARD -> standardAnswers
            AnswerType.USER -> userAnswers
            AnswerType.PREMIUM -> premiumAnswers
            else -> mutableListOf()
        }

    /**
     * Only the list of the given type is searched, so an unknown id or a wrong type changes
     * nothing. The whole entity is written with insert.
     */
    override fun changeEnableState(id: String, type: AnswerType, isEnabled: Boolean) {
        val answer = getCollectionByType(type).firstOrNull { it.id == id }
        answer?.let {
            it.isEnabled = isEnabled
            postWork {
                answersDb.answerDao().insert(it.toEntity())
            }
        }
    }
}
