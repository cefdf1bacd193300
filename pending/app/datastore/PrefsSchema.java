/*
 * Holds one shared static value, built once when the class loads from the STRING and MESSAGE
 * constants and the default PrefValue instance.
 */
package app.datastore;

import androidx.datastore.preferences.protobuf.A0_2;
import androidx.datastore.preferences.protobuf.C0_2;
import androidx.datastore.preferences.protobuf.L_2;
import androidx.datastore.preferences.protobuf.y0;

public abstract class PrefsSchema {
    public static final L_2 schema;

    static {
        y0 keyType = C0_2.STRING;
        A0_2 valueType = C0_2.MESSAGE;
        PrefValue defaultValue = PrefValue.getDefaultInstance();
        schema = new L_2(keyType, valueType, defaultValue);
    }
}
