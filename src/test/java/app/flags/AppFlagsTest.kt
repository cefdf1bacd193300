/*
 * Checks how AppFlags reads the purchase state from BillingClient. Each test connects, then idles
 * the main looper so the connection and purchase query callbacks run. It then reads the flags.
 * Test purchases and isPremium are static, so tearDown clears both.
 */
package app.flags

import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppFlagsTest {

    @After
    fun tearDown() {
        BillingClient.clearTestPurchases()
        AppFlags.isPremium = false
    }

    @Test
    fun billingWithoutPurchaseLeavesTheUserUnpaidAndAdsOn() {
        AppFlags.connect(RuntimeEnvironment.getApplication())
        ShadowLooper.idleMainLooper()

        // The connection alone makes billing ready; with nothing owned, premium and adsDisabled
        // both stay false.
        assertTrue(AppFlags.isBillingReady)
        assertFalse(AppFlags.isPremium)
        assertFalse(AppFlags.adsDisabled)
    }

    @Test
    fun anOwnedSubscriptionMakesThePremiumChecksPass() {
        // A purchase of premiumone is expected to count as owned, which turns on both isPurchased
        // and adsDisabled.
        BillingClient.addTestPurchase("premiumone")
        AppFlags.connect(RuntimeEnvironment.getApplication())
        ShadowLooper.idleMainLooper()

        assertTrue(AppFlags.isPurchased())
        assertTrue(AppFlags.adsDisabled)
    }
}
