// Stand-in for Flubber (com.appolica:flubber, not served by Maven Central): the "pop" animation,
// open for subclasses that override getAnimationFor.

package com.appolica.flubber.animation.providers

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.appolica.flubber.AnimationBody
import com.appolica.flubber.Flubber
import com.appolica.flubber.utils.KeyFrameUtil

open class Pop : Flubber.AnimationProvider {

    override fun createAnimationFor(animationBody: AnimationBody, view: View): Animator =
        getAnimationFor(animationBody, view)

    /** Scales the view up (by 30 % at force 1) in the first half, and back to normal size. */
    open fun getAnimationFor(animationBody: AnimationBody, view: View): Animator {
        val fractions = floatArrayOf(0f, 0.5f, 1f)
        val values = floatArrayOf(1f, 1f + 0.3f * animationBody.force, 1f)
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofKeyframe(View.SCALE_X, *KeyFrameUtil.getKeyFrames(fractions, values)),
            PropertyValuesHolder.ofKeyframe(View.SCALE_Y, *KeyFrameUtil.getKeyFrames(fractions, values))
        )
    }
}
