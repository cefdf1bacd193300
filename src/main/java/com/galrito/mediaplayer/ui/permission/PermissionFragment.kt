/*
 * The allow button's click goes to ClickHandler with this fragment. EasyPermissions reports the
 * system's answer through onRequestPermissionsResult into the granted or denied callback. Both a
 * grant and onResume lead to goOn, which reads the privacy flag and navigates once. A permanent
 * denial offers the app settings page instead.
 */
package com.galrito.mediaplayer.ui.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.fetch.VideoRepository
import app.intro.ClickHandler
import app.lambdas.DependencyProvider
import app.preferences.PrefKeys
import app.preferences.PreferenceRepository
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.databinding.FragmentPermissionBinding
import com.galrito.mediaplayer.ui.MainActivity
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Asks for access to the device's videos. Once it is granted the user goes home, or first to the
 * privacy policy while that is not accepted yet.
 */
class PermissionFragment : Fragment(), EasyPermissions.PermissionCallbacks {

    lateinit var binding: FragmentPermissionBinding
    /**
     * Resolved on the first read of value in goOn, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    val lazyDelegate: Lazy<PreferenceRepository> =
        lazy(DependencyProvider(this, 18) as () -> PreferenceRepository)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.logEvent("permission_screen")
        binding.imgFilterPermissionAllow.setOnClickListener(ClickHandler(this, 13))
    }

    /**
     * This also runs on first show, so a user who already has access passes straight on without
     * tapping allow.
     */
    override fun onResume() {
        super.onResume()
        // Back from the system settings or the privacy policy with access given: go on.
        if (VideoRepository.hasVideoPermission(requireContext())) goOn()
    }

    /** Home when the privacy policy is accepted, else the privacy policy screen. */
    private fun goOn() {
        // Tied to the view's lifecycle, so the read and the navigation are cancelled if the view
        // is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val accepted = lazyDelegate.value.readValue(PrefKeys.hasPrivacyAccepted, false) as Boolean
            val navController = findNavController()
            // goOn can run from both a grant and the resume around it, and by then this screen may
            // be gone. The actions start at permissionFragment, so navigating from another
            // destination would throw; this check stops the second call.
            if (navController.currentDestination?.id != R.id.permissionFragment) return@launch
            navController.navigate(
                if (accepted) PermissionFragmentDirections.actionPermissionFragmentToHomeFragment()
                else PermissionFragmentDirections.actionPermissionFragmentToPrivacyPolicyFragment()
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions sorts the results and calls onPermissionsGranted or onPermissionsDenied
        // on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /** Access given: the lists are loaded now (the start found none to load), then on. */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        VideoRepository.fetchMediaData(requireContext())
        goOn()
    }

    /**
     * A denial that can still be asked again does nothing here, leaving the user on this screen to
     * tap allow again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Denied for good: only the app's settings page can give access now.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) AppSettingsDialog.Builder(this).build().show()
    }
}
