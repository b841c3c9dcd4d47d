/*
 * Pairs an effect asset's file name with its SoundPool sample id.
 */
package ru.pelnovia.gbixahue.eyeoffate.media

data class FxSound(val fileName: String, val id: Int)
