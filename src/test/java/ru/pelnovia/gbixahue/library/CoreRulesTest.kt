package ru.pelnovia.gbixahue.library

import android.graphics.Color
import com.google.gson.internal.LinkedTreeMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import ru.pelnovia.gbixahue.eyeoffate.AppTest
import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.common.predictable.actions.ActivateSoundAction
import ru.pelnovia.gbixahue.eyeoffate.drainWork
import ru.pelnovia.gbixahue.eyeoffate.model.EyeModel
import ru.pelnovia.gbixahue.library.tools.predictable.LaunchFactory
import ru.pelnovia.gbixahue.library.utils.getTimeDiff
import java.util.Calendar
import java.util.GregorianCalendar
import ru.pelnovia.gbixahue.eyeoffate.common.preference.Key as AppKey
import ru.pelnovia.gbixahue.library.android.preference.Key as LibKey

/** The library's core rules the app rests on. */
class CoreRulesTest : AppTest() {

    private val app get() = EyeApplication.instance

    private fun time(year: Int, month: Int, day: Int, hour: Int, minute: Int) =
        GregorianCalendar(year, month, day, hour, minute).timeInMillis

    /** getTimeDiff counts calendar days, across New Year and within one day. */
    @Test
    fun timeDiffCountsCalendarDays() {
        val day = Calendar.DAY_OF_YEAR
        assertEquals(1, getTimeDiff(day, time(2023, Calendar.DECEMBER, 31, 23, 59), time(2024, Calendar.JANUARY, 1, 0, 1)))
        assertEquals(0, getTimeDiff(day, time(2024, Calendar.MARCH, 5, 0, 1), time(2024, Calendar.MARCH, 5, 23, 59)))
    }

    /** Objects round-trip as JSON; a list comes back with LinkedTreeMap items. */
    @Test
    fun preferenceRepositoryRoundTripsObjectsAndLists() {
        val repo = app.prefRepo
        val model = EyeModel(Color.RED, 1000L, true)
        repo.save(AppKey.EYE_MODEL, model)
        assertEquals(model, repo.restore(AppKey.EYE_MODEL, EyeModel()))

        repo.save("models", listOf(mapOf("id" to "a1"), mapOf("id" to "a2")))
        val items = repo.restore("models", mutableListOf<Any>())
        assertEquals(listOf("a1", "a2"), items.map { (it as LinkedTreeMap<*, *>)["id"] })
    }

    /**
     * The launch time MiscLaunches saves under the library LAST_LAUNCH is what the app's
     * LAST_LAUNCH restores, so on the second launch ActivateSoundAction leaves the sound off.
     */
    @Test
    fun lastLaunchKeepsSoundOffOnSecondLaunch() {
        drainWork()
        app.prefRepo.save(LibKey.LAST_LAUNCH, 42L)
        assertEquals(42L, app.prefRepo.restore(AppKey.LAST_LAUNCH, -1L))

        val media = app.getSharedPreferences(app.getString(R.string.pref_name_media), 0)
        media.edit().putBoolean(app.getString(R.string.pref_key_music), false).commit()
        LaunchFactory().apply { mainThreadPredictable.add(ActivateSoundAction(app)) }.execute()
        assertFalse(media.getBoolean(app.getString(R.string.pref_key_music), true))
    }
}
