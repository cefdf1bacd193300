/*
 * Serves several dialogs with one click listener: kind picks the action, and target is cast to the
 * type that action needs. Kind 0 finishes the target activity. Kind 1 opens the system app-details
 * settings screen for this app from HomeFragment. Kinds 2 and 3 open the app settings through
 * AppUtils, using the context of AllAudiosFragment or MediaFragment. Any other kind hands the
 * target, dialog and clicked button to z_2.a.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.home.HomeFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import com.vungle.ads.internal.presenter.z_2
import download.AppUtils

/**
 * The target must match the type that kind expects, or the cast in onClick throws
 * ClassCastException when the button is pressed.
 */
class DialogClickListener(@JvmField val target: Any?, @JvmField val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val isActivityVisible: Boolean = MainActivity.isActivityVisible
                (target as Activity).finish()
            }

            1 -> {
                val homeFragment: HomeFragment = target as HomeFragment
                // Uri.fromParts builds "package:<name>", so for a package named x the settings
                // screen opens on the entry "package:x", which is this app.
                val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.setData(
                    Uri.fromParts(
                        "package",
                        homeFragment.requireContext().getPackageName(),
                        null
                    )
                )
                homeFragment.startActivity(intent)
            }

            2 -> {
                val allAudiosFragment: AllAudiosFragment = target as AllAudiosFragment
                val openedSettings: Boolean = AppUtils.openedSettings
                val requireContext: Context = allAudiosFragment.requireContext()
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the button is pressed.
                AppUtils.openAppSettings(requireContext)
            }

            3 -> {
                val mediaFragment: MediaFragment = target as MediaFragment
                val openedSettings: Boolean = AppUtils.openedSettings
                val requireContext2: Context = mediaFragment.requireContext()
                AppUtils.openAppSettings(requireContext2)
            }

            else -> z_2.a(target as z_2, di, i)
        }
    }
}
