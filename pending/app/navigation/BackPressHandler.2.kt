// Rest of app.navigation.BackPressHandler.handleOnBackPressed (src/main/java/app/navigation/
// BackPressHandler.kt): the kind of the newer recent list. It joins the `when` there once that
// screen builds.
package app.navigation

import android.content.Intent
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.ads.AppConfig
import app.audios.audiosBackAction
import logging.AppLogger
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.languages.LanguageFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.MainAudiosFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.recentVideos.RecentFragment
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

            /**
             * Kind 4 serves the recent videos screen: target is cast to RecentFragment and its
             * navigation controller pops one destination. Because the cast is inside the try, a
             * wrong target type is swallowed too, and the back press then does nothing. The
             * Boolean from popBackStack, false when nothing could be popped, is not used.
             */
            4 -> {
                // Any exception from popping is ignored.
                try {
                    (target as RecentFragment).findNavController().popBackStack()
                } catch (e: Exception) {
                }
            }
