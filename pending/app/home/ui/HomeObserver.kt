/*
 * Reacts to values delivered to the home fragment, casting each value according to the type given
 * at construction. Type 0 tracks whether all video files have been fetched: while the flag is
 * false it shows a progress bar, and on true it hides the bar, starts the home flow collection and
 * registers a type-2 observer on VideoRepository.allFilesFetched. That type-2 observer starts a
 * cleanup retry in the view model scope and posts false back, so each true value is handled once.
 * The other types open a playlist or start the player.
 */
package app.home.ui

import android.util.Log
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.splash.FunctionObserver
import app.fetch.VideoRepository
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.ui.home.HomeFragment
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.model.VideoModel
import functions.ValueCallback
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.ui.playlists.PlaylistSingleton

class HomeObserver(private val fragment: HomeFragment,
                   private val type: Int): ValueCallback {
    override fun invoke(p1: Any?):Any{
        when(type){
            0->{
                val flag=p1 as Boolean
               Log.d("test_fetch", "Home,hasAllFilesFetched $flag")
                if (flag) {
                    (fragment.binding!!.progressBarAllVideos).gone()
                    // The launch is tied to the view lifecycle, so collection is cancelled when
                    // the fragment's view is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        homeSharedFlowLauncher(fragment)
                    }
                    VideoRepository.allFilesFetched.observe(fragment.viewLifecycleOwner,
                        FunctionObserver(1,HomeObserver(fragment,2)))
                } else {
                    (fragment.binding!!.progressBarAllVideos).visible()
                }
            }
            1-> {
                val playListModel = p1 as PlayListModel
                // The selection is stored in PlaylistSingleton before navigating, because this
                // navigate call passes no arguments.
                PlaylistSingleton.selectedPlaylist = playListModel
                fragment.findNavController()
                    .navigate(R.id.action_homeFragment_to_playlistSongsFragment)
            }
            2->{
                val b_=p1 as Boolean
                if (b_) {
                    val videoViewModel = fragment.videoViewModel
                    videoViewModel.viewModelScope.launch {
                        CleanupRetryStarter(videoViewModel).run()
                    }
                    // postValue delivers on the main thread later, and this observer then sees
                    // false and does nothing.
                    VideoRepository.allFilesFetched.postValue(false)
                }
            }
            3->{
                val recentVideoModel = p1 as RecentVideoModel
                fragment.lifecycleScope.launch {
                    ShowBannerAdTask(fragment,recentVideoModel)

                }
                fragment.startActivity(
                    Intent(
                        fragment.requireActivity(),
                        PlayerActivity::class.java
                    )
                )
            }
            else->{
                val videoModel = p1 as VideoModel
                // The queue is set to this single video before PlayerActivity starts, since the
                // intent carries no video of its own.
                PlaybackQueue.playSingleVideo(fragment.requireContext(), videoModel)
                fragment.startActivity(
                    Intent(
                        fragment.requireActivity(),
                        PlayerActivity::class.java
                    )
                )
            }
        }
        return Unit
    }
}
