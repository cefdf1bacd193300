/*
 * Supplies CreationExtras for building a view model: the given producer's result if a producer was
 * passed, otherwise the activity's default creation extras.
 */
package com.galrito.mediaplayer.ui.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasSecond(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

    }
}
