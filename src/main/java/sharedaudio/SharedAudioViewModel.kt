/*
 * Holds audio playback state that screens share through one ViewModel instance: a controller
 * reference and two LiveData values. The aliases hand out those same objects, so a write under
 * either name is seen under both.
 */
package sharedaudio

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.media3.session.MediaController

/** Activity-scoped audio state: the media controller that the audio player keeps for others. */
class SharedAudioViewModel : ViewModel() {
    /**
     * Null until a player stores one; AudiosViewModel stops it, releases it and clears it.
     */
    var controller: MediaController? = null

    /** The controller under the name the audio player's listeners read. */
    var mediaController: MediaController?
        get() = controller
        set(value) { controller = value }

    /** Whether the audio player is playing. */
    val isPlaying = MutableLiveData(false)

    /** The audio now playing, null when it is gone. */
    val currentAudioUri = MutableLiveData<Uri?>()

    /** The audio now playing, under the name the audio folder screen reads. */
    val currentPlayingUri get() = currentAudioUri
}
