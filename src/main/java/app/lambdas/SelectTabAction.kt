/*
 * Animates the fragment's pager to tabIndex; a null tabIndex throws NullPointerException.
 */
package app.lambdas

import com.galrito.mediaplayer.ui.mainAudiosScreen.MainAudiosFragment

class SelectTabAction(val fragment: MainAudiosFragment, val tabIndex: Int?) {

    fun select() {
        fragment.binding.viewPager.setCurrentItem(tabIndex!!, true)
    }
}
