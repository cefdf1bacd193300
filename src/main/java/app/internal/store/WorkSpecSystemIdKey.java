/*
 * Room row mapping a work spec id, the primary key, to an integer system id, with value equality
 * over both fields.
 */
package app.internal.store;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

public final class WorkSpecSystemIdKey {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "work_spec_id")
    public final String workSpecId;

    @ColumnInfo(name = "system_id")
    public final int systemId;

    public WorkSpecSystemIdKey(@NonNull String workSpecId, int systemId) {
        this.workSpecId = workSpecId;
        this.systemId = systemId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof WorkSpecSystemIdKey)) {
            return false;
        } else {
            WorkSpecSystemIdKey that = (WorkSpecSystemIdKey)o;
            // The int comparison runs first, and workSpecId.equals is reached only when the system
            // ids match.
            return this.systemId != that.systemId ? false : this.workSpecId.equals(that.workSpecId);
        }
    }

    @Override
    public int hashCode() {
        int result = this.workSpecId.hashCode();
        // Uses the usual multiply-by-31 combination with wrapping int overflow; equal ids with
        // system ids 1 and 2 hash exactly 1 apart.
        result = 31 * result + this.systemId;
        return result;
    }
}
