/*
 * Ties the bottom sheet's motion to the audio player: while it slides, the sheet's alpha follows
 * the slide offset, and once the sheet is hidden the activity's back callback runs.
 */
package app.player.artwork

import android.util.Log
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity

private const val TAG_SHEET = "kaiAudioTest"

class BottomSheetSlideCallback (
    val activity: AudioPlayerActivity
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        try {
            // Alpha changes only for an attached sheet while the main activity is visible; any
            // exception is logged and swallowed, so a slide cannot throw out of this callback.
            if (bottomSheet.isAttachedToWindow && MainActivity.isActivityVisible) {
                bottomSheet.alpha = slideOffset
            }
        } catch (e: Exception) {
            Log.e(TAG_SHEET, "exception. bottomSheetBehavior. onSlide. slideOffset:$slideOffset " +
                    "error: ${e.message}")
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        Log.d(TAG_SHEET, "bottomSheetBehavior. onStateChanged: $newState")
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            activity.backCallback.handleOnBackPressed()
        }
    }
}
