/*
 * Reacts to Media3 player events and mirrors them into the audio player screen, the shared view
 * model and preferences. A change in play state swaps the play/pause icon, runs or stops the
 * placeholder animation if it is shown, and starts or cancels the activity's progress updates.
 * Each item change updates the UI and stores the item's uri under a preference key, or clears both
 * when there is no uri. Reaching the ready state hides the buffering badge, records the play time
 * for non-playlist items and sizes the seek bar to the track.
 */
package app.player.artwork

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.airbnb.lottie.LottieAnimationView
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import kotlinx.coroutines.launch
import java.util.Calendar
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.exists
import com.galrito.mediaplayer.utils.Pref

private const val TAG = "kaiAudioTest"
private const val PREVIOUSLY_PLAYED_AUDIO_URI = "key_previously_played_audio_uri"

class PlayerEventListener (
    val activity: AudioPlayerActivity
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        Log.d(TAG, "onIsPlayingChanged: $isPlaying")
        val bind = activity.bind

        if (isPlaying) {
            val match = {
                (ContextCompat.getDrawable(activity, R.drawable.btn_pause) as? Drawable)
            }()
            val nonNullDrawable = match
            (bind.contentLayout as AppCompatImageView).setImageDrawable(nonNullDrawable)
            if (bind.shadowView.visibility == View.VISIBLE) {
                (bind.shadowView as LottieAnimationView).playAnimation()
            }
            // Progress updates begin here; the paused branch removes the pending runnable from the
            // same handler, so the seek bar stops advancing while paused.
            activity.startProgressUpdates()
        } else {
            val match = {
                (ContextCompat.getDrawable(activity, R.drawable.play_btn_play) as? Drawable)
            }()
            (bind.contentLayout as AppCompatImageView).setImageDrawable(match)
            if (bind.shadowView.visibility == View.VISIBLE) {
                (bind.shadowView as LottieAnimationView).cancelAnimation()
            }
            activity.progressRunnable?.let {
                activity.handlerLazy.value.removeCallbacks(it)
            }
        }

        // Observers of the shared view model receive the same state the icon now shows.
        activity.sharedViewModel.isPlaying.value = isPlaying
    }

    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int
    ) {
        super.onMediaItemTransition(mediaItem, reason)
        val uri = mediaItem?.localConfiguration?.uri
        // exists is only logged; a uri whose file is missing still takes the update branch below.
        val exists = uri?.let { it.exists(activity) }
        val filePath = uri?.path
        val currentItemIndex = activity.controller.currentMediaItemIndex
        Log.d(
            TAG, "onMediaItemTransition. " +
                    "uri: $uri. uri?.path: $filePath. " +
                    "exists: $exists. " +
                    "controller.currentMediaItemIndex: $currentItemIndex"
        )

        // If there is no playable media, inform the user.
        if (uri != null) {
            // Update your UI and view-model with the non-null uri.
            activity.updateUI(uri)
            activity.sharedViewModel.currentAudioUri.value = uri
            Pref.set(PREVIOUSLY_PLAYED_AUDIO_URI, uri.toString())
        } else {
            Log.d(
                TAG,
                "onMediaItemTransition. uri null or not exists. " +
                        "uri: $uri. uri?.path: null. exists: $exists"
            )
            activity.bind.badgeView.gone()
            activity.bind.durationText.text = "Audio Not Found"
            activity.sharedViewModel.currentAudioUri.value = null
            // The preference is overwritten with an empty string rather than removed.
            Pref.set(PREVIOUSLY_PLAYED_AUDIO_URI, "")
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        Log.d(TAG, "onPlaybackStateChanged: $playbackState")
        val bind = activity.bind
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                bind.badgeView.visible()
            }

            Player.STATE_READY -> {
                bind.badgeView.gone()
                if (!PlaybackQueue.playlistMode) {
                    // Record when the current track was last played
                    val viewModel = activity.viewModel
                    val currentItemIndex = activity.controller.currentMediaItemIndex
                    val list = PlaybackQueue.pendingItems
                    // Guards against an index outside pendingItems, so a mismatch with the
                    // controller's position skips the record instead of throwing.
                    if (currentItemIndex < list.size && currentItemIndex >= 0) {
                        list[currentItemIndex].apply {
                            // Stamps the item with the current time in epoch milliseconds, then
                            // inserts it through the view model on its own coroutine scope.
                            lastTimePlayed = Calendar.getInstance().time.time
                        }?.let {
                            viewModel.viewModelScope.launch { viewModel.insert(it) }
                        }
                    }
                }
                val duration = activity.controller.duration
                val durationText: String

                // Duration is TIME_UNSET while unknown; then max is 0 and the text shows the
                // unknown-duration string. A known 215000 ms duration sets max to 215000, so seek
                // bar progress equals milliseconds.
                if (duration != C.TIME_UNSET) {
                    (bind.footerView as SeekBar).max = duration.toInt()
                    durationText = AudioPlayerActivity.formatDuration(duration)
                } else {
                    durationText = activity.getString(R.string.txt_unknown_duration)
                    (bind.footerView as SeekBar).max = 0
                }
                bind.ratingText.text = durationText
                Log.d(TAG, "onPlaybackStateChanged. STATE_READY. duration: $duration")
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        Log.d(TAG, "onPlayerError: $error")
    }
}
