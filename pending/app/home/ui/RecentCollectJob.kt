/*
 * Collects the fragment's recent-videos flow with a mode-0 RecentStateCollector carrying the given
 * model; run stays suspended for as long as the flow keeps emitting.
 */
package app.home.ui

import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.ui.home.HomeFragment
import kotlinx.coroutines.flow.Flow

class RecentCollectJob {
	val media: HomeFragment
	val mediaType: RecentVideoModel

	constructor(fragment: HomeFragment, model: RecentVideoModel) {
		mediaType = model
		media = fragment
	}

	suspend fun run() {
		(media.videoViewModel.recentVideos as Flow<*>)
			.collect(RecentStateCollector(mediaType, media, 0))
	}
}
