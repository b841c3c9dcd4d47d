package ru.pelnovia.gbixahue.library.tools.analysis

import java.util.concurrent.CopyOnWriteArrayList

import ru.pelnovia.gbixahue.library.tools.analysis.event.AnalysisEvent
import ru.pelnovia.gbixahue.library.tools.analysis.handlers.BaseAnalysisSystem

/**
 * Hands every event to each analysis system added. Events sent before a system is added do not
 * reach it.
 */
object ATrack {

    private val systems = CopyOnWriteArrayList<BaseAnalysisSystem>()

    /**
     * Starts [system] and adds it; may be called from any thread.
     */
    fun addSystem(system: BaseAnalysisSystem) {
        system.start()
        systems.add(system)
    }

    fun send(event: AnalysisEvent) {
        systems.forEach { it.send(event) }
    }
}
