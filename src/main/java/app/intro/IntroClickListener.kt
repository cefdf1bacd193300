/*
 * Handles taps on the intro screen's back, next and skip controls, choosing behaviour from the
 * integer kind given at construction: 0 steps the fragment's pager back one page, 1 steps forward
 * or finishes the intro, and any other value finishes the intro.
 */
package app.intro

import android.view.View
import com.galrito.mediaplayer.ui.intro.IntroFragment
import com.galrito.mediaplayer.R

class IntroClickListener(val introFragment: IntroFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?){
        when(kind){
            0->{
                var currentPage = introFragment.binding?.viewPager?.currentItem ?: 0
                if (currentPage > 0) {
                    introFragment.binding?.viewPager?.currentItem = currentPage - 1
                }
            } // txtBack
            1->{
                // The page listener sets the next label to the done text from index 2 on, so a tap
                // there ends the intro instead of paging.
                if(introFragment.binding?.txtNext?.text == introFragment.getString(R.string.done_title))
                    introFragment.finishIntro()
                else{
                    // With a null binding or pager this falls back to 2, so the check below fails
                    // and nothing moves.
                    var currentPage = introFragment.binding?.viewPager?.currentItem ?: 2
                    if (currentPage < 2) {
                        introFragment.binding?.viewPager?.currentItem = currentPage + 1
                    }
                }
            } // NextClick
            else->{
                introFragment.finishIntro()
            } // skip
        }

    }
}
