/*
 * Supplies the Predicate for the rate-app dialog with a fixed answer: performExpression returns
 * false and never reads preferenceRepository or rateKey.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.rate_app

import ru.pelnovia.gbixahue.library.android.preference.PreferenceRepository
import ru.pelnovia.gbixahue.library.tools.predictable.Predicate

class RateDialogPredicate(private val preferenceRepository: PreferenceRepository): Predicate {

    private val rateKey = "lastExecute_rateDialog"

    // The rate dialog is currently never shown
    override fun performExpression() : Boolean {
        return false
    }

}
