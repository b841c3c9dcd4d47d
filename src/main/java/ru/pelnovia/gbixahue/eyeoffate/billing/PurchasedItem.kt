/*
 * Gson target for a purchase's JSON; fields missing from the JSON keep these defaults.
 */
package ru.pelnovia.gbixahue.eyeoffate.billing

class PurchasedItem {
    var orderId: String = ""
    var packageName: String = ""
    var productId: String = ""
    var purchaseTime: Long = -1
    var purchaseState: Int = -1
    var purchaseToken: String = ""
}
