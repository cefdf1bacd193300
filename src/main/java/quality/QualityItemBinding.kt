/*
 * Pairs a quality row's outer layout with its SelectQualityView so the sheet's adapter can fill
 * the row; getRoot returns the layout.
 */
package quality

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.galrito.mediaplayer.ui.mndownloader.utils.SelectQualityView

/** View binding of a quality row (item_quality_option): the row and its SelectQualityView. */
class QualityItemBinding(private val rootView: ConstraintLayout, val delegate: SelectQualityView) : ViewBinding {
    override fun getRoot(): View = rootView
}
