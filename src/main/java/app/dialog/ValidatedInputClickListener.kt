package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.webkit.URLUtil
import app.databinding.ShimmerBindings
import binding.UrlInputBinding
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText

/**
 * OnClickListener that validates input, dismisses dialog, and invokes confirm callback.
 *
 * @param dialog Dialog to dismiss on valid confirmation.
 * @param confirmCallback Callback to invoke with result true and input text.
 * @param binding Bindings containing the EditText input field.
 * @param context View context for error message resources.
 * @param mode Confirmation type (audio_playlist_edit=0, playlist_edit=1, check_url=2).
 */
class ValidatedInputClickListener(
    private val binding: ViewBinding,
    private val dialog: AlertDialog,
    private val confirmCallback: (Boolean, String) -> Unit,
    private val context: Context,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Modes 0 and 1 read etName and need a ShimmerBindings. Any other mode reads etUrl and needs a
     * UrlInputBinding. A binding of the wrong type throws ClassCastException.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val bindingCast = binding as ShimmerBindings
                val input = bindingCast.etName as TextInputEditText
                val text = input.text.toString()
                if (text.isNotEmpty()) {
                    dialog.dismiss()
                    confirmCallback(true, input.text.toString())
                } else {
                    // Empty input keeps the dialog open and puts an error on the field instead of
                    // calling back.
                    input.error = context.resources.getString(2132017355)
                }
            }
            1 -> {
                val bindingCast = binding as ShimmerBindings
                val input = bindingCast.etName as TextInputEditText
                val text = input.text.toString()
                if (text.isNotEmpty()) {
                    dialog.dismiss()
                    confirmCallback(true, input.text.toString())
                } else {
                    input.error = context.resources.getString(2132017355)
                }
            }
            else -> {
                val bindingCast = binding as UrlInputBinding
                val input = bindingCast.etUrl as TextInputEditText
                val text = input.text.toString()
                if (text.isNotEmpty()) {
                    // Non-empty text must also pass URLUtil.isValidUrl before the dialog closes.
                    // Empty input and an invalid URL show different error strings.
                    if (URLUtil.isValidUrl(text)) {
                        dialog.dismiss()
                        confirmCallback(true, input.text.toString())
                    } else {
                        input.error = context.resources.getString(2132017476)
                    }
                } else {
                    input.error = context.resources.getString(2132017682)
                }
            }
        }
    }
}
