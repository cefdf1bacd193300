/*
 * Creates both LiveData sources once, at construction. Each re-runs its query when its table
 * changes, so a tracker row removed by deleteRecords disappears from downloadUrls with no further
 * call.
 */
package app.debug

import app.download.DownloadUrlDao
import app.download.QueueHolder

/**
 * The download history repository: the running downloads' trackers and the saved download
 * links, both as LiveData that follow the database.
 */
class DebugState(val downloadUrlDao: DownloadUrlDao, val stringUrlDao: QueueHolder) {
    val downloadUrls = downloadUrlDao.getAll()
    val stringUrls = stringUrlDao.getAll()

    fun deleteRecords(id: Long) = downloadUrlDao.delete(id)
}
