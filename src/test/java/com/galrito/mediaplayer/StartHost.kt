package com.galrito.mediaplayer

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import app.preferences.PrefKeys
import app.preferences.PreferenceRepository
import com.android.providers.media.HostMediaProvider
import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase
import com.galrito.mediaplayer.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts MainActivity on the Robolectric host and reads what it shows; shared by AppStart and the start tests. */
object StartHost {

    /** Registers the host MediaStore over [mediaDir] (if any) and creates, starts and resumes MainActivity. */
    fun launch(mediaDir: String?): ActivityController<MainActivity> {
        mediaDir?.let { System.setProperty("mediastore.folder", it) }
        Robolectric.setupContentProvider(HostMediaProvider::class.java, "media")
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { last = it }
    }

    /** A returning user's start over [mediaDir] with media access given: through the splash to home. */
    fun secondStartHome(mediaDir: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { PreferenceRepository(app).writeValue(PrefKeys.secondTimeUser, true) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        return launch(mediaDir).get().also { run(12) }
    }

    private var last: ActivityController<MainActivity>? = null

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
