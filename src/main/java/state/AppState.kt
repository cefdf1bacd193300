/*
 * Holds one global flag that starts true and is visible to Java as a static field.
 */
package state

/**
 * Whether the app is in use: the exit screen clears it when the user leaves the app.
 */
object AppState {
    @JvmField
    var isActive = true
}
