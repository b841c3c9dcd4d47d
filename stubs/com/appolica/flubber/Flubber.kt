// Stand-in for Flubber (com.appolica:flubber, not served by Maven Central), a small animation
// library, with only the calls the app makes: Flubber.with().animation(provider).duration(ms)
// .createFor(view) gives an android.animation.Animator for the caller to start.

package com.appolica.flubber

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

object Flubber {

    @JvmStatic
    fun with(): AnimationBody.Builder = AnimationBody.Builder()

    /** Makes the animator of one kind of animation; the builder sets its duration afterwards. */
    interface AnimationProvider {
        fun createAnimationFor(animationBody: AnimationBody, view: View): Animator
    }

    enum class AnimationPreset : AnimationProvider {
        /** Fades the view out to transparent, then back in to fully opaque, half the time each. */
        FADE_OUT_IN {
            override fun createAnimationFor(animationBody: AnimationBody, view: View): Animator =
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f, 1f)
        }
    }
}
