/*
 * Callback that ignores its Boolean argument and finishes the given activity.
 */
package com.galrito.mediaplayer.ui.player

class PlayerActivityBackPressed(private val activity: PlayerActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.finish()
    }
}
