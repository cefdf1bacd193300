/*
 * Writes small MP4 files into a MediaStore folder, launches MainActivity over that folder with
 * media access, and gives the video screens' tests ways to wait on and read them. launch returns
 * only after VideoRepository's load job has ended and its allFilesFetched flag has been awaited.
 * await drives the main looper while worker threads post back, and rows and onScreen measure and
 * lay views out themselves before reading them.
 */
package com.galrito.mediaplayer.ui

import android.Manifest
import android.app.AlertDialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.fetch.VideoRepository
import com.galrito.mediaplayer.StartHost
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** MainActivity over a host MediaStore folder holding small MP4 videos, with media access given. */
object VideosHost {

    /** A header-only MP4 (ftyp, moov with mvhd and one video tkhd, mdat) of [durationMs] at [width]x[height]. */
    fun mp4(file: File, durationMs: Int = 2000, modified: Long = 1_700_000_000_000, width: Int = 320, height: Int = 240) {
        file.parentFile!!.mkdirs()
        // Each box is a 4-byte big-endian size that counts its own 8-byte header, then the
        // 4-character type, then the body: an mdat of 500 zero bytes is 508 bytes.
        fun box(type: String, body: ByteArray) = ByteArray(8 + body.size).also {
            ByteBuffer.wrap(it).putInt(it.size).put(type.toByteArray()).put(body)
        }
        // Timescale 1000 means the duration field is in milliseconds, so durationMs goes in
        // unchanged.
        val mvhd = ByteBuffer.allocate(100).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(durationMs).array()
        // position() returns Buffer on older JDKs, hence the cast back to ByteBuffer before
        // chaining; the size fills the last 8 of the 84 bytes as 16.16 fixed point, so 320 becomes
        // 320 shl 16 = 20971520.
        val tkhd = ByteBuffer.allocate(84).putInt(7).position(76).let { it as ByteBuffer }
            .putInt(width shl 16).putInt(height shl 16).array()
        file.writeBytes(box("ftyp", "isom\u0000\u0000\u0002\u0000isom".toByteArray()) +
            box("moov", box("mvhd", mvhd) + box("trak", box("tkhd", tkhd))) + box("mdat", ByteArray(500)))
        // Set after writing, since writing moves the modified time to now.
        file.setLastModified(modified)
    }

    /** Grants media access, launches MainActivity over [root] and waits for the videos scan. */
    fun launch(root: File): MainActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val activity = StartHost.launch(root.path).get()
        // After the load job ends, the flag is awaited while the looper runs, so values posted
        // back to the main thread are delivered.
        runBlocking { VideoRepository.loadVideos(activity).join() }
        await { VideoRepository.allFilesFetched.value == true }
        return activity
    }

    /** Runs the main looper while background work (Room, scans) posts back, until [done] or 20 s. */
    fun await(done: () -> Boolean): Boolean {
        // A 20 s wall-clock limit, measured with nanoTime, so it does not depend on the looper's
        // own clock.
        val end = System.nanoTime() + 20_000_000_000L
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return true
            Thread.sleep(10)
        }
        // One last check after the deadline, so work that finished during the final sleep still
        // counts.
        return done()
    }

    /** The texts of each row of [list], in order. */
    fun rows(list: RecyclerView): List<List<String>> {
        // An exact 1080x4000 measure and layout make the list bind its children; only rows that
        // fit in 4000 px are laid out, so a longer list yields only its first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { StartHost.texts(list.getChildAt(it)) }
    }

    /** Whether [view] and its parents are shown, on screen with a size, after it and its parents are laid out again (as [rows] lays lists out by hand). */
    fun onScreen(view: View): Boolean {
        // requestLayout plus 100 ms of looper time lets the layout pass run and place the view
        // before its visible rectangle is read.
        view.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val shown = android.graphics.Rect()
        // getGlobalVisibleRect returns false when the view is clipped away entirely; a zero width
        // or height also counts as not shown.
        return view.isShown && view.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0
    }

    /** Types [text] into the last dialog's input field and taps its confirm button. */
    fun confirmDialog(text: String? = null): AlertDialog {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // A null text leaves the field as the dialog filled it; the confirm view is clicked either
        // way.
        text?.let { dialog.findViewById<TextView>(com.galrito.mediaplayer.R.id.text_input_edit).text = it }
        dialog.findViewById<View>(com.galrito.mediaplayer.R.id.img_confirm).performClick()
        return dialog
    }

    /**
     * Pulls [swipe] down as a finger does and checks that its spinner starts. The layout tells its
     * listener when the spinner's animation ends in a drawn frame; the host ends view animations
     * without drawing, so this makes that call.
     */
    fun pullDown(swipe: SwipeRefreshLayout) {
        val t = SystemClock.uptimeMillis()
        for ((i, y) in listOf(100f, 300f, 600f, 900f, 1200f).withIndex()) {
            // One down and then four moves 20 ms apart at x 200, y going from 100 to 1200, a pull
            // of 1100 px.
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, 200f, y, 0))
        }
        // The up comes at 120 ms; the assert below requires that the release left the layout
        // refreshing.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 120L, MotionEvent.ACTION_UP, 200f, 1200f, 0))
        assertTrue(swipe.isRefreshing)
        // The spinner is the layout's first child that is not the list.
        val spinner = (0 until swipe.childCount).map { swipe.getChildAt(it) }.first { it !is RecyclerView }
        // onAnimationEnd is protected on View, so it is called by reflection; invoke still
        // dispatches to the spinner's override.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }
}
