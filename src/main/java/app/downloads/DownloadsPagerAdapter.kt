/*
 * Serves ViewPager2 pages from a caller-filled list of fragments, so the page count and order
 * follow that list.
 */
package app.downloads

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DownloadsPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    /**
     * createFragment hands back the instance stored at that position.
     */
    val fragments = ArrayList<Fragment>()

    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment = fragments[position]
}
