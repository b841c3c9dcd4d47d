// Stand-in for Google Play Billing 1.x (com.android.billingclient:billing, not served by Maven
// Central), with only the calls the app makes. It answers UNPAID: startConnection reports
// BILLING_UNAVAILABLE, as on a device without Play billing, unless a test has set
// [BillingClient.paid]. Every listener call runs on the main thread.

package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import java.util.UUID

class BillingClient private constructor(
    private val context: Context,
    private val purchasesUpdatedListener: PurchasesUpdatedListener
) {

    object SkuType {
        const val INAPP = "inapp"
    }

    object BillingResponse {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): BillingClient = BillingClient(
            context,
            listener ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        )
    }

    companion object {
        /**
         * Set ONLY by tests. False (the default): billing is unavailable, as on a device without
         * Play billing. True: clients connect, offer every requested SKU, and each billing flow
         * completes at once with a purchase of its SKU.
         */
        @JvmStatic
        @Volatile
        var paid = false

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val gson = Gson()
    private val unconsumedTokens = mutableSetOf<String>()

    @Volatile
    private var connected = false

    @Volatile
    private var closed = false

    /** Reports OK when [paid] is set (the client is then ready), else BILLING_UNAVAILABLE. */
    fun startConnection(listener: BillingClientStateListener) {
        val ready = paid
        connected = ready
        val responseCode = if (ready) BillingResponse.OK else BillingResponse.BILLING_UNAVAILABLE
        onMain { listener.onBillingSetupFinished(responseCode) }
    }

    /** Closes the client: nothing more is reported, and it can't be used again. */
    fun endConnection() {
        connected = false
        closed = true
        mainHandler.removeCallbacksAndMessages(null)
    }

    /** Offers each requested SKU; a request without a type is a DEVELOPER_ERROR. */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val responseCode = when {
            !connected -> BillingResponse.SERVICE_DISCONNECTED
            params.skuType == null -> BillingResponse.DEVELOPER_ERROR
            else -> BillingResponse.OK
        }
        val details = if (responseCode == BillingResponse.OK) {
            params.skusList.distinct().map { SkuDetails(it) }
        } else {
            emptyList()
        }
        onMain { listener.onSkuDetailsResponse(responseCode, details) }
    }

    /**
     * Buys the SKU of [params] at once, with no screen shown: returns OK and hands the purchase to
     * the purchases listener on the main thread. Not connected: returns SERVICE_DISCONNECTED, and
     * the listener hears the same with no purchases.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        if (!connected) {
            onMain { purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.SERVICE_DISCONNECTED, null) }
            return BillingResponse.SERVICE_DISCONNECTED
        }
        val token = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        val originalJson = gson.toJson(
            linkedMapOf(
                "orderId" to "GPA.$now",
                "packageName" to context.packageName,
                "productId" to params.skuDetails.sku,
                "purchaseTime" to now,
                "purchaseState" to 0,
                "purchaseToken" to token
            )
        )
        synchronized(unconsumedTokens) { unconsumedTokens.add(token) }
        onMain { purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.OK, listOf(Purchase(originalJson))) }
        return BillingResponse.OK
    }

    /** OK for a purchase this client made and has not consumed yet, else ITEM_NOT_OWNED. */
    fun consumeAsync(purchaseToken: String, listener: ConsumeResponseListener) {
        val responseCode = when {
            !connected -> BillingResponse.SERVICE_DISCONNECTED
            synchronized(unconsumedTokens) { unconsumedTokens.remove(purchaseToken) } -> BillingResponse.OK
            else -> BillingResponse.ITEM_NOT_OWNED
        }
        onMain { listener.onConsumeResponse(responseCode, purchaseToken) }
    }

    private fun onMain(action: () -> Unit) {
        mainHandler.post {
            if (!closed) action()
        }
    }
}
