package ui.privacy

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.R
import app.preferences.PrefKeys
import com.galrito.mediaplayer.ui.permission.PrivacyPolicyFragment
import kotlinx.coroutines.launch

class PrivacyPolicyClickListener constructor(
    private val mFragment: PrivacyPolicyFragment, private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {

            // Action 0 accepts the policy. Any other value opens the policy page.
            0 -> {
                // Remember the acceptance, then continue to the permission screen, which reads it
                // (going on before the write is stored sent it back to the policy)
                mFragment.lifecycleScope.launch {
                    mFragment.lazyDelegate.value.writeValue(PrefKeys.hasPrivacyAccepted, true)
                    mFragment.findNavController().navigate(R.id.mainPermissionFragment)
                }

            }

            else -> {
                // Open the privacy policy page
                try {
                    val url =
                        "https://app-policy.example/2024/01/privacy-policy.html"
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    // Without a browser to handle the intent this throws, and the tap does
                    // nothing.
                    mFragment.startActivity(i)
                } catch (e: Exception) {
                    // ignored
                }

            }
        }
    }
}
