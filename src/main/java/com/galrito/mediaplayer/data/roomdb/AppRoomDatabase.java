/*
 * Declares a Room database over six entity classes covering playlists, their video and audio
 * items, recent videos and OblaLiaModel. Room generates the implementation. Each abstract method
 * returns the data access object for one area. INSTANCE and lock are shared static fields;
 * INSTANCE is volatile, so a write made by one thread is visible to reads in other threads.
 */
package com.galrito.mediaplayer.data.roomdb;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel;
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel;
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel;
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel;
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel;
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel;

import app.database2.AppDatabaseProvider;

import playlist.PlaylistAudioDao;

import app.playlists.dao.AudioPlaylistDao;

import app.playlists.dao.PlaylistDaoImpl;

import playlist.PlaylistDao;

import recent.dao.OblaLiaDaoImpl;

import recent.dao.ConfirmBinding;

/**
 * A change to the entities list or to any entity's columns needs a higher version, or Room reports
 * a schema mismatch when it opens an existing file. With exportSchema false, no schema file is
 * written for migrations to be checked against.
 */
@Database(entities = {PlayListModel.class, PlayListVideoModel.class, RecentVideoModel.class, AudioPlaylistModel.class, PlaylistAudioItemModel.class, OblaLiaModel.class}, version = 2, exportSchema = false)
public abstract class AppRoomDatabase extends RoomDatabase {


    public static volatile AppRoomDatabase INSTANCE;
    public abstract ConfirmBinding recentVideoDao();

    public abstract PlaylistDao playlistVideoDao();

    public abstract PlaylistDaoImpl playlistDao();


    public abstract AudioPlaylistDao audioPlaylistDao();

    public abstract PlaylistAudioDao playlistAudioDao();

    public abstract OblaLiaDaoImpl oblaLiaDao();

    // The same AppDatabaseProvider object is shared through this static by every caller of
    // AppRoomDatabase.
    public static final AppDatabaseProvider lock = new AppDatabaseProvider();
}
