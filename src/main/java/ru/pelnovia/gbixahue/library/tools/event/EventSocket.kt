/*
 * Combines both roles, so one object holds receivers and accepts events.
 */
package ru.pelnovia.gbixahue.library.tools.event

interface EventSocket: EventEmitter, EventReceiver
