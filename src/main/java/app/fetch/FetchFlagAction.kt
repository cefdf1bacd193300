/*
 * A suspend function object that sets allFilesFetched with setValue, so it must be invoked on the
 * main thread; the scope it is given is not used.
 */
package app.fetch

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that only sets allFilesFetched to true; unlike FetchCheckAction it emits no list.
 */
class FetchFlagAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        VideoRepository.allFilesFetched.value = true
    }
}
