/*
 * Unlike the device's MediaStore, no index is stored: every query rebuilds an in-memory SQLite
 * table from the folder and closes it afterwards. Rows therefore follow the files, and nothing
 * added through the provider itself is kept.
 */
package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.RandomAccessFile
import java.nio.file.Files

/**
 * Stand-in for the device's MediaStore (authority `media`): the host has no media provider, so
 * this one lists the media files under the folder named by the system property
 * [FOLDER_PROPERTY] and answers queries on the video and audio collections with the columns,
 * selection and sort order asked. Each row is computed from its file: size and dates from the file
 * system, bucket from its folder, duration and resolution from the container header (MP4/M4A/MOV/
 * 3GP `mvhd`/`tkhd`, WAV `fmt `/`data`; other containers report 0). Ids are the files' inodes;
 * update renames an item's file (DISPLAY_NAME) and delete removes it. The tests and the start command
 * register it: `Robolectric.setupContentProvider(HostMediaProvider::class.java, "media")`.
 */
class HostMediaProvider : ContentProvider() {

    override fun onCreate() = true

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        val video = "video" in uri.pathSegments
        // Only the video and audio collections are answered; any other one lists nothing.
        val types = if (video) VIDEO else if ("audio" in uri.pathSegments) AUDIO else emptyMap()
        val db = SQLiteDatabase.create(null)
        try {
            db.execSQL(
                "CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, " +
                    "mime_type TEXT, _size INTEGER, duration INTEGER, width INTEGER, height INTEGER, " +
                    "resolution TEXT, date_added INTEGER, date_modified INTEGER, bucket_id INTEGER, " +
                    "bucket_display_name TEXT)"
            )
            mediaFiles().forEach { file ->
                val ext = file.extension.lowercase()
                types[ext]?.let { mime -> db.insert("media", null, rowOf(idOf(file), file, mime, video)) }
            }
            var where = selection?.takeIf { it.isNotBlank() }
            var args = selectionArgs?.toList() ?: emptyList()
            uri.lastPathSegment?.toLongOrNull()?.let { id ->
                where = if (where == null) "_id = ?" else "($where) AND _id = ?"
                args = args + id.toString()
            }
            db.query("media", projection, where, args.toTypedArray(), null, null, sortOrder).use { c ->
                val out = MatrixCursor(c.columnNames)
                while (c.moveToNext()) out.addRow(Array(c.columnCount) { i ->
                    when (c.getType(i)) {
                        Cursor.FIELD_TYPE_NULL -> null
                        Cursor.FIELD_TYPE_INTEGER -> c.getLong(i)
                        else -> c.getString(i)
                    }
                })
                return out
            }
        } finally {
            db.close()
        }
    }

    private fun mediaFiles(): List<File> {
        val root = System.getProperty(FOLDER_PROPERTY)?.let(::File) ?: return emptyList()
        return root.walkTopDown().filter { it.isFile }.sortedBy { it.path }.toList()
    }

    /** The file's inode, which stays the same when it is renamed, as MediaStore ids do. */
    private fun idOf(file: File): Long = try {
        (Files.getAttribute(file.toPath(), "unix:ino") as Number).toLong()
    } catch (e: Exception) {
        file.path.hashCode().toLong() and 0x7fffffff
    }

    private fun fileOf(uri: Uri): File? =
        uri.lastPathSegment?.toLongOrNull()?.let { id -> mediaFiles().firstOrNull { idOf(it) == id } }

    private fun rowOf(id: Long, file: File, mime: String, video: Boolean) = ContentValues().apply {
        val (duration, width, height) = readHeader(file, file.extension.lowercase())
        val parent = file.parentFile
        put(MediaStore.MediaColumns._ID, id)
        put(MediaStore.MediaColumns.DATA, file.absolutePath)
        put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        put(MediaStore.MediaColumns.TITLE, file.nameWithoutExtension)
        put(MediaStore.MediaColumns.MIME_TYPE, mime)
        put(MediaStore.MediaColumns.SIZE, file.length())
        put(MediaStore.MediaColumns.DURATION, duration)
        if (video && width > 0) {
            put(MediaStore.MediaColumns.WIDTH, width)
            put(MediaStore.MediaColumns.HEIGHT, height)
            put(MediaStore.MediaColumns.RESOLUTION, "${width}\u00d7$height")
        }
        put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000)
        put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000)
        put(MediaStore.MediaColumns.BUCKET_ID, parent?.absolutePath?.lowercase()?.hashCode() ?: 0)
        put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, parent?.name)
    }

    /** Duration in ms, width and height from the file's container header. */
    private fun readHeader(file: File, ext: String): Triple<Long, Int, Int> = try {
        RandomAccessFile(file, "r").use { if (ext == "wav") readWav(it) else readMp4(it, 0, it.length()) }
    } catch (e: Exception) {
        Triple(0L, 0, 0)
    }

    private fun readWav(f: RandomAccessFile): Triple<Long, Int, Int> {
        var byteRate = 0L
        var pos = 12L
        while (pos + 8 <= f.length()) {
            f.seek(pos)
            val id = ByteArray(4).also { f.readFully(it) }.toString(Charsets.US_ASCII)
            val size = Integer.reverseBytes(f.readInt()).toLong() and 0xffffffffL
            if (id == "fmt ") { f.skipBytes(8); byteRate = Integer.reverseBytes(f.readInt()).toLong() }
            if (id == "data" && byteRate > 0) return Triple(size * 1000 / byteRate, 0, 0)
            pos += 8 + size + (size and 1)
        }
        return Triple(0L, 0, 0)
    }

    /** Walks the boxes in [start, end): `mvhd` gives the duration, the first sized `tkhd` the frame. */
    private fun readMp4(f: RandomAccessFile, start: Long, end: Long): Triple<Long, Int, Int> {
        var result = Triple(0L, 0, 0)
        var pos = start
        while (pos + 8 <= end) {
            f.seek(pos)
            var size = f.readInt().toLong() and 0xffffffffL
            val type = ByteArray(4).also { f.readFully(it) }.toString(Charsets.US_ASCII)
            var header = 8L
            if (size == 1L) { size = f.readLong(); header = 16 }
            if (size == 0L) size = end - pos
            if (size < header) break
            when (type) {
                "moov", "trak" -> {
                    val inner = readMp4(f, pos + header, pos + size)
                    result = Triple(
                        if (inner.first > 0) inner.first else result.first,
                        if (result.second > 0) result.second else inner.second,
                        if (result.second > 0) result.third else inner.third
                    )
                }
                "mvhd" -> {
                    val v1 = f.readInt() ushr 24 == 1
                    f.skipBytes(if (v1) 16 else 8)
                    val scale = f.readInt().toLong()
                    val duration = if (v1) f.readLong() else f.readInt().toLong() and 0xffffffffL
                    if (scale > 0) result = Triple(duration * 1000 / scale, result.second, result.third)
                }
                "tkhd" -> if (result.second == 0) {
                    val v1 = f.readInt() ushr 24 == 1
                    f.skipBytes(if (v1) 84 else 72)
                    result = Triple(result.first, f.readInt() ushr 16, f.readInt() ushr 16)
                }
            }
            pos += size
        }
        return result
    }

    /** Deletes the item's file. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // Only a single item's Uri deletes anything here; a collection Uri with a selection
        // deletes nothing, while MediaStore deletes every row that matches.
        val file = fileOf(uri) ?: return 0
        return if (file.delete()) 1.also { context?.contentResolver?.notifyChange(uri, null) } else 0
    }

    /** Renames the item's file to a new DISPLAY_NAME, keeping its extension when the name has none. */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val file = fileOf(uri) ?: return 0
        // Other columns in values are ignored, and an update without DISPLAY_NAME changes nothing,
        // while MediaStore writes the other columns to its table.
        val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: return 0
        val target = File(file.parentFile, if ('.' in name) name else "$name.${file.extension}")
        return if (file.renameTo(target)) 1.also { context?.contentResolver?.notifyChange(uri, null) } else 0
    }

    /** Opens an item's file, as players and thumbnail loaders read it. */
    override fun openFile(uri: Uri, mode: String): android.os.ParcelFileDescriptor? =
        fileOf(uri)?.let { android.os.ParcelFileDescriptor.open(it, android.os.ParcelFileDescriptor.parseMode(mode)) }

    /**
     * Always null here, while MediaStore returns the item's MIME type or the collection's type.
     */
    override fun getType(uri: Uri): String? = null
    /**
     * Adds nothing and returns null, while MediaStore inserts a row and returns the new item's
     * Uri.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    companion object {
        /** System property naming the folder whose media files this provider lists. */
        const val FOLDER_PROPERTY = "mediastore.folder"

        private val VIDEO = mapOf(
            "mp4" to "video/mp4", "m4v" to "video/mp4", "mov" to "video/quicktime", "3gp" to "video/3gpp",
            "mkv" to "video/x-matroska", "webm" to "video/webm"
        )
        private val AUDIO = mapOf(
            "mp3" to "audio/mpeg", "m4a" to "audio/mp4", "wav" to "audio/x-wav", "aac" to "audio/aac",
            "ogg" to "audio/ogg", "flac" to "audio/flac"
        )
    }
}
