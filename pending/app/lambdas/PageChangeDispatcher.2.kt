// Rest of app.lambdas.PageChangeDispatcher (src/main/java/app/lambdas/PageChangeDispatcher.kt): the
// main videos tab's page callback (kind 1), which joins the `when`s there once that screen builds,
// and kinds 2 and 3 (pager scroll listeners no file defines).
package app.lambdas

import app.pager.PagerScroller
import app.pager.ScrollProgressListener
import com.galrito.mediaplayer.ui.mainVideosScreen.MainVideosFragment

            2 -> (target as ScrollProgressListener).onScrolled(positionOffset, position)
            1 -> {
                val fragment = target as MainVideosFragment
                Log.d(TAG, "onCreateView VideosFragment. onPageSelected: $position. observe value: ${fragment.viewModel.selectedPosition.value}")
                AdLogger.log(position,"selectedFrag VideosFragment. frag: ", TAG)
                // This branch sets the backgrounds before the view-model write. Because a failure
                // is caught, the write below still runs.
                try {
                    when (position) {
                        0 -> {
                            fragment.binding.slotOne.setBackgroundResource(2131231962)
                            fragment.binding.dividerLine.setBackgroundResource(2131231965)
                            fragment.binding.titleView.setBackgroundResource(2131231965)
                        }

                        1 -> {
                            fragment.binding.slotOne.setBackgroundResource(2131231965)
                            fragment.binding.dividerLine.setBackgroundResource(2131231962)
                            fragment.binding.titleView.setBackgroundResource(2131231965)
                        }

                        2 -> {
                            fragment.binding.slotOne.setBackgroundResource(2131231965)
                            fragment.binding.dividerLine.setBackgroundResource(2131231965)
                            fragment.binding.titleView.setBackgroundResource(2131231962)
                        }

                        else -> {
                        }
                    }
                } catch (ex: Exception) { Log.d(TAG, "selectedFrag VideosFragment. Exception: " + ex.message) }

                val selectedPosition = fragment.viewModel.selectedPosition.value
                if (selectedPosition == null || selectedPosition != position)
                    fragment.viewModel.selectedPosition.value = position
            }
            // Selecting any page turns scrolling off. Nothing in this class turns it back on.
            3 -> (target as PagerScroller).setScrollable(false)
            // Every scroll state change turns scrolling off, including the change to idle.
            3 -> (target as PagerScroller).setScrollable(false)
