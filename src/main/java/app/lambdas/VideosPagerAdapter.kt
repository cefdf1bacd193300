package app.lambdas

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment

/**
 * The pages of a main tab's pager; kind 0 is the audios tab, whose first page lists all audios.
 */
class VideosPagerAdapter(activity: FragmentActivity, val kind: Int) : FragmentStateAdapter(activity) {

    private val pages: List<() -> Fragment> = listOf(::AllAudiosFragment)

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]()
}
