/*
 * Declares a Room database at schema version 6 over two entity classes, with one data access
 * object accessor for each area. It has shared static INSTANCE and lock fields, and opened stores
 * an open SQLite handle and starts invalidation tracking on it.
 */
package com.galrito.mediaplayer.ui.mndownloader.roomdb;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.download.DownloadTracker;
import app.download.QueueHolder;
import app.download.StringUrlEntry;
import app.download.DownloadUrlDao;
import app.download.StringUrlLock;

/**
 * The annotation sets no exportSchema, so Room's default for that setting applies.
 */
@Database(entities = {StringUrlEntry.class, DownloadTracker.class}, version = 6)
public abstract class StringUrlDatabase extends RoomDatabase {
    public abstract QueueHolder stringUrlDao();

    public abstract DownloadUrlDao downloadUrlDao();

public static final StringUrlLock lock = new StringUrlLock();   public static volatile StringUrlDatabase INSTANCE;

    /** Called by the open helper's callback once the file is open: keeps it and starts invalidation tracking. */
    public void opened(SupportSQLiteDatabase db) {
        // The handle goes into RoomDatabase's mDatabase field before
        // internalInitInvalidationTracker is called on the same db.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
 }
