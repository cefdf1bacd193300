package com.galrito.mediaplayer

import android.content.pm.PackageManager
import android.widget.Button
import org.robolectric.RuntimeEnvironment
import app.preferences.PrefKeys
import app.preferences.PreferenceRepository
import com.galrito.mediaplayer.ui.MainActivity
import kotlinx.coroutines.runBlocking
import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start from the launcher: the splash routes by first or second start and media access. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    /** The preference store's cache outlives other tests in Robolectric's class loader: start afresh. */
    @Before
    fun firstStartStores() = runBlocking {
        PreferenceRepository(app).writeValue(PrefKeys.secondTimeUser, false)
        PreferenceRepository(app).writeValue(PrefKeys.hasPrivacyAccepted, false)
    }

    /** The database singleton outlives the test in Robolectric's class loader: close it for the next. */
    @After
    fun closeDatabase() {
        AppRoomDatabase.INSTANCE?.close()
        AppRoomDatabase.INSTANCE = null
    }

    private fun secondStart() = runBlocking { PreferenceRepository(app).writeValue(PrefKeys.secondTimeUser, true) }

    @Test
    fun firstStartGoesFromSplashToLanguage() {
        val activity = StartHost.launch(null).get()
        StartHost.run(12)
        activity.findViewById<Button>(R.id.actionButton).performClick()
        StartHost.run(1)
        assertEquals("languageFragment", StartHost.destination(activity))
    }

    @Test
    fun secondStartWithoutMediaAccessAsksForIt() {
        secondStart()
        val activity = StartHost.launch(null).get()
        assertEquals("splashFragment", StartHost.destination(activity))
        StartHost.run(12)
        assertEquals("permissionFragment", StartHost.destination(activity))

        // Asked and given: the privacy policy is not accepted yet, so it comes next.
        activity.findViewById<android.view.View>(R.id.img_filter_permission_allow).performClick()
        StartHost.run(1)
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED },
        )
        StartHost.run(1)
        assertEquals("privacyPolicyFragment", StartHost.destination(activity))
    }
}
