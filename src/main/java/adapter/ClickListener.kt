package adapter

import android.view.View
import app.playlist.MultiTypeListAdapter
import com.galrito.mediaplayer.ui.mndownloader.models.Downloadable
import picker.QualityPickListener

/**
 * Row clicks by kind. Kind 2 is a quality row: it becomes the checked row and its url and
 * quality go to the sheet's listener. Kind 0 is a row of the audio adding list.
 */
class ClickListener(
    private val adapter: Any,
    private val downloadable: Any,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    /**
     * The adding list's form: holds the position from bind time; the selection flag at that
     * index in currentList decides the new state.
     */
    constructor(position: Int, holder: VideoViewHolder, adapter: VideoAdapter) : this(adapter, holder, position, 0)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = downloadable as VideoViewHolder
                // Flipping the check box lets its change listener update the selection
                holder.binding.checkboxSelected.apply {
                    isChecked = !(adapter as VideoAdapter).currentList[position].isSelected
                }
            }
            2 -> {
                val adapter = adapter as MultiTypeListAdapter
                val downloadable = downloadable as Downloadable
                val previous = (adapter.callback as Pair<*, *>).second as Int
                adapter.callback = Pair(previous, position)
                adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(position)
                @Suppress("UNCHECKED_CAST")
                (adapter.selected as QualityPickListener)(downloadable.url, downloadable.quality)
            }
        }
    }
}
