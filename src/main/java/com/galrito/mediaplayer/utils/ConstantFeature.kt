/*
 * Builds the app's full-screen dialogs and a video share chooser from one stateless object. Each
 * dialog method runs the same sequence: it inflates its view binding, creates an AlertDialog, sets
 * the binding root as the view, stretches the window, wires the buttons, clears the window
 * background and shows the dialog. A confirm button dismisses the dialog before it calls the
 * caller's callback, and the callback always receives true. Cancel only dismisses and never calls
 * the callback. The text dialogs hand back the entered string only when it is non-empty.
 */
package com.galrito.mediaplayer.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.webkit.URLUtil
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.databinding.LayoutDialogBackgroundPlaybackBinding
import com.galrito.mediaplayer.databinding.LayoutDialogClearPlaylistBinding
import com.galrito.mediaplayer.databinding.LayoutDialogDeleteBinding
import com.galrito.mediaplayer.databinding.LayoutDialogDeletePlaylistBinding
import com.galrito.mediaplayer.databinding.LayoutDialogNetworkStreamBinding
import com.galrito.mediaplayer.databinding.LayoutDialogPropertiesBinding
import com.galrito.mediaplayer.databinding.LayoutDialogRenameBinding
import com.galrito.mediaplayer.model.VideoModel

object ConstantFeature {

    val app_package_id: String = "com.galrito.musicplayer.mp3player.allformat.mediaplayer"

    fun shareVideo(context: Context, videoModel: VideoModel) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "video/*"
            putExtra(Intent.EXTRA_STREAM, videoModel.videoUri)
        }
        context.startActivity(
            Intent.createChooser(shareIntent, "Share Video")
        )
    }

    /**
     * Confirm checks the input in two steps. Empty input shows the network_url_invalid error.
     * Non-empty text that fails URLUtil.isValidUrl, such as a bare word with no scheme prefix,
     * shows invalid_url. Only text that passes both checks closes the dialog and is passed back.
     * On an error the dialog stays open.
     */
    fun showNetworkStreamDialog(
        context: Context,
        confirm: (isAccepted: Boolean, text: String) -> Unit
    ) {
        val binding: LayoutDialogNetworkStreamBinding =
            LayoutDialogNetworkStreamBinding.inflate(LayoutInflater.from(context))
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        // The dialog is created before its view is set. setView still takes effect because the
        // content is installed when show() runs.
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setView(binding.root)
        // Sizes the window to fill the screen. The safe call skips sizing if the dialog has no
        // window.
        alertDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        binding.imgCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        binding.imgConfirm.setOnClickListener {
            if (binding.textInputEdit.text.toString().isNotEmpty()) {
                if (URLUtil.isValidUrl(binding.textInputEdit.text.toString())) {
                    alertDialog.dismiss()
                    confirm.invoke(true, binding.textInputEdit.text.toString())
                } else {
                    binding.textInputEdit.error = context.resources.getString(R.string.invalid_url)
                }
            } else {
                binding.textInputEdit.error =
                    context.resources.getString(R.string.network_url_invalid)
            }
        }
        // A transparent window background leaves only the inflated layout's own background
        // visible, instead of the default dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    fun showRenameDialog(
        context: Context, videoModel: VideoModel,
        confirm: (isAccepted: Boolean, text: String) -> Unit
    ) {
        val binding: LayoutDialogRenameBinding =
            LayoutDialogRenameBinding.inflate(LayoutInflater.from(context))
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setView(binding.root)
        alertDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // Pre-fills the field with the name up to its last dot, so "clip.final.mp4" becomes
        // "clip.final". A name with no dot is kept whole. The callback therefore receives a name
        // without the extension unless the user types one.
        binding.textInputEdit.setText(videoModel.videoName.substringBeforeLast("."))
        binding.imgCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        // Empty input ignores the click. No error is shown and the dialog stays open.
        binding.imgConfirm.setOnClickListener {
            if (binding.textInputEdit.text.toString().isNotEmpty()) {
                alertDialog.dismiss()
                confirm.invoke(true, binding.textInputEdit.text.toString())
            }
        }
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * A plain yes/no confirmation that gathers no text. Confirm dismisses the dialog and reports
     * true.
     */
    fun showDeleteDialog(
        context: Context, videoModel: VideoModel,
        confirm: (isAccepted: Boolean) -> Unit
    ) {
        val binding: LayoutDialogDeleteBinding =
            LayoutDialogDeleteBinding.inflate(LayoutInflater.from(context))
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setView(binding.root)
        alertDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        binding.imgCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        binding.imgConfirm.setOnClickListener {
            alertDialog.dismiss()
            confirm.invoke(true)
        }
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * A read-only view. Size, length and modification time are formatted through the toSizeMbGb,
     * toDuration and toDateForVideo extensions, and only the cancel button closes the dialog.
     */
    fun showPropertiesDialog(context: Context, videoModel: VideoModel) {
        val binding: LayoutDialogPropertiesBinding =
            LayoutDialogPropertiesBinding.inflate(LayoutInflater.from(context))
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setView(binding.root)
        alertDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        binding.tvName.text = videoModel.videoName
        binding.tvSize.text = videoModel.videoSize.toSizeMbGb()
        binding.tvResolution.text = videoModel.videoResolution
        binding.tvLength.text = videoModel.videoLength.toDuration()
        binding.tvLastModified.text = videoModel.videoLastModified.toDateForVideo()
        binding.tvPath.text = videoModel.filePath
        binding.imgCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * Reuses the rename layout and relabels its title and confirm text for creation. A non-null
     * playlist pre-fills its current name, and null leaves the field empty. The non-empty rule
     * from rename applies here too.
     */
    fun showCreatePlaylistDialog(
        context: Context, playListModel: PlayListModel?,
        confirm: (isAccepted: Boolean, text: String) -> Unit
    ) {
        val binding: LayoutDialogRenameBinding =
            LayoutDialogRenameBinding.inflate(LayoutInflater.from(context))
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setView(binding.root)
        alertDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        binding.tvConfirmText.text = context.resources.getString(R.string.create)
        binding.tvTitle.text = context.resources.getString(R.string.create_playlist)
        if (playListModel != null) {
            binding.textInputEdit.setText(playListModel.playlistName)
        }
        binding.imgCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        binding.imgConfirm.setOnClickListener {
            if (binding.textInputEdit.text.toString().isNotEmpty()) {
                alertDialog.dismiss()
                confirm.invoke(true, binding.textInputEdit.text.toString())
            }
        }
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * Same confirm-only flow as showDeleteDialog, using the clear-playlist layout.
     */
    fun showDeleteAllDialog(
        context: Context, confirm: (isAccepted: Boolean) -> Unit
    ) {
        val binding: LayoutDialogClearPlaylistBinding =
            LayoutDialogClearPlaylistBinding.inflate(LayoutInflater.from(context))
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setView(binding.root)
        alertDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        binding.imgCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        binding.imgConfirm.setOnClickListener {
            alertDialog.dismiss()
            confirm.invoke(true)
        }
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * Same confirm-only flow as showDeleteDialog, using the delete-playlist layout.
     */
    fun showDeletePlaylistDialog(
        context: Context, confirm: (isAccepted: Boolean) -> Unit
    ) {
        val binding: LayoutDialogDeletePlaylistBinding =
            LayoutDialogDeletePlaylistBinding.inflate(LayoutInflater.from(context))
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setView(binding.root)
        alertDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        binding.imgCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        binding.imgConfirm.setOnClickListener {
            alertDialog.dismiss()
            confirm.invoke(true)
        }
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * No cancel listener is wired here, so the confirm button is the only control this code sets
     * up to close the dialog and invoke the callback.
     */
    fun showBackgroundPlayBackDialog(
        context: Context, confirm: (isAccepted: Boolean) -> Unit
    ) {
        val binding: LayoutDialogBackgroundPlaybackBinding =
            LayoutDialogBackgroundPlaybackBinding.inflate(LayoutInflater.from(context))
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setView(binding.root)
        alertDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        binding.imgConfirm.setOnClickListener {
            alertDialog.dismiss()
            confirm.invoke(true)
        }
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

}
