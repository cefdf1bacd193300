/*
 * Holds the shared playback queue that the player reads: a list of media items, the index to start
 * from, a flag for whether the queue came from a playlist, and matching recent-video records. Each
 * prepare method sets the flag, clears newUriList, sets indexPlaying and then fills newUriList in
 * source order, so the index points at the chosen video. The non-playlist paths also rebuild
 * recentVideoList in step with newUriList. The playlist paths leave it untouched. Because the
 * state is global, a prepare call must finish before the player reads these fields.
 */
package com.galrito.mediaplayer.ui.player

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.galrito.mediaplayer.data.repos.DataRepository
import com.galrito.mediaplayer.data.roomdb.model.PlayListVideoModel
import com.galrito.mediaplayer.data.roomdb.model.RecentVideoModel
import com.galrito.mediaplayer.model.VideoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object VideoSource {

    var recentVideoList = mutableListOf<RecentVideoModel>()
    var currentlyPlayingPlayList = listOf<PlayListVideoModel>()
    var newUriList = mutableListOf<MediaItem>()
    /**
     * Comes from List.indexOf, which matches by equals, so it is -1 when the chosen item is not in
     * the source list.
     */
    var indexPlaying = 0
    var isPlayingFromPlaylist = false


    fun prepareListOfVideos(
        videoModel: VideoModel,
        context: Context
    ) {

        isPlayingFromPlaylist = false
        recentVideoList.clear()
        newUriList.clear()

        // If videoModel is not equal to any entry in videosList, this is -1.
        indexPlaying = DataRepository.videosList.indexOf(videoModel)
        // updating list of media

        for (data in DataRepository.videosList) {
            // Items are added in videosList order, and each one carries the video name as its
            // title.
            newUriList.add(
                MediaItem.Builder()
                    .setUri(data.videoUri)
                    .setMediaMetadata(MediaMetadata.Builder().setTitle(data.videoName).build())
                    .build()

            )

        }

        // This is filled before the function returns, so recentVideoList is complete when callers
        // read it.
        run {
            for (data in DataRepository.videosList) {
                // Each record copies the video's fields, with 0 in the first position and 0L in
                // the last.
                recentVideoList.add(
                    RecentVideoModel(
                        0,
                        data.videoName,
                        data.filePath,
                        data.videoLength,
                        data.videoSize,
                        data.videoLastModified,
                        0L
                    )
                )

            }
        }
    }

    fun prepareListOfVideosForRecent(
        recentVideoModel: RecentVideoModel,
        listOfRecent: List<RecentVideoModel>
    ) {

        isPlayingFromPlaylist = false
        recentVideoList.clear()
        newUriList.clear()

        // This is -1 if recentVideoModel is not found in listOfRecent.
        indexPlaying = listOfRecent.indexOf(recentVideoModel)

        for (data in listOfRecent) {
            // These items are built from the path alone, so they carry no title metadata.
            newUriList.add(
                MediaItem.fromUri(data.videoPath)

            )
            // Both lists grow in lockstep, so index i in newUriList and index i in recentVideoList
            // describe the same video.
            recentVideoList.add(data)
        }

    }

    fun prepareSingleVideoForRecent(
        recentVideoModel: RecentVideoModel
    ) {
        // Wrapping the one video in a list reuses the queue-building loop, and indexPlaying always
        // ends up 0.
        val list = mutableListOf<RecentVideoModel>()
        list.add(recentVideoModel)

        isPlayingFromPlaylist = false
        recentVideoList.clear()
        newUriList.clear()

        indexPlaying = list.indexOf(recentVideoModel)

        for (data in list) {
            newUriList.add(
                MediaItem.fromUri(data.videoPath)

            )
            recentVideoList.add(data)
        }

    }

    fun prepareSingleVideoForPlaylist(
        playListVideo: PlayListVideoModel
    ) {

        val list = mutableListOf<PlayListVideoModel>()
        list.add(playListVideo)

        // Neither recentVideoList nor currentlyPlayingPlayList is changed here, so both keep
        // whatever an earlier call left in them.
        isPlayingFromPlaylist = true
        newUriList.clear()
        indexPlaying = list.indexOf(playListVideo)

        for (model in list) {

            newUriList.add(
                MediaItem.fromUri(
                    model.videoPath
                )
            )
        }
    }

    fun preparePlaylistVideos(
        isAll: Boolean,
        videoModel: PlayListVideoModel?,
        selectedPlaylist: MutableList<PlayListVideoModel>
    ) {
        isPlayingFromPlaylist = true
        newUriList.clear()

        // With isAll the queue starts at the first item. Otherwise the start is the position of
        // videoModel, which is -1 if it is null or absent.
        indexPlaying = if (isAll) {
            0
        } else {
            selectedPlaylist.indexOf(videoModel)
        }

        // This keeps a reference to the caller's mutable list, so later changes to that list show
        // through here.
        currentlyPlayingPlayList = selectedPlaylist

        for (model in selectedPlaylist) {

            newUriList.add(
                MediaItem.fromUri(
                    model.videoPath
                )
            )
        }
    }


}
