/*
 * Presenter contract for the answers screen, typed to the ViewCAA view.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers

import ru.pelnovia.gbixahue.library.arch.mvp.presenter.MvpPresenter

interface PresenterAA : MvpPresenter<ViewCAA>
