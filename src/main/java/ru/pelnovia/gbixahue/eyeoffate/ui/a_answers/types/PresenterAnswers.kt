/*
 * Presenter contract for answer pages that also receives row enable-state changes through
 * OnAnswerStateChanged.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types

import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.rv.OnAnswerStateChanged
import ru.pelnovia.gbixahue.library.arch.mvp.presenter.MvpPresenter

interface PresenterAnswers<T: ViewAnswers> : MvpPresenter<T>, OnAnswerStateChanged
