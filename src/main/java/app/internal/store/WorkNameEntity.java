/*
 * Room row linking a name to a work spec id; both columns are required non-null and fixed once
 * built.
 */
package app.internal.store;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;

public final class WorkNameEntity {

    @NonNull
    @ColumnInfo(name = "name")
    public final String name;

    @NonNull
    @ColumnInfo(name = "work_spec_id")
    public final String workSpecId;

    public WorkNameEntity(@NonNull String name, @NonNull String workSpecId) {
        this.name = name;
        this.workSpecId = workSpecId;
    }
}
