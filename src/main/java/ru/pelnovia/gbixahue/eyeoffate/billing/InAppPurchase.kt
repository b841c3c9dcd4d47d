/*
 * Wraps a Play Billing client for one-time products and reports results to an InAppListener.
 * connect builds the client and starts its connection. When setup succeeds, the details for the
 * given SKU ids are queried and cached, and only then is connected() called. purchase launches the
 * billing flow for a cached detail; the client's listener then reads the purchase, notifies,
 * consumes it and tracks the order. Each non-zero code is tracked and passed to onError.
 */
package ru.pelnovia.gbixahue.eyeoffate.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.gson.Gson
import java.lang.ref.WeakReference
import ru.pelnovia.gbixahue.library.android.log.Log
import ru.pelnovia.gbixahue.library.tools.analysis.ATrack
import ru.pelnovia.gbixahue.library.tools.analysis.event.HightEvent
import ru.pelnovia.gbixahue.library.tools.analysis.event.TrackerEvent

class InAppPurchase(activity: Activity,
                    private val skuIdsList: List<String>,
                    private val listener: InAppListener)
    : BillingClientStateListener {

    companion object {
        const val INAPP = "InAppPurchase"
        const val SKU_UNLIMITED_ANSWERS = "unlimited.week"
    }

    /**
     * Held weakly so this object does not keep the activity alive; connect and purchase both need
     * it to still exist.
     */
    private val wActivity: WeakReference<Activity> = WeakReference(activity)
    private var client: BillingClient? = null
    private val gson = Gson()
    /**
     * Filled only by a successful details query and replaced as a whole each time;
     * purchase(String) finds nothing until then.
     */
    private val skuDetails = mutableListOf<SkuDetails>()

    fun connect() {
        // Throws if the activity is already gone; results of launchBillingFlow come back through
        // the listener set here.
        client = BillingClient.newBuilder(wActivity.get() ?: throw NullPointerException("Activity pointer is null"))
                .setListener { responseCode, purchases -> handlePurchaseUpdates(responseCode, purchases) }.build()
        client?.startConnection(this)
    }

    fun disconnect() {
        client?.endConnection()
        client = null
    }

    override fun onBillingSetupFinished(responseCode: Int) {
        Log.d(this, "onBillingSetupFinished, responseCode: $responseCode")
        // Only code 0 counts as success; any other code is tracked and forwarded as an error, and
        // no details are queried.
        if (responseCode == 0) {
            val params = SkuDetailsParams.newBuilder().apply {
                setType(BillingClient.SkuType.INAPP)
                setSkusList(skuIdsList)
            }
            client?.querySkuDetailsAsync(params.build()) { skuResponseCode, skuDetailsList ->
                if (skuResponseCode == 0) {
                    // Cleared before adding so a repeated setup leaves no duplicate or stale
                    // entries for find to match.
                    skuDetails.clear()
                    skuDetails.addAll(skuDetailsList)
                    // connected() is signalled only after details are cached, so purchase calls
                    // made after it can find them.
                    listener.connected()
                } else {
                    trackErrors("gettingSkuDetails", skuResponseCode)
                    listener.onError(skuResponseCode)
                }
            }
        } else {
            trackErrors("billingSetupFinished", responseCode)
            listener.onError(responseCode)
        }
    }

    override fun onBillingServiceDisconnected() {
        listener.disconnected()
    }

    private fun handlePurchaseUpdates(responseCode: Int, purchases: List<Purchase>?) {
        // A zero code with a null list is also treated as an error, so onError then receives 0.
        if (responseCode == 0 && purchases != null) {
            Log.d(this, "A user purchased an item")
            // Only the first purchase is read; its raw JSON is parsed with Gson to get productId.
            val purchasedItem = gson.fromJson(purchases[0].originalJson, PurchasedItem::class.java)
            listener.onPurchase(purchasedItem.productId)

            // Телу нужно отдавать подтверждение, что продукт был использован
            client?.consumeAsync(purchases[0].purchaseToken) { _, _ -> }
            trackPurchase()
        } else {
            trackErrors("purchaseUpdates", responseCode)
            listener.onError(responseCode)
        }
    }

    fun purchase(skuIndex: Int) {
        if (skuIdsList.isEmpty() || skuIndex < 0 || skuIndex >= skuIdsList.size) {
            Log.e(this, "Invalid sku index")
            return
        }
        purchase(skuIdsList[skuIndex])
    }

    fun purchase(skuId: String) {
        // An unknown id, or one asked for before details are cached, is logged and dropped without
        // notifying the listener.
        val skuDetail = getSkuDetail(skuId) ?: run {
            Log.e(this, "SkuDetail with id: $skuId not found")
            return
        }
        wActivity.get()?.let {
            val billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetail)
                    .build()
            client?.launchBillingFlow(it, billingFlowParams)
        }
    }

    private fun getSkuDetail(skuId: String): SkuDetails? {
        if (skuDetails.isEmpty()) {
            Log.e(this, "Can't get a skuDetail, because item list is empty")
            return null
        }
        return skuDetails.find { it.sku == skuId }
    }

    private fun trackPurchase() {
        ATrack.send(TrackerEvent(INAPP, HightEvent.ORDER_SERVICE.name))
    }

    private fun trackErrors(phase: String, responseCode: Int) {
        // The value reads like "phase purchaseUpdates, code: 1, User pressed back or canceled a
        // dialog".
        ATrack.send(TrackerEvent(INAPP, "Error")
                .withValues("error", "phase $phase, code: $responseCode, ${parseErrorCode(responseCode)}"))
    }

    private fun parseErrorCode(responseCode: Int): String {
        // Codes outside -3..-1 and 1..8, including 0, map to UNDEFINED.
        return when(responseCode) {
            -3 -> "The request has reached the maximum timeout before Google Play responds"
            -2 -> "Requested feature is not supported by Play Store on the current device"
            -1 -> "Play Store service is not connected now - potentially transient state"
            1 -> "User pressed back or canceled a dialog"
            2 -> "Network connection is down"
            3 -> "Billing API version is not supported for the type requested"
            4 -> "Requested product is not available for purchase"
            5 -> "Invalid arguments provided to the API"
            6 -> "Fatal error during the API action"
            7 -> "Failure to purchase since item is already owned"
            8 -> "Failure to consume since item is not owned"
            else -> {
                "UNDEFINED"
            }
        }
    }
}
