/*
 * Keeps the intro screen's controls in step with the pager on every scroll callback, setting the
 * next label text and the visibility of back, skip, next, the dots and both ad views. Two shared
 * boolean refs carry state between callbacks: one records whether the previous callback was on the
 * final page, the other makes sure a tap on the next label is simulated only once when the user
 * keeps dragging on that final page.
 */
package app.intro

import android.util.Log
import android.view.View
import app.ads.AppConfig
import com.galrito.mediaplayer.ui.intro.IntroFragment
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import kotlin.jvm.internal.Ref
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.R

class IntroPageChangeListener(
    val lastPageReached: Ref.BooleanRef,
    val autoAdvancingS: Ref.BooleanRef,
    val introFragment: IntroFragment,
) : OnPageChangeCallback() {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ){
        // Index of the final page: 3 when the grid flag is 1 and the adapter has built its ad
        // page, otherwise 2.
        var size = if (AppConfig.gridX==1&& IntroPagerAdapter.adShown)
            3
        else
            2
        Log.d("maniViewPagerTesting", "intro. onPageScrolled: $position. size: $size")
        // Needs the previous callback to have been on the final page as well, so merely arriving
        // there does not trigger the simulated tap.
        if (lastPageReached.element && position == size) {
            if (AppConfig.gridX==0){
                if (!autoAdvancingS.element) {
                    introFragment.binding?.txtNext?.callOnClick()
                    autoAdvancingS.element = true
                }
            }
            else{
                // With a grid flag other than 0, a small drag (offset above 0.01) or sitting on
                // index 3 is enough; the ref blocks repeat taps from later callbacks.
                if ((positionOffset > 0.01f || position == 3) && !autoAdvancingS.element) {
                    introFragment.binding?.txtNext?.callOnClick()
                    autoAdvancingS.element = true
                }
            }

        }
        lastPageReached.element = (position == size)
        // From index 2 on the next label reads done and skip is hidden, so an ad page at 3 also
        // gets these settings.
        if(position>=2){
            introFragment.binding?.txtNext?.let { it.visible() }
            introFragment.binding?.txtNext?.text = introFragment.getString(R.string.done_title)
            introFragment.binding?.txtSkip?.visibility = View.INVISIBLE
        }
        else{
            introFragment.binding?.txtNext?.text = introFragment.getString(R.string.next_title)
            introFragment.binding?.txtSkip?.visibility = View.VISIBLE
        }

        if(position>=1){
            introFragment.binding?.txtBack?.visibility = View.VISIBLE
        }
        else{
            introFragment.binding?.txtBack?.visibility = View.INVISIBLE
        }

        // When index 2 is the ad page, every overlay including both ads is hidden; on other pages
        // they return, while skip and back keep the visibility set above.
        introFragment.binding?.let { fragmentBinding ->
            if(position==2&& AppConfig.gridX==1&& IntroPagerAdapter.adShown) {
                fragmentBinding.bottomAd.root.gone()
                fragmentBinding.topAd.root.gone()
                fragmentBinding.txtSkip.gone()
                fragmentBinding.txtNext.gone()
                fragmentBinding.txtBack.gone()
                fragmentBinding.dotsIndicator.gone()
            }
            else{
                fragmentBinding.bottomAd.root.visible()
                fragmentBinding.topAd.root.visible()
                fragmentBinding.txtNext.visible()
                fragmentBinding.dotsIndicator.visible()
            }

        }
        if (position>2){
            introFragment.binding?.txtNext?.let { it.visible() }
        }
    }

}
