/*
 * Click listeners for the help and feedback screen: one pops the navigation back stack, the other
 * passes the text of the binding's first view to the fragment's sendFeedbackEmail.
 */
package settings

import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.ui.settings.HelpAndFeedbackFragment

class HelpAndFeedbackClickListener(private val fragment: HelpAndFeedbackFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.findNavController().popBackStack()
    }
}

class HelpAndSendFeedbackClickListener(private val fragment: HelpAndFeedbackFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        try {
            // The cast requires binding.first to be an EditText; a failed cast or any exception
            // from sending is caught and ignored, so the click then does nothing.
            fragment.sendFeedbackEmail((fragment.binding.first as EditText).text.toString())
        } catch (e: Exception) {

        }
    }
}
