package adapter

import android.view.View
import app.playlist.MultiTypeListAdapter
import com.galrito.mediaplayer.ui.mndownloader.models.Downloadable
import picker.QualityPickListener

/**
 * Row clicks by kind. Kind 2 is a quality row: it becomes the checked row and its url and
 * quality go to the sheet's listener. The video rows' form waits in pending/adapter/ClickListener.2.kt.
 */
class ClickListener(
    private val adapter: MultiTypeListAdapter,
    private val downloadable: Downloadable,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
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
