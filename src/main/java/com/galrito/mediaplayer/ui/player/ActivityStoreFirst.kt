/*
 * Returns the activity's own ViewModelStore on every call, so view models stored there are scoped
 * to it.
 */
package com.galrito.mediaplayer.ui.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreFirst(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
