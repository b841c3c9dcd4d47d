package ru.pelnovia.gbixahue.eyeoffate.model

import android.graphics.Color

/**
 * Color defaults to opaque white; changeColorDuration is 2200 by default.
 */
data class EyeModel(
    var color: Int = Color.WHITE,
    var changeColorDuration: Int = 2200,
    var autoChangeColor: Boolean = false
)
