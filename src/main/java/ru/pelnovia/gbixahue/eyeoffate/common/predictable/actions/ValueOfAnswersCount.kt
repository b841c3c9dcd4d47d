/*
 * Seeds the answers counter once: the action applies only while no ANSWERS_COUNT entry exists,
 * then saves the initial value of 30, so any existing count is left untouched.
 */
package ru.pelnovia.gbixahue.eyeoffate.common.predictable.actions

import ru.pelnovia.gbixahue.eyeoffate.common.preference.Key
import ru.pelnovia.gbixahue.library.android.preference.PreferenceRepository
import ru.pelnovia.gbixahue.library.tools.predictable.PredictableAction

class ValueOfAnswersCount(private val prefRepo: PreferenceRepository) : PredictableAction {

    override fun performExpression() = !prefRepo.has(Key.ANSWERS_COUNT)

    override fun performAction() {
        prefRepo.save(Key.ANSWERS_COUNT, INITIAL_ANSWERS_COUNT)
    }

    companion object {
        const val INITIAL_ANSWERS_COUNT = 30
        const val LAUNCH_REWARD = 3
        const val ADS_REWARD = 10
    }
}
