package app.database2

/**
 * Lock object that [com.galrito.mediaplayer.data.roomdb.AppRoomDatabase.INSTANCE] is created under.
 */
class AppDatabaseProvider
