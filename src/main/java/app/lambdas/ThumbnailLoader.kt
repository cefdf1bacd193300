/*
 * Shows the given bitmap in the fragment's thumbnail view through Glide, with one fallback
 * drawable used as both the placeholder and the error image.
 */
package app.lambdas

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.ui.mainAudiosScreen.MainAudiosFragment

class ThumbnailLoader(
    private val thumbnail: Bitmap?,
    private val fragment: MainAudiosFragment,
) {

    fun run() {
        // 2131231468: image resource shown when there is no thumbnail
        if (thumbnail != null) {
            Glide.with(fragment.requireContext())
                .load(thumbnail)
                .placeholder(2131231468)
                .error(2131231468)
                .into(fragment.binding.thumbnailImage)
        } else {
            // With no bitmap, Glide is skipped and the fallback drawable is set directly.
            fragment.binding.thumbnailImage.setImageResource(2131231468)
        }
    }
}
