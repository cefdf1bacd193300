package app.dialog

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.AppUtils
import com.galrito.mediaplayer.ui.MainActivity

/**
 * OnClickListener that handles trial dialog actions (dismiss, confirm, analytics).
 *
 * @param activity Fragment activity providing context for analytics and navigation.
 * @param listener Callback invoked with true for confirmation actions or false for cancel.
 * @param action Which action was taken (grabDeal=0, grabDealAndDismiss=1, closeIcon=2).
 */
class TrialDialogClickListener(
    activity: FragmentActivity,
    private val listener: (Boolean) -> Unit,
    private val action: Int
) : View.OnClickListener {

    /**
     * Stored as Activity; events are logged only when it is a MainActivity.
     */
    private val activity: Activity = activity

    /**
     * Action 0 reports true and leaves currentDialog open. Every other action dismisses
     * currentDialog if one is set and reports false. Action 1 logs the same event as action 0.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (activity is MainActivity) {
                    activity.logEvent("trial_dialog_btn_grab_deal")
                }
                listener(true)
            }
            1 -> {
                if (activity is MainActivity) {
                    activity.logEvent("trial_dialog_btn_grab_deal")
                }
                AppUtils.currentDialog?.dismiss()
                listener(false)
            }
            else -> {
                if (activity is MainActivity) {
                    activity.logEvent("trial_dialog_close_icon")
                }
                AppUtils.currentDialog?.dismiss()
                listener(false)
            }
        }
    }
}
