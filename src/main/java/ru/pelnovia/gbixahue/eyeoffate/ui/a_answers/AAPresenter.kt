/*
 * Presenter for the answers screen, with no members of its own beyond what it inherits.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers

import ru.pelnovia.gbixahue.library.arch.mvp.presenter.BaseMvpPresenter

class AAPresenter : BaseMvpPresenter<ViewCAA>(), PresenterAA
