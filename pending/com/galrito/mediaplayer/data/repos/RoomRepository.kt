/*
 * Holds the single AppRoomDatabase handle and hands out its DAOs; startFetching, called from
 * DataRepository.initRoomDatabase, must run before any DAO accessor, or the lateinit read throws.
 */
package com.galrito.mediaplayer.data.repos

import android.content.Context
import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase
import com.galrito.mediaplayer.data.roomdb.dao.PlayListDao
import com.galrito.mediaplayer.data.roomdb.dao.PlayListVideoDao
import com.galrito.mediaplayer.data.roomdb.dao.RecentVideoDao

object RoomRepository {

    private lateinit var appRoomDatabase: AppRoomDatabase

    /**
     * Calling again just replaces the handle with whatever getInstance returns.
     */
    fun startFetching(context: Context) {
        appRoomDatabase = AppRoomDatabase.getInstance(context)
    }

    fun playListDao(): PlayListDao {
        return appRoomDatabase.playListDao()
    }

    fun playListVideoDao(): PlayListVideoDao {
        return appRoomDatabase.playListVideoDao()
    }

    fun recentVideoDao(): RecentVideoDao {
        return appRoomDatabase.recentVideoDao()
    }
}
