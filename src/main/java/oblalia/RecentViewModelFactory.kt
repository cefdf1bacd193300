/*
 * Creates view models for three kinds of screens, chosen by which secondary constructor built the
 * factory. Each constructor stores one dependency and sets mode to 0, 1 or 2. create then builds
 * RecentViewModel, AudioViewModel or ApiViewModel from that dependency. It throws
 * IllegalArgumentException when the requested class does not match the mode.
 */
package oblalia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.splash.ServiceDelegate
import app.viewmodel.ApiViewModel
import audio.AudioViewModel
import repositories.AudioRepository
import repositories.RecentRepository

class RecentViewModelFactory private constructor() : ViewModelProvider.Factory {

    private var repository: RecentRepository? = null
    private var audioRepository: AudioRepository? = null
    private var invoker: ServiceDelegate? = null

    /**
     * Null only under the private constructor, which cannot be called from outside; create treats
     * any mode other than 0 or 1 as mode 2.
     */
    private var mode:Int? = null
    constructor(recentRepository: RecentRepository): this(){
        this.mode = 0
        this.repository = recentRepository
    }

    constructor(recentRepository: AudioRepository): this(){
        this.mode = 1
        this.audioRepository = recentRepository
    }

    constructor(invoker: ServiceDelegate): this(){
        this.mode = 2
        this.invoker = invoker
    }

    /**
     * Example: a factory built from an AudioRepository and asked for RecentViewModel throws,
     * because mode 1 accepts only AudioViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when(mode){
            0 -> {
                if (modelClass.isAssignableFrom(RecentViewModel::class.java)) {
                    return RecentViewModel(repository!!) as T
                }
                throw IllegalArgumentException("Unknown VieModel Class")
            }
            1 -> {
                if (modelClass.isAssignableFrom(AudioViewModel::class.java)) {
                    return AudioViewModel(audioRepository!!) as T
                }
                throw IllegalArgumentException("Unknown VieModel Class")
            }
            else -> {
                if (modelClass.isAssignableFrom(ApiViewModel::class.java)) {
                    return ApiViewModel(invoker!!) as T
                }
                throw IllegalArgumentException("View Model not Found")
            }
        }
    }
}
