/*
 * Drives the answers screen's own, standard and premium tabs through their views and checks each
 * change against both the repository and Room. open() loads the answers when no main screen has
 * already done so, then builds AnswersActivity. page() finds a tab's root view by fragment type,
 * and rows() returns only the rows currently bound. Clicks change data on the worker thread, so
 * every check that follows a click first calls drainWork. stored() reads Room on that same thread.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers

import android.content.DialogInterface
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.pelnovia.gbixahue.eyeoffate.AppTest
import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.drainWork
import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType
import ru.pelnovia.gbixahue.eyeoffate.repository.room.AnswerEntity
import ru.pelnovia.gbixahue.eyeoffate.runUntil
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.custom.UserAnswersFragment
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.premium.PremiumAnswersFragment
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.standard.StandardAnswersFragment
import ru.pelnovia.gbixahue.library.hidden_singleton.handler.postWork

class AnswersScreenTest : AppTest() {

    /**
     * A getter, because each test gets a new application and with it a new repository.
     */
    private val repo get() = EyeApplication.answersRepository

    private fun idle() = shadowOf(getMainLooper()).idle()

    /** Loads the answers as the main screen does, then opens the answers screen. */
    private fun open(): AnswersActivity {
        // Loads only when the repository is not ready yet. premiumTabPromptsThenLists calls open
        // twice, and the second call finds the answers already loaded.
        if (!repo.isReady) {
            repo.doWork()
            runUntil { repo.isReady }
        }
        return Robolectric.buildActivity(AnswersActivity::class.java).setup().get()
    }

    /**
     * Reified T lets the search match fragments by class. view!! fails if the fragment has not
     * created its view yet.
     */
    private inline fun <reified T> AnswersActivity.page(): View =
        supportFragmentManager.fragments.first { it is T }.view!!

    private fun View.list() = findViewById<RecyclerView>(R.id.rv_answers)

    /** The rows bound to the list's items now (a changed row is bound anew). */
    private fun View.rows(): List<View> =
        (0 until list().adapter!!.itemCount).mapNotNull { list().findViewHolderForAdapterPosition(it)?.itemView }

    private fun View.box() = findViewById<CheckBox>(R.id.cbx_answer)

    private fun View.prompt() = findViewById<TextView>(R.id.tv_provoke_user)

    /** The Room row of [id], read on the worker thread as the app reads it. */
    private fun stored(id: String): AnswerEntity? {
        var row: AnswerEntity? = null
        // The lambda writes row on the worker thread. drainWork's latch makes sure that write has
        // happened before row is returned.
        postWork { row = repo.answersDb.answerDao().getAllAnswers().firstOrNull { it.id == id } }
        drainWork()
        return row
    }

    /**
     * The own tab prompts while empty; the FAB dialog adds a text (listed, stored, picked);
     * a duplicate is refused, empty text ignored; toggle disables it and delete removes it.
     */
    @Test
    fun ownAnswersAddToggleDelete() {
        val activity = open()
        val page = activity.page<UserAnswersFragment>()
        // While no own answers exist, the tab shows the prompt to add one.
        assertEquals(View.VISIBLE, page.prompt().visibility)
        assertEquals(activity.getString(R.string.answer_title_provoke_to_add), page.prompt().text.toString())

        // Each call opens the FAB dialog, enters the text, presses OK and runs the main looper so
        // the result shows.
        fun add(text: String) {
            activity.findViewById<View>(R.id.fab_add_custom_answers).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.et_answer)!!.setText(text)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        add("Stars say so")
        // A second identical text is refused with the can't-add toast.
        add("Stars say so")
        assertEquals(activity.getString(R.string.err_cant_add_answer), ShadowToast.getTextOfLatestToast())
        // Empty text must add nothing. The drain lets any worker writes finish before the rows are
        // counted.
        add("")
        drainWork()

        // single() proves that the three add attempts left exactly one row.
        val row = page.rows().single()
        assertEquals("Stars say so", row.box().text.toString())
        assertEquals(View.GONE, page.prompt().visibility)
        val id = repo.getAnswers(AnswerType.USER).single().id
        // An own answer is stored with only an "en" text.
        assertEquals(mapOf("en" to "Stars say so"), stored(id)!!.translations)
        assertTrue(repo.getEnabledAnswers().any { it.id == id })

        // Clicking the checkbox disables the answer in both Room and the served list.
        row.box().performClick()
        drainWork()
        assertFalse(stored(id)!!.isEnabled)
        assertFalse(repo.getEnabledAnswers().any { it.id == id })

        // Rows are read again because the toggled row was bound anew.
        page.rows().single().findViewById<View>(R.id.btn_delete_answer).performClick()
        drainWork()
        assertEquals(0, page.list().adapter!!.itemCount)
        assertEquals(View.VISIBLE, page.prompt().visibility)
        assertEquals(null, stored(id))
    }

    /** The standard tab lists the standard answers in English; unticking one is kept. */
    @Test
    fun standardAnswersListAndUntick() {
        val page = open().page<StandardAnswersFragment>()
        val standard = repo.getAnswers(AnswerType.STANDARD)
        assertEquals(9, standard.size)
        val rows = page.rows()
        // Only the rows that are laid out are compared, in the repository's order, against the
        // same number of leading standard answers.
        assertEquals(standard.take(rows.size).map { it.translations["en"] }, rows.map { it.box().text.toString() })
        // Every seeded standard answer starts enabled.
        assertTrue(rows.all { it.box().isChecked })

        rows[0].box().performClick()
        drainWork()
        val id = standard[0].id
        assertFalse(stored(id)!!.isEnabled)
        assertFalse(repo.getEnabledAnswers().any { it.id == id })
        // The rebound first row now shows as unticked.
        assertFalse(page.rows()[0].box().isChecked)
    }

    /** The premium tab prompts while premium is off and lists its answers while on. */
    @Test
    fun premiumTabPromptsThenLists() {
        // Each call builds a new activity and moves the pager to index 2 so the premium fragment
        // exists. It then idles so that fragment's view is created before it is read.
        fun premiumPage() = open().let { a ->
            a.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_answers).currentItem = 2
            idle()
            a.page<PremiumAnswersFragment>()
        }
        // Premium is off on a fresh start, so the prompt shows and no rows are listed.
        val off = premiumPage()
        assertEquals(View.VISIBLE, off.prompt().visibility)
        assertEquals(0, off.rows().size)

        EyeApplication.premiumStateController.activatePremium()
        // A new activity is opened so the page is built with premium already on.
        val on = premiumPage()
        assertEquals(View.GONE, on.prompt().visibility)
        val texts = on.rows().map { it.box().text.toString() }
        assertEquals(3, texts.size)
        // Compared as sets, so the order of the rows is not checked.
        assertEquals(repo.getAnswers(AnswerType.PREMIUM).map { it.translations["en"] }.toSet(), texts.toSet())
    }
}
