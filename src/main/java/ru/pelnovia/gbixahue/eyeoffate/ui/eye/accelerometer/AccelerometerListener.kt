package ru.pelnovia.gbixahue.eyeoffate.ui.eye.accelerometer

/**
 * Интерфейс для обозначения методов обратного вызова.
 */
interface AccelerometerListener {

    /**
     * Вызывается при каждом изменении показаний датчика, в функцию передаются сами значения акселерометра
     * @param x ось X
     * @param y ось Y
     * @param z ось Z
     */
    fun onAccelerationChanged(x: Float, y: Float, z: Float)

    /**
     * Вызывается из AccelerometerManager в случае обнаружения встряски.
     * @param force сила встряски
     */
    fun onShake(force: Float)
}
