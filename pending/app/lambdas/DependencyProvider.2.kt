// Rest of app.lambdas.DependencyProvider.invoke (src/main/java/app/lambdas/DependencyProvider.kt): the
// selectors of the audio, video, download and remote-intro screens. They join the `when`
// there once those screens build.
package app.lambdas

import app.home.ui.ViewModelFactory
import app.navigation2.PlaylistViewModelFactory
import audio.AudioViewModelFactory
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.mainAudiosScreen.MainAudiosFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.searchAudio.SearchAudioFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFolderFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.folders.FragmentFolder
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.PlaylistFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems.PlaylistVideosFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.recentVideos.RecentFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.searchVideo.SearchFragment
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadedFragment
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.InProcessingFragment
import com.galrito.mediaplayer.ui.permission.PermissionFragment
import com.galrito.mediaplayer.ui.permission.PrivacyPolicyFragment
import com.galrito.mediaplayer.ui.peldalia.PeldaLiaFragment
import oblalia.RecentAudiosHolder
import oblalia.RecentViewModelFactory
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

        return when (selector) {
            // Unlike its neighbours, this returns a field of the holder's view binding, not a
            // factory.
            5 -> {
                val holder = source as RecentAudiosHolder
                holder.binding.content
            }

            6 -> {
                val fragment = source as SearchAudioFragment
                AudioViewModelFactory(
                    (fragment.requireActivity().applicationContext as MyApplication).billingClient,
                    (fragment.requireActivity().applicationContext as MyApplication).session
                )
            }

            7 -> {
                val fragment = source as MediaFolderFragment
                ViewModelFactory(
                    (fragment.requireActivity().applicationContext as MyApplication).networkHelper,
                    (fragment.requireActivity().applicationContext as MyApplication).settings,
                    1
                )
            }

            8 -> {
                val fragment = source as FragmentFolder
                ViewModelFactory(
                    (fragment.requireActivity().applicationContext as MyApplication).networkHelper,
                    (fragment.requireActivity().applicationContext as MyApplication).settings,
                    1
                )
            }

            9 -> {
                val fragment = source as PlaylistFragment
                PlaylistViewModelFactory(
                    (fragment.context?.applicationContext as MyApplication).settings,
                    0
                )
            }

            // This differs from selector 9 only in the trailing argument, 1 instead of 0.
            10 -> {
                val fragment = source as PlaylistVideosFragment
                PlaylistViewModelFactory(
                    (fragment.context?.applicationContext as MyApplication).settings,
                    1
                )
            }

            // This is the only ViewModelFactory branch that passes 0; selectors 7, 8, 12, 13 and
            // 14 pass 1.
            11 -> {
                val fragment = source as RecentFragment
                ViewModelFactory(
                    (fragment.requireActivity().applicationContext as MyApplication).networkHelper,
                    (fragment.requireActivity().applicationContext as MyApplication).settings,
                    0
                )
            }

            12 -> {
                val fragment = source as SearchFragment
                ViewModelFactory(
                    (fragment.requireActivity().applicationContext as MyApplication).networkHelper,
                    (fragment.requireActivity().applicationContext as MyApplication).settings,
                    1
                )
            }

            13 -> {
                val fragment = source as DownloadedFragment
                ViewModelFactory(
                    (fragment.requireActivity().applicationContext as MyApplication).networkHelper,
                    (fragment.requireActivity().applicationContext as MyApplication).settings,
                    1
                )
            }

            14 -> {
                val fragment = source as InProcessingFragment
                ViewModelFactory(
                    (fragment.requireActivity().applicationContext as MyApplication).networkHelper,
                    (fragment.requireActivity().applicationContext as MyApplication).settings,
                    1
                )
            }

            15 -> ((source as Activity).application as MyApplication).cacheManager
            // An AppCompatActivity is also an Activity, so selector 15 accepts it as well.
            16 -> ((source as AppCompatActivity).application as MyApplication).cacheManager

            // Selectors 18, 19 and the fallback return the same repository and differ only in the
            // fragment type cast.
            else -> ((source as PeldaLiaFragment).context?.applicationContext as MyApplication).repository
