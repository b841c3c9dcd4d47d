// Stand-in for Google Play Billing 1.x (not served by Maven Central): one product offered by
// BillingClient.querySkuDetailsAsync.

package com.android.billingclient.api

class SkuDetails internal constructor(val sku: String)
