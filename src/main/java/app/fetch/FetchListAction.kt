/*
 * A suspend function object that sets listFetched with setValue, so it must be invoked on the main
 * thread; the scope it is given is not used.
 */
package app.fetch

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that only sets listFetched to true; unlike FetchCheckAction it emits no list.
 */
class FetchListAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        VideoRepository.listFetched.value = true
    }
}
