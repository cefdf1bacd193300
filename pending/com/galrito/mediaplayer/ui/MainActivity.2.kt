// Rest of MainActivity.handleIntent (src/main/java/com/galrito/mediaplayer/ui/MainActivity.kt): the
// branch that opens the video player; it joins the if-chain there, after destination 0, once
// com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity builds.
package com.galrito.mediaplayer.ui

import android.content.Intent
import app.navigation.clearIntentExtras2
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity

            } else if (destination == 1 && videoPath != null) {
                // Destination 1 also needs a non-null videoPath; without one the intent matches no
                // branch and is ignored.
                lifecycleScope.launch {
                    clearIntentExtras2(intent)
                }
                val playerIntent =
                    Intent(this, PlayerActivity::class.java).apply {
                        putExtra("videoPath", videoPath)
                    }
                startActivity(playerIntent)
