package ru.pelnovia.gbixahue.library.android

import android.os.Build
import android.view.View
import java.util.concurrent.atomic.AtomicInteger

class ViewIdGenerator {

    private val nextGeneratedId = AtomicInteger(1)

    /**
     * Generate a value suitable for use in [View.setId].
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    fun generateViewId(): Int {
        // Below API 17 there is no View.generateViewId, so the counter reproduces it.
        if (Build.VERSION.SDK_INT < 17) {
            var result: Int
            var newValue: Int

            // Compare-and-set retry loop, so concurrent callers never receive the same id.
            do {
                result = nextGeneratedId.get()
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                newValue = result + 1
                if (newValue > 0x00FFFFFF) {
                    newValue = 1 // Roll over to 1, not 0.
                }
            } while (!nextGeneratedId.compareAndSet(result, newValue))

            return result
        } else {
            return View.generateViewId()
        }
    }

}
