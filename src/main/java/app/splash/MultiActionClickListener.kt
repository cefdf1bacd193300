package app.splash

import androidx.navigation.fragment.findNavController
import app.melveza.ReelDownloader

/**
 * One listener serves several screens. The action decides how target and payload are cast, so a
 * mismatched pair throws ClassCastException on click. Action 7 is the downloading sheet's button,
 * action 8 the reels' retry; the other actions wait in
 * pending/app/splash/MultiActionClickListener.2.kt until their screens build.
 */
class MultiActionClickListener(
    val target: Any,
    val payload: Any,
    val action: Int,
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        when (action) {
            7 -> {
                val sheet = target as com.google.android.material.bottomsheet.BottomSheetDialog
                val helper = payload as ReelDownloader
                // Dismiss failures are ignored so navigation still happens.
                try { sheet.dismiss() } catch (e: Exception) {}
                val bundle = android.os.Bundle().apply {
                    // The helper's counter is passed on as the "destination" argument.
                    putInt("destination", helper.counter)
                }
                helper.navController.navigate(com.galrito.mediaplayer.R.id.action_exitDialogFragment, bundle)
            }
            8 -> { // ReelsFragment: retry connection
                val reels = target as com.galrito.mediaplayer.ui.mnreels.ReelsFragment
                val dialog = payload as android.app.Dialog
                if (reels.isNetworkAvailable(reels.activity)) {
                    dialog.dismiss()
                    try {
                        // Pops the current reels entry before navigating to reelsFragmentSelf, so
                        // a retry replaces the screen instead of stacking a copy. Navigation
                        // errors are swallowed.
                        reels.findNavController().popBackStack()
                        reels.findNavController().navigate(com.galrito.mediaplayer.R.id.reelsFragmentSelf)
                    } catch (e: Exception) {}
                } else {
                    android.widget.Toast.makeText(reels.activity, "Still no connection. Please check your network settings", android.widget.Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
