package app.splash

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.lifecycle.MutableLiveData
import network.ApiService

/**
 * One class serving many callback roles; `delegate` holds what the role works on. Kind 24 is the
 * downloader's repository, holding the ApiService that ApiViewModel posts links through. The
 * library roles of the other kinds wait in pending/app/splash/ServiceDelegate.kt.
 */
class ServiceDelegate {

    val kind: Int

    var delegate: Any? = null

    /**
     * Creates the public Downloads directory if it is missing. The outcome is logged at error
     * level either way.
     */
    constructor(context: Context, apiService: ApiService) {
        kind = 24
        delegate = apiService
        MutableLiveData<Any?>()
        val exists = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (!exists.exists()) {
            val wasCreated = exists.mkdirs()
            Log.e("Folder", if (wasCreated) "Folder Created" else "Can't Create Folder")
        } else {
            Log.e("Folder", "Folder Exist")
        }
    }
}
