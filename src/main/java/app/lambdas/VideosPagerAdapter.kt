package app.lambdas

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.folders.FragmentFolder
import com.galrito.mediaplayer.ui.media.MediaFragment
import com.galrito.mediaplayer.ui.playlists.PlaylistFragment
import com.galrito.mediaplayer.ui.recents.RecentFragment

/**
 * The pages of a main tab's pager; kind 0 is the audios tab, whose first page lists all audios;
 * kind 1 the videos tab: all videos, folders, playlists and recent videos.
 */
class VideosPagerAdapter(activity: FragmentActivity, val kind: Int) : FragmentStateAdapter(activity) {

    private val pages: List<() -> Fragment> = when (kind) {
        1 -> listOf(::MediaFragment, ::FragmentFolder, ::PlaylistFragment, ::RecentFragment)
        else -> listOf(::AllAudiosFragment)
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]()
}
