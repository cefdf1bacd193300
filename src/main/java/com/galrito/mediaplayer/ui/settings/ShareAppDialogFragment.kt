/*
 * Asks before sharing. The positive button builds a plain-text ACTION_SEND intent with the app
 * name as subject and the store link as body.
 */
package com.galrito.mediaplayer.ui.settings

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galrito.mediaplayer.R

/**
 * Settings' share option (the graph's shareAppDialogFragment): shares the app's store link, the
 * web listing rate us opens, through ACTION_SEND.
 */
class ShareAppDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_share)
            .setMessage(R.string.share_app_message)
            .setPositiveButton(R.string.share_app_share) { _, _ ->
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    .putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=${"com.galrito.musicplayer.mp3player.allformat.mediaplayer"}"
                    )
                // createChooser shows the system picker every time rather than a remembered
                // default app. The package id in the link is a fixed literal, not read from this
                // build.
                startActivity(Intent.createChooser(send, getString(R.string.settings_share)))
            }
            .setNegativeButton(R.string.dialog_close, null)
            .create()
}
