/*
 * Two helpers that each build and start a one-off Flubber animation on a view: a 300 ms click
 * pulse using ClickAnimation, and a 700 ms fade out then back in.
 */
package ru.pelnovia.gbixahue.eyeoffate.common.animation

import android.view.View
import com.appolica.flubber.Flubber

fun animateClick(view: View) {
    val flubber = Flubber.with()
        .animation(ClickAnimation())
        .duration(300L)
        .createFor(view)
    flubber.start()
}

fun animateFadeInOut(view: View) {
    val flubber = Flubber.with()
        .animation(Flubber.AnimationPreset.FADE_OUT_IN)
        .duration(700L)
        .createFor(view)
    flubber.start()
}
