// Stand-in for Flubber (com.appolica:flubber, not served by Maven Central): builds float
// keyframes for a PropertyValuesHolder.

package com.appolica.flubber.utils

import android.animation.Keyframe

object KeyFrameUtil {

    /** One float keyframe per pair: the value values[i] at the fraction fractions[i]. */
    @JvmStatic
    fun getKeyFrames(fractions: FloatArray, values: FloatArray): Array<Keyframe> {
        require(fractions.size == values.size) {
            "fractions (${fractions.size}) and values (${values.size}) differ in length"
        }
        return Array(fractions.size) { Keyframe.ofFloat(fractions[it], values[it]) }
    }
}
