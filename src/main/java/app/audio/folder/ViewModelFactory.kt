package app.audio.folder

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ShowVideosViewModel
import com.bumptech.glide.load.data.k_2

/**
 * One factory serves two view models. The constructor used sets kind, and create casts the untyped
 * dependencies back to that constructor's types. The audio form (kind 0) waits in
 * pending/app/audio/folder/ViewModelFactory.2.kt until AudioMediaViewModel builds.
 */
class ViewModelFactory : ViewModelProvider.Factory {
    private val kind: Int
    private val primaryDependency: Any
    private val secondaryDependency: Any

    constructor(repository: k_2, context: Context) {
        kind = 1
        this.primaryDependency = repository
        this.secondaryDependency = context
    }

    /**
     * The unchecked cast to T holds because each branch first checks isAssignableFrom.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T  = when(kind) {
        else -> {
            if (modelClass.isAssignableFrom(ShowVideosViewModel::class.java)) {
                ShowVideosViewModel(primaryDependency as k_2, secondaryDependency as Context) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
