/*
 * Checks the purchase screen against a billing product list written to a temp JSON file whose path
 * goes in a system property, so the property is set before launch and cleared after. The activity
 * is launched and navigated to the purchase destination, and three price views are compared with
 * the file's prices. Tapping the first offer and then continuing runs a purchase that leaves the
 * premium and ad flags false.
 */
package com.galrito.mediaplayer.ui.premium

import android.widget.TextView
import app.flags.AppFlags
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The premium screen: offers priced by billing, a purchase launched through it, the user stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    @After
    fun tearDown() {
        // Both are undone after the test, so later tests start without the products file property.
        StartHost.closeDatabase()
        System.clearProperty("billing.products.file")
    }

    @Test
    fun buyingTheWeeklyOfferLeavesTheUserUnpaidWithAds() {
        val products = File.createTempFile("products", ".json").apply {
            // Three products; premiumtwo lists two offers, and only its first price is expected on
            // screen.
            writeText("""{"premiumzero": [{"price": "US$1.99", "period": "P1W"}],
                "premiumone": [{"price": "US$4.99", "period": "P1M"}],
                "premiumtwo": [{"price": "US$29.99", "period": "P1Y"}, {"price": "US$0.00", "period": "P3D"}]}""")
        }
        System.setProperty("billing.products.file", products.path)
        val activity = StartHost.launch(null).get()
        StartHost.run(1)
        StartHost.navController(activity).navigate(R.id.nav_purchase_fragment)
        StartHost.run(1)

        // Each view is compared with one product's first price.
        assertEquals("US$1.99", activity.findViewById<TextView>(2131363214).text.toString())
        assertEquals("US$4.99", activity.findViewById<TextView>(2131363212).text.toString())
        assertEquals("US$29.99", activity.findViewById<TextView>(2131363215).text.toString())

        // Weekly row, then continue: the purchase flow runs through billing, which answers unpaid.
        activity.findViewById<android.view.View>(2131362492).performClick()
        activity.findViewById<android.view.View>(2131361984).performClick()
        StartHost.run(1)
        // The purchase flow completing grants nothing: both flags stay false.
        assertFalse(AppFlags.isPremium)
        assertFalse(AppFlags.adsDisabled)
    }
}
