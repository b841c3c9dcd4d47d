// Stand-in for Google Play Billing 1.x (not served by Maven Central): the listener of
// BillingClient.querySkuDetailsAsync, called on the main thread; the list is empty on an error.

package com.android.billingclient.api

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: List<SkuDetails>)
}
