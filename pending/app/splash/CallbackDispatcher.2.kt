// Rest of app.splash.CallbackDispatcher.invoke (src/main/java/app/splash/CallbackDispatcher.kt):
// the kind of the downloads screen. It joins the `when` there once that screen builds.
package app.splash

import crash.CrashReporter
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import logging.AppLogger
import c.r_2
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.languages.LanguageFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.MainVideosFragment
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadedFragment
import com.galrito.mediaplayer.ui.mndownloader.models.Video
import com.galrito.mediaplayer.ui.splash.SplashFragment
import app.ads.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.flags.AppFlags
import z5.l_2

// Shared callback for several fragments; kind selects the action:
// 0 = splash button text, 1 = exit back press, 2 = intro back press, 3 = language selection,
// 4 = main videos tab observer, 5 = downloaded videos observer, 6 = reels back press,
// 7 = premium back press, 8 = close click on an activity, 9 = help and feedback back press,
// anything else = settings back press
        when (kind) {
            // Kind 5 observes the downloaded videos list. param must be a List of Video and owner
            // the DownloadedFragment, whose adapter, binding and videos field are updated on each
            // emission.
            5 -> (param as List<Video>).let { videos ->
                (owner as DownloadedFragment).run {
                    // The full list is logged at error level on every update.
                    Log.e(logTag, "Videos [In Observer]: $videos")
                    // The refresh spinner is stopped on every update, even an empty list.
                    fragmentDownloadedBinding.swipeRefresh.isRefreshing = false
                    // A premium user (ads off) gets no placeholders.
                    if (AppFlags.adsDisabled) {
                        // With ads off, the list is passed through m5.k_2.i0 and no placeholders
                        // are added.
                        downloadedAdapter.setVideos(m5.k_2.i0(videos))
                    } else {
                        // Every sliderGap videos an extra placeholder item is inserted.
                        val chunkVideos = AppConfig.sliderGap
                            .let {
                                // A gap of zero or less would make the modulo divide by zero, so
                                // the list is passed on without placeholders.
                                if (it <= 0) {
                                    m5.k_2.i0(videos)
                                } else {
                                    // fold starts from a new ArrayList, so the observed list is
                                    // left as it is. withIndex supplies the position used for the
                                    // gap check.
                                    videos
                                        .withIndex()
                                        .fold(arrayListOf<Video>()) { acc, (i, video) ->
                                            acc.apply {
                                                // The video is added before the check, so each
                                                // placeholder follows the video that completes a
                                                // group.
                                                add(video)
                                                // Example: sliderGap 3 with 7 videos puts a
                                                // placeholder after indices 2 and 5, which gives 9
                                                // items.
                                                if ((i + 1) % it == 0) {
                                                    // The placeholder is cast to Video so it can share
                                                    // the adapter list with real items.
                                                    add(AppConfig.cornerTiny(AppConfig.maxCount, 0) as Video)
                                                }
                                            }
                                        }
                                }
                            }
                        // The adapter gets the list with placeholders, while the fragment keeps
                        // the list without them.
                        downloadedAdapter.setVideos(chunkVideos)
                    }

                    // Only the real videos are kept here, so the empty check below never counts
                    // placeholders.
                    this.videos = videos
                    // Loading is hidden and the list shown on every update, even an empty one. The
                    // empty layout below is then shown as well.
                    fragmentDownloadedBinding.loadingLayout.visibility = View.GONE
                    fragmentDownloadedBinding.recyclerView.visibility = View.VISIBLE

                    // Both branches set the empty layout, so it never keeps a visibility left over
                    // from an earlier update.
                    if (this.videos.isEmpty()) {
                        fragmentDownloadedBinding.emptyLayout.visibility = View.VISIBLE
                    } else {
                        fragmentDownloadedBinding.emptyLayout.visibility = View.GONE
                    }
                }
            }
        }
