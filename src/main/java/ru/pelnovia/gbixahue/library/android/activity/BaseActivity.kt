package ru.pelnovia.gbixahue.library.android.activity

import androidx.appcompat.app.AppCompatActivity

import ru.pelnovia.gbixahue.library.tools.analysis.ATrack
import ru.pelnovia.gbixahue.library.tools.analysis.event.TrackerEvent

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Sends analysis events to every system registered with ATrack.
     */
    val tracker: ATrack
        get() = ATrack

    /**
     * Sends the "Screen Open" event with the screen name under "Name" and each entry of [values].
     */
    open fun sendOpenScreenEvent(screenName: String, values: MutableMap<String, String>) {
        val event = TrackerEvent("Screen", "Open").withValues("Name", screenName)
        values.forEach { (key, value) -> event.withValues(key, value) }
        tracker.send(event)
    }
}
