/*
 * Retrofit makes getReels a suspending GET of the relative path reels, parsed into
 * ReelsVideoResponseModel.
 */
package com.galrito.mediaplayer.ui.mnreels.reelsApi

import com.galrito.mediaplayer.ui.mnreels.reelModels.ReelsVideoResponseModel
import retrofit2.http.GET

/**
 * The reels API: the videos of the feed.
 */
interface ReelsApiEndPoints {
    @GET("reels")
    suspend fun getReels(): ReelsVideoResponseModel
}
