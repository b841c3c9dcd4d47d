package ru.pelnovia.gbixahue.library.tools.analysis.handlers

import android.app.Application
import android.os.Bundle

import ru.pelnovia.gbixahue.library.android.log.Log
import ru.pelnovia.gbixahue.library.tools.analysis.event.AnalysisEvent

/**
 * An analysis system that ATrack hands every event to: every event goes to [lowPriority], and a
 * high-priority one goes to [highPriority] first.
 */
abstract class BaseAnalysisSystem(
    private val application: Application,
    protected val params: MutableMap<AnalysisKey, Any?>
) {

    /**
     * Called by ATrack once, when the system is added, so subclass fields are already set.
     */
    internal fun start() {
        initSystem(application)
    }

    internal fun send(event: AnalysisEvent) {
        if (event.isHighPriority) highPriority(event)
        lowPriority(event)
    }

    protected abstract fun initSystem(application: Application)

    protected abstract fun highPriority(event: AnalysisEvent)

    protected abstract fun lowPriority(event: AnalysisEvent)

    protected abstract fun getCategoryAction(event: AnalysisEvent): String

    /**
     * Logs [message], then runs [code]; an exception from [code] is logged, not thrown.
     */
    protected fun handleEvent(message: String, code: () -> Unit) {
        Log.d(this, message)
        try {
            code()
        } catch (e: Exception) {
            Log.e(this, "Can't send the event: $message, error: $e")
        }
    }

    /**
     * The event's values for a log line, e.g. " {Type=Shake}", or "" when it has none.
     */
    protected fun getLogValues(event: AnalysisEvent): String {
        val values = event.values()
        return if (values.isEmpty()) "" else " $values"
    }

    /**
     * Every value is put as its string form.
     */
    protected fun Map<String, Any>.toBundle(): Bundle = Bundle().also { bundle ->
        forEach { (key, value) -> bundle.putString(key, value.toString()) }
    }
}
