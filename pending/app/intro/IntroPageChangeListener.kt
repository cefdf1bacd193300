package app.intro

import android.util.Log
import android.view.View
import app.ads.AppConfig
import com.galrito.mediaplayer.ui.intro.IntroFragment
import pager.PageCallback
import kotlin.jvm.internal.Ref

class IntroPageChangeListener(
    val lastPageReached: Ref.BooleanRef,
    val autoAdvancingS: Ref.BooleanRef,
    val introFragment: IntroFragment,
) : PageCallback() {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ){
        // size is the last page index. It is 3 when gridX is 1 and the ad page was created (four
        // pages), otherwise 2.
        var size = if (AppConfig.gridX==1&& IntroPagerAdapter.adShown)
            3
        else
            2
        Log.d("maniViewPagerTesting", "intro. onPageScrolled: $position. size: $size")
        // This fires only on a second consecutive callback at the last index. The previous
        // callback already set the done label, so the click finishes the intro. autoAdvancingS
        // keeps it to one time.
        if (lastPageReached.element && position == size) {
            if (AppConfig.gridX==0){
                if (!autoAdvancingS.element) {
                    introFragment.binding?.txtNext?.callOnClick()
                    autoAdvancingS.element = true
                }
            }
            else{
                // When gridX is not 0, the user must also drag past the last page by more than 1%
                // offset, unless position is 3.
                if ((positionOffset > 0.01f || position == 3) && !autoAdvancingS.element) {
                    introFragment.binding?.txtNext?.callOnClick()
                    autoAdvancingS.element = true
                }
            }

        }
        // This is updated after the check so the next callback compares against this one.
        lastPageReached.element = (position == size)
        if(position>=2){
            introFragment.binding?.txtNext?.let { com.bumptech.glide.c_2.v(it) }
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

        introFragment.binding?.let { fragmentBinding ->
            if(position==2&& AppConfig.gridX==1&& IntroPagerAdapter.adShown) {
                com.bumptech.glide.c_2.k(fragmentBinding.bottomAd.root)
                com.bumptech.glide.c_2.k(fragmentBinding.topAd.root)
                com.bumptech.glide.c_2.k(fragmentBinding.txtSkip)
                com.bumptech.glide.c_2.k(fragmentBinding.txtNext)
                com.bumptech.glide.c_2.k(fragmentBinding.txtBack)
                com.bumptech.glide.c_2.k(fragmentBinding.dotsIndicator)
            }
            else{
                com.bumptech.glide.c_2.v(fragmentBinding.bottomAd.root)
                com.bumptech.glide.c_2.v(fragmentBinding.topAd.root)
                com.bumptech.glide.c_2.v(fragmentBinding.txtNext)
                com.bumptech.glide.c_2.v(fragmentBinding.dotsIndicator)
            }

        }
        if (position>2){
            introFragment.binding?.txtNext?.let { com.bumptech.glide.c_2.v(it) }
        }
    }

}
