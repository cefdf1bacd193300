/*
 * Reads every row of playlist_video_tbl and recent_video_tbl through Room and checks each row's
 * videoPath on disk. For a missing playlist file it launches a PlaylistVideoCleanupJob on a
 * separate IO scope without waiting for it. For a missing recent file it awaits a
 * RecentVideoInsert call made inside a Room transaction. The playlist pass finishes iterating
 * before the recent pass starts, but the cleanup jobs it launched may still be running.
 */
package app.home.ui

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import playlist.PlayListVideoQueryCallable
import app.playlist3.PlaylistVideoCleanupJob
import recent.dao.RecentVideoInsert
import recent.dao.RecentVideoQuery
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

// Removes playlist and recent entries whose video file no longer exists.
class MissingFileCleanupJob {
	val media: HomeViewModel

	constructor(viewModel: HomeViewModel) {
		media = viewModel
	}

	suspend fun run() {
		var playlistDao = media.playlistRepository.dao
		(CoroutinesRoom.execute(
			playlistDao.holder as RoomDatabase,
			false,
			DBUtil.createCancellationSignal(),
			PlayListVideoQueryCallable(
				playlistDao,
				RoomSQLiteQuery.acquire("SELECT * FROM playlist_video_tbl", 0),
				3
			)
			) as Iterable<*>)
			.forEach { item ->
				var video = item as PlayListVideoModel
				// Only absence on disk triggers cleanup; the row itself is not changed here.
				if (!File(video.videoPath).exists()) {
					var playlistRepository = media.playlistRepository
					var videoPath = video.videoPath
					// Each missing path gets its own fire-and-forget job, so the loop continues
					// without waiting and failures there do not stop it.
					CoroutineScope(Dispatchers.IO).launch {
						PlaylistVideoCleanupJob(playlistRepository, videoPath).run()
					}
				}
			}

		var recentDao = media.recentRepository.dao
		(CoroutinesRoom.execute(
			(recentDao.database as RoomDatabase),
			false,
			DBUtil.createCancellationSignal(),
			RecentVideoQuery(
				recentDao,
				RoomSQLiteQuery.acquire("SELECT * FROM recent_video_tbl", 0),
				1
			)
			) as Iterable<*>)
			.forEach { item ->
				var recent = item as RecentVideoModel
				if (!File(recent.videoPath).exists()) {
					var dao = media.recentRepository.dao
					// The true flag runs the call in a transaction, and the loop suspends until it
					// completes, so recent rows are handled one at a time.
					CoroutinesRoom.execute(
						dao.database as RoomDatabase,
						true,
						RecentVideoInsert(dao, recent, 0)
					)
				}
			}

	}
}
