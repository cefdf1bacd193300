/*
 * Runs ApiViewModel's post request against a local MediaApiServer. The Retrofit ApiService is
 * built on the media.api.url system property, which is read after the server starts. It is wrapped
 * in a ServiceDelegate for the view model. post picks an endpoint by index from EndpointRegistry
 * and sends the link. It then polls until the view model's result or error LiveData holds a value.
 */
package app.viewmodel

import android.os.Looper
import app.splash.ServiceDelegate
import com.galrito.mediaplayer.ui.mndownloader.models.DownloadablesModel
import com.google.gson.Gson
import endpoints.EndpointRegistry
import network.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.MediaApiServer
import java.io.File

/** The downloader's post request through ApiViewModel and its callback, against the media API stand-in. */
@RunWith(RobolectricTestRunner::class)
class PostUrlTaskTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: MediaApiServer
    private lateinit var viewModel: ApiViewModel

    @Before fun setUp() {
        val posts = folder.newFolder("posts")
        File(posts, "clip.mp4").writeBytes(ByteArray(100))
        server = MediaApiServer.start(posts, folder.newFolder("reels"))
        val api = Retrofit.Builder().baseUrl(System.getProperty("media.api.url")!!)
            .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(ApiService::class.java)
        viewModel = ApiViewModel(ServiceDelegate(RuntimeEnvironment.getApplication(), api))
    }

    @After fun tearDown() = server.stop()

    private fun post(type: Int, link: String) {
        // currentUrl must be set before postUrlTask, since it names the endpoint the request goes
        // to.
        viewModel.currentUrl = EndpointRegistry.endpoints[type].endpoint
        viewModel.postUrlTask(link)
        val end = System.currentTimeMillis() + 10_000
        // Stops at the first of a result, an error, or ten seconds. Each test then reads only the
        // value it expects.
        while (viewModel.result.value == null && viewModel.error.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test fun knownLinkGivesItsDownloadables() {
        // The posts folder holds clip.mp4, and the title expected for this link is clip.
        post(2, "https://www.instagram.com/reel/clip/")
        assertEquals("clip", (viewModel.result.value as DownloadablesModel).title)
    }

    @Test fun unknownLinkGivesTheFailureMessage() {
        // No served file matches this link, so the error LiveData carries the failure text instead
        // of a result.
        post(9, "https://www.tiktok.com/@someone/video/nothing")
        assertEquals("Video not found, check the link and try again", viewModel.error.value)
    }
}
