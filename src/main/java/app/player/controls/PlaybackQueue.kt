/*
 * Keeps one shared playback queue. Each play call clears mediaItems, rebuilds it from a chosen
 * source list and sets queueIndex to the starting video. The recent-video and single-video paths
 * also refill recentVideos in the same order as mediaItems. playPlaylist instead stores its source
 * in playlistItems and sets fromPlaylist. All state lives in an object, so every reader sees only
 * the result of the latest play call.
 */
package app.player.controls

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.fetch.VideoRepository
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel

object PlaybackQueue {

    /**
     * True only after playPlaylist, since every other play call resets it. It tells a reader
     * whether playlistItems or recentVideos lines up with mediaItems.
     */
    var fromPlaylist = false
    val recentVideos = ArrayList<RecentVideoModel>()
    val mediaItems = ArrayList<MediaItem>()
    var playlistItems: List<PlayListVideoModel> = ArrayList()
    /**
     * Index into mediaItems of the video to start with. It becomes -1 when the chosen video is
     * absent from its source list, because indexOf returns -1 then.
     */
    var queueIndex = 0


    fun playRecentVideos(
        video: RecentVideoModel,
        videoList: List<RecentVideoModel>
    ) {
        fromPlaylist = false

        recentVideos.clear()
        mediaItems.clear()

        // indexOf finds the first element equal to video, so when a list holds duplicates the
        // queue starts at the earliest copy.
        val videoIndex = videoList.indexOf(video)
        queueIndex = videoIndex

        // Items are built from the path alone, without title metadata, and each is paired with its
        // model, so mediaItems[i] and recentVideos[i] always describe the same entry.
        videoList.forEach {
            val mediaItem = MediaItem.fromUri(it.videoPath)
            mediaItems.add(mediaItem)
            recentVideos.add(it)
        }

    }


    fun playSingleVideo(context: Context?, video: VideoModel) {
        fromPlaylist = false
        recentVideos.clear()
        mediaItems.clear()


        // mediaItems mirrors the repository list; recentVideos is filled before the function
        // returns, in the same order.
        val indexOfVideo = VideoRepository.videos.indexOf(video)

        queueIndex = indexOfVideo

        // Queues the whole repository list, not just the chosen video, and gives each item the
        // video name as its title.
        VideoRepository.videos.forEach {
            val mediaItem = MediaItem.Builder()
                .setUri(it.filePath)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(it.videoName)
                        .build()
                )
                .build()
            mediaItems.add(mediaItem)
        }

        // Each repository video becomes a recent entry with lastTimePlayed 0, which keeps
        // recentVideos index-aligned with mediaItems.
        addRecentVideos(VideoRepository.videos)
    }

    /** Fills [recentVideos] from [videos] in queue order, the entries the player keeps in recents. */
    fun addRecentVideos(videos: List<VideoModel>) {
        for (it in videos) {
            recentVideos.add(
                RecentVideoModel(
                    videoName = it.videoName, videoPath = it.filePath, videoLength = it.videoLength,
                    videoSize = it.videoSize, videoModifiedTime = it.videoLastModified, lastTimePlayed = 0L
                )
            )
        }
    }

    /**
     * Builds a queue of exactly one recent video, so queueIndex always ends as 0.
     */
    fun playRecentVideo(video: RecentVideoModel) {
        val videoList = arrayListOf<RecentVideoModel>()
        videoList.add(video)

        fromPlaylist = false
        recentVideos.clear()
        mediaItems.clear()

        val videoIndex = videoList.indexOf(video)
        queueIndex = videoIndex

        videoList.forEach {
            val mediaItem = MediaItem.fromUri(it.videoPath)
            mediaItems.add(mediaItem)
            recentVideos.add(it)
        }


    }


    /**
     * With shuffle set, video is ignored and the queue starts at 0. Otherwise a null or absent
     * video gives queueIndex -1. recentVideos is not cleared here and keeps the entries of the
     * previous call.
     */
    fun playPlaylist(
        shuffle: Boolean,
        video: PlayListVideoModel?,
        videoList: List<PlayListVideoModel>,
    ) {
        fromPlaylist = true
        mediaItems.clear()

        if (shuffle) {
            queueIndex = 0
        } else {
            val videoIndex = videoList.indexOf(video)
            queueIndex = videoIndex
        }


        playlistItems = videoList

        videoList.forEach {
            val mediaItem = MediaItem.fromUri(it.videoPath)
            mediaItems.add(mediaItem)
        }

    }


}
