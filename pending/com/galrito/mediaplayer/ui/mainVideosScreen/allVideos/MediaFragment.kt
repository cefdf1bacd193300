/*
 * Shows the device's videos in a one-column grid and swaps in a permission panel whenever storage
 * access is missing. onCreateView builds the binding, and onViewCreated wires the adapter, the
 * refresh listener, the repository observer and a view-scoped coroutine. Ads load only once
 * updatePermissionViews confirms access; otherwise they wait for onPermissionsGranted. Permission
 * results travel from onRequestPermissionsResult through EasyPermissions back into
 * onPermissionsGranted or onPermissionsDenied, while notification permission goes through Dexter.
 * Deleting a video tries a direct content-resolver delete and, on a recoverable security
 * exception, hands the system's intent sender to deleteRequestLauncher.
 */
package com.galrito.mediaplayer.ui.mainVideosScreen.allVideos

import A3.PermissionDialogClickListener
import A4.ShowBannerAdTask
import B3.MediaChangeCallback
import C2.SimpleCallback
import E3.PermissionAnimationListener
import E4.AllVideosBinding
import G3.ClickHandler
import K3.MediaListAdapter
import S2.PermissionDialogBinding
import T3.ViewModelInitializer
import U3.DialogClickListener
import U3.LazyDependencyProvider
import U3.LifecycleCollectionStarter
import U3.MediaLoader
import U3.MediaObserver
import U3.MediaResultHandler
import U3.MediaViewModel
import U3.NotificationPermissionListener
import U3.PermissionClickListener
import U3.PrivacyCheckOnStart
import U3.PrivacyPolicyLinkSpan
import W5.PermissionCallback
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.RecoverableSecurityException
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.MainActivity
import com.karumi.dexter.Dexter
import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.download.QueueHolder
import download.AppUtils
import app.fetch.VideoRepository
import recent.dao.PermissionLayoutBinding
import app.databinding.NativeAdLayoutBinding
import com.galrito.mediaplayer.model.VideoModel
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.Pref
import androidx.viewbinding.ViewBindings
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.flags.AppFlags
import pub.devrel.easypermissions.EasyPermissions

/**
 * EasyPermissions.onRequestPermissionsResult is handed this fragment as its PermissionCallback,
 * which is how the two permission overrides below receive results.
 */
@SuppressLint("LogNotTimber")
class MediaFragment : androidx.fragment.app.Fragment(), PermissionCallback {

    /**
     * Assigned only in onCreateView; any member that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AllVideosBinding
    val lazyState = lazy(LazyDependencyProvider(this, 0))

    /**
     * Read only through the viewModel getter; removeDeletedVideo is the caller shown here.
     */
    val viewModelProvider = QueueHolder(MediaViewModel::class, ViewModelInitializer(this, 4), LazyDependencyProvider(this, 1), ViewModelInitializer(this,
        5
    ))
    /**
     * Assigned inside a try in onViewCreated; removeDeletedVideo relies on it being set by then.
     */
    lateinit var adapter: MediaListAdapter
    /**
     * Written by showPermissionInfoDialog and checked there, so a second info dialog is not
     * stacked over one that is still showing.
     */
    var permissionDialog: Dialog? = null
    private val tag = "MediaFragmentTag"
    /**
     * deleteVideo sets this before attempting the delete, so removeDeletedVideo, which takes no
     * argument, knows which item to drop.
     */
    lateinit var selectedVideoModel: VideoModel
    var pendingTitle: String? = null

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created; a later registration throws.
     */
    val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), SimpleCallback(3)
    )

    val notificationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), MediaResultHandler(this, 2)
    )

    /**
     * deleteVideo launches the system's delete-consent prompt through this launcher; its outcome
     * goes to the handler passed here.
     */
    val deleteRequestLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), MediaResultHandler(this, 0)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root becomes the fragment's view once every required
        // child is found.
        val view = layoutInflater.inflate(2131558513, null, false)
        // Binds every required child view; the id of the first missing one is reported
        var id = 2131362081
        val constraintPermissions = ViewBindings.findChildViewById(view, 2131362081) as ConstraintLayout?
        if (constraintPermissions != null) {
            id = 2131362160
            val emptyPlaylist = ViewBindings.findChildViewById(view, 2131362160) as ConstraintLayout?
            if (emptyPlaylist != null) {
                id = 2131362366
                // This ImageView, like the TextView and Toolbar checked further down, only has to
                // exist; it is not passed into AllVideosBinding.
                if ((ViewBindings.findChildViewById(view, 2131362366) as ImageView?) != null) {
                    id = 2131362402
                    val permissionView = ViewBindings.findChildViewById(view, 2131362402)
                    if (permissionView != null) {
                        // Wraps the included permission layout, giving access to imageFilter and
                        // rootLayout, which the permission handlers use later.
                        val permissionImage = PermissionLayoutBinding.bind(permissionView)
                        id = 2131362407
                        val adFrameView1 = ViewBindings.findChildViewById(view, 2131362407)
                        if (adFrameView1 != null) {
                            // Both ad containers share NativeAdLayoutBinding, so initAds and
                            // checkEmptyVideoView can treat the two frames the same way.
                            val adFrame1 = NativeAdLayoutBinding.bind(adFrameView1)
                            id = 2131362415
                            val adFrameView2 = ViewBindings.findChildViewById(view, 2131362415)
                            if (adFrameView2 != null) {
                                val adFrame2 = NativeAdLayoutBinding.bind(adFrameView2)
                                id = 2131362934
                                val progressBar = ViewBindings.findChildViewById(view, 2131362934) as ProgressBar?
                                if (progressBar != null) {
                                    id = 2131362965
                                    val recyclerView = ViewBindings.findChildViewById(view, 2131362965) as RecyclerView?
                                    if (recyclerView != null) {
                                        id = 2131363098
                                        val swipeRefresh = ViewBindings.findChildViewById(view, 2131363098) as SwipeRefreshLayout?
                                        if (swipeRefresh != null) {
                                            id = 2131363150
                                            if ((ViewBindings.findChildViewById(view, 2131363150) as TextView?) != null) {
                                                id = 2131363183
                                                if ((ViewBindings.findChildViewById(view, 2131363183) as Toolbar?) != null) {
                                                    val root = view as ConstraintLayout
                                                    binding = AllVideosBinding(
                                                        root, constraintPermissions, emptyPlaylist,
                                                        permissionImage, adFrame1, adFrame2, progressBar,
                                                        recyclerView, swipeRefresh
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds the view that failed, and
        // getResourceName turns it into a readable name for the error.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Everything runs inside a try, so a failure here is only logged and never stops the fragment
     * from starting.
     */
    override fun onStart() {
        super.onStart()
        try {
            Log.d(tag, "onStart: ${InterstitialHelper.permisiondialogShow} ${AppConfig.onStartTaskFlag}")
            // Nothing below runs unless InterstitialHelper.permisiondialogShow is true.
            if (InterstitialHelper.permisiondialogShow) {
                if (AppConfig.onStartTaskFlag == 1) {
                    // The scope is created here and is not tied to the fragment's lifecycle, so
                    // the launched block is not cancelled when the view goes away.
                    CoroutineScope(Dispatchers.IO).launch(block = PrivacyCheckOnStart(this, null))
                }
                // Runs on every start while the flag holds; requestStoragePermission itself skips
                // the prompt when access is already granted.
                requestStoragePermission()
                // The flag sits on AppFlags, not on the fragment, so a recreated fragment does not
                // repeat downloadDirectory.
                if (!AppFlags.firstStartHandled) {
                    AppFlags.firstStartHandled = true
                    AppUtils.downloadDirectory(requireActivity())
                }
            }
        } catch (e: Exception) {
            Log.d(tag, "exception onStart: " + e.message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        // The safe type check means the analytics event is logged only when the host is
        // MainActivity.
        if (activity != null && activity is MainActivity) {
            activity.logEvent("videos_screen")
        }

        binding.permissionImage.imageFilter.setOnClickListener(PermissionClickListener(this, 0))

        binding.swipeRefresh.setOnRefreshListener(MediaResultHandler(this, 1))
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again for each new view.
        VideoRepository.allFilesFetched.observe(viewLifecycleOwner, ShowBannerAdTask(12, MediaObserver(this, 1)))
        try {
            // If construction throws, the exception is swallowed and the recycler view is left
            // with no adapter.
            adapter = MediaListAdapter(AppConfig.videoAdapterType, true, MediaChangeCallback(this@MediaFragment, 8),
                MediaObserver(this,
                    2
                ), 1)
            // A span count of 1 lays the grid out as a single column.
            binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 1)
            binding.recyclerView.adapter = adapter
        } catch (e: Exception) {
        }
        try {
            // Launched in the view's lifecycleScope, so the collection is cancelled together with
            // the view.
            viewLifecycleOwner.lifecycleScope.launch(block = LifecycleCollectionStarter(this, null))
        } catch (_: Exception) {}
        // updatePermissionViews returns true only when storage access is held, so ads load here
        // only in that case; otherwise onPermissionsGranted loads them later.
        if (updatePermissionViews()) {
            try {
                initAds()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reads the provider's value on each access rather than caching it in this fragment.
     */
    val viewModel: MediaViewModel get() = viewModelProvider.value

    override fun onPermissionsGranted(requestCode: Int, perms: ArrayList<String>) {
        Log.d("test", "permission granted")
        // Hides the permission panel at once; the visibility swap in updatePermissionViews happens
        // again on the next onResume.
        binding.permissionImage.rootLayout.gone()
        try {
            initAds()
        } catch (_: Exception) {
        }
        try {
            // The scope is not lifecycle-bound, so the loader keeps running even if the fragment
            // is torn down.
            CoroutineScope(Dispatchers.IO).launch(block = MediaLoader(this, null))
        } catch (_: Exception) {
        }
        val sdkInt = Build.VERSION.SDK_INT
        // On Android 13 and later the only follow-up is the notification prompt, and only when
        // AppConfig.notificationPermissionFlag is 1.
        if (sdkInt >= 33) {
            if (AppConfig.notificationPermissionFlag == 1) {
                requestNotificationPermission()
            }
        } else {
            var permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (sdkInt >= 33) {
                permissions = arrayOf("android.permission.READ_MEDIA_AUDIO")
            }
            if (EasyPermissions.hasPermissions(requireContext(), *permissions)) {
                // Reads the stored first-launch flag for users below Android 13
                val key = "key_first_time_user_without_perm_below_13"
                val defaultValue: Boolean = true
                val type: KClass<*> = Boolean::class
                // type is fixed to Boolean::class, so only the getBoolean branch runs, and it
                // defaults to true when the key was never written.
                val firstTime: Boolean = when (type) {
                    String::class -> Pref.preferences.getString(key, defaultValue as String) as Boolean
                    Int::class -> Pref.preferences.getInt(key, 1) as Boolean
                    Boolean::class -> Pref.preferences.getBoolean(key, true)
                    Float::class -> Pref.preferences.getFloat(key, -1.0f) as Boolean
                    Long::class -> Pref.preferences.getLong(key, -1L) as Boolean
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
                // Example: on the first grant the stored value is missing, so it reads true,
                // videos load and false is stored; on every later grant it reads false and this
                // step is skipped.
                if (firstTime) {
                    val context = requireContext()
                    VideoRepository.loadVideos(context)
                    Pref.set(key, false)
                }
            }
        }
    }

    /**
     * perms[0] is read without a check, so this handler expects at least one denied permission.
     */
    override fun onPermissionsDenied(perms: List<String>) {
        Log.d("test_perm", "permission denied: $perms")
        // This is true when the user denied earlier but can still be asked in-app; the else branch
        // covers a first-time refusal or "don't ask again", where only settings can grant access.
        if (shouldShowRequestPermissionRationale(perms[0])) {
            Log.d("test_perm", "permission denied SHOULD")
            // Clicks are turned off before the shake; nothing in this method turns them back on,
            // so re-enabling rests with the listener attached to the settle animation.
            binding.permissionImage.imageFilter.isClickable = false
            val shakeDuration = resources.getInteger(2131427348).toLong()
            val settleDuration = resources.getInteger(2131427347).toLong()
            // The ten keyframes are spread evenly over shakeDuration, with the swing shrinking
            // from 25 to 15 to 6 pixels and ending at 0 so the image comes to rest in place.
            val translationX = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X, 0.0f, 25.0f, -25.0f, 25.0f,
                -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f
            )
            // A single value animates from the current scale to 1.1, so the image grows slightly
            // while it shakes.
            val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f)
            val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f)
            ObjectAnimator.ofPropertyValuesHolder(binding.permissionImage.imageFilter, translationX, scaleX, scaleY)
                .setDuration(shakeDuration).start()
            val animatorSet = AnimatorSet()
            val scaleXBack = ObjectAnimator.ofFloat(binding.permissionImage.imageFilter, "scaleX", 1.0f)
            animatorSet.playTogether(
                scaleXBack,
                ObjectAnimator.ofFloat(binding.permissionImage.imageFilter, "scaleY", 1.0f)
            )
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.duration = settleDuration
            // The delay equals the shake's duration, so the settle runs straight after it; for
            // example, a 400 ms shake means the scale starts returning to 1.0 at 400 ms.
            animatorSet.startDelay = shakeDuration
            animatorSet.addListener(PermissionAnimationListener(this, 2))
            animatorSet.start()
        } else {
            try {
                // If building or showing the dialog throws, for example because context is null
                // after detaching, the catch sends the user straight to the permission settings
                // instead.
                AlertDialog.Builder(context).setTitle("Permission Required")
                    .setMessage("Allow permission to use this app")
                    .setPositiveButton(android.R.string.yes, PermissionDialogClickListener(this, 3))
                    .setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show()
            } catch (e: Exception) {
                val context = requireContext()
                AppUtils.openPermissionSettings(context)
            }
        }
    }

    /**
     * The requested set must match hasStoragePermission's: READ_MEDIA_VIDEO on Android 13 and
     * later, and legacy read/write external storage below that.
     */
    fun requestStoragePermission() {
        try {
            val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            if (!hasStoragePermission()) {
                // Request code 1000 and the rationale text go to EasyPermissions; the answer comes
                // back through onRequestPermissionsResult.
                EasyPermissions.requestPermissions(
                    this,
                    "Permission required to show videos",
                    1000,
                    *requiredPermissions
                )
            } else if (AppConfig.notificationPermissionFlag == 1 &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !EasyPermissions.hasPermissions(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
            ) {
                requestNotificationPermission()
            }
        } catch (e: Exception) {
            Log.d("test_update", "permission: " + e.message)
        }

    }

    /**
     * No SDK check happens here; both callers shown gate this on Android 13 and later, where
     * POST_NOTIFICATIONS exists as a runtime permission.
     */
    fun requestNotificationPermission() {
        Dexter.withContext(context)
            .withPermission("android.permission.POST_NOTIFICATIONS")
            .withListener(NotificationPermissionListener(this))
            .withErrorListener(SimpleCallback(13))
            .check()
    }

    /**
     * requireContext throws when the fragment is not attached, so this must only be called while
     * it is attached.
     */
    fun hasStoragePermission(): Boolean {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        return EasyPermissions.hasPermissions(requireContext(), *permissions)
    }

    /**
     * i is a count: any positive value shows both ad frames and hides the empty state, while 0 or
     * a negative value does the reverse; from is only logged.
     */
    fun checkEmptyVideoView(i: Int, from: String?) {
        Log.d("maniTestcheckEmptyVideoView", "checkEmptyVideoView: $i. from: $from")
        if (i > 0) {
            binding.emptyPlaylist.gone()
            binding.bottomFrameBinding.contentRoot.visible()
            binding.topFrameBinding.contentRoot.visible()
        } else {
            binding.emptyPlaylist.visible()
            binding.bottomFrameBinding.contentRoot.gone()
            binding.topFrameBinding.contentRoot.gone()
        }
    }

    /**
     * Called from onViewCreated and onResume, so returning from system settings with access
     * granted swaps the panel out on the next resume.
     */
    fun updatePermissionViews(): Boolean {
        return if (hasStoragePermission()) {
            binding.constraintPermissions.gone()
            binding.swipeRefresh.visible()
            true
        } else
        {
            binding.constraintPermissions.visible()
            // On denial the progress bar is hidden as well, so no loading indicator stays on
            // screen behind the permission panel.
            binding.progressBarAllVideos.gone()
            binding.swipeRefresh.gone()
            false
        }
    }

    /**
     * Loads a banner and a native ad into each of the two frames; every load is tied to
     * viewLifecycleOwner, and requireActivity throws if the fragment is detached.
     */
    fun initAds() {
        BannerAds.loadBanner(
            AppConfig.bannerBottomAdConfig,
            requireActivity(),
            viewLifecycleOwner,
            binding.bottomFrameBinding,
            false
        )
        BannerAds.loadBanner(
            AppConfig.bannerTopAdConfig,
            requireActivity(),
            viewLifecycleOwner,
            binding.topFrameBinding,
            false
        )
        NativeAdHelper.loadNativeAd(
            AppConfig.nativeBottomAdConfig,
            requireActivity(),
            viewLifecycleOwner,
            binding.bottomFrameBinding,
            false
        )
        NativeAdHelper.loadNativeAd(
            AppConfig.nativeTopAdConfig,
            requireActivity(),
            viewLifecycleOwner,
            binding.topFrameBinding,
            false
        )
    }

    fun deleteVideo(video: VideoModel) {
        selectedVideoModel = video
        try {
            val contentResolver = requireContext().contentResolver
            // A return of 0 rows leaves the list untouched; only a positive count removes the item
            // right away.
            val deletedRows = contentResolver.delete(selectedVideoModel.uri, null, null)
            if (deletedRows > 0) {
                removeDeletedVideo()
            }
        } catch (e: SecurityException) {
            // Only a RecoverableSecurityException on Android 10 or later yields an intent sender
            // for the system consent prompt; any other SecurityException, or one on an older
            // release, leaves intent null and nothing happens.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val recoverableSecurityException = e as? RecoverableSecurityException
                recoverableSecurityException?.userAction?.actionIntent?.intentSender
            } else {
                null
            }
            if (intent != null) {
                val deleteRequest =
                    IntentSenderRequest(intent, null, 0, 2)
                deleteRequestLauncher.a(deleteRequest)
            }
        } catch (e: Exception) {

        }
    }

    fun showLoading() {
        // When the swipe spinner is already showing, the progress bar stays hidden, so only one
        // loading indicator is on screen.
        if (!binding.swipeRefresh.isRefreshing) {
            binding.progressBarAllVideos.visible()
        }
    }

    /**
     * Relies on selectedVideoModel having been set by deleteVideo, and drops the item from both
     * the shared repository list and the adapter before passing its path to the view model.
     */
    fun removeDeletedVideo() {
        VideoRepository.videos.remove(selectedVideoModel)
        adapter.removeVideoItem(selectedVideoModel)
        viewModel.addToRecent(selectedVideoModel.path)
        viewModel.addToPlaylist(selectedVideoModel.path)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing this makes EasyPermissions route the result to onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, which covers the user returning from the settings screen.
        updatePermissionViews()
        Log.d(tag, "onResume: ")
    }

    companion object {

        /**
         * A new Dialog is built on every call; unlike showPermissionInfoDialog, nothing here stops
         * a second one from opening over the first.
         */
        @JvmStatic
        fun showPermissionDialog(fragment: MediaFragment, forNotification: Boolean) {
            val dialog = Dialog(fragment.requireContext())
            dialog.setContentView(R.layout.permission_notification_dialog_layout)
            dialog.window?.let {
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                it.setBackgroundDrawable(ColorDrawable(0))
            }

            val noButton = dialog.findViewById<TextView>(R.id.no_permission_notification)
            val yesButton = dialog.findViewById<TextView>(R.id.allow_permission_notification)
            val message = dialog.findViewById<TextView>(R.id.permission_message_notification)

            message.text = fragment.getString(R.string.to_open_videos)

            noButton?.setOnClickListener(ClickHandler(dialog, 6))

            // forNotification is passed through to the click listener, so one layout serves both
            // uses of this dialog.
            yesButton?.setOnClickListener(DialogClickListener(dialog, forNotification, fragment))
            dialog.show()
        }

        @JvmStatic
        fun showPermissionInfoDialog(fragment: MediaFragment, context: Context) {

            try {
                // If a dialog from an earlier call is still showing, this returns early so the
                // user never sees two.
                if (fragment.permissionDialog != null && fragment.permissionDialog!!.isShowing) {
                    return
                }
            } catch (_: Exception) {
            }

            try {
                val permissionSuccess = context.resources.getString(R.string.permission_success)
                val privacyPolicy = context.resources.getString(R.string.privacy_policy)
                val permissionDescription = context.resources.getString(R.string.perssion_accept)
                val done = context.resources.getString(R.string.allow)

                fragment.permissionDialog = Dialog(context)
                val dialogBinding = PermissionDialogBinding.inflate(LayoutInflater.from(context))
                val allowButton = dialogBinding.allowButton
                val messageText = dialogBinding.messageText
                fragment.permissionDialog?.setContentView(dialogBinding.rootLayout)
                if (fragment.permissionDialog?.window != null) {
                    fragment.permissionDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                // A dialog that can't be cancelled ignores the back button and taps outside it.
                fragment.permissionDialog?.setCancelable(false)
                try {
                    dialogBinding.titleText.text = permissionSuccess
                    allowButton.text = done
                    allowButton.setOnClickListener(PermissionClickListener(fragment, 1))

                    // Create a SpannableString for the message
                    val fullMessage = "$permissionDescription $privacyPolicy"
                    val spannableString = SpannableString(fullMessage)

                    // Find the index of the privacy policy part
                    val startIndex = fullMessage.indexOf(privacyPolicy)
                    val endIndex = startIndex + privacyPolicy.length

                    // Set the ClickableSpan for the privacy policy part
                    spannableString.setSpan(
                        PrivacyPolicyLinkSpan(
                            fragment
                        ), startIndex, endIndex, 0
                    )

                    // Set text color to black
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.BLACK),
                        startIndex,
                        endIndex,
                        0
                    )

                    messageText.text = spannableString
                    // A TextView without LinkMovementMethod does not pass taps on to clickable
                    // spans, so the policy link would not react.
                    messageText.movementMethod = LinkMovementMethod.getInstance()
                } catch (e: Exception) {
                    // If building the spans fails, the same text is shown as plain, unclickable
                    // text.
                    messageText.text = "$permissionDescription $privacyPolicy"
                }
                // The outer catch swallows every failure, so an error anywhere in this method
                // simply means no dialog appears.
                fragment.permissionDialog?.show()
            } catch (_: Exception) {
            }
        }
    }

}
