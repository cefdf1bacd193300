/*
 * Dismisses the given bottom sheet dialog on any click; both branches of the type switch make the
 * same call, and exceptions from dismiss are ignored.
 */
package app.melveza

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissClickListener(val dialog: BottomSheetDialog, val type:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0 -> {
                try {
                    dialog.dismiss()
                }catch (e:Exception){}
            }
            else ->
            {
                try {
                    dialog.dismiss()
                }catch (e:Exception){}
            }

        }

    }
}
