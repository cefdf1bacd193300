// Rest of app.audio.folder.ViewModelFactory (src/main/java/app/audio/folder/ViewModelFactory.kt):
// the audio folder's form (kind 0); it joins the class once AudioMediaViewModel builds.
package app.audio.folder

import app.playlist3.AudioPlaylistRepository

    constructor(recentRepository: RecentRepository, playlistRepository: AudioPlaylistRepository) {
        kind = 0
        primaryDependency = recentRepository
        secondaryDependency = playlistRepository
    }

        0 -> {
            // A factory built with the first constructor throws for any other class,
            // ShowVideosViewModel included, and vice versa.
            if (modelClass.isAssignableFrom(AudioMediaViewModel::class.java)) {
                AudioMediaViewModel(primaryDependency as RecentRepository, secondaryDependency as AudioPlaylistRepository) as T
            } else {
                throw IllegalArgumentException("Unknown VieModel Class")
            }
        }
