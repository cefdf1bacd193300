/*
 * Writes a posts folder and a reels folder, starts MediaApiServer on them before each test, and
 * stops it after. Each test calls the server through the app's Retrofit interfaces and checks the
 * Gson-mapped answers. The known-post test also downloads the served file with the same
 * intercepted OkHttpClient and compares its bytes.
 */
package network

import app.ads.AppConfig
import com.galrito.mediaplayer.ui.mnreels.reelsApi.ReelsApi
import com.google.gson.Gson
import endpoints.EndpointRegistry
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.MediaApiServer
import java.io.File

/** The app's Retrofit interfaces against the media and reels API stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
class MediaApiTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: MediaApiServer
    private val client = OkHttpClient.Builder().addInterceptor(RequestInterceptor()).build()
    /**
     * A 3000-byte pattern (index 40 holds 280 truncated to 24) that differs from the 10-byte
     * files, so the download check proves which file was served.
     */
    private val clip = ByteArray(3000) { (it * 7).toByte() }

    @Before fun setUp() {
        val posts = folder.newFolder("posts")
        File(posts, "clip.mp4").writeBytes(clip)
        // clip_720p.mp4 and clip.jpg share the clip stem, and the test below expects them as the
        // 720p downloadable and the image. other.mp4 does not share it and must not appear among
        // the qualities.
        File(posts, "clip_720p.mp4").writeBytes(ByteArray(10))
        File(posts, "clip.jpg").writeBytes(ByteArray(10))
        File(posts, "other.mp4").writeBytes(ByteArray(10))
        val reels = folder.newFolder("reels")
        // notes.txt is not a video, so the reels test expects only the three video files.
        listOf("a.mp4", "funny_b.mp4", "c.webm", "notes.txt").forEach { File(reels, it).writeBytes(ByteArray(10)) }
        // Started after the files are written, so the first request already sees them.
        server = MediaApiServer.start(posts, reels)
    }

    @After fun tearDown() = server.stop()

    /** Built as DownloaderFragment builds it, on its media.api.url setting. */
    private fun service(): ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("media.api.url", "https://media-api.example/"))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .client(client).build().create(ApiService::class.java)

    @Test fun knownLinkGetsItsDownloadablesAndTheServedFile() {
        val api = service()
        // The expected title clip and platform instagram are checked against what the server
        // derives from this reel link.
        val model = api.postUrl(EndpointRegistry.endpoints[2].endpoint, "https://www.instagram.com/reel/clip/?igsh=1").execute().body()!!
        assertEquals("clip", model.title)
        assertEquals("instagram", model.platform)
        assertEquals(listOf("HD", "720p"), model.downloadables.map { it.quality })
        assertEquals(server.baseUrl() + "files/clip.jpg", model.image_url)
        // downloadables[0] is the HD entry, so its bytes must equal the 3000-byte clip rather than
        // the 10-byte 720p file.
        val bytes = client.newCall(Request.Builder().url(model.downloadables[0].url).build()).execute().body!!.bytes()
        assertArrayEquals(clip, bytes)
    }

    @Test fun unknownLinkGetsTheErrorAnswer() {
        val api = service()
        // Retrofit leaves body() null on an unsuccessful status, which the assertions rely on.
        val response = api.postUrl(EndpointRegistry.endpoints[9].endpoint, "https://www.tiktok.com/@someone/video/nothing").execute()
        assertFalse(response.isSuccessful)
        assertNull(response.body())
    }

    @Test fun reelsAreTheVideosOfTheFolder() {
        // AppConfig may have read reels.api.url before this server started.
        AppConfig.apiBaseUrl = System.getProperty("reels.api.url")!!
        // getReels is a suspend function, so runBlocking waits for the answer on the test thread.
        val videos = runBlocking { ReelsApi.retrofitService.getReels() }.videos!!
        assertEquals(listOf(1, 2, 3), videos.map { it.id })
        // The expected order a.mp4, c.webm, funny_b.mp4 is by file name, with ids 1 to 3 given in
        // that order; videos[2] is funny_b, whose name prefix is the expected category.
        assertEquals(listOf("a.mp4", "c.webm", "funny_b.mp4"), videos.map { it.videoUrl!!.substringAfterLast('/') })
        assertEquals("funny", videos[2].category)
    }
}
