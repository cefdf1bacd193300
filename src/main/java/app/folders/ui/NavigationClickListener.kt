/*
 * One click listener class whose action picks the destination: action 0 navigates the fragment to
 * downloadFragment, and any other value goes to tutorialFragment.
 */
package app.folders.ui

import android.view.View

import androidx.navigation.fragment.findNavController

import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mainVideosScreen.folders.FragmentFolder

class NavigationClickListener(val folder: FragmentFolder, val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // Any action other than 0, including negative values, takes the tutorial branch.
        when(this@NavigationClickListener.action) {
            0 -> {
                folder.findNavController().navigate(R.id.downloadFragment)
                return
            }
            else -> {
                folder.findNavController().navigate(R.id.tutorialFragment)
                return
            }
        }
    }
}
