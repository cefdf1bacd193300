/*
 * Callbacks that the player's controllers use to reach the hosting screen. The brightness and
 * volume controllers call showBrightnessProgress and showVolumeProgress with the new level after
 * every step, including when the level is already at a limit.
 */
package com.galrito.mediaplayer.ui.player.controller

interface IPlayerListener {

    fun rotateScreen(landscapeLayout: (Boolean) -> Unit)
    fun lockMode()
    fun brightnessControl(isIncrease: Boolean)
    fun volumeControl(isIncrease: Boolean)
    fun backPressAction()
    fun initTrackSelector(selectionOf: MutableList<String>)
    fun pausePlay()

    fun nextVideo()
    fun prevVideo()
    fun shuffleMode()
    fun repeatMode()
    fun audioTrackView()
    fun shareVideo()
    fun muteMode()
    fun showVolumeProgress(progress: Int)
    fun showBrightnessProgress(progress: Int)
    fun pictureInPictureMode()
    fun playbackSpeed()
    fun resizeMode()
    fun backgroundPlay(previousPrefsString: CharSequence)
}
