/*
 * Supplies the intro pager's pages: three slides built from drawables and strings, plus a native
 * ad page at index 2 when the grid flag is 1 and an ad is loaded or loading. Whether the ad page
 * exists is fixed at construction, and the item count, ids and containsItem all follow that one
 * value. Creating the ad page sets a shared static flag that the page listener reads to find the
 * final index.
 */
package app.intro

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.AdLogger
import app.ads.AppConfig
import app.ads.NativeAdHelper
import com.galrito.mediaplayer.ui.intro.IntroFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galrito.mediaplayer.R

@Suppress("DEPRECATION")
class IntroPagerAdapter(val introInterface: IntroFragment, val context: Context, fragmentManager: FragmentActivity) :
    FragmentStateAdapter(fragmentManager) {

    /**
     * Read once here, so an ad that finishes or fails loading later does not change this adapter's
     * page count.
     */
    private val hasAdPage: Boolean = AppConfig.gridX==1&&(NativeAdHelper.loadedAd != null || NativeAdHelper.loadingState.value == true)

    override fun createFragment(position: Int): Fragment {
        AdLogger.log(position, "ViewPagerAdapter. createFragment: ", "maniViewPagerTesting")
        // With the ad page, index 2 becomes the ad and index 3 reaches the else branch below, so
        // the third slide comes after the ad.
        if (position==2&&hasAdPage){
            // This class only ever sets the static flag to true.
            adShown = true
            return NativeAdFragment()
        }
        else{
            val fragment = IntroSlideFragment()
            when(position){
                0->{
                    val img = ResourcesCompat.getDrawable(context.resources,
                        R.drawable._intro1_ic, null)
                    fragment.setSlideContent(
                        introInterface,
                                img, context.getString(R.string.str1_title),
                        context.getString(R.string.str_1_desc),
                        context.resources.getString(R.string.next_title))}
                1->{
                    val img = ResourcesCompat.getDrawable(context.resources,
                        R.drawable._intro2_ic, null)
                    fragment.setSlideContent(
                        introInterface,
                                img, context.resources.getString(R.string.str2_title),
                        context.getString(R.string.str2_desc),
                        context.resources.getString(R.string.next_title))}
                else->{
                    // Covers index 2 without an ad page and index 3 with one; its button label is
                    // the done text.
                    val img = ResourcesCompat.getDrawable(context.resources,
                        R.drawable._intro3_ic, null)
                    fragment.setSlideContent(
                        introInterface,
                                img, context.getString(R.string.str_3_title),
                        context.getString(R.string.str_3_desc),
                        context.resources.getString(R.string.done_title))}
            }
            return fragment
        }


    }

    companion object{
        var adShown:Boolean = false
    }

    override fun getItemCount(): Int {
        return if(hasAdPage) 4 else 3
    }
    /**
     * Ids equal positions; containsItem below accepts exactly the ids from 0 to the last index,
     * for example 0..3 when the ad page exists.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun containsItem(itemId: Long): Boolean {

        return itemId in 0..(if(hasAdPage)3 else 2)
    }
}
