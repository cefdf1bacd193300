/*
 * Shows the device's audio files in a three-column grid, gated behind a storage or media-audio
 * permission, with banner and native ads in two containers around the list. onCreateView builds
 * the binding by looking up each child view. onViewCreated wires pull-to-refresh, an observer on
 * the repository's audio list and the grid adapter, and every resume re-checks the permission and
 * reloads ads. Permission is requested on each start through EasyPermissions, whose callbacks
 * either load ads and start a background folder scan or, on denial, shake the retry button or
 * offer app settings. Deletes go through the content resolver, with a user-consent round trip
 * through deleteLauncher, and both paths end in removeSelectedAudio.
 */
package com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios

import adapters.AudiosAdapter
import ads.AdUnits
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.databinding.NativeAdLayoutBinding
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.RecoverableSecurityException
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.activity.result.IntentSenderRequest
import com.galrito.mediaplayer.ui.MainActivity
import databinding.FragmentAllAudiosBinding
import download.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.databinding.IncludeLayoutPermissionBinding
import preferences.AppPreferences
import app.fetch.VideoRepository
import androidx.lifecycle.asLiveData
import viewmodels.AudiosViewModel
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings
import pub.devrel.easypermissions.EasyPermissions

@UnstableApi
@SuppressLint("LogNotTimber")
class AllAudiosFragment : Fragment(), EasyPermissions.PermissionCallbacks {

    /**
     * Assigned only in onCreateView; any access before the view is created throws.
     */
    private lateinit var binding: FragmentAllAudiosBinding
    /**
     * Built in onViewCreated; removeSelectedAudio calls into it, so it must exist before any
     * deletion completes.
     */
    private lateinit var adapter: AudiosAdapter
    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance.
     */
    private val viewModel: AudiosViewModel by activityViewModels()

    /**
     * Set by deleteAudio before the delete is attempted, so the consent callback can still tell
     * which audio to remove after the system dialog returns.
     */
    private lateinit var selectedAudio: AudioModel
    private var pendingPermission: String? = null

    /**
     * Lazy, so requireActivity runs on first use in removeSelectedAudio, when the fragment is
     * attached, rather than at construction.
     */
    private val prefs by lazy {
        AppPreferences(requireActivity())
    }

    init {
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }
    }

    private val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                removeSelectedAudio()
            }
        }

    /**
     * Registered from a property initializer because result launchers must be registered before
     * the fragment is created; the isInitialized check keeps the callback from reading an unset
     * selectedAudio.
     */
    private val deleteLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && ::selectedAudio.isInitialized) {
                // Delete request accepted
                removeSelectedAudio()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false; the fragment manager attaches the
        // returned root itself.
        val view = layoutInflater.inflate(2131558495, null, false)
        // Each required child view is looked up in turn; the first missing id is reported below
        var missingId = 2131362081
        // The do-while(false) acts as a single exit: any break jumps past the return to the throw
        // below, with missingId naming the view that was not found.
        bind@ do {
            val constraintPermissions =
                ViewBindings.findChildViewById(view, 2131362081) as ConstraintLayout? ?: break@bind
            missingId = 2131362160
            val emptyPlaylsit =
                ViewBindings.findChildViewById(view, 2131362160) as ConstraintLayout? ?: break@bind
            missingId = 2131362366
            // This view is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById(view, 2131362366) as ImageView? == null) break@bind
            missingId = 2131362402
            val permissionView = ViewBindings.findChildViewById<View>(view, 2131362402) ?: break@bind
            // Included layouts are wrapped by their own binding class, bound from the found child
            // view.
            val permissionLayout = IncludeLayoutPermissionBinding.bind(permissionView)
            missingId = 2131362407
            val adViewFirst = ViewBindings.findChildViewById<View>(view, 2131362407) ?: break@bind
            val adLayoutFirst = NativeAdLayoutBinding.bind(adViewFirst)
            missingId = 2131362415
            val adViewSecond = ViewBindings.findChildViewById<View>(view, 2131362415) ?: break@bind
            val adLayoutSecond = NativeAdLayoutBinding.bind(adViewSecond)
            missingId = 2131362934
            val progressBarAllVideos =
                ViewBindings.findChildViewById(view, 2131362934) as ProgressBar? ?: break@bind
            missingId = 2131362959
            val recyclerView =
                ViewBindings.findChildViewById(view, 2131362959) as RecyclerView? ?: break@bind
            missingId = 2131363098
            val swiperefresh =
                ViewBindings.findChildViewById(view, 2131363098) as SwipeRefreshLayout? ?: break@bind
            missingId = 2131363150
            if (ViewBindings.findChildViewById(view, 2131363150) as TextView? == null) break@bind
            missingId = 2131363183
            val textTitle =
                ViewBindings.findChildViewById(view, 2131363183) as TextView? ?: break@bind
            // The inflated root must be a ConstraintLayout; any other type fails this cast.
            val root = view as ConstraintLayout
            binding = FragmentAllAudiosBinding(
                root,
                constraintPermissions,
                emptyPlaylsit,
                permissionLayout,
                adLayoutFirst,
                adLayoutSecond,
                progressBarAllVideos,
                recyclerView,
                swiperefresh,
                textTitle
            )
            return root
        } while (false)
        // Turns the numeric id into its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.logEvent("all_audios_screen")

        // Retry button on the permission screen
        binding.permissionLayout.imgFilterPermissionAllow.setOnClickListener {
            // refreshPermissionView returns true when the permission is already held, so the
            // system prompt is shown only when it is still missing.
            if (!refreshPermissionView()) {
                requestStoragePermission()
            }
        }

        // Pull-to-refresh only re-checks the permission and stops the spinner at once; it does not
        // reload the list itself.
        binding.swiperefresh.setOnRefreshListener {
            refreshPermissionView()
            binding.swiperefresh.isRefreshing = false
        }

        // Each new value of the repository's audio list updates the empty state by its size; the
        // observer is bound to the view lifecycle, so it stops when the view is destroyed.
        VideoRepository.audiosListState.asLiveData().observe(viewLifecycleOwner) { audios: List<AudioModel> ->
            updateEmptyState(audios.size, logTag)
        }

        try {
            // The first lambda routes the adapter's delete action to deleteAudio, and the second
            // updates the empty state with the adapter's current count.
            adapter = AudiosAdapter(
                AdUnits.allAudiosAdapterConfig,
                true,
                { audio: AudioModel -> deleteAudio(audio) },
                { count: Int -> updateEmptyState(count, logTag) },
                0
            )

            // Three columns per row.
            binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 3)

            binding.recyclerView.adapter = adapter
        } catch (e: Exception) {
        }

        try {
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // The block runs each time the view reaches RESUMED and is cancelled when it
                    // drops below, so ads reload on every return to this screen while the
                    // permission is held.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        if (refreshPermissionView()) {
                            try {
                                loadAds()
                            } catch (e: Exception) {
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }

        // The resumed block above runs again once the view resumes, so on first display loadAds
        // can be called both here and there.
        if (refreshPermissionView()) {
            try {
                loadAds()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Each container gets both a banner and a native ad: adLayoutSecond takes banner one and
     * native one, and adLayoutFirst takes banner two and native two.
     */
    fun loadAds() {
        BannerAds.displayBanner(
            AdUnits.allAudiosBannerOne,
            requireActivity(),
            viewLifecycleOwner,
            binding.adLayoutSecond,
            false,
        )

        BannerAds.displayBanner(
            AdUnits.allAudiosBannerTwo,
            requireActivity(),
            viewLifecycleOwner,
            binding.adLayoutFirst,
            false,
        )

        NativeAdHelper.showNativeAd(
            AdUnits.allAudiosNativeOne,
            requireActivity(),
            viewLifecycleOwner,
            binding.adLayoutSecond,
            false,
        )

        NativeAdHelper.showNativeAd(
            AdUnits.allAudiosNativeTwo,
            requireActivity(),
            viewLifecycleOwner,
            binding.adLayoutFirst,
            false,
        )
    }

    /**
     * A positive count hides the empty placeholder and shows both ad containers; zero or less does
     * the reverse. For example, the adapter reporting 0 after the last delete shows the
     * placeholder and hides the ads. The from value is used only in the log line.
     */
    fun updateEmptyState(videoCount: Int, from: String) {
        Log.d("samTestcheckEmptyVideoView", "checkEmptyVideoView: $videoCount. from: $from")
        if (videoCount > 0) {
            binding.emptyPlaylsit.gone()
            binding.adLayoutSecond.root.visible()
            binding.adLayoutFirst.root.visible()
        } else {
            binding.emptyPlaylsit.visible()
            binding.adLayoutSecond.root.gone()
            binding.adLayoutFirst.root.gone()
        }
    }

    /**
     * Returns whether the content may be shown. The denied branch also hides the progress bar,
     * while the granted branch leaves it as it is.
     */
    fun refreshPermissionView(): Boolean {

        return if (hasStoragePermission()) {

            binding.constraintPermissions.gone()
            binding.swiperefresh.visible()
            true
        } else {

            binding.permissionLayout.permissionBody.text = getString(2132017797)

            binding.constraintPermissions.visible()
            binding.progressBarAllVideos.gone()
            binding.swiperefresh.gone()

            false
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs again on each resume, so coming back from the settings screen updates what is
        // shown.
        refreshPermissionView()
        Log.d(logTag, "onResume: ")
    }

    @SuppressLint("InlinedApi")
    override fun onStart() {
        super.onStart()
        // Called on every start; requestStoragePermission does nothing when the permission is
        // already held.
        requestStoragePermission()
    }

    private val logTag = "AllAudioFragmentTag"

    @SuppressLint("InlinedApi")
    fun hasStoragePermission(): Boolean {
        // Below API 33 (TIRAMISU), both external-storage permissions are needed; from 33 on, only
        // READ_MEDIA_AUDIO is. Every permission in the array must be granted for this to return
        // true.
        val perms = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
        }
        return EasyPermissions.hasPermissions(requireContext(), *perms)
    }

    @SuppressLint("InlinedApi")
    fun requestStoragePermission() {
        try {
            val perms = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
            }

            if (!hasStoragePermission())
                // The result arrives in onRequestPermissionsResult with code 2000 and is passed to
                // EasyPermissions, which then calls onPermissionsGranted or onPermissionsDenied.
                EasyPermissions.requestPermissions(this, "Permission required to show videos", 2000, *perms)

        } catch (e: Exception) {
            Log.d("test_update", "permission: " + e.message)
        }
    }

    fun showProgress() {
        // Skipped while the swipe spinner is active, so two progress indicators are never shown at
        // once.
        if (!binding.swiperefresh.isRefreshing) {
            binding.progressBarAllVideos.visible()
        }
    }

    fun deleteAudio(c1: AudioModel) {

        // Stored before the delete so that both the direct path and the consent callback remove
        // the same item.
        selectedAudio = c1
        try {

            val deletedRows =
                requireContext().contentResolver.delete(selectedAudio.uri, null, null)

            // If zero rows are deleted, neither the lists nor the view model change.
            if (deletedRows > 0) {

                removeSelectedAudio()
            }
        }
        /**
        RecoverableSecurityException: For Android 10, the delete request will throw a RecoverableSecurityException
        and we need to ask to user to allow the delete action.
         */

        catch (e: SecurityException) {
            var intentSender: IntentSender? = null
            // RecoverableSecurityException exists only from API 29 (Q). On older versions, or for
            // a non-recoverable exception, intentSender stays null and nothing is launched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val rse = e as? RecoverableSecurityException
                intentSender = rse?.userAction?.actionIntent?.intentSender
            }
            if (intentSender != null) {
                // Asks the user to approve the delete; deleteLauncher finishes the removal when
                // the result is RESULT_OK.
                deleteLauncher.launch(IntentSenderRequest.Builder(intentSender).setFlags(2, 0).build())
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Removes the item from the shared repository list, then from the adapter, then passes it to
     * the view model with its path; list removal drops the first element equal to selectedAudio.
     */
    private fun removeSelectedAudio() {
        val list = VideoRepository.audios
        list.remove(selectedAudio)
        adapter.removeAudio(selectedAudio)

        viewModel.onAudioRemoved(requireActivity(), selectedAudio, prefs)
        viewModel.removePath(selectedAudio.path)
        viewModel.clearPath(selectedAudio.path)
    }

    override fun onPermissionsGranted(requestCode: Int, permissions: MutableList<String>) {
        Log.d("test", "permission granted")

        // Hides the included permission layout itself, which is a different view from
        // constraintPermissions toggled in refreshPermissionView.
        binding.permissionLayout.root.gone()
        try {
            loadAds()
        } catch (e: Exception) {
        }

        try {
            // The folder scan runs on the IO dispatcher in a scope not tied to the fragment's
            // lifecycle, and the class's simple name is passed along with it.
            CoroutineScope(Dispatchers.IO).launch {
                AudiosViewModel.getCachedAudioFolders(
                    requireActivity(),
                    true,
                    AllAudiosFragment::class.java.simpleName
                )
            }
        } catch (e: Exception) {
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Log.d("test_perm", "permission denied: $perms")

        // True when the user has denied the first listed permission but may still be asked again;
        // then the retry button is animated. Otherwise the settings dialog below is shown.
        if (shouldShowRequestPermissionRationale(perms[0])) {
            Log.d("test_perm", "permission denied SHOULD")

            // The button stays unclickable until the scale-down set ends or is cancelled; both
            // listener paths turn it back on.
            binding.permissionLayout.imgFilterPermissionAllow.isClickable = false
            val ANIMATION_DURATION = resources.getInteger(2131427348)
                .toLong() // Shake duration and delay before scaling back down, in milliseconds
            val ANIMATION_DELAY = resources.getInteger(2131427347)
                .toLong() // Scale-down duration in milliseconds

            // Keyframes are spread evenly over the duration; the swing shrinks from 25 to 15 to 6
            // pixels and ends at 0, so the shake settles where it started.
            val pvhTranslateX = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X,
                0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
            )

// Scale up animation
            val pvhScaleUpX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f)
            val pvhScaleUpY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f)

            // Shake and the 1.1 scale-up run together in one animator.
            val shakeUpAnimator =
                ObjectAnimator.ofPropertyValuesHolder(binding.permissionLayout.imgFilterPermissionAllow, pvhTranslateX, pvhScaleUpX, pvhScaleUpY)
            shakeUpAnimator.duration = ANIMATION_DURATION
            shakeUpAnimator.start()

// Scale down animation (after a delay)
            val scaleDownAnimator = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(
                        binding.permissionLayout.imgFilterPermissionAllow,
                        "scaleX",
                        1f
                    ), ObjectAnimator.ofFloat(binding.permissionLayout.imgFilterPermissionAllow, "scaleY", 1f)
                )
                interpolator = DecelerateInterpolator()
                duration = ANIMATION_DELAY
                // The delay equals the shake's duration, so scaling back to 1 begins as the shake
                // ends.
                startDelay = ANIMATION_DURATION
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.permissionLayout.imgFilterPermissionAllow.isClickable = true
                    }

                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {
                        binding.permissionLayout.imgFilterPermissionAllow.isClickable = true
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            scaleDownAnimator.start()

            // Returns early so the settings dialog is not shown while the rationale path applies.
            return
        }
        // Choosing yes opens the app's settings page; if building or showing the dialog throws,
        // the settings page is opened directly.
        try {
            AlertDialog.Builder(context)
                .setTitle("Permission Required")
                .setMessage("Allow permission to use this app")
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    AppUtils.openAppSettings(requireActivity())
                }
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert).show()
        } catch (e: Exception) {
            AppUtils.openAppSettings(requireContext())
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

}
