/*
 * Mirrors a row's check box into its list item's selection flag and passes each change to the
 * adapter callback.
 */
package adapter

import android.widget.CompoundButton
import com.galrito.mediaplayer.model.AudioModel

class CheckChangeListener(private val position: Int, private val audioFile: AudioModel, private val videoAdapter: VideoAdapter): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        videoAdapter.currentList[position].isSelected = isChecked
        videoAdapter.callback.invoke(audioFile, isChecked)
    }
}
