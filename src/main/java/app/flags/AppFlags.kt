/*
 * Keeps purchase state in one process-wide object: a single isPremium flag read through many
 * aliases, and the product details billing returns. connect builds the billing client and, only
 * after setup reports OK, asks for the owned subscriptions and the three products' details; each
 * answer arrives in its own callback. Purchases from that query and from the purchase listener
 * both go through onPurchases, which can set isPremium but never clears it. launchPurchase and
 * launchBilling pick an offer by index and do nothing until the product details and the client
 * exist.
 */
package app.flags

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.galrito.mediaplayer.ui.mndownloader.models.DownloadablesModel

/**
 * Process-wide purchase state and first-run flags. isPremium turns true only through a purchase
 * that billing reports (the billing stand-in answers unpaid); every premium and ad-free check
 * reads it. [connect] starts billing: it lists the owned subscriptions and the weekly, monthly and
 * yearly products, whose ids are the tags the premium screen buys them under.
 */
object AppFlags {
    /**
     * Nothing in this object sets it back to false once a purchase has turned it on.
     */
    @JvmField
    var isPremium = false

    /**
     * Every getter here reads isPremium alone, so they always agree with one another.
     */
    val isPremiumUser: Boolean get() = isPremium
    val premium: Boolean get() = isPremium
    val isProUser: Boolean get() = isPremium
    val isSubscribed: Boolean get() = isPremium
    val skuPremiumPurchased: Boolean get() = isPremium

    fun isPurchased(): Boolean = isPremium

    /** A purchased user sees no ads: banners and natives stay hidden, lists get no ad rows. */
    val adsDisabled: Boolean get() = isPremium
    /**
     * The ad checks read the same flag, so they turn true as soon as a purchase is seen.
     */
    val disabled: Boolean get() = isPremium
    val isDisableAllAd: Boolean get() = isPremium
    val deviceMode: Boolean get() = isPremium
    val simpleList: Boolean get() = isPremium
    val skipInsertedItems: Boolean get() = isPremium

    /** True until the first language choice is saved. */
    @JvmField
    var firstLaunch = true
    val isFirstLaunch: Boolean get() = firstLaunch

    @JvmField
    var firstStartHandled = false
    @JvmField
    var isLoadingReels = false
    @JvmField
    var premiumPopupShown = false
    @JvmField
    var premiumPopupDismissed = false
    @JvmField
    var enabled = true

    /**
     * Null until the details query answers with this id; stays null if billing setup never reports
     * OK.
     */
    @JvmField
    var weeklyProduct: ProductDetails? = null
    @JvmField
    var monthlyProduct: ProductDetails? = null
    @JvmField
    var yearlyProduct: ProductDetails? = null
    /** The product whose second offer is the free trial. */
    @JvmField
    var trialProductDetail: ProductDetails? = null

    /**
     * Set by connect; launching and acknowledging do nothing while it is null.
     */
    private var billingClient: BillingClient? = null

    /**
     * False before connect and until the connection has been set up.
     */
    val isBillingReady: Boolean get() = billingClient?.isReady == true
    /**
     * True only once a product with more than one offer has been found.
     */
    val isTrialAvailable: Boolean get() = trialProductDetail != null

    fun connect(context: Context) {
        // The listener passes purchases on only for an OK result; pending purchases are enabled,
        // but onPurchases counts only PURCHASED ones, so a pending one grants nothing yet.
        val client = BillingClient.newBuilder(context)
            .setListener { result, purchases -> if (result.responseCode == BillingClient.BillingResponseCode.OK) onPurchases(purchases.orEmpty()) }
            .enablePendingPurchases()
            .build()
        // Stored before the connection starts, so isBillingReady can be read at once; it reads
        // false until setup ends.
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // On any other response nothing is queried, so the products stay null and
                // isPremium keeps its value.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return
                // Subscriptions owned from earlier purchases are reported here and take the same
                // onPurchases path.
                client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                ) { _, purchases -> onPurchases(purchases) }
                // The three ids are asked for in one request, all as subscriptions.
                val products = listOf(WEEKLY, MONTHLY, YEARLY).map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                        .setProductType(BillingClient.ProductType.SUBS).build()
                }
                client.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(products).build()
                ) { _, details ->
                    weeklyProduct = details.find { it.productId == WEEKLY }
                    monthlyProduct = details.find { it.productId == MONTHLY }
                    yearlyProduct = details.find { it.productId == YEARLY }
                    // The trial product is the first with two or more offers: if weekly has one
                    // offer and monthly two, monthly becomes trialProductDetail; with none, it
                    // stays null.
                    trialProductDetail = details.find { (it.subscriptionOfferDetails?.size ?: 0) > 1 }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /** Only a purchased, owned subscription counts; each is acknowledged once. */
    private fun onPurchases(purchases: List<Purchase>) {
        // Pending and other states are left out here.
        val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // One owned purchase is enough; an empty list leaves the flag as it was.
        if (owned.isNotEmpty()) isPremium = true
        // Only unacknowledged purchases are sent, one request each per call; the acknowledge
        // result is not read.
        owned.filter { !it.isAcknowledged }.forEach {
            billingClient?.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
            ) {}
        }
    }

    /** Buys the product under its first (paid) offer. */
    fun launchPurchase(activity: Activity, productDetails: ProductDetails, tag: String) =
        launch(activity, productDetails, 0)

    /** Starts the free trial: the product's second offer. */
    fun launchBilling(activity: Activity, productDetails: ProductDetails, tag: String) =
        launch(activity, productDetails, 1)

    /**
     * offer indexes subscriptionOfferDetails: with offers [paid, trial], 0 buys the paid one and 1
     * starts the trial.
     */
    private fun launch(activity: Activity, productDetails: ProductDetails, offer: Int) {
        // getOrNull turns a missing offer, such as index 1 on a one-offer product, into an early
        // return instead of an exception.
        val token = productDetails.subscriptionOfferDetails?.getOrNull(offer)?.offerToken ?: return
        val params = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails).setOfferToken(token).build()
        // With no client nothing is launched; the outcome of the flow arrives at the listener set
        // in connect.
        billingClient?.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
        )
    }

    /**
     * These are the ids queried and matched in connect.
     */
    private const val WEEKLY = "premiumzero"
    private const val MONTHLY = "premiumone"
    private const val YEARLY = "premiumtwo"

    /** The media API's answer as the list the quality sheet reads (DownloadsData.arrayList). */
    fun toDownloadList(model: DownloadablesModel): List<DownloadablesModel> = listOf(model)
}
