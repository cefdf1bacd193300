/*
 * Handles clicks on the exit screen, with the branch picked by the type given at construction.
 * Types 0 and 2 only pop the back stack, and type 1 marks AppState inactive and finishes every
 * activity in the task. Types 3, 4 and any other value pop the exit screen, then navigate to the
 * album, main container or folders destination.
 */
package ui.exit

import android.view.View
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.exitscreen.FragmentExit
import state.AppState

class ExitClickListener(private val fragment: FragmentExit,
                        private val type: Int): View.OnClickListener {
    override fun onClick(p0: View?) {
        when(type){
            0->{
                fragment.findNavController().popBackStack()
            }
            1->{
                // The activity check keeps requireActivity from throwing when the fragment is
                // detached.
                if (fragment.activity!=null){
                    AppState.isActive = false
                    fragment.requireActivity().finishAffinity()
                }
            }
            2->{
                fragment.findNavController().popBackStack()
            }
            3->{
                // Popping first removes the exit screen, so Back from the new destination does not
                // return to it.
                fragment.findNavController().popBackStack()
                fragment.findNavController().navigate(R.id.album)
            }
            4->{
                fragment.findNavController().popBackStack()
                fragment.findNavController().navigate(R.id.main_container_fragment)
            }
            else->{
                fragment.findNavController().popBackStack()
                fragment.findNavController().navigate(R.id.folders)
            }
        }
    }

}
