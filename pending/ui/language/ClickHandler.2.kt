// Rest of ui.language.ClickHandler.onClick (src/main/java/ui/language/ClickHandler.kt): the
// video-list mode; it joins the `when` there once the history list builds.
package ui.language

import android.util.Log
import android.widget.ImageView
import app.media.list.VideoListAdapter
import com.galrito.mediaplayer.ui.mndownloader.models.Video
import listing.HistoryViewHolder

            else -> {
                // Every mode other than 0 takes this video-list path.
                val adapter = host as VideoListAdapter
                val holder = payload as HistoryViewHolder
                val video = preserveHistory as Video
                Log.d("adapter_history","delete on click")
                val btnMore: ImageView = holder.binding.btnMore
                adapter.onMoreClick.invoke(btnMore, video)
            }
