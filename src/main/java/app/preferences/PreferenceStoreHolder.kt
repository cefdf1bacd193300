package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's preference store, kept under the name "PreferenceDataStore".
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore("PreferenceDataStore")
