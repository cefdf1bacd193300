package app.fetch

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Marks fetching as active and emits the current audio list to
 * [VideoRepository.audiosListState].
 */
class AudioFetchStateUpdate : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The flag is set before the emit, so it is true whatever tryEmit returns.
        VideoRepository.isFetching.value = true
        Log.d("test_fetch", "checkFetchingData audios new list posting")
        // tryEmit never suspends, and its result appears only in this log.
        Log.d(
            "test_fetch",
            "checkFetchingData audioslist tryEmit: " + VideoRepository.audiosListState.tryEmit(
                VideoRepository.audios.toList()
            )
        )
    }
}
