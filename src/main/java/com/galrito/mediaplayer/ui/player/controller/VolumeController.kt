/*
 * Adjusts the music stream volume one step at a time. The bounds are 0 and the stream's maximum,
 * which is read from AudioManager when the object is created. Each change is written back to the
 * stream with no flags, and the resulting level is passed to the listener.
 */
package com.galrito.mediaplayer.ui.player.controller

import android.media.AudioManager

class VolumeController(
    val mAudioManager: AudioManager,
    val iPlayerListener: IPlayerListener
) {

    @JvmField
    var currentVolume = 1
    /**
     * The default of 25 is overwritten in init by the stream's real maximum.
     */
    var maxVolume = 25

    init {
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // If reading the stream volume throws, the tracked level starts at 1 instead.
        currentVolume = try {
            mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        } catch (ex: Exception) {
            1
        }
    }

    fun getCurrentVolume(): Int = currentVolume

    fun increaseVolume() {
        if (currentVolume < maxVolume) {
            currentVolume++
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)
            iPlayerListener.showVolumeProgress(currentVolume)
        } else {
            iPlayerListener.showVolumeProgress(currentVolume)
        }
    }

    fun decreaseVolume() {

        if (currentVolume > 0) {
            currentVolume--
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)
            iPlayerListener.showVolumeProgress(currentVolume)
        } else {
            iPlayerListener.showVolumeProgress(currentVolume)
        }
    }
    /**
     * Uses the same squared curve as BrightnessController: level 0 gives about 0.0041 and level 30
     * gives 1.0.
     */
    fun levelToBrightness(level: Int): Float {
        var v = (0.064 + level * (1.0 - 0.064) / 30)

        v*=v

        return v.toFloat()
    }
}
