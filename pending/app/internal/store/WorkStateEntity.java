/*
 * Plain holder of a work id and its state, read from the id and state columns, with value equality
 * over both fields.
 */
package app.internal.store;

import androidx.room.ColumnInfo;
import androidx.work.y_2;

public final class WorkStateEntity {

    @ColumnInfo(name = "id")
    public String id;

    @ColumnInfo(name = "state")
    public y_2 state;

    /**
     * state is compared by identity and id with equals. id must be non-null when the states match
     * here, and both id and state must be non-null for hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof WorkStateEntity)) {
            return false;
        } else {
            WorkStateEntity that = (WorkStateEntity)o;
            return this.state != that.state ? false : this.id.equals(that.id);
        }
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        result = 31 * result + this.state.hashCode();
        return result;
    }
}
