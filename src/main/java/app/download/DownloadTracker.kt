/*
 * Records a download's status and progress against an id and a downloadable string, with value
 * equality over all four properties; the id carries Room's auto-generate primary key annotation.
 */
package app.download

import androidx.room.PrimaryKey

class DownloadTracker(val status: Int, var progress: Int, @PrimaryKey(autoGenerate = true) val id: Long, val downloadable: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadTracker) return false

        if (id != other.id) return false
        if (downloadable != other.downloadable) return false
        if (status != other.status) return false
        if (progress != other.progress) return false

        return true
    }

    /**
     * Uses a 31-based fold over id, downloadable, status and progress; progress is var, so the
     * hash moves with it.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + downloadable.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + progress.hashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadTracker(id=$id, downloadable=$downloadable, status=$status, progress=$progress)"
    }
}
