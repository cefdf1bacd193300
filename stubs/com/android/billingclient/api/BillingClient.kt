// Stand-in, not the Play Billing library: there is no store, so nothing is ever bought here.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.io.File

/**
 * Billing client of the stand-in. It connects at once, answers unpaid (no purchase) and ends
 * every purchase flow as cancelled by the user. Product details come from the JSON file that the
 * system property [PRODUCTS_PROPERTY] names: `{"productId": [{"price": "US$1.99", "period": "P1W"}]}`,
 * one entry per offer; a product not in the file has no details. Only a test may add a purchase,
 * through [addTestPurchase].
 */
class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    private val main = Handler(Looper.getMainLooper())
    private var connected = false

    val isReady: Boolean get() = connected

    fun startConnection(stateListener: BillingClientStateListener) {
        // Always reports OK on the main looper, unlike Play Billing, which binds to the Play Store
        // service and can report a failed setup.
        main.post {
            connected = true
            stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
        }
    }

    fun endConnection() {
        connected = false
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, response: ProductDetailsResponseListener) {
        val offers = readProducts()
        val found = params.productList.mapNotNull { product ->
            offers[product.productId]?.let { ProductDetails(product.productId, product.productType, it) }
        }
        main.post { response.onProductDetailsResponse(BillingResult(BillingResponseCode.OK, ""), found) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, response: PurchasesResponseListener) {
        val owned = testPurchases.toList()
        main.post { response.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK, ""), owned) }
    }

    /** Opens no store: the listener is told the user cancelled. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        main.post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "No store in the stand-in"), null) }
        return BillingResult(BillingResponseCode.OK, "")
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, response: AcknowledgePurchaseResponseListener) {
        val known = testPurchases.any { it.purchaseToken == params.purchaseToken }
        val code = if (known) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
        main.post { response.onAcknowledgePurchaseResponse(BillingResult(code, "")) }
    }

    private fun readProducts(): Map<String, List<ProductDetails.SubscriptionOfferDetails>> {
        val path = System.getProperty(PRODUCTS_PROPERTY) ?: return emptyMap()
        val json = try { JSONObject(File(path).readText()) } catch (e: Exception) { return emptyMap() }
        return json.keys().asSequence().associateWith { id ->
            val list = json.getJSONArray(id)
            (0 until list.length()).map { i ->
                val offer = list.getJSONObject(i)
                val phase = ProductDetails.PricingPhase(offer.getString("price"), offer.optString("period"))
                ProductDetails.SubscriptionOfferDetails("$id-$i", ProductDetails.PricingPhases(listOf(phase)))
            }
        }
    }

    /** Builds a BillingClient. */
    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(): Builder = this

        /**
         * Builds a client in any case, while the library's build throws when pending purchases are
         * not enabled or no listener is set.
         */
        fun build(): BillingClient = BillingClient(listener)
    }

    /** Response codes of billing calls. */
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    /** Product types. */
    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        const val PRODUCTS_PROPERTY = "billing.products.file"
        private val testPurchases = mutableListOf<Purchase>()

        /**
         * The context is ignored here, while the library's client keeps it to reach the Play
         * Store.
         */
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()

        /** For tests only: records a purchase of the product, which queries then list. */
        @JvmStatic
        fun addTestPurchase(productId: String): Purchase =
            Purchase(listOf(productId), "test-$productId").also { testPurchases.add(it) }

        /** For tests only: forgets the purchases that tests added. */
        @JvmStatic
        fun clearTestPurchases() = testPurchases.clear()
    }
}
