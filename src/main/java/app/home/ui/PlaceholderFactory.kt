/*
 * Each kind has a fixed result type: 6 gives VideoModel, 7 Video, 8 AudioModel, 9 PlayListModel,
 * 10 AudioPlaylistModel, 11 PlayListVideoModel, and every other kind, negative ones included,
 * gives PlaylistAudioItemModel. Every call builds a fresh object, and an instance holds no state
 * beyond kind.
 */
package app.home.ui

import android.net.Uri
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.ui.mndownloader.models.Video
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.VideoModel
import java.io.File

// Kinds 0-5 are (item, view) callbacks that do nothing. The other kinds build list placeholders:
// a native ad slot when the first flag is non-zero, else a banner slot when the second is non-zero.
class PlaceholderFactory(val kind: Int) : Function2<Any, Any, Any> {
    /**
     * Arguments are cast to Int only for placeholder kinds, and the second is cast only when the
     * first is zero, so (1, "x") still yields a native slot while (0, "x") throws
     * ClassCastException. For example, kind 9 with (0, 1) gives a PlayListModel named
     * BannerAdView.
     */
    override fun invoke(ad: Any, uiState: Any): Any = when (kind) {
        // Kinds 0 through 5 never read their arguments, so values of any type are accepted.
        0 -> Unit
        1 -> Unit
        2 -> Unit
        3 -> Unit
        4 -> Unit
        5 -> Unit
        // Both name fields get the same marker, NativeAdView or BannerAdView, while the blank case
        // passes empty names and zeroes the numeric fields.
        6 -> when {
            (ad as Int) != 0 -> {
                VideoModel(
                    File(""), Uri.EMPTY, "NativeAdView", "NativeAdView", "", 0, 0, 0
                )
            }
            (uiState as Int) != 0 -> {
                VideoModel(
                    File(""), Uri.EMPTY, "BannerAdView", "BannerAdView", "", 0, 0, 0
                )
            }
            else -> {
                VideoModel(
                    File(""), Uri.EMPTY, "", "", "", 0, 0, 0
                )
            }
        }
        // Video placeholders pass null as the fourth argument and false as the last in all three
        // cases.
        7 -> when {
            (ad as Int) != 0 -> {
                Video(
                    Uri.EMPTY,
                    "NativeAdView",
                    "NativeAdView",
                    null,
                    0L,
                    0L,
                    0,
                    false,
                )
            }
            (uiState as Int) != 0 -> {
                Video(
                    Uri.EMPTY,
                    "BannerAdView",
                    "BannerAdView",
                    null,
                    0L,
                    0L,
                    0,
                    false,
                )
            }
            else -> {
                Video(
                    Uri.EMPTY,
                    "",
                    "",
                    null,
                    0L,
                    0L,
                    0,
                    false,
                )
            }
        }
        // Uses the same marker layout as kind 6, without the string that follows the names there.
        8 -> when {
            (ad as Int) != 0 -> {
                AudioModel(
                    File(""), Uri.EMPTY, "NativeAdView", "NativeAdView", 0, 0, 0
                )
            }
            (uiState as Int) != 0 -> {
                AudioModel(
                    File(""), Uri.EMPTY, "BannerAdView", "BannerAdView", 0, 0, 0
                )
            }
            else -> {
                AudioModel(
                    File(""), Uri.EMPTY, "", "", 0, 0, 0
                )
            }
        }
        // Only the first argument differs between the three cases, and the trailing values stay
        // fixed at 1, empty and 1.
        9 -> when {
            (ad as Int) != 0 -> {
                PlayListModel("NativeAdView", 1, "", 1)
            }
            (uiState as Int) != 0 -> {
                PlayListModel("BannerAdView", 1, "", 1)
            }
            else -> {
                PlayListModel("", 1, "", 1)
            }
        }
        // Mirrors kind 9 for AudioPlaylistModel, with identical trailing values.
        10 -> when {
            (ad as Int) != 0 -> {
                AudioPlaylistModel("NativeAdView", 1, "", 1)
            }
            (uiState as Int) != 0 -> {
                AudioPlaylistModel("BannerAdView", 1, "", 1)
            }
            else -> {
                AudioPlaylistModel("", 1, "", 1)
            }
        }
        // Here the leading number differs per case: 1 for native and blank placeholders, 2 for
        // banner.
        11 -> when {
            (ad as Int) != 0 -> {
                PlayListVideoModel(1, "NativeAdView", "", 2L, 0L)
            }
            (uiState as Int) != 0 -> {
                PlayListVideoModel(2, "BannerAdView", "", 2L, 0L)
            }
            else -> {
                PlayListVideoModel(1, "", "", 2L, 0L)
            }
        }
        else -> when {
            (ad as Int) != 0 -> {
                // Reached for kind 12 and above and for negative kinds, numbered like kind 11,
                // with 2 only for the banner slot.
                PlaylistAudioItemModel(1, "NativeAdView", "", 2L, 0L)
            }
            (uiState as Int) != 0 -> {
                PlaylistAudioItemModel(2, "BannerAdView", "", 2L, 0L)
            }
            else -> {
                PlaylistAudioItemModel(1, "", "", 2L, 0L)
            }
        }
    }
}
