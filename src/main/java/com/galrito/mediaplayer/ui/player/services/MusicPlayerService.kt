/*
 * Hosts a Media3 library session around an ExoPlayer so that controllers can connect and drive
 * playback. onCreate builds the player first and then the session that wraps it, and both live
 * until onDestroy releases them. Media items added by controllers are resolved by treating each
 * item's mediaId as its playback URI, and every controller receives the same session.
 */
package com.galrito.mediaplayer.ui.player.services

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class MusicPlayerService : MediaLibraryService() {
    lateinit var player: Player
    lateinit var session: MediaLibrarySession

    override fun onCreate() {
        super.onCreate()
        player = ExoPlayer
            .Builder(applicationContext)
            .setRenderersFactory(DefaultRenderersFactory(this).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER))
            .build()
        session = MediaLibrarySession
            .Builder(this, player, object : MediaLibrarySession.Callback {
                override fun onAddMediaItems(
                    mediaSession: MediaSession,
                    controller: MediaSession.ControllerInfo,
                    mediaItems: MutableList<MediaItem>
                ): ListenableFuture<MutableList<MediaItem>> {
                    // Items arrive from controllers with only their mediaId set. Without a URI the
                    // player could not load them, so a mediaId of a file path becomes that item's
                    // URI.
                    val updatedMediaItems = mediaItems.map { mediaItem ->
                        // Use the mediaId as the playback URI.
                        mediaItem.buildUpon().setUri(mediaItem.mediaId).build()
                    }.toMutableList()
                    // The mapping is synchronous, so an already-completed future is returned.
                    return Futures.immediateFuture(updatedMediaItems)
                }
            })
            .build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession {
        return session
    }

    override fun onDestroy() {
        // The session is released before the player it wraps, and both go before super.onDestroy.
        session.release()
        player.release()
        super.onDestroy()
    }
}
