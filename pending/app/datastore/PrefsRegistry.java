/*
 * Hands the given value unchanged to the superclass constructor and adds nothing else.
 */
package app.datastore;

import androidx.datastore.preferences.protobuf.u;
import androidx.datastore.preferences.protobuf.w_2;

public final class PrefsRegistry extends u {


    public PrefsRegistry(w_2 composable) {
        super(composable);
    }
}
