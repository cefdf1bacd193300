/*
 * Pairs a numeric id with an endpoint string and holds no logic.
 */
package com.galrito.mediaplayer.ui.mndownloader.models

data class ApiEndpoints(
    val id: Int,
    val endpoint: String
)
