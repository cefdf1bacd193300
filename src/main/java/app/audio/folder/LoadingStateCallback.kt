/*
 * Handles values that come back from repository loads, with kind choosing how: loading flags,
 * fetched audio or video lists, or a duration to format. The list kinds write into
 * VideoRepository's shared lists and counts, then start a follow-up action on a new main-thread
 * coroutine. Numeric kinds return Unit, and unmatched kinds return a String.
 */
package app.audio.folder

import android.util.Log
import app.fetch.AudioBatchFetchAction
import app.fetch.AudioFetchStateUpdate
import app.fetch.FetchCheckAction
import app.fetch.FetchFlagAction
import app.fetch.FetchListAction
import app.fetch.VideoBatchFetchAction
import app.fetch.VideoRepository
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.VideoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadingStateCallback(private val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            // Kinds 0 to 3 clear audiosLoading only when value is true; false leaves it untouched.
            // postValue lets this run off the main thread.
            0, 1, 2, 3 -> {
                if (value as Boolean) {
                    VideoRepository.audiosLoading.postValue(false)
                }
                Unit
            }
            // The same rule applies to videosLoading.
            4, 5, 6, 7 -> {
                if (value as Boolean) {
                    VideoRepository.videosLoading.postValue(false)
                }
                Unit
            }
            8 -> {
                // The cast checks only that value is a List; the elements are not checked here.
                val fetchedAudios = value as List<AudioModel>
                // This appends, so audios accumulate across calls; kind 12 replaces the list
                // instead.
                VideoRepository.audios.addAll(fetchedAudios)
                Log.d("test_fetch", "fetching audios end: " + VideoRepository.audios.size)
                // The count follows the list size after appending: 40 existing plus 10 fetched
                // gives 50.
                VideoRepository.audioCount = VideoRepository.audios.size
                (CoroutineScope(Dispatchers.Main)).launch(block = FetchListAction())
                Unit
            }
            9 -> {
                val fetchedAudios = value as List<AudioModel>
                // Batches go to audioBatch, not audios, and leave audioCount unchanged.
                VideoRepository.audioBatch.addAll(fetchedAudios)
                (CoroutineScope(Dispatchers.Main)).launch(block = AudioBatchFetchAction())
                Unit
            }
            10 -> {
                val fetchedVideos = value as List<VideoModel>
                VideoRepository.videos.addAll(fetchedVideos)
                Log.d("test_fetch", "fetching videos end: " + VideoRepository.videos.size)
                VideoRepository.videoCount = VideoRepository.videos.size
                (CoroutineScope(Dispatchers.Main)).launch(block = FetchFlagAction())
                Unit
            }
            11 -> {
                val fetchedVideos = value as List<VideoModel>
                VideoRepository.videoBatch.addAll(fetchedVideos)
                (CoroutineScope(Dispatchers.Main)).launch(block = VideoBatchFetchAction())
                Unit
            }
            12 -> {
                val audios = value as List<AudioModel>
                // Clearing first makes the list equal the given one, so audioCount counts only the
                // new list.
                VideoRepository.audios.clear()
                VideoRepository.audios.addAll(audios)
                VideoRepository.audioCount = VideoRepository.audios.size
                (CoroutineScope(Dispatchers.Main)).launch(block = AudioFetchStateUpdate())
                Unit
            }
            13 -> {
                val videos = value as List<VideoModel>
                VideoRepository.videos.clear()
                VideoRepository.videos.addAll(videos)
                VideoRepository.videoCount = VideoRepository.videos.size
                (CoroutineScope(Dispatchers.Main)).launch(block = FetchCheckAction())
                Unit
            }
            else -> {
                // Formats milliseconds as minutes:seconds:hundredths
                val millis = value as Long
                // For example, 83456 ms gives 83/60=1, 83%60=23 and 456/10=45, so "01:23:45".
                // Minutes are not wrapped, so 6000000 ms gives "100:00:00".
                val thousand = 1000
                val sixty = 60
                ((millis / thousand / sixty).toString()).padStart(2, '0') + ":" +
                    ((millis / thousand % sixty).toString()).padStart(2, '0') + ":" +
                    ((millis % thousand / 10).toString()).padStart(2, '0')
            }
        }
    }
}
