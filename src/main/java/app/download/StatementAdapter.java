/*
 * Supplies one of two delete statements to SharedSQLiteStatement, which compiles createQuery and
 * lends the statement out through acquire and release. Because kind is final, an instance always
 * produces the same SQL.
 */
package app.download;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared delete-by-path statement of the app database: kind 14 for playlist videos, any other kind
 * for playlist audio items. The path is bound at index 1.
 */
public final class StatementAdapter extends SharedSQLiteStatement {
    public final int kind;

    public StatementAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @NonNull
    @Override
    public String createQuery() {
        // Any kind but 14, including 0 or negative values, selects the audio item table.
        if (kind == 14) {
            return "DELETE FROM playlist_video_tbl WHERE videoPath = ?";
        }
        return "DELETE FROM playlist_audio_item_tbl WHERE audioPath = ?";
    }
}
