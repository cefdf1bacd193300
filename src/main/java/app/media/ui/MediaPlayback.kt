/*
 * Connects the media screens to playback. A factory builds the media view model from the
 * application's recent repository and its playlist3 playlist repository, which MyApplication
 * exposes as settings. playInQueue resets the shared PlaybackQueue, loads it from a list of videos
 * and then opens the player activity.
 */
package app.media.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity

/** Builds [MediaViewModel] over the application's recent and playlist repositories. */
fun mediaViewModelFactory(activity: Activity) = viewModelFactory {
    initializer {
        val app = activity.application as MyApplication
        // appContext is set after the constructor returns, so the view model has no context while
        // its own constructor runs.
        MediaViewModel(app.recentRepository, app.settings).also { it.appContext = app }
    }
}

/** Queues [videos] in order from [video] (as the player reads them, recents included) and starts the player. */
fun playInQueue(context: Context, video: VideoModel, videos: List<VideoModel>) {
    PlaybackQueue.fromPlaylist = false
    // The shared queue state is cleared first, so items and recents from an earlier queue don't
    // mix with this one.
    PlaybackQueue.recentVideos.clear()
    PlaybackQueue.mediaItems.clear()
    // indexOf returns the first match by equals, or -1 when video is not in the list. Items are
    // added in list order, so for videos [a, b, c] and video b the index is 1 and mediaItems[1] is
    // b.
    PlaybackQueue.queueIndex = videos.indexOf(video)
    videos.forEach {
        PlaybackQueue.mediaItems.add(
            MediaItem.Builder().setUri(it.filePath)
                .setMediaMetadata(MediaMetadata.Builder().setTitle(it.videoName).build()).build()
        )
    }
    PlaybackQueue.addRecentVideos(videos)
    // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
    // start the player.
    context.startActivity(Intent(context, PlayerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
