package com.galrito.mediaplayer

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import app.playlist3.AudioPlaylistRepository
import app.preferences.PreferenceRepository
import com.galrito.mediaplayer.data.repos.PlaylistRepository
import com.galrito.mediaplayer.data.repos.RecentRepository
import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase
import com.galrito.mediaplayer.utils.Pref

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

    /** The recently played audios. */
    val billingDataSource by lazy { repositories.RecentRepository(database.oblaLiaDao()) }

    /** The video playlists for the newer screens. */
    val settings by lazy { app.playlist3.PlaylistRepository(database.playlistDao(), database.playlistVideoDao()) }

    /** The audio playlists. */
    val session by lazy { AudioPlaylistRepository(database.audioPlaylistDao(), database.playlistAudioDao()) }

    /** The preference store: privacy accepted, second start, player modes. */
    val repository by lazy { PreferenceRepository(this) }

    /** View models kept for the whole app, such as the audio player's state. */
    val cacheManager = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        // Pref's store: the chosen language (read before any activity is made) and the values
        // remote config saves.
        Pref.preferences = getSharedPreferences("app_preferences", MODE_PRIVATE)
    }

    /** Told when an app-open ad is over: shown and closed, or none to show. */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }
}
