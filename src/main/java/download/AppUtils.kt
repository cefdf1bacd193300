/*
 * Gathers app-wide helpers on a companion object: the folder downloaded videos go to, media
 * permission checks, a permission dialog, a jump to system settings, the Play in-app update check
 * and a connectivity test. openAppSettings writes two shared flags, AppConfig.muted and
 * openedSettings, that stay set after the user leaves. The settings, update and network helpers
 * catch their own exceptions, so they return normally or answer false instead of throwing.
 */
package download

import android.Manifest
import android.app.ActionBar
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.ads.AppConfig
import app.fetch.VideoRepository
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.galrito.mediaplayer.R
import extensions.hasPermission
import logging.AppLogger
import crash.CrashReporter
import android.graphics.drawable.ColorDrawable

abstract class AppUtils {

    companion object {

        /**
         * Fixed once, when the companion object is first used. Android 10 and later put videos
         * under the public Downloads folder and older versions under DCIM, and only the older path
         * ends with a slash.
         */
        val downloadDirectory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "/Video Player/Downloaded Videos"
        } else Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)?.absolutePath + "/Video Player/Downloaded Videos/"

        val requestCode = 1

        /**
         * Picks the permission set by API level and passes every entry to hasPermission. Android
         * 14 and later adds the partial selected-media grant to READ_MEDIA_VIDEO, Android 13 uses
         * READ_MEDIA_VIDEO alone, and older versions use the external storage read and write
         * permissions.
         */
        fun hasMediaPermission(context: Context): Boolean {
            val permissions = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO
                )
                else -> arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            return context.hasPermission(*permissions)
        }

        /**
         * Each lookup throws NullPointerException naming the missing view's resource, and the cast
         * fails unless the root is a CardView, so the layout needs all four ids and that root. The
         * OK button only dismisses the dialog.
         */
        fun showPermissionDialog(m: FragmentActivity) {
            val view:View = LayoutInflater.from(m).inflate(R.layout.layout_permission_dialog, null)
            val materialBtn = ViewBindings.findChildViewById<MaterialButton>(view,R.id.btnOk) ?:
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnOk)}")
            val icon = ViewBindings.findChildViewById<ImageFilterView>(view,R.id.ivIcon) ?:
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivIcon)}")
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view,R.id.tvTitle) ?:
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvTitle)}")
            val message = ViewBindings.findChildViewById<TextView>(view,R.id.tvMessage) ?:
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvMessage)}")
            val dialogLayout = view as CardView

            val dialog = AlertDialog.Builder(m).create()
            dialog.setView(dialogLayout)
            // The window fills the screen, and the transparent background removes the dialog frame
            // so only the card shows.
            dialog.window?.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
            materialBtn.setOnClickListener {
                dialog.dismiss()
            }
            dialog.window?.let { it.setBackgroundDrawable(ColorDrawable(0)) }
            dialog.show()
        }

        /**
         * muted is set before the settings page opens, so it stays set even if startActivity
         * throws, for example when no activity handles the intent. That exception is swallowed,
         * and openedSettings is then left unchanged.
         */
        fun openAppSettings(context: Context) {
            try {
                AppConfig.muted = true
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
                }
                context.startActivity(intent)

                // Set only when video or audio permission is still missing at launch; nothing here
                // resets it to false.
                if (!VideoRepository.hasVideoPermission(context) || !VideoRepository.hasAudioPermission(context)) {
                    openedSettings = true
                }

            } catch (e: Exception) {

            }
        }

        var openedSettings = false

        /**
         * Starts the blocking IMMEDIATE flow only when Play reports an update and allows that
         * type, and the result returns to the activity under request code 10. A failed info task
         * has no listener, and errors from starting the flow are swallowed.
         */
        fun checkForUpdate(m: FragmentActivity) {
            val appUpdateManager = AppUpdateManagerFactory.create(m)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo, AppUpdateType.IMMEDIATE, m, 10
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }

        /**
         * A null context gives false. From Android 10 the answer is true only when the active
         * network has a cellular, Wi-Fi or Ethernet transport, so it tests transport, not internet
         * reachability. Older versions use NetworkInfo.isConnected, where no network counts as
         * false.
         */
        fun isNetworkAvailable(context: Context?): Boolean {
            if (context == null) return false

            return try {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val network = connectivityManager.activeNetwork
                    val capabilities = connectivityManager.getNetworkCapabilities(network)

                    when {
                        capabilities == null -> false
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        else -> false
                    }
                } else {
                    val networkInfo = connectivityManager.activeNetworkInfo
                    networkInfo?.isConnected == true
                }
            } catch (e: Exception) {
                AppLogger.tag("kiroTesting")
                CrashReporter.log(e.message)
                false
            }
        }

    }
}
