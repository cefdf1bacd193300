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

            2 -> {
                val fragment = target as MainAudiosFragment
                Log.d("test_update", "handleOnBackPressed main audios frag. currentItem: " + fragment.viewModel.currentItem.value)
                // The back actions suspend, so they are launched on the main dispatcher rather
                // than run inline.
                CoroutineScope(Dispatchers.Main).launch { audiosBackAction(fragment) }
            }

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

            6 -> {
                val activity = target as AudioPlayerActivity
                Log.d("test_back", "back pressed called ${MainActivity.isActivityVisible}")
                try {
                    val intent = Intent(activity, MainActivity::class.java)
                    // MainActivity is started with destination 3 only when it is not already
                    // running; finish() runs either way.
                    if (!MainActivity.isActivityVisible) {
                        Log.d("test_back", "start activity called")
                        intent.putExtra("destination", 3)
                        activity.startActivity(intent)
                    }
                    activity.finish()
                } catch (e: Exception) {
                    AppLogger.instance.tag("maniTesting")
                    AppLogger.error(*arrayOf<Any?>(e.message))
                }
            }
