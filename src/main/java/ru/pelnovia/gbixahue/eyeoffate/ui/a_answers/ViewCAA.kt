/*
 * View contract for the answers screen; it adds nothing to MvpView.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers

import ru.pelnovia.gbixahue.library.arch.mvp.view.MvpView

interface ViewCAA : MvpView
