/*
 * Supplies the three intro pages to a ViewPager2. getItemCount fixes the count at 3, and
 * createFragment builds a fresh IntroDataStoreFragment per position, reading its drawable and
 * strings from context resources and passing them, with the shared introInterface, through
 * setData. Every page gets the same listener, and actionPerform carries no page index, so the host
 * cannot tell from the call which page was tapped.
 */
package com.galrito.mediaplayer.ui.intro

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galrito.mediaplayer.R

/**
 * context is used only for resources; fragmentActivity is handed to FragmentStateAdapter, which
 * hosts the page fragments.
 */
class ViewPagerAdapter(val introInterface: IntroInterface,val context: Context, fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    /**
     * Must match the branches below, which cover positions 0 to 2.
     */
    override fun getItemCount(): Int {
        return 3
    }

    /**
     * Called by FragmentStateAdapter whenever a page is needed, and each call builds a new
     * fragment.
     */
    override fun createFragment(position: Int): Fragment {

        when (position) {
            0 -> {

                // getDrawable returns null if loading fails, and the page then skips its image.
                val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.intro_pic_one, null)
                val title = context.resources.getString(R.string.intro_title_one)
                val description = context.resources.getString(R.string.intro_desc_one)
                val actionButton = context.resources.getString(R.string.tv_continue)

                return IntroDataStoreFragment().also {
                    it.setData(introInterface, drawable, title, description, actionButton )
                }
            }

            1 -> {

                val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.intro_pic_two, null)
                val title = context.resources.getString(R.string.intro_title_two)
                val description = context.resources.getString(R.string.intro_desc_two)
                val actionButton = context.resources.getString(R.string.tv_continue)

                return IntroDataStoreFragment().also {
                    it.setData(introInterface, drawable, title, description, actionButton)

                }
            }


            2 -> {

                val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.intro_pic_three, null)
                val title = context.resources.getString(R.string.intro_title_three)
                val description = context.resources.getString(R.string.intro_desc_three)
                // The last page is labelled with tv_next; pages 0 and 1 use tv_continue.
                val actionButton = context.resources.getString(R.string.tv_next)

                return IntroDataStoreFragment().also {
                    it.setData(introInterface, drawable, title, description, actionButton)

                }
            }
        }

        // Any other position falls back to the first page
        val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.intro_pic_one, null)
        val title = context.resources.getString(R.string.intro_title_one)
        val description = context.resources.getString(R.string.intro_desc_one)
        val actionButton = context.resources.getString(R.string.tv_continue)

        return IntroDataStoreFragment().also {
            it.setData(introInterface, drawable, title, description, actionButton)
        }
    }

}
