package app.home.ui

import android.content.Intent
import android.os.Build
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment
import app.dialog.VideoDialogs
import app.audio.folder.RenameCallback
import app.media.callbacks.ResultDispatcher
import com.galrito.mediaplayer.model.AudioModel

/**
 * Handles one popup menu for one list row. kind picks which fragment and row model the casts below
 * expect; a kind that doesn't match the real fragment or model type throws ClassCastException on
 * the first click.
 */
class MenuActionListener(
    private val fragment: Fragment,
    private val model: Any,
    private val kind: Int // 0 = home recent videos, 1 = all audios, 2 = audio media folder, 3 = audio playlists, 4 = audio playlist items, 5 = recent audios, 6 = video media folder, 7 = all videos, 8 = video playlists, 9 = video playlist items, else = recent videos
) : PopupMenu.OnMenuItemClickListener {
    /**
     * Always returns true, so the click counts as handled even when the item id matches no branch
     * and nothing happens.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            2 -> {
                val f = fragment as AudioMediaFolderFragment
                val video = model as AudioModel
                when (item.itemId) {
                    // This screen queues and starts playback through its own playAudio rather than
                    // building the queue here.
                    R.id.playAudio -> {
                        // Start playback
                       f.playAudio(video)
                    }

                    R.id.viewInfo -> {
                        VideoDialogs.showVideoDetailsDialog(f.requireContext(), video)
                    }

                    R.id.deleteAudio -> {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            VideoDialogs.showMessageDialog(f.requireContext(), ResultDispatcher(f,video,3))
                        } else {
                            f.selectedAudioModel = video
                            f.deleteAudio(video)
                        }
                    }

                    R.id.renameFile -> {
                        VideoDialogs.showVideoTitleDialog(f.requireContext(),video,
                            RenameCallback(f, video,1))
                    }

                    R.id.shareFile -> {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "audio/*"
                        // Add the URl
                        shareIntent.putExtra(Intent.EXTRA_STREAM, video.path)
                        f.requireContext().startActivity(Intent.createChooser(shareIntent, "Share Music"))
                    }
                }
            }

        }
        return true
    }
}
