/*
 * Room row pairing a work spec id, the non-null primary key, with its stored progress value, so
 * each id holds at most one progress row; both fields are fixed at construction.
 */
package app.internal.store;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;
import androidx.work.h_2;

public final class WorkProgressEntity {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "work_spec_id")
    public final String mWorkSpecId;

    @NonNull
    @ColumnInfo(name = "progress")
    public final h_2 mProgress;

    public WorkProgressEntity(@NonNull String mWorkSpecId, h_2 mProgress) {
        this.mWorkSpecId = mWorkSpecId;
        this.mProgress = mProgress;
    }
}
