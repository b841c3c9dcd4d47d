/*
 * Checks the path answer content takes from the content store, through Room, into the answer
 * repository, and how the content maker feeds that store from a CSV file. restart() swaps in a new
 * process-wide repository over the same Room instance and premium controller, then relaunches the
 * main screen so a fresh load runs and finishes. en() reduces a repository to id→English text, and
 * clickOn() presses a content-maker button and returns the toast it leaves. The tests rely on
 * AppTest clearing the database instance and the store after each test.
 */
package ru.pelnovia.gbixahue.eyeoffate.repository

import android.widget.Button
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import ru.pelnovia.gbixahue.eyeoffate.AppTest
import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.drainWork
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.FNAME_CARD_TEMPLATE
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.PATH_TO_FILES
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.P_ANSWER_MODELS
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.UploadAnswersActivity
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.getFullFileName
import ru.pelnovia.gbixahue.eyeoffate.launchEye
import ru.pelnovia.gbixahue.eyeoffate.repository.room.AnswersDb
import java.io.File

class ContentTest : AppTest() {

    /**
     * A getter, so each access reads the application of the current test.
     */
    private val app get() = EyeApplication.instance
    /**
     * The CSV lives on disk, outside anything AppTest resets, so it can outlast a test.
     */
    private val csv get() = File(PATH_TO_FILES, getFullFileName(FNAME_CARD_TEMPLATE, "answers"))

    /** A new app start: a new repository loaded through the launcher, as the app does. */
    private fun restart(): AnswerRepository {
        // Set before launching, because launchEye waits on whatever instance answersRepository
        // holds at that moment. Reusing the same AnswersDb instance is what keeps stored enable
        // choices across this restart.
        EyeApplication.answersRepository =
            AnswerRepository(AnswersDb.getInstance(app), app.prefRepo, EyeApplication.premiumStateController)
        launchEye()
        return EyeApplication.answersRepository
    }

    /**
     * associate keeps the last entry for a repeated id, and an answer with no "en" text maps to
     * null.
     */
    private fun en(repo: AnswerRepository, type: AnswerType? = AnswerType.STANDARD) =
        repo.getAnswers(type).associate { it.id to it.translations["en"] }

    private fun clickOn(activity: UploadAnswersActivity, id: Int): String {
        activity.findViewById<Button>(id).performClick()
        // The button's work runs on the worker thread; without the drain the toast read next could
        // be an earlier one.
        drainWork()
        return ShadowToast.getTextOfLatestToast()
    }

    /** The seed loads; a raised version reloads the texts and keeps the user's choices. */
    @Test
    fun raisedVersionReloadsAndKeepsEnableChoices() {
        // The first launch loads the seeded store: 9 standard answers, with a01 reading "Yes".
        launchEye()
        val repo = EyeApplication.answersRepository
        assertEquals(9, en(repo).size)
        assertEquals("Yes", en(repo)["a01"])
        // This user choice must survive the reload checked below.
        repo.changeEnableState("a02", AnswerType.STANDARD, false)

        val db = FirebaseFirestore.getInstance()
        val answer = db.collection("content/1.0.0/answers").document("a01")
        val changed = mapOf("id" to "a01", "type" to "answer", "subType" to "standard",
            "translations" to mapOf("en" to "Yes, surely", "ru" to "Да"))
        // Raising answersVersion in the content document to "2" makes the next load re-read the
        // texts. The batch commits the version and the changed a01 together.
        db.batch().set(db.document("content/1.0.0"), mapOf("answersVersion" to "2"))
            .set(answer, changed).commit()

        val next = restart()
        assertEquals("Yes, surely", en(next)["a01"])
        // The text of a01 changed, but a02 stays disabled, so the reload keeps enable states.
        assertFalse(next.getAnswers(AnswerType.STANDARD).first { it.id == "a02" }.isEnabled)
    }

    /** Without content service data, the app uses what Room holds. */
    @Test
    fun withoutServiceDataRoomIsUsed() {
        launchEye()
        // clearProperty returns the old value, and the finally block puts it back for the tests
        // that follow.
        val seed = System.clearProperty(FirebaseFirestore.SEED_PROPERTY)
        try {
            // Reset with the seed property cleared gives a store with no content.
            FirebaseFirestore.reset()
            val next = restart()
            // The 9 standard and 3 premium answers can only come from the Room rows written by the
            // first launch.
            assertEquals(9, en(next).size)
            assertEquals(3, next.getAnswers(AnswerType.PREMIUM).size)
        } finally {
            System.setProperty(FirebaseFirestore.SEED_PROPERTY, seed)
        }
    }

    /** The content maker reads the CSV from Downloads, uploads it, and the app reads it. */
    @Test
    fun contentMakerReadsAndUploadsCsv() {
        // Creates the target directory if it does not exist yet.
        csv.parentFile!!.mkdirs()
        // Fields end in "|," and rows end in "|:". The header gives id, subType and then one
        // column per language. The three rows are u1 and u3 standard and u2 premium, and each de
        // cell holds a doubled quote.
        csv.writeText(
            "id|,subType|,ru|,en|,fr|,de|,in|,ko|,ms|,pt|,es|,vi|:\n" +
                listOf("u1" to "standard", "u2" to "premium", "u3" to "standard").joinToString("") { (id, type) ->
                    "$id|,$type|,ру $id|,en $id|,f|,d 6\"\" $id|,i|,k|,m|,p|,e|,v|:\n"
                }
        )
        // setup() takes the activity through create, start and resume, so its buttons are ready to
        // click.
        val activity = Robolectric.buildActivity(UploadAnswersActivity::class.java).setup().get()

        assertTrue(clickOn(activity, R.id.btn_load_answers).startsWith("Reading and saving completed"))
        // The load step stores one model per CSV row: 3 rows give 3 models.
        assertEquals(3, app.prefRepo.restore(P_ANSWER_MODELS, mutableListOf<Any>()).size)
        assertEquals("Uploading to the Firebase completed", clickOn(activity, R.id.btn_upload_answers))

        launchEye()
        val repo = EyeApplication.answersRepository
        assertEquals("en u1", en(repo)["u1"])
        assertEquals("en u3", en(repo)["u3"])
        // A doubled quote is an escaped one.
        assertEquals("d 6\" u3", repo.getAnswers(AnswerType.STANDARD).first { it.id == "u3" }.translations["de"])
        // The premium subType places u2 under PREMIUM, so it is looked up there rather than among
        // the standard answers.
        assertEquals("en u2", en(repo, AnswerType.PREMIUM)["u2"])
        assertEquals("ру u2", repo.getAnswers(AnswerType.PREMIUM).first { it.id == "u2" }.translations["ru"])
    }

    /** An empty store has nothing to upload; a missing file is reported. */
    @Test
    fun contentMakerReportsEmptyStoreAndMissingFile() {
        // Removes any CSV that an earlier test left on disk.
        csv.delete()
        val activity = Robolectric.buildActivity(UploadAnswersActivity::class.java).setup().get()
        // Upload runs first, while no models have been saved yet.
        assertTrue(clickOn(activity, R.id.btn_upload_answers).startsWith("Nothing to upload"))
        assertTrue(clickOn(activity, R.id.btn_load_answers).startsWith("Something wrong"))
        // The failed load saves no models.
        assertTrue(app.prefRepo.restore(P_ANSWER_MODELS, mutableListOf<Any>()).isEmpty())
    }
}
