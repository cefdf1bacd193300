/*
 * Runs the language selection screen. onCreateView checks every required child of the inflated
 * layout and keeps the root and five children in a LanguageBinding. onViewCreated uses that
 * binding to fill the language list, attach the done and back handlers and load ads. The same
 * twelve-entry list feeds both the list adapter and the done-button handler. onStart may ask for
 * the notification permission, and onResume registers a back-press handler bound to the view
 * lifecycle.
 */
package com.galrito.mediaplayer.ui.languages

import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.MainActivity
import app.flags.AppFlags
import app.databinding.NativeAdLayoutBinding
import app.intro.ClickHandler as IntroClickHandler
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import ui.language.ClickHandler
import ui.language.LanguageModel
import layouts.LanguageBinding
import app.navigation.BackPressHandler
import app.playlist.MultiTypeListAdapter
import app.splash.CallbackDispatcher
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone

class LanguageFragment : Fragment() {

    /**
     * Set in onCreateView; every later use dereferences it with !!, so those calls throw
     * NullPointerException while it is still null.
     */
    var binding: LanguageBinding? = null
    
    var source: String?=null
    private val isnavigated = AtomicBoolean(false)

    /**
     * Field initializer so registration happens before the fragment is created, as
     * registerForActivityResult requires; onStart launches it.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {

        }

    /**
     * Starts at -1, outside the 0 to 11 range of positions in the language list built in
     * onViewCreated.
     */
    var selectedIndex = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558511, container, false)
        // id of the view currently being looked up, reported if it is missing
        var id = 2131362133
        // Each lookup is guarded by the previous one, and id is updated before each lookup so the
        // exception names the first absent child. Four children, this one and the two TextView
        // checks and the ConstraintLayout check further down, are only tested for presence and are
        // not stored in the binding.
        if (ViewBindings.findChildViewById<Button>(view, 2131362133) != null) {
            id = 2131362354
            val imgBack = ViewBindings.findChildViewById<ImageView>(view, 2131362354)
            if (imgBack != null) {
                id = 2131362407
                val bottomAdView = ViewBindings.findChildViewById<View>(view, 2131362407)
                if (bottomAdView != null) {
                    val bottomAdLayout = NativeAdLayoutBinding.bind(bottomAdView)
                    id = 2131362415
                    val topAdView = ViewBindings.findChildViewById<View>(view, 2131362415)
                    if (topAdView != null) {
                        val topAdLayout = NativeAdLayoutBinding.bind(topAdView)
                        id = 2131362454
                        val languageList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362454)
                        if (languageList != null) {
                            id = 2131363017
                            val doneButton = ViewBindings.findChildViewById<Button>(view, 2131363017)
                            if (doneButton != null) {
                                id = 2131363141
                                if (ViewBindings.findChildViewById<TextView>(view, 2131363141) != null) {
                                    id = 2131363143
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363143) != null) {
                                        id = 2131363192
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363192) != null) {
                                            val root = view as ConstraintLayout
                                            // Reached only when all nine lookups succeed; the root
                                            // must be a ConstraintLayout or the cast throws.
                                            binding = LanguageBinding(root, imgBack, bottomAdLayout, topAdLayout, languageList, doneButton)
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
        // Reports the id the chain stopped at, as a resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Every call uses binding!!, so calling this without a view throws; onViewCreated calls it
     * inside a try that discards the exception. Order is top banner, bottom banner, top native,
     * bottom native, with ids from AppConfig.animDuration, widthRatio, rangeStart and volumeLevel.
     */
    fun loadLanguageAds() {

        BannerAds.displayBanner(
            AppConfig.animDuration, requireActivity(), viewLifecycleOwner, binding!!.topAdLayout as NativeAdLayoutBinding, false
        )

        BannerAds.displayBanner(
            AppConfig.widthRatio, requireActivity(), viewLifecycleOwner, binding!!.bottomAdLayout as NativeAdLayoutBinding, false
        )

        NativeAdHelper.showNativeAd(
            AppConfig.rangeStart,
            requireActivity(),
            viewLifecycleOwner,
            binding!!.topAdLayout as NativeAdLayoutBinding,
            false
        )

        NativeAdHelper.showNativeAd(
            AppConfig.volumeLevel,
            requireActivity(),
            viewLifecycleOwner,
            binding!!.bottomAdLayout as NativeAdLayoutBinding,
            false
        )
    }


    override fun onStart() {
        super.onStart()

        // A request needs InterstitialHelper.permisiondialogShow to be true and
        // AppConfig.pendingCount to equal 1. It also needs API 33 or later, where
        // POST_NOTIFICATIONS is a runtime permission, and the permission not yet granted. It is
        // checked again on every start.
        if (InterstitialHelper.permisiondialogShow && AppConfig.pendingCount == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // Request the notification permission
                    val permissionRequest = Manifest.permission.POST_NOTIFICATIONS
                    permissionLauncher.launch(permissionRequest)
                }
            }
        }

    }

    val TAG = "TAGlANGUAGE"
    val sharedPrefsName = "settings"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.logEvent("language_screen")


        // With no arguments, source stays null and imgBack keeps the visibility set by the layout;
        // with arguments, the back image is hidden on first launch and shown otherwise.
        if (arguments != null) {
            val args = LanguageFragmentArgs.fromBundle(requireArguments())
            source = args.navigateFrom


            val imgBack = binding!!.imgBack as ImageView
            if (AppFlags.isFirstLaunch) imgBack.gone() else imgBack.visible()
        }



        // Entry order fixes each language's position, 0 through 11; Indonesian uses "in", the
        // legacy code that older Java Locale versions use for Indonesian.
        val listOfLanguage = ArrayList<LanguageModel>().apply {
            add(LanguageModel(R.drawable.ic_us_country_flag, "English", "en"))                   // index 0
            add(LanguageModel(R.drawable.ic_iran_country_flag, "Persian", "fa"))                  // index 1
            add(LanguageModel(R.drawable.ic_french_country_flag, "French", "fr"))                 // index 2
            add(LanguageModel(R.drawable.ic_saudia_arabia_country_flag, "Arabic", "ar"))          // index 3
            add(LanguageModel(R.drawable.ic_indonesia_country_flag, "Indonesian", "in"))          // index 4
            add(LanguageModel(R.drawable.ic_spain_country_flag, "Spanish", "es"))                 // index 5
            add(LanguageModel(R.drawable.ic_portuguese_country_flag, "Portuguese", "pt"))         // index 6
            add(LanguageModel(R.drawable.ic_germany_country_flag, "German", "de"))                // index 7
            add(LanguageModel(R.drawable.ic_korea_country_flag, "Korean", "ko"))                  // index 8
            add(LanguageModel(R.drawable.ic_india_country_flag, "Hindi", "hi"))                   // index 9
            add(LanguageModel(R.drawable.ic_russia_country_flag, "Russian", "ru"))                // index 10
            add(LanguageModel(R.drawable.ic_turkey_country_flag, "Turkish", "tr"))
        }

        // The adapter and the done-button handler below receive the same list object, so both see
        // the same entries in the same order; the handler also gets a Ref.LongRef that starts at
        // 0.
        val dataAdapter = MultiTypeListAdapter(this, listOfLanguage, CallbackDispatcher(this, 3))

        (binding!!.languageList as RecyclerView).adapter = dataAdapter

        //done click listener
        val selectedLanguage = Ref.LongRef()
        (binding!!.doneButton as Button).setOnClickListener(ClickHandler(this, selectedLanguage, listOfLanguage, 0))

        //back click listener
        (binding!!.imgBack as ImageView).setOnClickListener(IntroClickHandler(this, 1))

            // An exception from loading ads, including a NullPointerException from binding!!, is
            // discarded so onViewCreated still completes.
            try {
                //load native ads
                   loadLanguageAds()
            }catch (e: Exception){

            }
        }

    override fun onResume() {
        super.onResume()

        try {
            // Bound to viewLifecycleOwner, so the handler is removed when the view is destroyed; a
            // new one is added on each resume, and any exception is discarded.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                BackPressHandler(this, 1)
            )
        }catch (e: Exception){

        }
    }
}
