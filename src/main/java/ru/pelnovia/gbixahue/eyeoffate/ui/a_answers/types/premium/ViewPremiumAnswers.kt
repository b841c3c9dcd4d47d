/*
 * View contract that adds a premium-activation prompt to answer views.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.premium

import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.ViewAnswers

interface ViewPremiumAnswers : ViewAnswers {
    fun showActivatePremium()
}
