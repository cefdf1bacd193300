package app.observer

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.util.Log
import app.fetch.VideoRepository

/**
 * Watches one media table and, on any change, refetches that kind of media and flags it as
 * changed.
 */
class MediaStoreObserver : ContentObserver {
    // 0 watches videos, 1 watches audio
    private val type: Int
    /**
     * Held as Any so either callback type fits; onChange casts it to Context, so the callback
     * passed in must be one (MainActivity) or the cast throws.
     */
    private val context: Any

    constructor(handler: Handler, fetcherWorker: MediaChangeCallback) : super(handler) {
        this.type = 0
        this.context = fetcherWorker
    }

    constructor(handler: Handler, fetcherWorker: AudioChangeCallback) : super(handler) {
        this.type = 1
        this.context = fetcherWorker
    }

    override fun onChange(selfChange: Boolean) {
        when (type) {
            // Both branches forward with a null uri, so the two-argument override handles every
            // change.
            0 -> onChange(selfChange, null)
            else -> onChange(selfChange, null)
        }
    }

    override fun onChange(selfChange: Boolean, uri : Uri?) {
        when (type) {
            0 -> {
                Log.d("test_observe", "on change called...: " + "selfchange: $selfChange , uri: $uri")
                val mainActivity = context as Context
                Log.d("test_fetch", "main act. fetching start. uri: $uri")
                if (VideoRepository.hasVideoPermission(mainActivity)) {
                    // Clears the list, then refills it off the main thread.
                    VideoRepository.loadVideos(mainActivity)
                }
                // Posted even when fetching is not allowed, so observers still learn that videos
                // changed.
                VideoRepository.videosChanged.postValue(true)
            }
            else -> {
                Log.d("test_observe_audio", "on change called...: " + "selfchange: $selfChange , uri: $uri")
                val mainActivity = context as Context
                Log.d("test_fetch_audio", "main act. fetching start. uri: $uri")
                if (VideoRepository.hasAudioPermission(mainActivity)) {
                    VideoRepository.loadAudios(mainActivity)
                }
                VideoRepository.audioChanged.postValue(true)
            }
        }
    }
}
