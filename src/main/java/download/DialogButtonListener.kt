/*
 * Dismisses its dialog and then reports the choice: a positive value of 0 passes true to the
 * callback, and any other value passes false.
 */
package download

import android.app.Dialog
import android.view.View

class DialogButtonListener(
    private val dialog: Dialog,
    private val permissionCallback: (Boolean) -> Unit,
    private val positive: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(positive) {
            0 -> {
                dialog.dismiss()
                permissionCallback.invoke(true)
            }
            else -> {
                dialog.dismiss()
                permissionCallback.invoke(false)
            }
        }
    }
}
