/*
 * Holds one mutable, process-wide selected playlist, null until something assigns it.
 */
package com.galrito.mediaplayer.ui.playlists

import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel

object PlaylistSingleton {
    var selectedPlaylist: PlayListModel?=null
}
