package reels

import app.splash.CallbackDispatcher
import com.galrito.mediaplayer.ui.mnreels.ReelsFragment
import kotlinx.coroutines.delay
import androidx.activity.addCallback

// Registers the back-press callback on the view lifecycle after a short delay
suspend fun ReelsFragment.DelayedBackPressSetup() {
    // Cancellation during the wait is swallowed, so the registration below is still attempted.
    try { delay(500L) } catch (e: Exception) { }
    // Failures, such as a detached fragment in requireActivity(), are silently ignored.
    try {
        (requireActivity().onBackPressedDispatcher).addCallback(viewLifecycleOwner, true, CallbackDispatcher(
		            this@DelayedBackPressSetup,
		            6
            ))
    } catch (e: Exception) { }
}
