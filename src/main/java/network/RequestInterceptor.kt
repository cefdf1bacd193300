/*
 * Adds an Accept: application/json header to each outgoing OkHttp request before passing it on
 * down the chain.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks the media API for JSON on every request.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any Accept value already set instead of adding a second one.
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
