package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity

// One receiver for several uses: [kind] selects the behaviour, [target] holds the object it acts on.
// Only the player's kind (5, the picture-in-picture controls) is used by the app; the library
// branches merged into this class (screen state, Firebase connectivity) were left out.
class ActionReceiver(
    private var target: Any?,
    private val kind: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            else -> {
                // Only "player_control" intents are handled. A missing extra gives 0, which falls
                // into the unknown-action branch.
                val action = try {
                    if (intent == null || intent.action != "player_control") return
                    intent.getIntExtra("control_type", 0)
                } catch (e: Exception) {
                    return
                }

                val playerActivity = target as PlayerActivity
                try {
                    when (action) {
                        1 -> playerActivity.controller.seekToPrevious()
                        2 -> {
                            // Below API 26 (O), action 2 does nothing. The picture-in-picture
                            // params are built from the playing state after the toggle.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                playerActivity.togglePlayback()
                                playerActivity.buildPictureInPictureParams(
                                    playerActivity.controller.isPlaying
                                )
                            }
                        }

                        3 -> playerActivity.controller.seekToNext()
                        else -> Log.d("test", "unknown action")
                    }
                } catch (e: Exception) {
                    return
                }
            }
        }
    }
}
