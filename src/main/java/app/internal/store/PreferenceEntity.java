/*
 * Room row mapping a string key, the primary key, to a nullable long value, with value equality
 * over both columns.
 */
package app.internal.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

public final class PreferenceEntity {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "key")
    public String mKey;

    @ColumnInfo(name = "long_value")
    @Nullable
    public Long mValue;

    /**
     * The long is boxed into mValue, so rows built here start with a non-null value; null can
     * appear only through direct assignment to the public field.
     */
    public PreferenceEntity(@NonNull String key, long value) {
        mKey = key;
        mValue = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PreferenceEntity)) {
            return false;
        } else {
            PreferenceEntity that = (PreferenceEntity)o;
            if (!this.mKey.equals(that.mKey)) {
                return false;
            } else {
                // A null value equals only another null, e.g. key "a" with null equals "a" with
                // null but not "a" with 0L.
                return this.mValue != null ? this.mValue.equals(that.mValue) : that.mValue == null;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.mKey.hashCode();
        // A null value hashes as 0, in line with how equals treats null.
        result = 31 * result + (this.mValue != null ? this.mValue.hashCode() : 0);
        return result;
    }
}
