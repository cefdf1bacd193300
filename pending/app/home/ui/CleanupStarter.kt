/*
 * Launches MissingFileCleanupJob for the given view model in a fresh IO-dispatched scope; run
 * returns as soon as it is launched.
 */
package app.home.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CleanupStarter {
	val manager: HomeViewModel

	constructor(viewModel: HomeViewModel) {
		manager = viewModel
	}

	suspend fun run() {
		CoroutineScope(Dispatchers.IO).launch {
			MissingFileCleanupJob(
				manager
			).run()
		}
	}
}
