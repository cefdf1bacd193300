/*
 * Drives the audio player activity under Robolectric against a bound playback service. Media is
 * prepared first, either by scanning files through a host media provider or by building playlist
 * items from files; the playback queue is loaded, then the activity is set up and the test polls
 * its title view and controller. The service is bound before each test and destroyed after, so
 * each test gets its own session. The first test also checks the stored recents and the previously
 * played preference; the second checks order and the final item index.
 */
package com.galrito.mediaplayer.ui.player.audioPlayer

import android.Manifest
import android.os.Looper
import app.fetch.VideoRepository
import app.player.artwork.PlaybackQueue
import com.android.providers.media.HostMediaProvider
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import com.galrito.mediaplayer.ui.player.TestMedia
import com.galrito.mediaplayer.ui.player.services.PlaybackService
import com.galrito.mediaplayer.utils.Pref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** The audio player plays the queue of the listed audios in order, shows each title and keeps it in recents. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Set in setup and destroyed in teardown, one per test.
     */
    private lateinit var service: ServiceController<PlaybackService>

    @Before
    fun bindPlaybackService() {
        service = TestMedia.bindSessionService(RuntimeEnvironment.getApplication(), PlaybackService::class.java)
    }

    @After
    fun releasePlaybackService() {
        service.destroy()
    }

    @Test
    fun playsTheQueueInOrderShowsTheTitleAndKeepsItInRecents() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val root = tmp.newFolder("media")
        TestMedia.tinyWav(root, "first.wav", 2)
        TestMedia.tinyWav(root, "second.wav", 2)
        // The property points the host media provider at the temp folder, so it is set before the
        // provider is set up.
        System.setProperty(HostMediaProvider.FOLDER_PROPERTY, root.path)
        Robolectric.setupContentProvider(HostMediaProvider::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        runBlocking { VideoRepository.loadAudios(app).join() }
        // Runs main-looper work left by the load before the audios list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Destructuring takes the first two audios; fewer than two would throw.
        val (one, two) = VideoRepository.audios
        val recents = app.billingDataSource
        PlaybackQueue.loadVideoQueue(app, one)
        // Waits until both files are pending in the queue before the activity starts.
        assertTrue(TestMedia.await { PlaybackQueue.pendingItems.size == 2 })

        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java).setup().get()

        // durationText is the view this activity shows the current item's title in.
        assertTrue(TestMedia.await { player.bind.durationText.text == one.title })
        // Recents must hold exactly the first audio's path, once.
        assertTrue(TestMedia.await { runBlocking { recents.allRecentAudios.first() }.map { it.audioPath } == listOf(one.path) })
        // Clicking thumbnailImage moves to the next item, as the following wait expects the second
        // title.
        player.bind.thumbnailImage.performClick()
        assertTrue(TestMedia.await { player.bind.durationText.text == two.title })
        // A missing key yields the empty default and fails the comparison.
        assertEquals(two.uri.toString(), Pref.preferences.getString("key_previously_played_audio_uri", ""))
    }

    @Test
    fun aPlaylistOfTwoPlaysItsAudiosInOrder() {
        val app = RuntimeEnvironment.getApplication()
        val dir = tmp.newFolder("playlist")
        val items = listOf("b.wav", "a.wav").map { name ->
            val file = TestMedia.tinyWav(dir, name, 1)
            // Each item gets duration 1000 and the file's real length.
            PlaylistAudioItemModel(1, name, file.path, 1000, file.length())
        }
        // Names are listed b before a, so the order checked below comes from the list and not from
        // sorting by name.
        PlaybackQueue.loadPlaylistQueue(true, null, items)

        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java).setup().get()

        // Waits for the first item to be shown and playing, so the next wait shows the 1-second
        // clip ended and playback moved on.
        assertTrue(TestMedia.await { player.bind.durationText.text == "b.wav" && player.controller.isPlaying })
        assertTrue(TestMedia.await { player.bind.durationText.text == "a.wav" })
        // Index 1 confirms it moved by exactly one item.
        assertEquals(1, player.controller.currentMediaItemIndex)
    }
}
