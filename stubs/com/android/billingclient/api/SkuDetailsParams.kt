// Stand-in for Google Play Billing 1.x (not served by Maven Central): which SKUs, of which type,
// BillingClient.querySkuDetailsAsync asks for.

package com.android.billingclient.api

class SkuDetailsParams private constructor(
    internal val skuType: String?,
    internal val skusList: List<String>
) {

    class Builder internal constructor() {
        private var skuType: String? = null
        private var skusList: List<String> = emptyList()

        fun setType(type: String): Builder {
            skuType = type
            return this
        }

        fun setSkusList(skusList: List<String>): Builder {
            this.skusList = skusList.toList()
            return this
        }

        fun build(): SkuDetailsParams = SkuDetailsParams(skuType, skusList)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
