package app.download

import androidx.room.PrimaryKey

class StringUrlEntry(@PrimaryKey(autoGenerate = true) val id: Long?, val downloadId: Long, val url: String, val path: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringUrlEntry) return false

        if (id != other.id) return false
        if (downloadId != other.downloadId) return false
        if (url != other.url) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes as 0, so entries whose ids are both null are told apart only by the
        // other three fields.
        var result = id?.hashCode() ?: 0
        result = 31 * result + downloadId.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    override fun toString(): String {
        return "StringUrl(id=$id, downloadId=$downloadId, url=$url, path=$path)"
    }
}
