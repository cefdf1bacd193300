package app.fetch

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that marks data as fetched, then pushes the current videos to
 * [VideoRepository.videosListState].
 */
class FetchCheckAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        VideoRepository.allFilesFetched.value = true
        Log.d("test_fetch", "checkFetchingData new list posting")
        // tryEmit does not suspend; a false result means the value was not delivered and is only
        // logged.
        Log.d(
            "test_fetch",
            "checkFetchingData videoslist tryEmit: " + VideoRepository.videosListState.tryEmit(VideoRepository.videos.toList())
        )
    }
}
