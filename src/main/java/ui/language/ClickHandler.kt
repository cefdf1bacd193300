/*
 * Routes a row click to one of two actions by mode. Mode 0 starts a language selection in the
 * fragment's view lifecycle scope. Every other mode passes the row's more-options button and its
 * video to the adapter's `onMoreClick` callback.
 */
package ui.language

import android.util.Log
import android.view.View
import android.widget.ImageView
import app.media.list.VideoListAdapter
import com.galrito.mediaplayer.ui.mndownloader.models.Video
import downloaded.DownloadedItemViewHolder
import androidx.lifecycle.lifecycleScope
import com.galrito.mediaplayer.ui.languages.LanguageFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ClickHandler(
    @JvmField val host: Any,
    @JvmField val payload: Any,
    @JvmField val preserveHistory: Any,
    @JvmField val statusbar_text_clr: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(statusbar_text_clr){
            0 -> {
                val fragment = host as LanguageFragment
                // The same LongRef must be shared by every click so that `selectLanguage` can drop
                // taps within 500 ms.
                val lastTimeClicked = payload as Ref.LongRef

                @Suppress("UNCHECKED_CAST")
                val list = preserveHistory as ArrayList<LanguageModel>
                // Launched as a coroutine because `selectLanguage` suspends. Tying it to the view
                // lifecycle cancels it once the fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    selectLanguage(lastTimeClicked, list, fragment)
                }
            }
            else -> {
                // Every mode other than 0 lands here, so `host`, `payload` and `preserveHistory`
                // must be the adapter, holder and video, or the casts throw.
                val adapter = host as VideoListAdapter
                val holder = payload as DownloadedItemViewHolder
                val video = preserveHistory as Video
                Log.d("adapter_history","delete on click")
                val btnMore: ImageView = holder.binding.moreOptions
                (adapter.onMoreClick as (Any, Any) -> Unit).invoke(btnMore, video)
            }
        }
    }
}
