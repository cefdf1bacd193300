package app.media.ui

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import app.ads.AppConfig
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment

/**
 * Clickable span that opens the privacy policy URL in a browser.
 *
 * Parses [AppConfig.privacyPolicyUrl] or falls back to a built-in
 * privacy policy URL.  Sets [AppConfig.muted] = true before
 * launching the intent.  Failures are caught so malformed URLs
 * do not crash.
 */
class PrivacyPolicyLinkSpan(
    private val fragment: MediaFragment,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Set before the try, so muted stays true even if parsing or launching fails.
        AppConfig.muted = true
        try {
            val privacyPolicyUrl = AppConfig.privacyPolicyUrl
            val uri = Uri.parse(if (privacyPolicyUrl.isBlank()) {
                "https://app-policy.example/privacy-policy.html"
            } else {
                privacyPolicyUrl
            })
            // If no app handles ACTION_VIEW, startActivity throws ActivityNotFoundException, which
            // the catch below swallows without any message.
            fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
        }
    }
}
