package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import app.handlers.CatchHandler
import app.util.ArgumentBundle
import app.util.PrefKey
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

class PreferenceRepository(context: Context) {

    private val dataStore: DataStore<ArgumentBundle> = context.dataStore

    suspend fun readValue(key: PrefKey, defaultValue: Boolean?): Any? {
        // Takes one snapshot and stops, so later changes are not seen; a null stored value also
        // falls back to defaultValue.
        return dataStore.data.first()[key] ?: defaultValue
    }

    fun observeValue(key: PrefKey, defaultValue: Any?): KeyedFlow {
        // Upstream read errors go to CatchHandler instead of reaching collectors directly.
        val flow = dataStore.data.catch(CatchHandler(3, null, 1))
        return KeyedFlow(flow, key, defaultValue)
    }

    suspend fun writeValue(key: PrefKey, newValue: Any?) {
        // The bundle is changed in place and returned; the store persists whatever the transform
        // returns.
        dataStore.updateData { preferences ->
            preferences.put(key, newValue)
            preferences
        }
    }
}
