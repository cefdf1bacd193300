/*
 * A suspend function object that emits a copy of audioBatch, made with toList, so later additions
 * to the batch don't change what was sent; the scope it is given is not used.
 */
package app.fetch

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that pushes the audios fetched so far ([VideoRepository.audioBatch]) to
 * [VideoRepository.audiosListState].
 */
class AudioBatchFetchAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        VideoRepository.audiosListState.tryEmit(VideoRepository.audioBatch.toList())
    }
}
