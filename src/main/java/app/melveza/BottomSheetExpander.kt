/*
 * Expands a bottom sheet dialog fully when it is shown; any failure, including a dialog that is
 * not a BottomSheetDialog, is swallowed and the dialog stays as it opened.
 */
package app.melveza

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetExpander : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        try {
            val bottomSheet = (dialog as BottomSheetDialog)
                .behavior
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        } catch (e: Exception) {
        }
    }
}
