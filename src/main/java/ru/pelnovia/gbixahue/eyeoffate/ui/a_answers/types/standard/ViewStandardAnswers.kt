/*
 * View contract for the standard answers screen, adding nothing to ViewAnswers.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.standard

import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.ViewAnswers

interface ViewStandardAnswers : ViewAnswers
