/*
 * Hands the given value unchanged to the superclass constructor and adds nothing else.
 */
package app.datastore;

import androidx.datastore.preferences.protobuf.u;
import androidx.datastore.preferences.protobuf.w_2;

public final class PrefsBuilder extends u {


    public PrefsBuilder(w_2 composable) {
        super(composable);
    }
}
