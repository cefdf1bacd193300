package com.galrito.mediaplayer

import android.app.Dialog
import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.startup.InitializationProvider
import app.preferences.PrefKeys
import app.preferences.PreferenceRepository
import com.android.providers.media.HostMediaProvider
import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase
import com.galrito.mediaplayer.ui.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Starts MainActivity on the Robolectric host and reads what it shows; shared by AppStart and the start tests. */
object StartHost {

    /**
     * Registers the host MediaStore over [mediaDir] (if any), runs the manifest's start-up
     * initializers (ProcessLifecycleOwner), as Android does when the process starts, and creates,
     * starts and resumes MainActivity.
     */
    fun launch(mediaDir: String?): ActivityController<MainActivity> {
        mediaDir?.let { System.setProperty("mediastore.folder", it) }
        Robolectric.setupContentProvider(HostMediaProvider::class.java, "media")
        Robolectric.buildContentProvider(InitializationProvider::class.java).create()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { last = it }
    }

    /** A returning user's start over [mediaDir] with media access given: through the splash to home. */
    fun secondStartHome(mediaDir: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { PreferenceRepository(app).writeValue(PrefKeys.secondTimeUser, true) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        return launch(mediaDir).get().also { run(12); closeAd() }
    }

    var last: ActivityController<MainActivity>? = null
        private set

    /** Destroys the last launched activity, so its screens let go of app-wide state (VideoRepository's LiveData). */
    fun close() {
        last?.pause()?.stop()?.destroy()
        last = null
    }

    /** Runs the main looper through [seconds] of clock time, letting background work post back. */
    fun run(seconds: Long) {
        repeat((seconds * 4).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Has the Remote Config stand-in fetch [json] (null: no file, so no remote value). */
    fun remoteConfig(json: String?) {
        if (json == null) System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        else System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY,
            File.createTempFile("remote", ".json").apply { writeText(json); deleteOnExit() }.path)
    }

    /** The full-screen ad on screen: the ads stand-in's dialog with its Close button. */
    fun shownAd(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && closeButton(it) != null }

    /** Closes the full-screen ad on screen with its Close button. */
    fun closeAd() {
        closeButton(shownAd()!!)!!.performClick()
        run(1)
    }

    private fun closeButton(dialog: Dialog): View? = ArrayList<View>()
        .also { dialog.window!!.decorView.findViewsWithText(it, "Close", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()

    /** Closes the app database and forgets it, so the next test's application opens its own. */
    fun closeDatabase() {
        AppRoomDatabase.INSTANCE?.close()
        AppRoomDatabase.INSTANCE = null
    }

    fun navController(activity: MainActivity): NavController = activity.navController

    /** The resource name of the destination on screen, e.g. "splashFragment". */
    fun destination(activity: MainActivity): String =
        navController(activity).currentDestination?.let { activity.resources.getResourceEntryName(it.id) } ?: "none"

    /** The texts of the visible text views, in layout order. */
    fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }
}
