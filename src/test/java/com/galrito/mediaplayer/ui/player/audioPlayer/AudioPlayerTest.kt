package com.galrito.mediaplayer.ui.player.audioPlayer

import android.Manifest
import android.os.Looper
import app.fetch.VideoRepository
import app.player.artwork.PlaybackQueue
import com.android.providers.media.HostMediaProvider
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.player.TestMedia
import com.galrito.mediaplayer.ui.player.services.PlaybackService
import com.galrito.mediaplayer.utils.Pref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The audio player plays the queue of the listed audios in order, shows each title and keeps it in recents. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun playsTheQueueInOrderShowsTheTitleAndKeepsItInRecents() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val root = tmp.newFolder("media")
        TestMedia.tinyWav(root, "first.wav", 2)
        TestMedia.tinyWav(root, "second.wav", 2)
        System.setProperty(HostMediaProvider.FOLDER_PROPERTY, root.path)
        Robolectric.setupContentProvider(HostMediaProvider::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        runBlocking { VideoRepository.loadAudios(app).join() }
        shadowOf(Looper.getMainLooper()).idle()
        val (one, two) = VideoRepository.audios
        val recents = app.billingDataSource
        PlaybackQueue.loadVideoQueue(app, one)
        assertTrue(TestMedia.await { PlaybackQueue.pendingItems.size == 2 })
        TestMedia.bindSessionService(app, PlaybackService::class.java)

        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java).setup().get()

        assertTrue(TestMedia.await { player.bind.durationText.text == one.title })
        assertTrue(TestMedia.await { runBlocking { recents.allRecentAudios.first() }.map { it.audioPath } == listOf(one.path) })
        player.bind.thumbnailImage.performClick()
        assertTrue(TestMedia.await { player.bind.durationText.text == two.title })
        assertEquals(two.uri.toString(), Pref.preferences.getString("key_previously_played_audio_uri", ""))
    }
}
