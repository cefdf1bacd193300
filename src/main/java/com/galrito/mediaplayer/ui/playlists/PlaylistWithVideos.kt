/*
 * Pairs a playlist with a count of its videos in one value.
 */
package com.galrito.mediaplayer.ui.playlists

import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel

data class PlaylistWithVideos(
    val playListModel: PlayListModel,
    val noOfVideos: Int
)
