package ru.pelnovia.gbixahue.library.tools.analysis.event

class TrackerEvent(
    private val category: String,
    private val action: String
) : AnalysisEvent {

    private val valueMap = mutableMapOf<String, Any>()

    override val isHighPriority: Boolean
        get() = HightEvent.entries.any { it.name == category || it.name == action }

    /**
     * Adds one value and returns this event, so calls can be chained; a repeated key replaces
     * the value.
     */
    fun withValues(key: String, value: Any): TrackerEvent {
        valueMap[key] = value
        return this
    }

    override fun values(): Map<String, Any> = valueMap

    override fun getEventName(block: (category: String, action: String) -> String): String =
        block(category, action)
}
