package audio

import androidx.lifecycle.ViewModel
import repositories.AudioRepository

/** The audio view model RecentViewModelFactory builds in its audio mode. */
class AudioViewModel(val audioRepository: AudioRepository) : ViewModel()
