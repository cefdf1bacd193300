package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the value stored under [key], or [defaultValue] when there is none.
 */
class KeyCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<*>,
    private val defaultValue: Any?
) : FlowCollector<Any?> {
    /**
     * Anything other than Preferences from upstream throws ClassCastException; a missing or
     * null entry emits defaultValue.
     */
    override suspend fun emit(value: Any?) {
        val preferences = value as Preferences
        downstream.emit(preferences.asMap()[key] ?: defaultValue)
    }
}
