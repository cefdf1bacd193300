/*
 * Forwards a row tap to the adapter: id 0 reports an item click, and any other id reports a menu
 * click on the tapped view.
 */
package app.media.adapter

import android.view.View
import com.galrito.mediaplayer.model.AudioModel

class ItemClickListener(val adapter: MediaListAdapter, val model: AudioModel, val id: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> adapter.onItemClick(model)
            else -> adapter.onItemMenuClick(model, view)
        }
    }
}
