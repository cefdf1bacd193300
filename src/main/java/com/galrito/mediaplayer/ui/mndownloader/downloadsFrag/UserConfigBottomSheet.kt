/*
 * Builds a new BottomSheetDialog from sheet_link_input on each call; nothing is kept between
 * calls.
 */
package com.galrito.mediaplayer.ui.mndownloader.downloadsFrag

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import com.galrito.mediaplayer.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet that asks for a link: the field starts with the link last taken from the clipboard,
 * and the button hands the button's text and the field's text to [show]'s callback.
 */
object UserConfigBottomSheet {

    fun show(context: Context, activity: (String, String) -> Unit) {
        val dialog = BottomSheetDialog(context)
        // No parent is given here, because setContentView supplies the view's container.
        val view = LayoutInflater.from(context).inflate(R.layout.sheet_link_input, null, false)
        val input = view.findViewById<EditText>(R.id.linkInput)
        val button = view.findViewById<Button>(R.id.linkDownload)
        // This is read at show time, so a link just stored by CallEvent.callDrList appears
        // prefilled.
        input.setText(com.galrito.mediaplayer.ui.MainActivity.clipboardString)
        button.setOnClickListener {
            // The sheet is dismissed first, so it is already closing when the callback runs.
            dialog.dismiss()
            activity(button.text.toString(), input.text.toString())
        }
        dialog.setContentView(view)
        dialog.show()
    }
}
