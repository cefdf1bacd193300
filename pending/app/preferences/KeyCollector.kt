package app.preferences

import app.util.ArgumentBundle
import app.util.PrefKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the value stored under [key], or [defaultValue] when there is none.
 */
class KeyCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: PrefKey,
    private val defaultValue: Any?
) : FlowCollector<Any?> {
    /**
     * Anything other than an ArgumentBundle from upstream throws ClassCastException; a missing or
     * null entry emits defaultValue.
     */
    override suspend fun emit(value: Any?) {
        val preferences = value as ArgumentBundle
        downstream.emit(preferences[key] ?: defaultValue)
    }
}
