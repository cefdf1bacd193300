package app.audio.search

import android.view.View
import com.galrito.mediaplayer.model.AudioModel

/**
 * Row click listener for **AudioListAdapter**: mode 0 hands the item to onItemSelected,
 * any other mode hands it with the clicked view to onItemClick.
 */
class VideoClickListener(
    private val adapter: AudioListAdapter,
    private val video: AudioModel,
    private val mode: Int
) : View.OnClickListener {
    /**
     * The item is captured when the row is bound, so a later list replacement does not change
     * which item this click reports.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> adapter.onItemSelected(video)
            else -> adapter.onItemClick(video, view)
        }
    }
}
