/*
 * Flow collector that copies each emitted shuffle flag onto the activity's shuffleMode.
 */
package com.galrito.mediaplayer.ui.player

import kotlinx.coroutines.flow.FlowCollector

class ShuffleModeCollector(private val activity: PlayerActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.shuffleMode = value
    }
}
