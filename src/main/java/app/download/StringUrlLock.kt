/*
 * Returns StringUrlDatabase.INSTANCE if it is already set. Otherwise it takes a lock, checks again
 * and builds the database with Room, storing it so later calls skip the lock.
 */
package app.download

import android.content.Context
import androidx.room.Room
import com.galrito.mediaplayer.ui.mndownloader.roomdb.StringUrlDatabase

/** Builds the one download history database of the process on first use. */
class StringUrlLock {
    fun getDatabase(context: Context): StringUrlDatabase = StringUrlDatabase.INSTANCE ?: synchronized(this) {
        // The second check stops two threads that both saw null from each building a database.
        // Using the application context keeps the database from holding on to the caller's
        // context.
        StringUrlDatabase.INSTANCE ?: Room.databaseBuilder(context.applicationContext, StringUrlDatabase::class.java, "string_url_database")
            .build().also { StringUrlDatabase.INSTANCE = it }
    }
}
