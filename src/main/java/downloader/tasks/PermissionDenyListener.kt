/*
 * Click handler that closes the dialog and then writes false into the shared BooleanRef. Code
 * holding the same Ref therefore sees false after the click. type selects among twelve branches (0
 * to 10 and else), and each runs the same two steps, so every type value gives that result.
 */
package downloader.tasks

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

class PermissionDenyListener(private val dialog: Dialog, private val permission: Ref.BooleanRef, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                dialog.dismiss()
                // The Ref is a mutable box, so this write is seen through every holder of this
                // same object.
                permission.element = false
            }
            1 -> {
                dialog.dismiss()
                permission.element = false
            }
            2 -> {
                dialog.dismiss()
                permission.element = false
            }
            3 -> {
                dialog.dismiss()
                permission.element = false
            }
            4 -> {
                dialog.dismiss()
                permission.element = false
            }
            5 -> {
                dialog.dismiss()
                permission.element = false
            }
            6 -> {
                dialog.dismiss()
                permission.element = false
            }
            7 -> {
                dialog.dismiss()
                permission.element = false
            }
            8 -> {
                dialog.dismiss()
                permission.element = false
            }
            9 -> {
                dialog.dismiss()
                permission.element = false
            }
            10 -> {
                dialog.dismiss()
                permission.element = false
            }
            else -> {
                dialog.dismiss()
                permission.element = false
            }
        }
    }
}
