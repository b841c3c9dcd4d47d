/*
 * Presenter contract for premium answers, typed to the premium view.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.premium

import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.PresenterAnswers

interface PresenterPremiumAnswers: PresenterAnswers<ViewPremiumAnswers>
