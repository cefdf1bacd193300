package com.galrito.mediaplayer.ui.mnreels.reelsApi

import Y5.T_2

import Z5.a_2

import androidx.annotation.Keep

import app.ads.AppConfig

import com.google.gson.Gson

import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

@Keep
object ReelsApi {
    /**
     * Built once on first access; every later read reuses the same endpoints instance.
     */
    val retrofitService: ReelsApiEndPoints by lazy { getEndPoints() }

    private val okHttpClient: OkHttpClient by lazy { getSharedOkHttpClient() }

    private fun getEndPoints(): ReelsApiEndPoints {
        val builder = T_2()
        builder.a(AppConfig.apiBaseUrl)
        builder.d.add(a_2(Gson()))
        val client = okHttpClient
        // Fails here with this message if the client is null, before the builder receives it.
        Objects.requireNonNull(client, "client == null")
        builder.b = client
        return builder.b().b(ReelsApiEndPoints::class.java)
    }

    private fun getSharedOkHttpClient(): OkHttpClient {
        // Both timeouts are two minutes, so a stalled request can hang that long.
        return OkHttpClient.Builder()
            .readTimeout(2, TimeUnit.MINUTES)
            .connectTimeout(2, TimeUnit.MINUTES)
            .build()
    }
}
