package app.dialog

import android.content.DialogInterface
import app.common.AppUtils

/**
 * DialogInterface.OnDismissListener that cancels the countdown timer on dismiss.
 */
class TimerCancelOnDismissListener : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        try {
            // Exceptions from cancel are swallowed so onDismiss returns normally.
            AppUtils.timer.cancel()
        } catch (e: Exception) {}
    }
}
