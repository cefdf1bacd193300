/*
 * Returns the activity's default ViewModelProvider.Factory on every call, for use as a factory
 * producer when creating view models.
 */
package com.galrito.mediaplayer.ui.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryFirst(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
