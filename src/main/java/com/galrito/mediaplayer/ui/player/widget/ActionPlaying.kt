/*
 * Callbacks for the next, previous and play/pause transport controls.
 */
package com.galrito.mediaplayer.ui.player.widget

interface  ActionPlaying{
    fun nextClicked()
    fun pausePlayClicked()
    fun prevClicked()
}
