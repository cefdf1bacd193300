/*
 * A suspend function object that emits a copy of videoBatch, made with toList, so later additions
 * to the batch don't change what was sent; the scope it is given is not used.
 */
package app.fetch

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that pushes the videos fetched so far ([VideoRepository.videoBatch]) to
 * [VideoRepository.videosListState].
 */
class VideoBatchFetchAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        VideoRepository.videosListState.tryEmit(VideoRepository.videoBatch.toList())
    }
}
