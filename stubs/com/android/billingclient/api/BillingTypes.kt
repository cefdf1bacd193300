// Stand-in, not the Play Billing library: the value types and listeners of the billing stand-in.
package com.android.billingclient.api

/** Result of a billing call. */
class BillingResult(val responseCode: Int, val debugMessage: String)

/** A product with its subscription offers and their prices. */
class ProductDetails internal constructor(
    val productId: String,
    val productType: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    /**
     * Both give the product id here, while the library gives the name and title set for the
     * product in the Play Console.
     */
    val name: String get() = productId
    val title: String get() = productId

    /** One offer of a subscription. */
    class SubscriptionOfferDetails internal constructor(val offerToken: String, val pricingPhases: PricingPhases)

    /** The pricing phases of an offer. */
    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    /** A price for a billing period (ISO 8601, e.g. P1W). */
    class PricingPhase internal constructor(val formattedPrice: String, val billingPeriod: String) {
        /** The price in micros, read from the digits of [formattedPrice] ("US$1.99" is 1990000). */
        val priceAmountMicros: Long
            get() = ((formattedPrice.filter { it.isDigit() || it == '.' }.toDoubleOrNull() ?: 0.0) * 1_000_000).toLong()
        /** A free phase (a trial) recurs a fixed number of times (2), a paid one for ever (1). */
        val recurrenceMode: Int get() = if (priceAmountMicros == 0L) 2 else 1
    }
}

/** A purchase the user owns. */
class Purchase internal constructor(val products: List<String>, val purchaseToken: String) {
    /**
     * Always PURCHASED, and isAcknowledged stays false even after acknowledgePurchase, while the
     * library's purchase reports its actual state.
     */
    val purchaseState: Int get() = PurchaseState.PURCHASED
    val isAcknowledged: Boolean get() = false

    /** States of a purchase. */
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

/** Which products to query. */
class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    /** One product to query. */
    class Product private constructor(val productId: String, val productType: String) {
        /** Builds a Product. */
        class Builder internal constructor() {
            private var id = ""
            private var type = BillingClient.ProductType.SUBS
            fun setProductId(productId: String): Builder = apply { id = productId }
            fun setProductType(productType: String): Builder = apply { type = productType }
            /**
             * Builds with whatever was set and defaults the type to subs, while the library's
             * Product builder throws when the id or type is missing.
             */
            fun build(): Product = Product(id, type)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    /** Builds QueryProductDetailsParams. */
    class Builder internal constructor() {
        private var list: List<Product> = emptyList()
        fun setProductList(productList: List<Product>): Builder = apply { list = productList }
        /**
         * Accepts an empty list here, while the library's builder throws when the product list is
         * empty.
         */
        fun build(): QueryProductDetailsParams = QueryProductDetailsParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

/** Which purchases to query. */
class QueryPurchasesParams private constructor(val productType: String) {
    /** Builds QueryPurchasesParams. */
    class Builder internal constructor() {
        private var type = BillingClient.ProductType.SUBS
        fun setProductType(productType: String): Builder = apply { type = productType }
        fun build(): QueryPurchasesParams = QueryPurchasesParams(type)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

/** What a purchase flow is for. */
class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    /** A product and offer to buy. */
    class ProductDetailsParams private constructor(val productDetails: ProductDetails?, val offerToken: String?) {
        /** Builds ProductDetailsParams. */
        class Builder internal constructor() {
            private var details: ProductDetails? = null
            private var token: String? = null
            fun setProductDetails(productDetails: ProductDetails): Builder = apply { details = productDetails }
            fun setOfferToken(offerToken: String): Builder = apply { token = offerToken }
            fun build(): ProductDetailsParams = ProductDetailsParams(details, token)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    /** Builds BillingFlowParams. */
    class Builder internal constructor() {
        private var list: List<ProductDetailsParams> = emptyList()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>): Builder = apply { this.list = list }
        fun build(): BillingFlowParams = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

/** Which purchase to acknowledge. */
class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    /** Builds AcknowledgePurchaseParams. */
    class Builder internal constructor() {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String): Builder = apply { token = purchaseToken }
        fun build(): AcknowledgePurchaseParams = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

/** Told when the connection is set up or lost. */
interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

/** Told the outcome of a purchase flow. */
fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

/** Receives product details. */
fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>)
}

/** Receives owned purchases. */
fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>)
}

/** Receives the result of an acknowledgement. */
fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(result: BillingResult)
}
