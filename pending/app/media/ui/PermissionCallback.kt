/*
 * Handles Dexter's answer to a single permission request. A denial goes to
 * MediaFragment.showPermissionDialog along with whether it is permanent, a grant is only logged,
 * and a rationale prompt lets the request go on.
 */
package app.media.ui

import android.util.Log
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Dexter listener for the notification permission request.
 *
 * Reports a denial, and whether it is permanent, to the fragment.
 */
class PermissionCallback(
    private val fragment: MediaFragment,
) : PermissionListener {

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        MediaFragment.showPermissionDialog(fragment, response.isPermanentlyDenied)
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        Log.d("test_permission", "Notification permission granted.")
    }

    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
        // Continues the request without showing a rationale, because Dexter waits on this token
        // before it goes on.
        token.continuePermissionRequest()
    }
}
