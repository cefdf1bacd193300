/*
 * Robolectric test of the network stream flow. Home's stream icon opens a dialog asking for a
 * link. Text that is not a URL leaves the dialog open, while a valid link closes it and starts
 * PlayerActivity with the link and a stream flag as extras. The host and database are closed after
 * the test.
 */
package com.galrito.mediaplayer.ui.home

import android.view.View
import android.widget.TextView
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.ui.VideosHost
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** Network stream: home's stream icon asks for a URL, which the player gets as its stream source. */
@RunWith(RobolectricTestRunner::class)
class NetworkStreamTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun closeDatabase() {
        StartHost.close()
        StartHost.closeDatabase()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theTypedUrlReachesThePlayer() {
        val activity = VideosHost.launch(tmp.newFolder("media"))
        StartHost.navController(activity).navigate(R.id.homeFragment)
        // The wait's result is not asserted; if the icon never appears, the click below fails
        // instead.
        VideosHost.await { activity.findViewById<View>(R.id.img_network_stream) != null }
        activity.findViewById<View>(R.id.img_network_stream).performClick()
        // The field asks for the link; Cancel and Play are on screen with their words.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Network stream link", dialog.findViewById<TextView>(R.id.text_input_edit).hint.toString())
        assertTrue(StartHost.texts(dialog.window!!.decorView).containsAll(listOf("Cancel", "Play")))
        assertTrue(VideosHost.onScreen(dialog.findViewById(R.id.img_cancel)) && VideosHost.onScreen(dialog.findViewById(R.id.img_confirm)))

        // Text that is not a URL keeps the dialog showing; a well-formed http link closes it.
        assertTrue(VideosHost.confirmDialog("not a url").isShowing)
        assertFalse(VideosHost.confirmDialog("http://127.0.0.1:8080/live.m3u8").isShowing)
        // The started intent names the player and carries stream_source as true and the link,
        // unchanged, as media_url.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("stream_source", false))
        assertEquals("http://127.0.0.1:8080/live.m3u8", started.getStringExtra("media_url"))
    }
}
