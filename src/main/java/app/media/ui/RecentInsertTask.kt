/*
 * Removes the given path from recents if present, suspending until done.
 */
package app.media.ui

class RecentInsertTask constructor(
    private val repository: MediaViewModel,
    data: String
) {

    val filePath = data

    suspend fun run() {
        repository.recentRepository.removeRecentIfExists(filePath)
    }
}
