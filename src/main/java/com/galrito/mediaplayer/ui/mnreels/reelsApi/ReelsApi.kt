/*
 * Builds one Retrofit service for the reel endpoints on first use of retrofitService, with Gson
 * conversion and a shared OkHttp client. Both values are lazy, so AppConfig.apiBaseUrl is read
 * once at that first access and later changes are not picked up.
 */
package com.galrito.mediaplayer.ui.mnreels.reelsApi

import androidx.annotation.Keep

import app.ads.AppConfig

import com.google.gson.Gson

import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Keep
object ReelsApi {
    val retrofitService: ReelsApiEndPoints by lazy { getEndPoints() }

    private val okHttpClient: OkHttpClient by lazy { getSharedOkHttpClient() }

    private fun getEndPoints(): ReelsApiEndPoints {
        val builder = Retrofit.Builder()
        // Retrofit rejects a base URL whose path does not end in "/", so build fails here.
        builder.baseUrl(AppConfig.apiBaseUrl)
        builder.addConverterFactory(GsonConverterFactory.create(Gson()))
        val client = okHttpClient
        Objects.requireNonNull(client, "client == null")
        builder.client(client)
        return builder.build().create(ReelsApiEndPoints::class.java)
    }

    private fun getSharedOkHttpClient(): OkHttpClient {
        // Two-minute read and connect timeouts let slow responses finish before OkHttp gives up.
        return OkHttpClient.Builder()
            .readTimeout(2, TimeUnit.MINUTES)
            .connectTimeout(2, TimeUnit.MINUTES)
            .build()
    }
}
