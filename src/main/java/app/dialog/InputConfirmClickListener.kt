package app.dialog

import android.app.AlertDialog
import android.view.View
import app.databinding.ShimmerBindings
import com.google.android.material.textfield.TextInputEditText

/**
 * OnClickListener that validates input, dismisses dialog, and invokes confirm callback.
 *
 * @param binding Shimmer bindings containing the EditText input field.
 * @param dialog Dialog to dismiss on valid confirmation.
 * @param confirmCallback Callback to invoke with result true and input text.
 * @param mode Confirmation type (video rename=0, audio rename=1).
 */
class InputConfirmClickListener(
    private val binding: ShimmerBindings,
    private val dialog: AlertDialog,
    private val confirmCallback: (Boolean, String) -> Unit,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Both modes run identical code. Empty input keeps the dialog open with no error shown, and
     * the callback never fires.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> { // video rename
                // The cast throws ClassCastException if etName is not a TextInputEditText.
                val input = binding.etName as TextInputEditText
                val text = input.text.toString()
                if (text.isNotEmpty()) {
                    dialog.dismiss()
                    // Reads the field again; it holds the same text that was checked above.
                    confirmCallback(true, input.text.toString())
                }
            }
            else -> { // audio rename (mode 1)
                val input = binding.etName as TextInputEditText
                val text = input.text.toString()
                if (text.isNotEmpty()) {
                    dialog.dismiss()
                    confirmCallback(true, input.text.toString())
                }
            }
        }
    }
}
