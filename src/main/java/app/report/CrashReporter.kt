/*
 * Retrofit callback that hands a DownloadablesModel answer to the object it was built with, chosen
 * by kind. Only kind 29 acts, and any other kind ignores both the response and the failure.
 */
package app.report

import android.util.Log
import app.viewmodel.ApiViewModel
import com.galrito.mediaplayer.ui.mndownloader.models.DownloadablesModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callbacks by kind. Kind 29 answers ApiViewModel's post request: the post's
 * downloadables go to `result`, a refused link or a failed call to `error`.
 */
class CrashReporter(private val target: Any, private val kind: Int) : Callback<DownloadablesModel> {

    override fun onResponse(call: Call<DownloadablesModel>, response: Response<DownloadablesModel>) {
        when (kind) {
            29 -> {
                val viewModel = target as ApiViewModel
                val body = response.body()
                Log.d("api_response", "code: ${response.code()}")
                // Success needs all three conditions: an HTTP 2xx code, a non-null body and
                // body.status true. A 2xx answer whose status is false gets the same message as a
                // missing video. postValue can be called from any thread.
                if (response.isSuccessful && body != null && body.status) {
                    viewModel.result.postValue(body)
                } else {
                    viewModel.error.postValue("Video not found, check the link and try again")
                }
            }
        }
    }

    override fun onFailure(call: Call<DownloadablesModel>, t: Throwable) {
        when (kind) {
            // A failed call, whether from the network or from reading the body, reports the same
            // message as a refused link, so the screen cannot tell the two apart.
            29 -> (target as ApiViewModel).error.postValue("Video not found, check the link and try again")
        }
    }
}
