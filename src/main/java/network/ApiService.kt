/*
 * Declares the Retrofit call that sends a link as a form-encoded POST, with the endpoint given on
 * each call.
 */
package network

import com.galrito.mediaplayer.ui.mndownloader.models.DownloadablesModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The media API: posts a post link to its platform's endpoint (see EndpointRegistry) and answers
 * the post's downloadables. A link the API does not know comes back with status false.
 */
interface ApiService {
    @FormUrlEncoded
    @POST
    fun postUrl(@Url endpoint: String, @Field("url") url: String): Call<DownloadablesModel>
}
