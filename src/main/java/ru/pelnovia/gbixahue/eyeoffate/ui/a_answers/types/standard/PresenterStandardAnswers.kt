/*
 * Presenter contract for the standard answers screen, bound to ViewStandardAnswers.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.standard

import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.PresenterAnswers

interface PresenterStandardAnswers : PresenterAnswers<ViewStandardAnswers>
