/*
 * Plain in-memory collections, so their contents last only as long as the process.
 */
package download

/**
 * The downloads of this run: the ids started, each id's source url, and the uris of the
 * Downloaded list's rows.
 */
object DownloadState {
    val ids = mutableListOf<Long>()
    val urls = mutableMapOf<Long, String>()
    var downloadUris: List<String> = emptyList()
}
