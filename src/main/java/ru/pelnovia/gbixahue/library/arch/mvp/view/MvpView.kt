package ru.pelnovia.gbixahue.library.arch.mvp.view

/**
 * Marker interface of a view that a presenter is attached to.
 */
interface MvpView
