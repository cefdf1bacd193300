/*
 * Counts down ten minutes (10 * 60 * 1000 = 600000 ms) in one-second steps and writes each
 * remaining time into the dialog binding's badge. When the time runs out it sets the badge to
 * 00:00.
 */
package app.dialog

import android.os.CountDownTimer
import app.databinding.TrialDialogBinding

/**
 * The trial dialog's offer countdown: shows the time left (mm:ss) in the dialog's badge while the
 * dialog is open; the dialog cancels it when dismissed.
 */
class TrialCountDownTimer(private val binding: TrialDialogBinding) : CountDownTimer(10 * 60 * 1000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the fraction. For example, 125400 ms left gives 125 s, shown as
        // 02:05 (125 / 60 = 2, 125 % 60 = 5).
        val seconds = millisUntilFinished / 1000
        binding.badgeView.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun onFinish() {
        binding.badgeView.text = "00:00"
    }
}
