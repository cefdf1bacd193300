package app.media.callbacks

import android.annotation.SuppressLint
import app.viewmodel.ShowVideosViewModel
import com.galrito.mediaplayer.model.FolderGroup
import com.galrito.mediaplayer.ui.mainVideosScreen.folders.FragmentFolder
import com.galrito.mediaplayer.utils.gone
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector shared by the screens: [index] picks the observer kind, and each emitted list or
 * state goes to that observer's adapter and views. The kinds of the screens
 * not yet built wait in pending/app/media/callbacks/ObserverCollector.2.kt.
 */
class ObserverCollector(val observer: Any, val index: Int) : FlowCollector<Any?> {

    @SuppressLint("NotifyDataSetChanged")
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (index) {
            16 -> {
                (observer as ShowVideosViewModel).videos.value = value
            }
            11 -> {
                val fragment = observer as FragmentFolder
                val folders = value as List<FolderGroup>
                fragment.adapter.items.clear()
                fragment.adapter.items.addAll(folders)
                fragment.adapter.notifyDataSetChanged()
                fragment.binding.progressBar.gone()
            }
        }
    }
}
