package ru.pelnovia.gbixahue.eyeoffate.common

import android.os.Build
import android.view.View
import java.util.concurrent.atomic.AtomicInteger

class ViewIdGenerator {
    private val nextGeneratedId = AtomicInteger(1)

     /**
      * On API 17 and above this defers to the platform; below that it hands out ids from this
      * instance's counter.
      */
     fun generateViewId(): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            while (true) {
                val result = nextGeneratedId.get()
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                var newValue = result + 1
                if (newValue > 0x00FFFFFF   ) newValue = 1 // Roll over to 1, not 0.
                // The CAS retry loop keeps ids unique when threads race on the same generator.
                if (nextGeneratedId.compareAndSet(result, newValue)) return result
            }
        }
        return View.generateViewId()
    }
}
