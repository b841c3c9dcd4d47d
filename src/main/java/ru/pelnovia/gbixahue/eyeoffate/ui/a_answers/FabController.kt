/*
 * Lets a caller set the action run when the add button is tapped.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers

interface FabController {
    fun setOnFabClickListener(onClick: () -> Unit)
}
