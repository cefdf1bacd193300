// The video rows form of adapter.ClickListener; the quality rows form builds in src/main/java/adapter/ClickListener.kt.
// It joins that class once the video list builds.
package adapter

import android.view.View

/**
 * Holds the position from bind time; the selection flag at that index in currentList decides the
 * new state.
 */
class ClickListener(private val position: Int, private val holder: VideoViewHolder, private val adapter: VideoAdapter):
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Flipping the check box lets its change listener update the selection
        holder.binding.checkBox.apply {
            isChecked = !adapter.currentList[position].isSelected
        }
    }
}
