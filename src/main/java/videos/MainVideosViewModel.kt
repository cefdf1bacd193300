/*
 * Keeps one LiveData page number that is handed out under three names.
 */
package videos

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The videos tab's state: the page its pager shows, kept while the tab's view is re-created. The
 * page callback writes it, the tab host observes it and moves the pager, the back press resets it.
 */
class MainVideosViewModel : ViewModel() {
    /**
     * Has no initial value, so observers get nothing until a page is written. A write through any
     * alias reaches observers of all three: posting 2 to videos is read back by currentItem.
     */
    val selectedPosition = MutableLiveData<Int>()

    /** The page the host observes (the same value as [selectedPosition]). */
    val videos: MutableLiveData<Int> get() = selectedPosition

    /** The page the back press reads and resets (the same value as [selectedPosition]). */
    val currentItem: MutableLiveData<Int> get() = selectedPosition
}
