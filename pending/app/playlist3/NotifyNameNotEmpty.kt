/*
 * Passes the callback true exactly when the referenced string is non-empty.
 */
package app.playlist3

import app.audio.playlists.BooleanCallback
import kotlin.jvm.internal.Ref

suspend fun notifyNameNotEmpty(
    fname: Ref.ObjectRef<String>,
    callback: BooleanCallback
) {
    callback.invoke(fname.element.length > 0)
}
