/*
 * Groups the views of one downloaded-video row so an adapter reaches them without lookups. The
 * constructor takes views already found, and getRoot hands back the row's outer layout.
 */
package itembinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/** A downloaded video's row (item_video_list): menu, clickable layout, thumbnail, name and size. */
class ItemVideoBinding(
    private val rootView: ConstraintLayout,
    val moreOptions: ImageView,
    val videoLayout: ConstraintLayout,
    val videoThumb: ShapeableImageView,
    val videoName: TextView,
    val fileSize: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
