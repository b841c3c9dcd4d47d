package ru.pelnovia.gbixahue.library.tools.analysis.event

/**
 * An event sent through ATrack to every analysis system.
 */
interface AnalysisEvent {
    /**
     * True for events named by a [HightEvent]; analysis systems handle them apart.
     */
    val isHighPriority: Boolean

    fun values(): Map<String, Any>

    /**
     * Builds the event name from its category and action with [block].
     */
    fun getEventName(block: (category: String, action: String) -> String): String
}
