/*
 * Sends a click on a recent-audio row to the adapter. Type 0 calls onItemClick with the model; any
 * other type calls onMoreClick with the model and the clicked view, which must be non-null.
 */
package oblalia

import android.view.View
import adapter.AudioListAdapter
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel

class RecentClickListener(
    private val adapter: AudioListAdapter,
    private val model: OblaLiaModel,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (type) {
            0 -> {
                adapter.onItemClick(model)
            }
            else -> {
                adapter.onMoreClick(model, it!!)
            }
        }
    }

}
