// Rest of app.lambdas.PageChangeDispatcher (src/main/java/app/lambdas/PageChangeDispatcher.kt): the
// main videos tab's and the downloads tab's page callbacks (kinds 1 and 4), which join the `when`s
// there once those screens build, and kinds 2 and 3 (pager scroll listeners no file defines).
package app.lambdas

import app.pager.PagerScroller
import app.pager.ScrollProgressListener
import com.galrito.mediaplayer.ui.mainVideosScreen.MainVideosFragment
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadsFragment

            2 -> (target as ScrollProgressListener).onScrolled(positionOffset, position)
            4 -> {
                val fragment = target as DownloadsFragment
                // Page 0 gives the left tab the first drawable and the right tab the second. Every
                // other page swaps them.
                if (position == 0) {
                    fragment.fragmentDownloadsBinding.leftTab.background = ResourcesCompat.getDrawable(fragment.resources, 2131231964, null)
                    fragment.fragmentDownloadsBinding.rightTab.background = ResourcesCompat.getDrawable(fragment.resources, 2131231963, null)
                } else {
                    fragment.fragmentDownloadsBinding.leftTab.background = ResourcesCompat.getDrawable(fragment.resources, 2131231963, null)
                    fragment.fragmentDownloadsBinding.rightTab.background = ResourcesCompat.getDrawable(fragment.resources, 2131231964, null)
                }
            }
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
