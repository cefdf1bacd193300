package app.splash

import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Context
import android.os.Environment
import android.util.Log
import network.ApiService

/**
 * One class serving many callback roles; `delegate` holds what the role works on. Kind 24 is the
 * downloader's repository, holding the ApiService that ApiViewModel posts links through; as the
 * app-open ad's listener, `delegate` is the splash. The
 * library roles of the other kinds wait in pending/app/splash/ServiceDelegate.kt.
 */
class ServiceDelegate : MyApplication.OnShowAdCompleteListener {

    val kind: Int

    var delegate: Any? = null

    constructor(
        o: Any?,
        kind: Int
    ) {
        this.kind = kind
        delegate = o
    }

    /**
     * Creates the public Downloads directory if it is missing. The outcome is logged at error
     * level either way.
     */
    constructor(context: Context, apiService: ApiService) {
        kind = 24
        delegate = apiService
        val exists = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (!exists.exists()) {
            val wasCreated = exists.mkdirs()
            Log.e("Folder", if (wasCreated) "Folder Created" else "Can't Create Folder")
        } else {
            Log.e("Folder", "Folder Exist")
        }
    }

    /**
     * The try covers only the cast and the launch. An exception thrown inside onAppOpenAdComplete
     * is not caught here.
     */
    override fun onShowAdComplete() {
        try {
            val splashFragment = delegate as SplashFragment
            CoroutineScope(Dispatchers.Main).launch {
                splashFragment.onAppOpenAdComplete()
            }
        } catch (e: Exception) {
            Log.d("devTesting", "splashAppOpen == 1. onShowAdComplete Exception: " + e.message)
        }
    }
}
