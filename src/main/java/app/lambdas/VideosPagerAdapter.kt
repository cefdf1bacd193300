/*
 * Builds a main tab's pager pages from a list of constructors chosen by kind, so each page is made
 * fresh whenever the pager asks for it. Any kind other than 1 gets the single audios page. The
 * adapter is tied to the tab's view lifecycle, so it must be created once that view exists.
 */
package app.lambdas

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.folders.FragmentFolder
import com.galrito.mediaplayer.ui.media.MediaFragment
import com.galrito.mediaplayer.ui.playlists.PlaylistFragment
import com.galrito.mediaplayer.ui.recents.RecentFragment

/**
 * The pages of a main tab's pager; kind 0 is the audios tab, whose first page lists all audios;
 * kind 1 the videos tab: all videos, folders, playlists and recent videos. The pages live in the
 * tab's own fragment manager.
 */
class VideosPagerAdapter(fragment: Fragment, val kind: Int) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    init {
        // The pages belong to the tab's view: those of its last view (the tab kept on the back
        // stack) go, so they don't run beside this view's.
        val manager = fragment.childFragmentManager
        // commitNow applies the removal at once, before the pager can restore or add any page.
        manager.beginTransaction().apply { manager.fragments.forEach { remove(it) } }.commitNow()
    }

    private val pages: List<() -> Fragment> = when (kind) {
        1 -> listOf(::MediaFragment, ::FragmentFolder, ::PlaylistFragment, ::RecentFragment)
        else -> listOf(::AllAudiosFragment)
    }

    override fun getItemCount(): Int = pages.size

    /**
     * position runs from 0 to getItemCount() - 1; for kind 1, position 1 gives a new
     * FragmentFolder.
     */
    override fun createFragment(position: Int): Fragment = pages[position]()
}
