// Rest of app.intro.ClickHandler.onClick (src/main/java/app/intro/ClickHandler.kt): the types of the
// audio, date picker, download and remote-intro screens. They join
// the `when` there once those screens build.
package app.intro

import android.app.Dialog
import android.os.Build
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.MaterialDatePicker
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.languages.LanguageFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.searchAudio.SearchAudioFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFolderFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.searchVideo.SearchFragment
import com.galrito.mediaplayer.ui.permission.PermissionFragment
import com.galrito.mediaplayer.ui.peldalia.PeldaLiaFragment
import introtasks.PeldaLiaTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.utils.Pref
import app.ads.AppConfig
import pub.devrel.easypermissions.EasyPermissions

            /**
             * Each branch casts owner to the screen its case belongs to, so a click id paired with
             * an owner of another type throws ClassCastException here.
             */
            2 -> {
                val allAudiosFragment = this.owner as AllAudiosFragment
                allAudiosFragment.onActionClick()
            }
            4 -> {
                val searchAudioFragment = this.owner as SearchAudioFragment
                // popBackStack leaves the search screen for whatever lies below it on the back
                // stack and returns false when there is nothing to pop.
                searchAudioFragment.findNavController().popBackStack()
            }
            9 -> {
                val datePicker: MaterialDatePicker<*> = this.owner as MaterialDatePicker<*>
                MaterialDatePicker.e(datePicker, v)
            }
            else -> {
                // Every id that has no case of its own lands here and is treated as a click on the
                // PeldaLiaFragment screen.
                val myPeldaLiaFragment = this.owner as PeldaLiaFragment
                // A missing key counts as a first-time user.
                val isFirstTime = Pref.preferences.getBoolean("key_first_time_user", true)
                if (isFirstTime) {
                    // requireActivity throws when the fragment is detached, so the ad and the
                    // navigation run only while it is attached.
                    if (myPeldaLiaFragment.activity != null) {
                        // On this path the interstitial call comes before the navigation, so both
                        // are made from the same click, in that order.
                        InterstitialHelper.showInterstitialAdWithoutCountTracking(myPeldaLiaFragment.requireActivity(), AppConfig.introInterstitial)
                        // Both branches end on the same destination; the first-time path differs
                        // only in starting PeldaLiaTask and clearing the flag.
                        myPeldaLiaFragment.findNavController().navigate(R.id.setting_language_fragment)
                    }
                    // The background task runs even when detached. The flag is cleared afterwards,
                    // so later clicks take the returning-user branch.
                    CoroutineScope(Dispatchers.IO).launch(block = PeldaLiaTask(myPeldaLiaFragment, null))
                    // launch returns at once, so the flag is written before the task finishes. A
                    // second click during the task already takes the returning-user branch.
                    Pref.set("key_first_time_user", false)
                } else if (myPeldaLiaFragment.activity != null) {
                    // A returning user whose fragment is detached gets no ad and no navigation, so
                    // the click does nothing.
                    InterstitialHelper.showInterstitialAdWithoutCountTracking(myPeldaLiaFragment.requireActivity(), AppConfig.introInterstitial)
                    myPeldaLiaFragment.findNavController().navigate(R.id.setting_language_fragment)
                }
            }
