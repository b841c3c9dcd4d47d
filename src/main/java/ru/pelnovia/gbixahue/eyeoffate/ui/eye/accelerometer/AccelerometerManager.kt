package ru.pelnovia.gbixahue.eyeoffate.ui.eye.accelerometer

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import ru.pelnovia.gbixahue.library.android.activity.LifeCycleListener
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Этот класс принимает обратный вызов AccelerometerListener в конструкторе,
 * проверяет указанный в [configure] интервал, если обнаруживается ускорение выше порога, возвращается обратный вызов
 * с силой встряски.
 */
class AccelerometerManager(context: Context, private val listener: AccelerometerListener) : LifeCycleListener {

    private var sensorManager: SensorManager
    private var threshold: Float
    private var interval: Int
    private var isSupported: Boolean = false
    private lateinit var sensor: Sensor

    init {
        // The service is fetched once here and reused for both registering and unregistering the
        // listener.
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        threshold = 15.0f
        interval = 200
        // Only the first accelerometer in the list is used. If the list is empty, isSupported
        // stays false and sensor is never assigned.
        val sensorList = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER)
        isSupported = sensorList.isNotEmpty()
        if (isSupported) {
            sensor = sensorList[0]
        }
    }

    /**
     * Задание пороговых значений.
     */
    fun configure(threshold: Int, interval: Int) {
        // The threshold is stored as a float, but only whole-number thresholds can be set through
        // this method.
        this.threshold = threshold.toFloat()
        this.interval = interval
    }

    /**
     * Регистрируем слушателя датчика в onResume методы жизненного цикла.
     */
    override fun activityResumed() {
        // This guard is required because sensor is lateinit. On a device without an accelerometer,
        // reading it would throw UninitializedPropertyAccessException.
        if (!isSupported) {
            return
        }
        sensorManager.registerListener(sensorEventListener, sensor,
                SensorManager.SENSOR_DELAY_GAME)
    }

    /**
     * Удаление слушателя в onStop методе жизненного цикла.
     */
    override fun activityOnStop() {
        // Unregistering is skipped for the same reason: nothing was registered when the device has
        // no accelerometer.
        if (!isSupported) {
            return
        }
        sensorManager.unregisterListener(sensorEventListener)
    }

    /**
     * При изменении координат в датчике мы узнаем о силе встряски.
     * Если сила встряски превышает пороговое значение, колбэк активируется методом [onShake].
     */
    private val sensorEventListener: SensorEventListener =
            object : SensorEventListener {

                private var now: Long = 0
                private var timeDiff: Long = 0
                private var lastUpdate: Long = 0
                private var lastShake: Long = 0
                private var x = 0f
                private var y = 0f
                private var z = 0f
                private var lastX = 0f
                private var lastY = 0f
                private var lastZ = 0f
                private var force = 0f

                override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
                override fun onSensorChanged(event: SensorEvent) {

                    // используем это время, чтобы проверить, нужно  ли проверить ускорение или нет
                    // (не чаще, чем интервал)
                    now = event.timestamp
                    x = event.values[0]
                    y = event.values[1]
                    z = event.values[2]

                    // если это первый раз работы метода onSensorChanged, нам нужно просто запомнить
                    // текущие значения ускорения
                    if (lastUpdate == 0L) {
                        lastUpdate = now
                        lastShake = now
                        lastX = x
                        lastY = y
                        lastZ = z
                    } else {
                        timeDiff = now - lastUpdate
                        // A reading whose timestamp is not later than the previous one is ignored,
                        // and the baseline is kept.
                        if (timeDiff > 0) {
                            // Force is the change in the sum of the three axes, not the vector
                            // length. For example, going from (0, 0, 9.8) to (10, 5, 9.8) gives
                            // 15.0, which does not exceed the default threshold of 15.
                            force = abs(x + y + z - lastX - lastY - lastZ)
                            if (force > threshold) {
                                // lastShake moves on every reading above the threshold, even when
                                // the callback is suppressed. Continuous shaking therefore keeps
                                // postponing the next onShake until a gap of at least interval
                                // passes. The interval is in milliseconds, sensor timestamps are
                                // in nanoseconds.
                                if (now - lastShake >= TimeUnit.MILLISECONDS.toNanos(interval.toLong())) {
                                    listener.onShake(force)
                                }
                                lastShake = now
                            }
                            lastX = x
                            lastY = y
                            lastZ = z
                            lastUpdate = now
                        }
                    }
                    // Raw values are passed on for every event, including the first reading and
                    // readings that were ignored.
                    listener.onAccelerationChanged(x, y, z)
                }
            }
}
