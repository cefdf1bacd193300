/*
 * A single click listener whose fixed action code picks what a click does in the reels screen.
 * Code 0 hides the footer animation and title. Code 1 shows the current reel number. Code 2 checks
 * or requests media permissions. Code 3 dismisses the premium popup. Code 4 opens the trial
 * dialog. Any other code navigates back. The permission branch shares a BooleanRef with
 * StoragePermissionListener and passes it the same onGranted callback used when access is already
 * held.
 */
package reels

import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.findNavController
import app.flags.AppFlags
import app.common.AppUtils
import app.fetch.StoragePermissionListener
import app.fetch.VideoRepository
import app.lambdas.AdCloseCallback
import app.lambdas.DependencyProvider
import com.airbnb.lottie.LottieAnimationView
import com.galrito.mediaplayer.ui.mnreels.ReelsFragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.DexterBuilder
import com.karumi.dexter.listener.PermissionRequestErrorListener
import kotlin.jvm.internal.Ref
import com.galrito.mediaplayer.utils.gone

class ReelsClickListener(
    val fragment: ReelsFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The action is set at construction, so each instance always performs the same branch.
        when (action) {
            0 -> {
                val binding = fragment.bind
                (binding.footerSection as LottieAnimationView).visibility = View.GONE
                binding.titleView.visibility = View.GONE
            }

            1 -> {
                val binding = fragment.bind
                // A current model with id 4 shows "5". A missing model or id makes the text the
                // word null.
                val positionText =
                    fragment.currentModel?.let { it.id?.plus(1) }
                        .toString()
                (binding.emptyLayout as TextView).text = positionText
                val ctx = fragment.requireContext()
                (binding.badgeView as AppCompatImageView).setColorFilter(ctx.getColor(2131099800))
            }

            2 -> {
                val context = fragment.requireContext()
                // This callback runs directly when permission is already held. Otherwise it is
                // handed to each StoragePermissionListener to run after the user grants access.
                val onGranted = DependencyProvider(fragment, 17)
                Log.d("test_permission", "reels permissions. : ")
                // The ref object lets StoragePermissionListener flip the flag from its own
                // callback, and this method reads it after check().
                val granted = Ref.BooleanRef()
                if (VideoRepository.hasVideoPermission(context)) {
                    granted.element = true
                    val folder = VideoRepository.storageDir
                    // mkdir creates only the last path level, and its result is ignored. onGranted
                    // still runs if the folder could not be made.
                    if (!folder.exists()) {
                        folder.mkdir()
                    }
                    granted.element = true
                    Log.d("test_permission", "reels permissions. :perm granted thus giving true right new")
                    onGranted.invoke()
                } else {
                    // The permission set depends on the SDK level. API 34 and up asks for video,
                    // user-selected visual media and notifications. API 33 asks for video and
                    // notifications. API 30 to 32 asks for read storage only. Lower levels ask for
                    // write and read storage. The listener receives 0, 1 or 2 to match the branch.
                    val sdk = Build.VERSION.SDK_INT
                    val builder: DexterBuilder
                    if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        builder = Dexter.withContext(context)
                            .withPermissions(
                                "android.permission.READ_MEDIA_VIDEO",
                                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                                "android.permission.POST_NOTIFICATIONS",
                            )
                            .withListener(StoragePermissionListener(granted, onGranted, context, 0))
                            .withErrorListener { Log.d("test_permission", "reels permissions error: $it") }
                    } else {
                        val requestBuilder: DexterBuilder
                        val errorListener: PermissionRequestErrorListener
                        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                            requestBuilder = Dexter.withContext(context)
                                .withPermissions(
                                    "android.permission.READ_MEDIA_VIDEO",
                                    "android.permission.POST_NOTIFICATIONS",
                                )
                                .withListener(StoragePermissionListener(granted, onGranted, context, 1))
                            errorListener = PermissionRequestErrorListener { Log.d("test_permission", "reels permissions error: $it") }
                        } else {
                            val permissions = if (sdk >= Build.VERSION_CODES.R) {
                                listOf("android.permission.READ_EXTERNAL_STORAGE")
                            } else {
                                listOf(
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE",
                                )
                            }
                            requestBuilder = Dexter.withContext(context)
                                .withPermissions(permissions)
                                .withListener(StoragePermissionListener(granted, onGranted, context, 2))
                            errorListener = PermissionRequestErrorListener { Log.d("test_permission", "reels permissions error: $it") }
                        }
                        builder = requestBuilder.withErrorListener(errorListener)
                    }
                    // The flag below is true only if a listener has already set it by the time
                    // check() returns. Only then are the media fetched from here.
                    builder.check()
                    if (granted.element) {
                        Log.d(
                            "test_permission",
                            "reels permissions. :perm granted first time thus fetching videos and audio data and giving true",
                        )
                        VideoRepository.fetchMediaData(context)
                    }
                }
            }

            3 -> {
                // The dismissal is recorded in the app-wide AppFlags object, not only in this
                // fragment's layout.
                AppFlags.premiumPopupDismissed = true
                val binding = fragment.bind
                binding.layoutPopupPremium.gone()
            }

            4 -> {
                val activity = fragment.activity
                // A detached fragment has no activity, so the click does nothing instead of
                // letting requireActivity throw.
                if (activity != null) {
                    AppUtils.showTrialDialog(fragment.requireActivity(), AdCloseCallback(activity, 2))
                }
            }

            else -> {
                // Every action code outside 0 to 4 lands here, including negative ones.
                fragment.findNavController().popBackStack()
            }
        }
    }
}
