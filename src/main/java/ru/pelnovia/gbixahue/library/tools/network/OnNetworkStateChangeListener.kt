package ru.pelnovia.gbixahue.library.tools.network

/**
 * Функция для отслеживания изменения состояния сети, доступной телефону
 */
interface OnNetworkStateChangeListener {
    /**
     * isConnected reports whether the phone now has an available network.
     */
    fun onChange(isConnected: Boolean)
}
