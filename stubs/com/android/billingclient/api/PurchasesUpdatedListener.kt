// Stand-in for Google Play Billing 1.x (not served by Maven Central): the purchases listener given
// to BillingClient.Builder.setListener, called on the main thread.

package com.android.billingclient.api

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?)
}
