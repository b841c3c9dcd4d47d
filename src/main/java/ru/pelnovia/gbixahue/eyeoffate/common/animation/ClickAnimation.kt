/*
 * Gives Flubber a click pulse: keyframed offsets around normal size drive a "scale" value, and an
 * update listener turns each value into equal scaleX and scaleY on the view.
 */
package ru.pelnovia.gbixahue.eyeoffate.common.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import com.appolica.flubber.AnimationBody
import com.appolica.flubber.animation.providers.Pop
import com.appolica.flubber.utils.KeyFrameUtil

class ClickAnimation : Pop() {
    override fun getAnimationFor(animationBody: AnimationBody, view: View): Animator {

        val force = animationBody.force

        // Offsets from normal size. With force 1 the view shrinks by 0.3, grows by 0.2, dips by
        // 0.05, then settles. Only the first two offsets scale with force.
        val values = floatArrayOf(
            0.0f,
            -0.3f * force,
            0.2f * force,
            -0.05f,
            0.0f,
            0.0f
        )
        // Normal size from 0.8 to the end, so the view rests at its normal size for the final
        // fifth of the run.
        val fractions = floatArrayOf(0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f)

        val keyFrames = KeyFrameUtil.getKeyFrames(fractions, values)

        val animator = ObjectAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofKeyframe("scale", *keyFrames)
        )

        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            private var initialWidth = -1

            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (initialWidth == -1) {
                    initialWidth = view.width
                }

                // This key must match the holder name "scale" given above.
                val animatedValue = animation.getAnimatedValue("scale") as Float
                val desiredWidth = view.width + view.width * animatedValue
                // The layout width ignores scaleX, so with an unchanged width of 100 and a value
                // of -0.3 this gives 70 / 100 = 0.7.
                val scale = desiredWidth / initialWidth

                view.scaleX = scale
                view.scaleY = scale
            }
        })

        return animator
    }
}
