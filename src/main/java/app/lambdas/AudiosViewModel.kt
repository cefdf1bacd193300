/*
 * One nullable page index held in a ViewModel, so it outlives configuration changes while its
 * owner lives.
 */
package app.lambdas

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The audios tab's page: the pager writes it when a page is selected, back and the tabs set it. */
class AudiosViewModel : ViewModel() {
    val selectedPosition = MutableLiveData<Int?>()
}
