/*
 * Suspends while VideoRepository.fetchMediaData runs with the fragment's context; requireContext
 * throws if the fragment is not attached.
 */
package app.home.ui

import app.fetch.VideoRepository
import com.galrito.mediaplayer.ui.home.HomeFragment

class DeviceMediaSyncJob {
	val deviceMedia: HomeFragment

	constructor(fragment: HomeFragment) {
		deviceMedia = fragment
	}

	suspend fun run() {
		VideoRepository.fetchMediaData(deviceMedia.requireContext())
	}
}
