// Stand-in for Google Play Billing 1.x (not served by Maven Central): the listener of
// BillingClient.consumeAsync, called on the main thread.

package com.android.billingclient.api

fun interface ConsumeResponseListener {
    fun onConsumeResponse(responseCode: Int, purchaseToken: String)
}
