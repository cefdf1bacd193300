/*
 * Checks the Room database and the repositories MyApplication exposes by writing rows and reading
 * them back through DAOs and flows. Each test body runs through io, which works on Dispatchers.IO
 * while the main looper is drained, because repository callbacks and Room observers can post to
 * the main thread. The application keeps one database, so close shuts it and clears
 * AppRoomDatabase.INSTANCE after every test, and the next test opens a new one.
 */
package com.galrito.mediaplayer.data.roomdb

import android.net.Uri
import android.os.Looper
import androidx.room.CoroutinesRoom
import app.playlist3.removeAudioFromPlaylistIfExists
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.model.VideoModel
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playlist.AudioItemWriteCallable

/** The app's Room database as MyApplication builds it, and the playlist and recent storage rules. */
@RunWith(RobolectricTestRunner::class)
class AppRoomDatabaseTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication

    @After
    fun close() {
        app.database.close()
        AppRoomDatabase.INSTANCE = null
    }

    /** Runs [block] off the main thread while the main looper keeps running the callbacks it posts. */
    private fun <T> io(block: suspend CoroutineScope.() -> T): T {
        // async rather than runBlocking on this thread: blocking the main thread would stop the
        // looper, and anything the block waits for that posts to it would never run.
        val job = CoroutineScope(Dispatchers.IO).async(block = block)
        while (!job.isCompleted) {
            // Draining on each pass runs what the IO work posted, such as a repository's
            // completion callback.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        // The job is already complete, so await returns at once with the block's value or rethrows
        // its exception.
        return runBlocking { job.await() }
    }

    /**
     * Path, URI and title all come from name, so video("a.mp4") is stored under /sdcard/a.mp4.
     */
    private fun video(name: String) =
        VideoModel(File("/sdcard/$name"), Uri.parse("file:///sdcard/$name"), "/sdcard/$name", name, "1280x720", 1000, 2000, 0)

    @Test
    fun playlistIsStoredAndReadBackThroughItsDao() = io {
        val dao = app.database.playlistDao()
        dao.addItem(PlayListModel("Trip"))
        val stored = dao.getByName("Trip")!!
        // The id is taken from the stored row because the database assigns it; a new playlist
        // starts with count 0 and an empty thumbnail.
        assertEquals(PlayListModel("Trip", 0, "", stored.playlistId), stored)
        assertEquals(stored, dao.getById(stored.playlistId))
        assertEquals(listOf(stored), dao.getAll().first())
    }

    @Test
    fun playlistJobsKeepCountRowsAndName() = io {
        val repo = app.playlistRepository
        repo.insert(PlayListModel("Trip"))
        val trip = app.database.playlistDao().getByName("Trip")!!
        val added = CompletableDeferred<Boolean>()
        // insertOrUpdate reports through a callback, so the deferred turns that report into a
        // value the coroutine can await.
        repo.insertOrUpdate(listOf(video("a.mp4"), video("b.mp4")), trip) { added.complete(it) }
        assertTrue(added.await())
        assertEquals(2, app.database.playlistDao().getByName("Trip")!!.videoCounter)
        // The thumbnail is the path of the last video added, b.mp4.
        assertEquals("/sdcard/b.mp4", app.database.playlistDao().getByName("Trip")!!.playlist_thumb)

        // Adding a video the playlist already holds neither duplicates it nor counts it.
        val again = CompletableDeferred<Boolean>()
        repo.insertOrUpdate(listOf(video("a.mp4")), trip) { again.complete(it) }
        assertEquals(false, again.await())
        val videos = repo.getPlaylistVideosById(trip.playlistId).first()
        assertEquals(listOf("/sdcard/a.mp4", "/sdcard/b.mp4"), videos.map { it.videoPath })
        // trip was read before any video was added, when its count was 0; reading 2 here shows
        // insertOrUpdate changed the passed model as well as the row.
        assertEquals(2, trip.videoCounter)

        repo.removeVideo(trip, videos[0])
        assertEquals(listOf("/sdcard/b.mp4"), repo.getPlaylistVideosById(trip.playlistId).first().map { it.videoPath })
        // Read again from the table: removeVideo took the count from 2 to 1.
        assertEquals(1, app.database.playlistDao().getById(trip.playlistId).videoCounter)

        repo.updateName(trip.copy(playlistName = "Road trip"))
        // updateName renames the same row rather than adding one, so the old name finds nothing.
        assertNull(app.database.playlistDao().getByName("Trip"))
        var free = true
        // The callback gets false for a name already in use.
        repo.isExists("Road trip") { free = it }
        assertEquals(false, free)
    }

    @Test
    fun deletingAPlaylistDeletesItsVideos() = io {
        val repo = app.playlistRepository
        repo.insert(PlayListModel("Trip"))
        val trip = app.database.playlistDao().getByName("Trip")!!
        // The callback is empty; the row count, not the callback, is what gets checked.
        repo.addingVideos(listOf(video("a.mp4"), video("b.mp4")), trip) {}
        assertEquals(2, app.database.playlistVideoDao().getRowCount(trip.playlistId))
        repo.delete(trip)
        assertEquals(emptyList<Any>(), repo.getAllPlaylist().first())
        // After delete, both the playlist flow and getAllData read empty.
        assertEquals(emptyList<Any>(), repo.getAllData())
    }

    @Test
    fun playingAVideoAgainUpdatesItsRecentRow() = io {
        val repo = app.recentRepository
        // Both rows use id 0 and the same path; only one row remains, holding the later value 20,
        // so a second play of a path updates its row instead of adding one.
        repo.insertOrUpdate(RecentVideoModel(0, "a.mp4", "/sdcard/a.mp4", 1000, 2000, 5, 10))
        repo.insertOrUpdate(RecentVideoModel(0, "a.mp4", "/sdcard/a.mp4", 1000, 2000, 5, 20))
        assertEquals(listOf(20L), repo.allRecentVideos.first().map { it.lastTimePlayed })
        repo.removeRecentIfExists("/sdcard/a.mp4")
        assertEquals(emptyList<Any>(), repo.getAllData())
    }

    @Test
    fun aVideoRemovedFromThePhoneLeavesEveryPlaylist() = io {
        val playlists = app.database.playlistDao()
        val videos = app.database.playlistVideoDao()
        // Counts are given by hand, Trip 2 and Gym 1, to match the video rows added below.
        playlists.addItem(PlayListModel("Trip", 2))
        playlists.addItem(PlayListModel("Gym", 1))
        val trip = playlists.getByName("Trip")!!
        val gym = playlists.getByName("Gym")!!
        videos.addItem(PlayListVideoModel(trip.playlistId, "a.mp4", "/sdcard/a.mp4", 1, 1))
        videos.addItem(PlayListVideoModel(trip.playlistId, "b.mp4", "/sdcard/b.mp4", 1, 1))
        videos.addItem(PlayListVideoModel(gym.playlistId, "a.mp4", "/sdcard/a.mp4", 1, 1))

        // a.mp4 sits in both playlists; removal drops it from each and fixes each counter and
        // thumbnail: Trip goes from 2 to 1 with b.mp4 as thumbnail, Gym from 1 to 0.
        app.settings.removeVideoFromPlaylists("/sdcard/a.mp4")
        assertEquals(listOf("/sdcard/b.mp4"), app.settings.observePlaylistVideos(trip.playlistId).first().map { it.videoPath })
        assertEquals(PlayListModel("Trip", 1, "/sdcard/b.mp4", trip.playlistId), playlists.getById(trip.playlistId))
        assertEquals(0, playlists.getById(gym.playlistId).videoCounter)
        // Gym comes back before Trip though Trip was added first, so the playlists flow is ordered
        // by name here.
        assertEquals(listOf("Gym", "Trip"), app.settings.playlists.first().map { it.playlistName })
    }

    @Test
    fun anAudioRemovedFromThePhoneLeavesItsPlaylists() = io {
        val repo = app.session
        val items = app.database.playlistAudioDao()
        repo.playlistDao.insertPlaylist(AudioPlaylistModel("Songs", 2))
        val songs = repo.playlistDao.findPlaylistByName("Songs")!!
        for (name in listOf("a.mp3", "b.mp3")) {
            val item = PlaylistAudioItemModel(songs.playlistId, name, "/sdcard/$name", 1, 1)
            // CoroutinesRoom.execute with true runs the callable inside a transaction on this
            // database.
            CoroutinesRoom.execute(app.database, true, AudioItemWriteCallable(items, item, 0))
        }
        // Removal is by path, leaving b.mp3 as the only item, the count 1 and the thumbnail its
        // path.
        repo.removeAudioFromPlaylistIfExists("/sdcard/a.mp3")
        assertEquals(listOf("/sdcard/b.mp3"), repo.observeAudioItems(songs.playlistId).first().map { it.audioPath })
        assertEquals(AudioPlaylistModel("Songs", 1, "/sdcard/b.mp3", songs.playlistId), repo.playlistDao.findPlaylistById(songs.playlistId))

        var free = true
        // As with video playlists, the callback gets false for a name in use.
        repo.checkPlaylistExists("Songs") { free = it }
        assertEquals(false, free)
    }
}
