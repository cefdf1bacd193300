package com.galrito.mediaplayer

import android.app.Application
import androidx.room.Room
import app.playlist3.AudioPlaylistRepository
import com.galrito.mediaplayer.data.repos.PlaylistRepository
import com.galrito.mediaplayer.data.repos.RecentRepository
import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase

/**
 * The application: builds the Room database on first use and hands its repositories to the
 * screens, which read them as `(applicationContext as MyApplication).x`.
 */
class MyApplication : Application() {

    val database: AppRoomDatabase by lazy {
        AppRoomDatabase.INSTANCE ?: synchronized(AppRoomDatabase.lock) {
            AppRoomDatabase.INSTANCE ?: Room.databaseBuilder(this, AppRoomDatabase::class.java, "app_room_database")
                .build().also { AppRoomDatabase.INSTANCE = it }
        }
    }

    val playlistRepository by lazy { PlaylistRepository(database.playlistDao(), database.playlistVideoDao()) }

    val recentRepository by lazy { RecentRepository(database.recentVideoDao()) }

    /** The video playlists for the newer screens. */
    val settings by lazy { app.playlist3.PlaylistRepository(database.playlistDao(), database.playlistVideoDao()) }

    /** The audio playlists. */
    val session by lazy { AudioPlaylistRepository(database.audioPlaylistDao(), database.playlistAudioDao()) }

    /** Told when an app-open ad is over: shown and closed, or none to show. */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }
}
