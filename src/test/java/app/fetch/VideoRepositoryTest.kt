/*
 * Checks VideoRepository's scan against HostMediaProvider, which serves a temporary folder named
 * by a system property. Each test writes real MP4 and WAV files and grants or denies media read
 * access. It then runs both loads and reads the repository's static lists and flows. load joins
 * the video and audio jobs and then idles the main looper, so results posted to the main thread
 * arrive before the asserts. The repository is a singleton, so each load is expected to replace
 * whatever an earlier test left.
 */
package app.fetch

import android.Manifest
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import app.observer.MediaChangeCallback
import app.observer.MediaStoreObserver
import com.android.providers.media.HostMediaProvider
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.galrito.mediaplayer.ui.VideosHost

/** VideoRepository lists the media of the host MediaStore's folder, by folder, with permission. */
@RunWith(RobolectricTestRunner::class)
class VideoRepositoryTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()
    private val perms = arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)

    @Before
    fun registerHostMediaStore() {
        Robolectric.setupContentProvider(HostMediaProvider::class.java, "media")
    }

    private fun load() {
        runBlocking {
            VideoRepository.loadVideos(app).join()
            VideoRepository.loadAudios(app).join()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reorders the arguments: this helper takes width and height before the modified time, while
     * VideosHost.mp4 takes the time first.
     */
    private fun mp4(file: File, durationMs: Int, width: Int, height: Int, modified: Long) =
        VideosHost.mp4(file, durationMs, modified, width, height)

    /** A PCM WAV: 8 kHz mono 16-bit, [samples] samples. */
    private fun wav(file: File, samples: Int) {
        file.parentFile!!.mkdirs()
        // Mono 16-bit PCM uses 2 bytes per sample; for 4000 samples that is 8000 data bytes.
        val data = samples * 2
        // Standard 44-byte WAV header. The RIFF size 36 + data is the file length minus 8, and the
        // fmt chunk is 16 bytes long. It sets PCM format 1, one channel and 8000 Hz, with a byte
        // rate of 16000 (8000 × 2), block align 2 and 16 bits per sample.
        file.writeBytes(ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data).array())
    }

    @Test
    fun listsVideosWithDurationAndSizeFoldersAndAudios() {
        val root = tmp.newFolder("media")
        val older = File(root, "Movies/trip.mp4").also { mp4(it, 2500, 320, 240, 1_600_000_000_000) }
        val newer = File(root, "Camera/clip.mp4").also { mp4(it, 1000, 64, 48, 1_700_000_000_000) }
        val song = File(root, "Music/tone.wav").also { wav(it, 4000) }
        System.setProperty(HostMediaProvider.FOLDER_PROPERTY, root.path)
        shadowOf(app).grantPermissions(*perms)

        load()

        val videos = VideoRepository.videos
        // Newest first by modified time: clip.mp4 at 1_700_000_000_000 comes before trip.mp4 at
        // 1_600_000_000_000.
        assertEquals(listOf("clip.mp4", "trip.mp4"), videos.map { it.videoName })
        assertEquals(listOf(1000L, 2500L), videos.map { it.videoLength })
        assertEquals(listOf(newer.length(), older.length()), videos.map { it.videoSize })
        assertEquals(listOf(newer.path, older.path), videos.map { it.filePath })
        // videos[1] is trip.mp4, whose resolution reads width × height with the multiplication
        // sign.
        assertEquals("320\u00d7240", videos[1].videoResolution)
        // Compared as a set because the folders' order is not part of what is checked.
        assertEquals(
            setOf("Movies" to listOf("trip.mp4"), "Camera" to listOf("clip.mp4")),
            VideoRepository.folders.map { f -> f.name to f.videos.map { it.videoName } }.toSet()
        )
        assertEquals(listOf("tone.wav"), VideoRepository.audios.map { it.title })
        // 4000 samples at 8000 Hz last half a second, giving 500 ms.
        assertEquals(500L, VideoRepository.audios[0].duration)
        assertEquals(song.length(), VideoRepository.audios[0].size)
        assertEquals(true, VideoRepository.allFilesFetched.value)
        // replayCache.last() is the latest list the audio flow emitted.
        assertEquals(listOf("tone.wav"), VideoRepository.audiosListState.replayCache.last().map { it.title })
    }

    @Test
    fun mediaStoreChangeRefetchesVideos() {
        val root = tmp.newFolder("media")
        System.setProperty(HostMediaProvider.FOLDER_PROPERTY, root.path)
        shadowOf(app).grantPermissions(*perms)
        load()
        mp4(File(root, "Movies/new.mp4"), 1000, 64, 48, 1_700_000_000_000)
        // MediaStoreObserver takes a Context that is also a MediaChangeCallback, so one object
        // serves as both.
        val host = object : ContextWrapper(app), MediaChangeCallback {}
        // Cleared so the wait below ends on the refetch finishing, not on the earlier load's true.
        VideoRepository.allFilesFetched.value = false

        // onChange is called directly, the way the platform calls it when the MediaStore changes.
        MediaStoreObserver(Handler(Looper.getMainLooper()), host).onChange(false)

        // Polls for up to ten seconds, sleeping and idling the main looper each round so the
        // refetch's posted results get delivered.
        val deadline = System.currentTimeMillis() + 10_000
        while (VideoRepository.allFilesFetched.value != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only the new file is listed, because the folder was empty at the first load;
        // videosChanged must be set as well.
        assertEquals(listOf("new.mp4"), VideoRepository.videos.map { it.videoName })
        assertEquals(true, VideoRepository.videosChanged.value)
    }

    @Test
    fun emptyFolderGivesEmptyLists() {
        System.setProperty(HostMediaProvider.FOLDER_PROPERTY, tmp.newFolder("empty").path)
        shadowOf(app).grantPermissions(*perms)

        load()

        assertTrue(VideoRepository.videos.isEmpty())
        assertTrue(VideoRepository.folders.isEmpty())
        assertTrue(VideoRepository.audios.isEmpty())
    }

    @Test
    fun withoutPermissionNothingIsListed() {
        val root = tmp.newFolder("media")
        mp4(File(root, "Movies/trip.mp4"), 2500, 320, 240, 1_600_000_000_000)
        wav(File(root, "Music/tone.wav"), 4000)
        System.setProperty(HostMediaProvider.FOLDER_PROPERTY, root.path)
        // With both permissions denied, the same files as above must give empty lists.
        shadowOf(app).denyPermissions(*perms)

        load()

        assertTrue(VideoRepository.videos.isEmpty())
        assertTrue(VideoRepository.folders.isEmpty())
        assertTrue(VideoRepository.audios.isEmpty())
    }
}
