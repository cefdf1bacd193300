/*
 * Empty abstract Binder subclass that adds no members of its own.
 */
package app.playback;

import android.os.Binder;

public abstract class BinderBase extends Binder {
}
