/*
 * Inflates a list's ad row by passing both given views to AdLogger.inflate.
 */
package adlayout

import android.view.ViewGroup
import app.common.AdLogger
import app.databinding.NativeAdLayoutBinding

/** The ad row of the video lists: an ad slot (native_ad_layout) inflated for the list. */
object AdLayouts {
    fun inflateAdContainer(parent: ViewGroup, root: ViewGroup): NativeAdLayoutBinding = AdLogger.inflate(parent, root)
}
