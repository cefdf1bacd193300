package sharedaudio

import androidx.lifecycle.ViewModel
import androidx.media3.session.MediaController

/** Activity-scoped audio state: the media controller that the audio player keeps for others. */
class SharedAudioViewModel : ViewModel() {
    var controller: MediaController? = null
}
