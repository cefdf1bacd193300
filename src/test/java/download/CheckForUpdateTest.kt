/*
 * Builds a bare FragmentActivity and runs the update check on it. The test then drains the main
 * looper so any callback the check posted has run, and asserts that no activity was started,
 * either for a result or plainly.
 */
package download

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The update check over the real Play app-update library, which finds no update here, starts no flow. */
@RunWith(RobolectricTestRunner::class)
class CheckForUpdateTest {
    @Test
    fun noUpdateStartsNoFlow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        AppUtils.checkForUpdate(activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
