/*
 * Flow collector that copies each emitted repeat mode value onto the activity's repeatMode.
 */
package com.galrito.mediaplayer.ui.player

import kotlinx.coroutines.flow.FlowCollector

class RepeatModeCollector(private val activity: PlayerActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.repeatMode = value
    }
}
