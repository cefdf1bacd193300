/*
 * Gives key-based access to the Context.dataStore preference store: a one-shot read, an observed
 * flow handed to KeyedFlow with its key and default, and an edit-based write.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

class PreferenceRepository(context: Context) {

    private val dataStore: DataStore<Preferences> = context.dataStore

    /**
     * Takes a single snapshot with first(); a missing key yields defaultValue, and a read error is
     * not caught here.
     */
    suspend fun readValue(key: Preferences.Key<*>, defaultValue: Boolean?): Any? {
        return dataStore.data.first().asMap()[key] ?: defaultValue
    }

    fun observeValue(key: Preferences.Key<*>, defaultValue: Any?): KeyedFlow {
        // A read error gives empty preferences (so the default) instead of reaching collectors.
        val flow = dataStore.data.catch { if (it is IOException) emit(emptyPreferences()) else throw it }
        return KeyedFlow(flow, key, defaultValue)
    }

    /**
     * A null newValue throws on the !! inside edit, so the edit is not applied.
     */
    suspend fun writeValue(key: Preferences.Key<*>, newValue: Any?) {
        @Suppress("UNCHECKED_CAST")
        dataStore.edit { preferences ->
            preferences[key as Preferences.Key<Any>] = newValue!!
        }
    }
}
