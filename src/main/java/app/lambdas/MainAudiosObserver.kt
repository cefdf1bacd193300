/*
 * Three function-typed observers update MainAudiosFragment's views from a nullable page position,
 * a playing flag and a nullable current Uri. The position observer hands page changes to
 * SelectTabAction on the main dispatcher. The Uri observer shows or hides the bottom music bar,
 * starts artwork loading in the fragment's lifecycle scope, and fills the title and play/pause
 * icon.
 */
package app.lambdas

import android.net.Uri
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mainAudiosScreen.MainAudiosFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.name

class MainAudiosObserver(private val fragment: MainAudiosFragment) : (Int?) -> Unit {
    override fun invoke(position: Int?) {
        fragment.binding.apply {
            val selectedFrag = viewPager.getCurrentItem()

            Log.d("test_update", "onCreateView audiosFragment. observe. currentItem: $position. current selectedFrag: $selectedFrag")

            // Sync the pager when no position is given or it differs from the current page
            if (position == null || viewPager.getCurrentItem() != position) {
                // The position, null included, reaches SelectTabAction unchanged; this scope is a
                // new CoroutineScope, not the fragment's lifecycleScope.
                CoroutineScope(Dispatchers.Main).launch { SelectTabAction(fragment, position).select() }
            }
        }
    }

}

class MainAudiosObserver1(private val fragment: MainAudiosFragment): (Boolean) -> Unit {

    override fun invoke(isPlaying: Boolean){
        // Example: true shows the pause icon, false the play icon, matching the Uri observer's
        // choice.
        fragment.binding.ivPlayPause.setImageResource(
            if (isPlaying) R.drawable.ic_pause_hand_drawn_outline_24dp else R.drawable.ic_play_arrow_outline_24dp
        )
    }
}

class MainAudiosObserver2(private val fragment: MainAudiosFragment): (Uri?) -> Unit {
    override fun invoke(it: Uri?){
        Log.d("maniBottomBarTestings",
            "main audios frag. sharedViewModelForAudios.currentPlayingUri.observe: uri: $it."
        )
        if (it != null) {
            fragment.binding.apply {
                layoutBottomMusicBar.visible()
            }
            fragment.lifecycleScope.launch { LoadArtworkAction(fragment, it).load() }


            // A TextView must be selected for marquee ellipsizing to scroll its text.
            fragment.binding.tvTitle.setSelected(true)
            val name = it.name(fragment.requireContext())

            fragment.binding.tvTitle.setText(name)
            // With no media controller this falls back to false, so a new Uri then shows the play
            // icon.
            var isPlaying = fragment.sharedViewModel.mediaController?.isPlaying ?: false

            fragment.binding.ivPlayPause.setImageResource(
                if (isPlaying) R.drawable.ic_pause_hand_drawn_outline_24dp else R.drawable.ic_play_arrow_outline_24dp
            )
        } else{
            fragment.binding.apply {
                layoutBottomMusicBar.gone()
            }
        }
    }
}
