/*
 * Holds a settable debug hook, a probe that does nothing and a shared default DebugState.
 */
package app.coroutines.internal

import app.debug.DebugState
import kotlin.coroutines.Continuation

var debugHook: DebugState? = null

// Intentionally does nothing.
fun probeCoroutineCreated(frame: Continuation<*>) {}

val emptyState = DebugState(null, null, null, 25)
