package ru.pelnovia.gbixahue.library.tools.analysis.event

/**
 * Events of high priority, matched by name against an event's category or action.
 */
enum class HightEvent {
    ORDER_SERVICE
}
