/*
 * Flow collector that copies each emitted resize mode value onto the activity's resizeMode.
 */
package com.galrito.mediaplayer.ui.player

import kotlinx.coroutines.flow.FlowCollector

class ResizeModeCollector(private val activity: PlayerActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.resizeMode = value
    }
}
