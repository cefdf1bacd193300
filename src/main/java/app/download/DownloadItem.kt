/*
 * Holds the state of one download with hand-written value equality: equals, hashCode and toString
 * all cover the same eight properties, the five constructor values plus downloadUrl, eta and
 * downloadedBytesPerSecond.
 */
package app.download

class DownloadItem(
    val downloadId: Long,
    val downloadUri: String? = null,
    var downloadStatus: Int,
    val downloadName: String = "",
    var progress: Int = 0
) {
    /**
     * This is not a constructor parameter, so it starts empty and must be assigned afterwards, yet
     * it still counts in equals and hashCode.
     */
    var downloadUrl: String = ""
    val eta = -1L
    val downloadedBytesPerSecond = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadItem) return false

        if (downloadId != other.downloadId) return false
        if (downloadUri != other.downloadUri) return false
        if (downloadUrl != other.downloadUrl) return false
        if (downloadStatus != other.downloadStatus) return false
        if (downloadName != other.downloadName) return false
        if (eta != other.eta) return false
        if (downloadedBytesPerSecond != other.downloadedBytesPerSecond) return false
        if (progress != other.progress) return false

        return true
    }

    /**
     * Folds each property into the result with the factor 31, and a null downloadUri adds 0.
     * Because status, progress and downloadUrl are var, the hash changes whenever they do.
     */
    override fun hashCode(): Int {
        var result = downloadId.hashCode()
        result = 31 * result + (downloadUri?.hashCode() ?: 0)
        result = 31 * result + downloadUrl.hashCode()
        result = 31 * result + downloadStatus.hashCode()
        result = 31 * result + downloadName.hashCode()
        result = 31 * result + eta.hashCode()
        result = 31 * result + downloadedBytesPerSecond.hashCode()
        result = 31 * result + progress.hashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadItem(downloadId=$downloadId, downloadUri=$downloadUri, downloadUrl=$downloadUrl, downloadStatus=$downloadStatus, downloadName=$downloadName, eta=$eta, downloadedBytesPerSecond=$downloadedBytesPerSecond, progress=$progress)"
    }
}
