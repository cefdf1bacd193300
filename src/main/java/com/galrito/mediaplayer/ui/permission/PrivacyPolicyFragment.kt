/*
 * The accept button and the policy link both go to PrivacyPolicyClickListener with this fragment.
 * PermissionFragment.goOn reads the hasPrivacyAccepted key to choose between home and this screen.
 */
package com.galrito.mediaplayer.ui.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.lambdas.DependencyProvider
import app.preferences.PreferenceRepository
import com.galrito.mediaplayer.databinding.FragmentPrivacyPolicyBinding
import com.galrito.mediaplayer.ui.MainActivity
import ui.privacy.PrivacyPolicyClickListener

/**
 * Shows the privacy policy: accepting it is remembered and leads back to the permission screen;
 * the link opens the full policy in a browser.
 */
class PrivacyPolicyFragment : Fragment() {

    lateinit var binding: FragmentPrivacyPolicyBinding
    @Suppress("UNCHECKED_CAST")
    val lazyDelegate: Lazy<PreferenceRepository> =
        lazy(DependencyProvider(this, 19) as () -> PreferenceRepository)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.logEvent("privacy_policy_screen")
        // Both views use the same listener class; only the second argument differs between the
        // accept button and the link.
        binding.imgFilterPermissionAllow.setOnClickListener(PrivacyPolicyClickListener(this, 0))
        binding.tvPrivacy.setOnClickListener(PrivacyPolicyClickListener(this, 1))
    }
}
