/*
 * onViewCreated starts the flow: it observes the privacy flag, resets the second-time flag and
 * requests consent. After that, helper classes given this fragment advance the flow through its
 * public methods. adMode picks the ad kind and secondTimeUser decides the route. Every ad path
 * ends in route, which routed lets run only once.
 */
package com.galrito.mediaplayer.ui.splash

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.flags.AppFlags
import app.fetch.VideoRepository
import app.navigation.CallbackDispatcher as ConsentFailureCallback
import app.preferences.PrefKeys
import app.preferences.PreferenceRepository
import app.splash.CallbackDispatcher
import app.splash.FunctionObserver
import app.splash.ServiceDelegate
import app.splash.SplashClickListener
import app.splash.SplashConsentCallback
import app.splash.SplashInitAction
import app.splash.resetSecondTimeUserFlag
import app.splash.setSecondTimeUserFlag
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.adstore.AppOpenAdManager
import com.galrito.mediaplayer.databinding.FragmentSplashBinding
import com.galrito.mediaplayer.ui.MainActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import download.AppUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Start destination of the graph: asks for consent, starts the ads SDK and remote config, waits
 * for the app-open or interstitial ad, then routes a first-time user to the language screen and a
 * returning one to home (or to the permission screen while media access is missing).
 */
class SplashFragment : Fragment() {

    val TAG = "SplashFragment"
    val logTag = TAG
    /**
     * Cleared in onDestroyView; every use goes through a null check, so late callbacks do nothing.
     */
    var binding: FragmentSplashBinding? = null
    lateinit var consentInformation: ConsentInformation

    /** The launch intent's "destination" extra; -1 when the app was opened plainly. */
    var destination = -1
    /**
     * Starts false, so unless it is set before route runs, the user counts as first-time and goes
     * to the language screen.
     */
    var secondTimeUser = false
    /**
     * Only 1 selects the app-open ad in showAppOpenAd and continueWithAds; any other value uses
     * the interstitial.
     */
    var adMode = 0
    @Suppress("UNCHECKED_CAST")
    val lazyDelegate: Lazy<PreferenceRepository> =
        lazy(SplashInitAction(this, 0) as () -> PreferenceRepository)
    val appOpenAdManager = AppOpenAdManager()
    /**
     * route is reachable from the interstitial callback and from onAppOpenAdComplete;
     * compareAndSet lets only the first call through.
     */
    private val routed = AtomicBoolean(false)

    companion object {
        fun isNetworkAvailable(context: Context): Boolean = AppUtils.isNetworkAvailable(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSplashBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.logEvent("splash_screen")
        destination = requireActivity().intent.getIntExtra("destination", -1)
        binding?.splashImage?.setOnClickListener(SplashClickListener(this, 1))
        binding?.splashText?.setOnClickListener(SplashClickListener(this, 2))
        binding?.actionButton?.setOnClickListener(SplashClickListener(this, 4))
        // A missing key reads as false. The observer gets the current value when the view starts,
        // then each later change, and stops with the view's lifecycle.
        lazyDelegate.value.observeValue(PrefKeys.hasPrivacyAccepted, false).asLiveData()
            .observe(viewLifecycleOwner, FunctionObserver(CallbackDispatcher(this, 0)))
        viewLifecycleOwner.lifecycleScope.launch {
            resetSecondTimeUserFlag()
            requestConsent()
        }
    }

    /** Asks UMP for the consent state; SplashConsentCallback goes on once the form is closed. */
    private fun requestConsent() {
        val activity = activity ?: return
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        // On success, the form is shown only when UMP says one is required. Failure goes to
        // ConsentFailureCallback, an import alias of a different CallbackDispatcher from the one
        // observing the privacy flag.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, SplashConsentCallback(this)) },
            ConsentFailureCallback(this, 1),
        )
    }

    /** True once an app-open or interstitial ad is loaded and can be shown. */
    fun canShowAds(): Boolean = appOpenAdManager.appOpenAd != null || InterstitialHelper.interstitialAd != null

    /** Ad mode 1 asks for the app-open ad; the interstitial was preloaded with the SDK start. */
    fun showAppOpenAd() {
        Log.d(TAG, "showAppOpenAd adMode: $adMode")
        // This only starts the load. continueWithAds checks appOpenAd again, so a load still
        // pending at that point falls back to the interstitial.
        if (adMode == 1) appOpenAdManager.loadAd(requireContext())
    }

    fun loadAds() {
        if (InterstitialHelper.interstitialAd == null) InterstitialHelper.advanceLoadInterstitialAd(requireContext())
    }

    /** Ends the wait: the progress gives way to the continue button; returning users go on at once. */
    fun runSplashCheck() {
        val binding = binding ?: return
        binding.splashProgress.visibility = View.GONE
        binding.actionButton.visibility = View.VISIBLE
        // First-time users stay on the now-visible button; returning users go on without a tap.
        if (secondTimeUser) continueWithAds()
    }

    /** Shows the loaded ad, if any, and routes on when it closes. */
    fun continueWithAds() {
        val activity = activity ?: return
        // Both conditions are needed: for example, mode 1 with appOpenAd still null takes the
        // interstitial path.
        if (adMode == 1 && appOpenAdManager.appOpenAd != null) {
            appOpenAdManager.showAdIfAvailable(activity, ServiceDelegate(this, 0))
        } else {
            InterstitialHelper.displayInterstitialAdWithoutCountWithCallBack(activity) { route() }
        }
    }

    fun onAppOpenAdComplete() = route()

    private fun route() {
        // Not added means the fragment has left its activity and findNavController would throw.
        // Because this check comes first, a late call does not use up the one-shot flag.
        if (!isAdded || !routed.compareAndSet(false, true)) return
        val navController = findNavController()
        // The language screen reads firstLaunch to tell the first run from a visit from settings.
        AppFlags.firstLaunch = !secondTimeUser
        if (!secondTimeUser) {
            // Launched in a scope not tied to the fragment, so the write completes even after
            // navigation destroys this screen.
            CoroutineScope(Dispatchers.IO).launch { setSecondTimeUserFlag() }
            navController.navigate(
                SplashFragmentDirections.actionSplashFragmentToLanguageFragment().setNavigateFrom("splash")
            )
        } else if (VideoRepository.hasVideoPermission(requireContext())) {
            navController.navigate(SplashFragmentDirections.actionSplashFragmentToHomeFragment())
        } else {
            navController.navigate(SplashFragmentDirections.actionSplashFragmentToPermissionFragment())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack; dropping the binding lets the old
        // views be released.
        binding = null
    }
}
