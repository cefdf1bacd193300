package repositories

/** The audio repository that RecentViewModelFactory's audio mode hands to [audio.AudioViewModel]. */
class AudioRepository
