// Stand-in for Flubber (com.appolica:flubber, not served by Maven Central): the settings of one
// animation, made by Flubber.with() and read by the animation providers.

package com.appolica.flubber

import android.animation.Animator
import android.view.View

class AnimationBody private constructor(
    val duration: Long,
    /** How strong the movement is; 1 is the normal strength. */
    val force: Float
) {

    class Builder internal constructor() {
        private var provider: Flubber.AnimationProvider? = null
        private var duration = DEFAULT_DURATION

        fun animation(provider: Flubber.AnimationProvider): Builder {
            this.provider = provider
            return this
        }

        fun duration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        /** The animator of the chosen animation for [view], lasting the chosen duration. */
        fun createFor(view: View): Animator {
            val animationProvider = provider ?: throw IllegalStateException("No animation was set")
            val body = AnimationBody(duration, DEFAULT_FORCE)
            return animationProvider.createAnimationFor(body, view).setDuration(duration)
        }
    }

    private companion object {
        const val DEFAULT_DURATION = 500L
        const val DEFAULT_FORCE = 1f
    }
}
