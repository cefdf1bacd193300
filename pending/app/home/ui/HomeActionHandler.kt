/*
 * Handles two kinds of home-screen callbacks, picked by the type given at construction: type 0
 * opens the player on a streamed URL, and any other type shows the popup menu for a recent video.
 * Arguments arrive untyped and are cast to what each branch expects, so passing the wrong kind
 * throws ClassCastException.
 */
package app.home.ui

import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.ui.home.HomeFragment
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import functions.Function2

class HomeActionHandler(private val fragment: HomeFragment,
                         private val type: Int): Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when(type){
            0->{
                val isValid=p1 as Boolean
                val url=p2 as String
                // The stream_source flag marks the launch as a stream, and media_url carries the
                // address to play.
                val intent = Intent(fragment.requireActivity(), PlayerActivity::class.java).apply {
                    putExtra("stream_source",true)
                    putExtra(
                        "media_url",
                        url
                    )
                }
                fragment.startActivity(intent)
            }
            else->{
                val model = p1 as RecentVideoModel
                val view = p2 as View
                val popup = PopupMenu(fragment.requireContext(), view)
                popup.menuInflater.inflate(R.menu.recent_videos_menu, popup.menu)

                // Menu item clicks go to a MenuActionListener of type 0 that holds this recent
                // video.
                popup.setOnMenuItemClickListener(MenuActionListener(fragment, model,0))
                popup.show()
            }
        }
        // Both branches return Unit to satisfy the Any return type.
        return Unit
    }
}
