// Stand-in for Google Play Billing 1.x (not served by Maven Central): one purchase, as the JSON
// that Play would hand over (orderId, packageName, productId, purchaseTime, purchaseState,
// purchaseToken).

package com.android.billingclient.api

import com.google.gson.Gson
import com.google.gson.JsonObject

class Purchase internal constructor(val originalJson: String) {

    val purchaseToken: String =
        Gson().fromJson(originalJson, JsonObject::class.java).get("purchaseToken").asString
}
