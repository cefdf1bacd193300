package app.splash

import androidx.navigation.fragment.findNavController
import app.databinding.PlayerViewBinding
import app.melveza.ReelDownloader
import reels.PlayIconHideTask

/**
 * One listener serves several screens. The action decides how target and payload are cast, so a
 * mismatched pair throws ClassCastException on click. Action 7 is the downloading sheet's button,
 * action 8 the reels' retry, any other the reels' play/pause toggle; the other actions wait in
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
            else -> { // play/pause toggle
                // isPlaying is read before toggling. Pausing shows the play icon, and playing
                // swaps in the pause icon and posts PlayIconHideTask to the main thread 1000 ms later.
                val player = target as androidx.media3.exoplayer.ExoPlayer
                val playing = player.isPlaying
                val binding = payload as PlayerViewBinding
                if (playing) {
                    player.pause()
                    binding.imageView.visibility = android.view.View.VISIBLE
                    binding.imageView.setImageResource(com.galrito.mediaplayer.R.drawable.playbutton04)
                } else {
                    player.play()
                    binding.imageView.setImageResource(com.galrito.mediaplayer.R.drawable.pausebutton21)
                    android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                        PlayIconHideTask(
                            player,
                            binding,
                        ),
                        1000,
                    )
                }
            }
        }
    }
}
