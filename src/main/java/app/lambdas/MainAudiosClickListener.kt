/*
 * One View.OnClickListener is switched by the integer clickType fixed at construction, so each
 * instance handles one kind of button on MainAudiosFragment. Every case works through the
 * fragment's binding, its sharedViewModel.mediaController, the Pref store and VideoRepository. The
 * requireContext and requireActivity calls throw if the fragment is not attached. The playback
 * cases share a path: they check that the audio URI saved under key_previously_played_audio_uri
 * still exists. Then they either drive the live controller or rebuild a PlaybackQueue and open
 * AudioPlayerActivity. The navigation cases may first call InterstitialHelper's counted
 * interstitial.
 */
package app.lambdas

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.flags.AppFlags
import app.common.AppUtils
import app.fetch.VideoRepository
import app.player.artwork.PlaybackQueue
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.mainAudiosScreen.MainAudiosFragment
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.exists
import com.galrito.mediaplayer.utils.Pref

// Click handlers for MainAudiosFragment, selected by clickType
class MainAudiosClickListener(
    private val fragment: MainAudiosFragment,
    private val clickType: Int
) : android.view.View.OnClickListener {

    /**
     * The clicked view v is ignored, and behaviour depends only on clickType. Values 0 to 9 have
     * their own cases, and any other value, negative ones included, falls to else and opens
     * settings.
     */
    override fun onClick(v: android.view.View) {
        when (clickType) {
            0 -> { // audio folders
                // Without audio permission, the interstitial is not requested and no navigation
                // happens; the user only sees a toast.
                if (VideoRepository.hasAudioPermission(fragment.requireContext())) {
                    InterstitialHelper.showInterstitialWithCountTracking(fragment.requireActivity())
                    fragment.findNavController().navigate(R.id.audioFolderParentNavigation)
                } else {
                    Toast.makeText(
                        fragment.activity,
                        "please grant permissions to continue",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

            }

            1 -> { // play from previously saved
                // If parsing or the existence check throws, it is only logged and execution falls
                // through to the playback path below instead of leaving onClick.
                try {
                    // The as String cast throws if getString returns null, and the catch below
                    // absorbs that.
                    val previousAudioUri = Uri.parse(
                        Pref.preferences.getString("key_previously_played_audio_uri", "") as String
                    )

                    val exists = previousAudioUri.exists(fragment.requireContext())
                    Log.d(
                        "maniBottomBarTestings",
                        "onCreateView mainAudiosFragment. layoutBottomMusicBar click. uri: $previousAudioUri. exists: $exists"
                    )

                    // A missing file hides the bottom music bar, and return ends onClick, so
                    // neither the controller branch nor the queue rebuild runs.
                    if (!exists) {
                        Toast.makeText(
                            fragment.requireContext(),
                            "This audio is not available",
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.binding.layoutBottomMusicBar.gone()
                        return
                    }
                } catch (e: Exception) {
                    Log.d(
                        "maniBottomBarTestings",
                        "onCreateView mainAudiosFragment. layoutBottomMusicBar. e: ${e.message}"
                    )
                }
                // A non-null controller means a playback session already exists, so the player
                // screen is reopened without touching the queue.
                if (fragment.sharedViewModel.mediaController != null) {
                    val intent =
                        Intent(fragment.requireActivity(), AudioPlayerActivity::class.java)
                    fragment.startActivity(intent)
                } else {
                    val videoUri =
                        Pref.preferences.getString("key_previously_played_audio_uri", "") as String
                    // find returns the first audio whose URI string equals the saved one. If the
                    // lookup throws, video becomes null and the user gets the Can't play audio
                    // toast.
                    val video = try {
                        VideoRepository.audios.find { it.uri.toString() == videoUri }
                    } catch (e: Exception) {
                        null
                    }

                    if (video != null) {
                        // The queue is built around the matched audio before the activity starts,
                        // so the player opens with that item loaded.
                        PlaybackQueue.loadVideoQueue(
                            fragment.requireContext(), video
                        )
                        val intent = Intent(
                            fragment.requireActivity(), AudioPlayerActivity::class.java
                        )
                        fragment.startActivity(intent)
                    } else {
                        Toast.makeText(fragment.context, "Can't play audio", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            2 -> { // pause / play
                // This is the same existence guard as the previous-audio case: a missing file
                // hides the bar and returns before any play or pause.
                try {
                    val previousAudioUri = Uri.parse(
                        Pref.preferences.getString("key_previously_played_audio_uri", "") as String
                    )

                    val exists = previousAudioUri.exists(fragment.requireContext())
                    if (!exists) {
                        Toast.makeText(
                            fragment.requireContext(),
                            "This audio is not available",
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.binding.layoutBottomMusicBar.gone()
                        return
                    }
                } catch (e: Exception) {
                    Log.d(
                        "maniBottomBarTestings",
                        "onCreateView mainAudiosFragment. layoutBottomMusicBar. e: ${e.message}"
                    )
                }
                if (fragment.sharedViewModel.mediaController != null) {
                    // The icon is chosen from the state before toggling. A playing controller gets
                    // pause_fill and is then paused, and a paused one gets play_fill and is then
                    // played.
                    if (fragment.sharedViewModel.mediaController?.isPlaying == true) {
                        fragment.binding.ivPlayPause.setImageDrawable(
                            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.pause_fill)
                        )
                        fragment.sharedViewModel.mediaController?.pause()
                    } else {
                        fragment.binding.ivPlayPause.setImageDrawable(
                            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.play_fill)
                        )
                        fragment.sharedViewModel.mediaController?.play()
                    }
                } else {
                    // With no controller there is nothing to toggle, so this case rebuilds the
                    // queue and opens the player, just like the previous-audio case.
                    val videoUri = Pref.preferences.getString(
                        "key_previously_played_audio_uri",
                        ""
                    ) as String
                    val video = try {
                        VideoRepository.audios.find { it.uri.toString() == videoUri }
                    } catch (e: Exception) {
                        null
                    }

                    if (video != null) {
                        PlaybackQueue.loadVideoQueue(fragment.requireContext(), video)
                        val intent =
                            Intent(fragment.requireActivity(), AudioPlayerActivity::class.java)
                        fragment.startActivity(intent)
                    } else {
                        Toast.makeText(fragment.context, "Can't play audio", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            3 -> { // next
                // A null controller skips the next-item logic and falls back to rebuilding the
                // queue from the saved URI and opening the player.
                if (fragment.sharedViewModel.mediaController != null) {
                    // The advance happens only when the controller reports a next item, so at the
                    // last item a tap does nothing.
                    if (fragment.sharedViewModel.mediaController?.hasNextMediaItem() == true) {
                        fragment.sharedViewModel.mediaController?.seekToNext()
                        // PlaybackQueue.currentIndex is incremented in step with seekToNext so the
                        // shared index follows the controller. For example, an index of 2 becomes
                        // 3 after the seek.
                        PlaybackQueue.currentIndex++
                    }
                } else {
                    val videoUri =
                        Pref.preferences.getString(
                            "key_previously_played_audio_uri",
                            ""
                        ) as String
                    val video = try {
                        VideoRepository.audios.find { it.uri.toString() == videoUri }
                    } catch (e: Exception) {
                        null
                    }
                    if (video != null) {
                        PlaybackQueue.loadVideoQueue(
                            fragment.requireContext(), video
                        )
                        val intent = Intent(
                            fragment.requireActivity(), AudioPlayerActivity::class.java
                        )
                        fragment.startActivity(intent)
                    } else {
                        Toast.makeText(fragment.context, "Can't play audio", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            4 -> { // premium popup dismiss
                // The dismissal is recorded in the shared AppFlags object as well as hiding the
                // popup layout.
                AppFlags.premiumPopupShown = true
                fragment.binding.layoutPopupPremium.gone()
            }

            5 -> { // premium
                // let skips the trial dialog when activity is null. Inside it requireActivity
                // returns that same attached activity, and AdCloseCallback receives it together
                // with 0.
                fragment.activity?.let {
                    AppUtils.showTrialDialog(
                        fragment.requireActivity(),
                        AdCloseCallback(it, 0)
                    )
                }
            }

            // Cases 6, 7 and 8 select pages 0, 1 and 2 of viewPager.
            6 -> {
                try {
                    // Comparing with currentItem means tapping the tab already shown requests no
                    // interstitial and does not scroll. For example, on page 1, case 6 requests
                    // the ad and then smooth-scrolls to page 0. Any exception here is swallowed
                    // without logging.
                    if (fragment.binding.viewPager.currentItem != 0) {
                        InterstitialHelper.showInterstitialWithCountTracking(fragment.requireActivity())
                        fragment.binding.viewPager.setCurrentItem(0, true)
                    }
                } catch (_: Exception) { }
            }

            7 -> {
                try {
                    if (fragment.binding.viewPager.currentItem != 1) {
                        InterstitialHelper.showInterstitialWithCountTracking(fragment.requireActivity())
                        fragment.binding.viewPager.setCurrentItem(1, true)
                    }
                } catch (_: Exception) { }
            }

            8 -> {
                try {
                    if (fragment.binding.viewPager.currentItem != 2) {
                        InterstitialHelper.showInterstitialWithCountTracking(fragment.requireActivity())
                        fragment.binding.viewPager.setCurrentItem(2, true)
                    }
                } catch (_: Exception) { }
            }

            9 -> { // playlists
                // The playlists case requests the counted interstitial unconditionally and then
                // navigates, with no permission check.
                InterstitialHelper.showInterstitialWithCountTracking(fragment.requireActivity())
                fragment.findNavController().navigate(R.id.playlistsNavigation)
            }

            else -> { // settings
                // Settings navigates directly, with no interstitial and no permission check.
                fragment.findNavController().navigate(R.id.settingsNavigation)
            }
        }
    }
}
