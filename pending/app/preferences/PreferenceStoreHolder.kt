package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import app.dots.DotsIndicatorSupport
import app.util.ArgumentBundle

/**
 * The app's preference store, kept under the name "PreferenceDataStore".
 */
val Context.dataStore: DataStore<ArgumentBundle> by DotsIndicatorSupport.createWorkerScope("PreferenceDataStore")
