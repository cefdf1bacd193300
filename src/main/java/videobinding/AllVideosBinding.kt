/*
 * Binds a video row by looking up each view by id once, when the binding is made; inflate builds
 * the row from its layout.
 */
package videobinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galrito.mediaplayer.R

/** A video row of the history and recent lists (list_video_row): name, size, duration, folder, thumbnail and menu. */
class AllVideosBinding(private val rootView: View) : ViewBinding {
    /**
     * The lookups run in the constructor, so an id missing from the layout throws when the binding
     * is made.
     */
    val videoName: View = rootView.findViewById(R.id.list_video_name)
    val videoSize: View = rootView.findViewById(R.id.list_video_size)
    val videoDuration: View = rootView.findViewById(R.id.list_video_duration)
    val videoFolder: View = rootView.findViewById(R.id.list_video_folder)
    val videoThumb: View = rootView.findViewById(R.id.list_video_thumb)
    /**
     * The whole row acts as the clickable layout.
     */
    val videoLayout: View = rootView
    val moreOptions: View = rootView.findViewById(R.id.list_video_more)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Passes false for attach, so the row is not added to parent here; the RecyclerView adds
         * it.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): AllVideosBinding =
            AllVideosBinding(inflater.inflate(R.layout.list_video_row, parent, false))
    }
}
