package app.flags

/**
 * Process-wide purchase state and first-run flags. isPremium turns true only through a completed
 * purchase (the billing stand-in answers unpaid); every premium and ad-free check reads it.
 */
object AppFlags {
    @JvmField
    var isPremium = false

    val isPremiumUser: Boolean get() = isPremium
    val premium: Boolean get() = isPremium
    val isProUser: Boolean get() = isPremium
    val isSubscribed: Boolean get() = isPremium
    val skuPremiumPurchased: Boolean get() = isPremium

    fun isPurchased(): Boolean = isPremium

    /** A purchased user sees no ads: banners and natives stay hidden, lists get no ad rows. */
    val adsDisabled: Boolean get() = isPremium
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
}
