/*
 * Applies the chosen language after a debounce and stores its code in preferences. On first launch
 * it navigates onward and updates the locale, then clears the first-launch flag. Otherwise, if the
 * fragment's `source` matches its preferences name, it pops back and recreates the activity. In
 * every other case it only stores the code.
 */
package ui.language

import android.os.SystemClock
import android.util.Log
import androidx.navigation.fragment.findNavController
import app.ads.AppConfig
import app.flags.AppFlags
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.languages.LanguageFragment
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import com.galrito.mediaplayer.LocaleService
import com.galrito.mediaplayer.utils.Pref

suspend fun selectLanguage(lastTimeClicked: Ref.LongRef, languageData: ArrayList<LanguageModel>, fragment: LanguageFragment) {
    // Drops repeated taps. For example, if the last accepted tap was at 10000 ms and the current
    // time is 10300 ms, the difference is 300, which is under 500, so the call returns.
    if (SystemClock.elapsedRealtime() - lastTimeClicked.element < 500) return
    // The time is recorded before any work, so taps during the delay below are also rejected.
    lastTimeClicked.element = SystemClock.elapsedRealtime()

    try {
        // An out-of-range `selectedIndex` throws here and is swallowed, so the previous stored
        // code stays and the flow continues.
        val selectedData = languageData[fragment.selectedIndex]
        Pref.set("key_selected_language", selectedData.languageCode)
    } catch (ignore: Exception) {}
    delay(100)
    // The first-launch branch runs once, because the flag is cleared below.
    if (AppFlags.firstLaunch) {
        try {
            // With no activity attached, navigation and the locale update are skipped, but the
            // first-launch flag is still cleared.
            fragment.activity?.let { activity ->
                InterstitialHelper.showInterstitialforIntroscreen(fragment.requireActivity(), AppConfig.columnX)
                // scoreStep 1 leads to purchase (over the menu, which closing it leads on to) when
                // bannerGap is 1 and to intro otherwise; any other scoreStep goes to the menu.
                if(AppConfig.scoreStep == 1){
                    if(AppConfig.bannerGap == 1) {
                        fragment.findNavController().navigate(R.id.nav_menu_fragment)
                        fragment.findNavController().navigate(R.id.nav_purchase_fragment)
                    } else
                        fragment.findNavController().navigate(R.id.nav_intro_fragment)
                }
                else fragment.findNavController().navigate(R.id.nav_menu_fragment)
                val context = fragment.requireContext()
                // Typed preference lookup, resolved for String
                val type: KClass<*> = String::class
                val savedLanguage: String = when (type) {
                    String::class -> {
                        val preferences = Pref.preferences
                        // A missing key yields "en".
                        preferences.getString("key_selected_language", "en") as String
                    }
                    Int::class -> {
                        val preferences = Pref.preferences
                        preferences.getInt("key_selected_language", 1) as String
                    }
                    Boolean::class -> {
                        val preferences = Pref.preferences
                        preferences.getBoolean("key_selected_language", false) as String
                    }
                    Float::class -> {
                        val preferences = Pref.preferences
                        preferences.getFloat("key_selected_language", -1.0f) as String
                    }
                    Long::class -> {
                        val preferences = Pref.preferences
                        preferences.getLong("key_selected_language", -1L) as String
                    }
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
                // Runs after navigation has been issued. If anything earlier in the try throws,
                // the locale is not updated.
                LocaleService.updateBaseContextLocale(context)
            }
        } catch (ignore: Exception) {}
        // Sits outside the try, so the flag is cleared even when navigation or the ad throws.
        AppFlags.firstLaunch = false
    } else if (fragment.source.equals(fragment.sharedPrefsName, ignoreCase = false)) {
        val logTag = fragment.TAG
        // Typed preference lookup, resolved for String
        val type: KClass<*> = String::class
        val savedLanguage: String = when (type) {
            String::class -> {
                val preferences = Pref.preferences
                // The default here differs from the one in the first-launch branch, so a missing
                // key is logged as "eee".
                preferences.getString("key_selected_language", "eee") as String
            }
            Int::class -> {
                val preferences = Pref.preferences
                preferences.getInt("key_selected_language", 1) as String
            }
            Boolean::class -> {
                val preferences = Pref.preferences
                preferences.getBoolean("key_selected_language", false) as String
            }
            Float::class -> {
                val preferences = Pref.preferences
                preferences.getFloat("key_selected_language", -1.0f) as String
            }
            Long::class -> {
                val preferences = Pref.preferences
                preferences.getLong("key_selected_language", -1L) as String
            }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        Log.e(logTag, "selected language: " + savedLanguage)
        try {
            fragment.activity?.let {
                // Pops first and then recreates the activity. Errors from either step are
                // swallowed.
                fragment.findNavController().popBackStack()
                fragment.requireActivity().recreate()
            }
        } catch (ignore: Exception) {}
    }
}
