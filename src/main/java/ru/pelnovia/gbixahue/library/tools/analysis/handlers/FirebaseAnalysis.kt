/*
 * Sends analytics events to Firebase Analytics. Only low-priority events reach Firebase. Each
 * event is logged under a name built from its category and action, with its values passed as a
 * bundle.
 */
package ru.pelnovia.gbixahue.library.tools.analysis.handlers

import android.app.Application

import com.google.firebase.analytics.FirebaseAnalytics

import ru.pelnovia.gbixahue.library.tools.analysis.event.AnalysisEvent

/**
 * Класс для работы с firebase системой мониторинга
 */
class FirebaseAnalysis(
        application: Application,
        params: MutableMap<AnalysisKey, Any?> = mutableMapOf()
) : BaseAnalysisSystem(application, params) {
    companion object {
        private val ID: String = FirebaseAnalysis::class.java.simpleName
        fun getID() = ID
    }

    /**
     * Null until initSystem runs, so logEvent is skipped for an event handled before that.
     */
    private var tracker: FirebaseAnalytics? = null

    override fun initSystem(application: Application) {
        tracker = FirebaseAnalytics.getInstance(application)
    }

    override fun highPriority(event: AnalysisEvent) {
    }

    override fun lowPriority(event: AnalysisEvent) {
        sendEvent(event)
    }

    private fun sendEvent(event: AnalysisEvent) {
        // The name is built once and used for both the log message and the Firebase event name.
        val categoryAction = getCategoryAction(event)

        handleEvent(
                message = categoryAction + getLogValues(event),
                code = {
                    tracker?.logEvent(categoryAction, event.values().toBundle())
                })
    }

    override fun getCategoryAction(event: AnalysisEvent): String {
        // Here "" with "open" gives "open", "menu" with "open" gives "menu open", and "menu" with
        // "" gives "menu".
        return event.getEventName { category, action ->
            when {
                category.isEmpty() -> action
                action.isNotEmpty() -> "$category $action"
                else -> category
            }
        }
    }

}
