package ru.pelnovia.gbixahue.eyeoffate.common.predictable.actions

import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.library.tools.analysis.ATrack
import ru.pelnovia.gbixahue.library.tools.analysis.handlers.FirebaseAnalysis
import ru.pelnovia.gbixahue.library.tools.predictable.PredictableAction

/**
 * Registers the analysis systems with ATrack on every launch; events tracked before it has run
 * reach no system.
 */
class LaunchAnalysisSystems(private val application: EyeApplication) : PredictableAction {

    override fun performAction() {
        ATrack.addSystem(FirebaseAnalysis(application))
    }

    override fun performExpression() = true
}
