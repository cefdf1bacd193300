// Rest of app.lambdas.PageChangeDispatcher (src/main/java/app/lambdas/PageChangeDispatcher.kt):
// kinds 2 and 3 (pager scroll listeners no file defines).
package app.lambdas

import app.pager.PagerScroller
import app.pager.ScrollProgressListener

            /**
             * Kind 2 passes positionOffset first and position second. A target of the wrong type
             * throws ClassCastException for either kind.
             */
            2 -> (target as ScrollProgressListener).onScrolled(positionOffset, position)
            // Selecting any page turns scrolling off. Nothing in this class turns it back on.
            3 -> (target as PagerScroller).setScrollable(false)
            // Every scroll state change turns scrolling off, including the change to idle.
            3 -> (target as PagerScroller).setScrollable(false)
