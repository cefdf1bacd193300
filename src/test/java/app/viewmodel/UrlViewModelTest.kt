/*
 * Checks the download history through UrlViewModel's repository. A background thread saves a
 * tracker and updates its progress, and the test waits for the LiveData to show the row. It then
 * deletes the record and waits for the row to go. rows observes the repository's LiveData and
 * polls the main looper until the filtered list reaches the expected size.
 */
package app.viewmodel

import android.os.Looper
import app.download.DownloadTracker
import app.videos.saveDownloadUrl
import app.videos.updateDownloadTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** The download history (StringUrlDatabase) as the downloader writes it: saved, updated, deleted at the end. */
@RunWith(RobolectricTestRunner::class)
class UrlViewModelTest {

    @Suppress("UNCHECKED_CAST")
    private fun rows(viewModel: UrlViewModel, expected: Int): List<DownloadTracker> {
        // observeForever is used because no lifecycle owner is present; the observer is never
        // removed.
        val live = viewModel.repository!!.downloadUrls
        var rows: List<DownloadTracker>? = null
        // Only this test's download id: the database is the process's one.
        live.observeForever { all -> rows = all.filter { it.id == 7L } }
        val end = System.currentTimeMillis() + 10_000
        // Waits for the expected row count for up to ten seconds. rows!! throws if the LiveData
        // never emitted.
        while ((rows == null || rows!!.size != expected) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return rows!!
    }

    @Test fun trackerIsSavedUpdatedAndDeleted() {
        val viewModel = UrlViewModel(RuntimeEnvironment.getApplication())
        // The third argument is the id 7 that rows filters on.
        val tracker = DownloadTracker(2, 0, 7L, "https://example.com/clip.mp4")
        // The downloader writes off the main thread.
        thread {
            saveDownloadUrl(viewModel.repository!!, tracker)
            tracker.progress = 40
            updateDownloadTracker(viewModel.repository!!, tracker)
        }.join()
        // One row with progress 40 shows the update changed the saved row rather than adding a
        // second one.
        assertEquals(listOf(40), rows(viewModel, 1).map { it.progress })
        viewModel.deleteRecord(7L)
        // After deleteRecord, the wait ends once no row with id 7 is left.
        assertEquals(0, rows(viewModel, 0).size)
    }
}
