/*
 * Process-wide holder of one selected audio playlist. It is null until a playlist is set and is
 * lost when the process ends.
 */
package app.state

import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel

/** The audio playlist tapped on the playlists screen; its audios, adding screen and row menu act on it. */
object MathUtil {
    var playlist: AudioPlaylistModel? = null
}
