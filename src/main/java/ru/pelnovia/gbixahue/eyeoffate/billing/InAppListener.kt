/*
 * Callbacks through which InAppPurchase reports connection state, billing errors and the ids of
 * bought products.
 */
package ru.pelnovia.gbixahue.eyeoffate.billing

interface InAppListener {
    fun connected()
    fun disconnected()
    fun onError(billingError: Int)
    fun onPurchase(skuId: String)
}
