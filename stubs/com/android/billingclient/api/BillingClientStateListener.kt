// Stand-in for Google Play Billing 1.x (not served by Maven Central): the connection listener of
// BillingClient.startConnection, called on the main thread.

package com.android.billingclient.api

interface BillingClientStateListener {
    fun onBillingSetupFinished(responseCode: Int)
    fun onBillingServiceDisconnected()
}
