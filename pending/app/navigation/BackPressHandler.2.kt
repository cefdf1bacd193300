// Rest of app.navigation.BackPressHandler.handleOnBackPressed (src/main/java/app/navigation/
// BackPressHandler.kt): the kinds of the main video and audio tabs, the recent list and the audio
// player. They join the `when` there once those screens build.
package app.navigation

import android.content.Intent
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.ads.AppConfig
import app.audios.audiosBackAction
import logging.AppLogger
import app.videos.videosBackAction
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.languages.LanguageFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.MainAudiosFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.MainVideosFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.recentVideos.RecentFragment
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

            3 -> {
                val fragment = target as MainVideosFragment
                Log.d("test_update", "handleOnBackPressed mainVideosFragment. currentItem: " + fragment.viewModel.currentItem.value)
                CoroutineScope(Dispatchers.Main).launch { videosBackAction(fragment) }
            }

            4 -> {
                // Any exception from popping is ignored.
                try {
                    (target as RecentFragment).findNavController().popBackStack()
                } catch (e: Exception) {
                }
            }
