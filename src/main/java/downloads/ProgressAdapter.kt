/*
 * Keeps the list of unfinished system downloads in step with DownloadManager. Attaching to a
 * RecyclerView registers a content observer on the downloads provider and reads the list once.
 * After that, every change rereads it on the main thread, rebuilds `items` and redraws the whole
 * list before the two callbacks fire. Detaching unregisters the observer.
 */
package downloads

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrito.mediaplayer.R

/**
 * The In-processing tab's list: the downloads the system DownloadManager still runs (pending,
 * running or paused), each with its title and progress. It reads them when attached to its list and
 * again whenever a download changes; [onItemRemoved] is told when downloads finish and
 * [onListChanged] after each reading. A tap hands the row's index, position and uri to [onItemClick].
 */
class ProgressAdapter(
    private val onItemClick: (Int, Int, String) -> Unit,
    private val onItemRemoved: (Int, Int) -> Unit,
    private val onListChanged: (Int, Int) -> Unit,
) : RecyclerView.Adapter<ProgressAdapter.Holder>() {

    /** A download in progress: its id, title, uri and percentage. */
    data class Item(val id: Long, val title: String, val uri: String, val progress: Int)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.in_processing_title)
        val progress: ProgressBar = view.findViewById(R.id.in_processing_progress)
        val percent: TextView = view.findViewById(R.id.in_processing_percent)
    }

    /**
     * refresh() rebuilds this list in full each time, and onBindViewHolder positions index into
     * it.
     */
    val items = ArrayList<Item>()
    /**
     * The application context is kept rather than the list's own. It stays null until the first
     * attach, and refresh() does nothing before then.
     */
    private var context: Context? = null
    /**
     * The observer's handler runs on the main looper, so refresh() and its redraw run on the UI
     * thread.
     */
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) = refresh()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        context = recyclerView.context.applicationContext
        // notifyForDescendants is true, so changes to single download rows under this uri also
        // reach the observer.
        context!!.contentResolver.registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, observer)
        refresh()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        context?.contentResolver?.unregisterContentObserver(observer)
    }

    /** Reads the unfinished downloads again. */
    @SuppressLint("NotifyDataSetChanged", "Range")
    fun refresh() {
        // Without a context or a DownloadManager it returns before clearing, so the old items stay
        // shown.
        val manager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return
        val before = items.size
        items.clear()
        // An unfiltered Query returns all of the app's downloads, so finished ones are filtered
        // out in the loop.
        manager.query(DownloadManager.Query())?.use { cursor ->
            while (cursor.moveToNext()) {
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                // Only successful and failed downloads are skipped, leaving pending, running and
                // paused ones.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) continue
                val total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                // Percent is done*100/total in Long arithmetic: 5242880 of 20971520 bytes gives
                // 25. An unknown total of -1, or zero, gives 0.
                items.add(Item(
                    cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)),
                    cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)) ?: "",
                    cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)) ?: "",
                    if (total > 0) (done * 100 / total).toInt() else 0,
                ))
            }
        }
        // The whole list is redrawn because the rows are rebuilt without identities to compare.
        notifyDataSetChanged()
        // Any shrink is reported, even if new downloads also started. For example, 3 before and 2
        // after calls onItemRemoved(3, 2), and onListChanged(3, 2) follows in every case.
        if (items.size < before) onItemRemoved(before, items.size)
        onListChanged(before, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.in_processing_row, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.progress.progress = item.progress
        holder.percent.text = "${item.progress}%"
        // bindingAdapterPosition is read at tap time, so it reflects the current row. The download
        // id is passed as an Int.
        holder.itemView.setOnClickListener { onItemClick(item.id.toInt(), holder.bindingAdapterPosition, item.uri) }
    }
}
