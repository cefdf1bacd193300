/*
 * Receives each progress change together with the id of the download it concerns.
 */
package download

/**
 * Told the progress, in percent, of a running download.
 */
interface DownloadListener {
    fun onProgressChanged(progress: Int, downloadID: Long)
}
