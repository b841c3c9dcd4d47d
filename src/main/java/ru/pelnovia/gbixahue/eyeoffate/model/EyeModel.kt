/*
 * Mutable eye settings: its color, color-change duration and automatic color change flag.
 */
package ru.pelnovia.gbixahue.eyeoffate.model

import android.graphics.Color

data class EyeModel(
    var color: Int = Color.WHITE,
    var changeColorDuration: Long = 2200L,
    var autoChangeColor: Boolean = false
)
