/*
 * Posts a URL through the delegate, cast to ApiService, together with currentUrl, and enqueues it
 * with a CrashReporter callback.
 */
package app.viewmodel

import android.util.Log
import network.ApiService
import app.report.CrashReporter

fun ApiViewModel.postUrlTask(url: String) {
    val currentUrlObj = currentUrl

    // Any exception from the cast or the call setup is only logged.
    try{
        (repositry.delegate as ApiService)
            .postUrl(
                currentUrlObj.toString(), url
            )
            .enqueue(CrashReporter(this, 29))
    }catch (exception: Exception){
        Log.d("api_response", "Post Exception: "+exception.message)
    }

}
