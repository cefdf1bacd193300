/*
 * Builds one ApiEndpoints per platform name, passing each name's list index with it, so a type
 * index picks the matching name. Reordering the names changes which platform each index means.
 */
package endpoints

import com.galrito.mediaplayer.ui.mndownloader.models.ApiEndpoints

/**
 * The media API's endpoint for each platform type, at the index of the type LinkCheckTask gives
 * (0 YouTube ... 9 TikTok).
 */
object EndpointRegistry {
    val endpoints: List<ApiEndpoints> = listOf(
        "youtube", "facebook", "instagram", "twitter", "threads",
        "snackvideo", "likee", "pinterest", "linkedin", "tiktok"
    ).mapIndexed { id, name -> ApiEndpoints(id, name) }
}
