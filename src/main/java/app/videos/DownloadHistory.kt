package app.videos

import app.debug.DebugState
import app.download.DownloadTracker

/** Writes a new download's tracker row; called off the main thread. */
fun saveDownloadUrl(repository: DebugState, tracker: DownloadTracker) = repository.downloadUrlDao.insert(tracker)

/** Writes a tracker's new progress over its row; called off the main thread. */
fun updateDownloadTracker(repository: DebugState, tracker: DownloadTracker) = repository.downloadUrlDao.insert(tracker)
