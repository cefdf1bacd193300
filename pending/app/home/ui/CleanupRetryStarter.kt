/*
 * Starts a MissingFileCleanupJob for the held view model on a new IO scope and returns without
 * waiting for it.
 */
package app.home.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CleanupRetryStarter {
	val deferred: HomeViewModel

	constructor(viewModel: HomeViewModel) {
		deferred = viewModel
	}

	suspend fun run() {
		CoroutineScope(Dispatchers.IO)
			.launch {
				MissingFileCleanupJob(deferred).run()
			}
	}
}
