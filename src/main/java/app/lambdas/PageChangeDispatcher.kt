/*
 * Routes ViewPager2 page events by the type code, casting target again on every event so that all
 * state lives in the target. Type 5 fans each event out, in list order, to the listeners held in
 * target. Type 4 swaps two tab backgrounds of a downloads screen while the pager scrolls. Types 0
 * and 1 highlight the tab of the selected page and store the page index in the fragment's view
 * model. The no-argument constructor makes an empty type 5 composite whose list is reached through
 * target.
 */
package app.lambdas

import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import app.common.AdLogger
import com.galrito.mediaplayer.ui.mainAudiosScreen.MainAudiosFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.MainVideosFragment
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadsFragment
import java.util.ConcurrentModificationException

/**
 * The type chooses how target is cast: 0 MainAudiosFragment, 1 MainVideosFragment, 2
 * ScrollProgressListener, 3 PagerScroller, 4 DownloadsFragment, 5 callback list. A type that
 * doesn't match its target throws ClassCastException on the first event. A type that an event's
 * when doesn't list ignores that event.
 * Kinds 2 and 3 wait in pending/app/lambdas/PageChangeDispatcher.2.kt.
 */
class PageChangeDispatcher(val target: Any, val type: Int) :
    ViewPager2.OnPageChangeCallback() {

    // Composite callback that forwards every event to the listeners in the list
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 5)

    /**
     * Called repeatedly during a drag with the index of the leftmost visible page, so for type 4
     * the backgrounds are reassigned on every frame of the drag.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (type) {
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val callbacks = target as ArrayList<ViewPager2.OnPageChangeCallback>

                // The for-each walks the ArrayList's iterator, which throws
                // ConcurrentModificationException if a listener adds or removes a callback in the
                // same list mid-loop; that is rethrown as IllegalStateException with the original
                // as cause.
                try {
                    for (callback in callbacks) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex)
                }
            }
            4 -> {
                val fragment = target as DownloadsFragment
                // Position 0 gives the left tab drawable 2131231964 and the right tab 2131231963;
                // any other position swaps them, so a page 2 would look the same as page 1. While
                // swiping from page 0 toward page 1, position stays 0 until page 1 fills the left
                // edge, so the swap happens only then.
                if (position == 0) {
                    // fragment.resources needs the fragment to be attached to a context and throws
                    // IllegalStateException otherwise; the null theme resolves the drawable
                    // without theme attributes.
                    fragment.fragmentDownloadsBinding.leftTab.background = ResourcesCompat.getDrawable(fragment.resources, 2131231964, null)
                    fragment.fragmentDownloadsBinding.rightTab.background = ResourcesCompat.getDrawable(fragment.resources, 2131231963, null)
                } else {
                    fragment.fragmentDownloadsBinding.leftTab.background = ResourcesCompat.getDrawable(fragment.resources, 2131231963, null)
                    fragment.fragmentDownloadsBinding.rightTab.background = ResourcesCompat.getDrawable(fragment.resources, 2131231964, null)
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (type) {
            0 -> {
                val fragment = target as MainAudiosFragment
                Log.d(TAG, "onCreateView audiosFragment. onPageSelected: $position. observe value: ${fragment.viewModel.selectedPosition.value}")
                // The model is written only when the page differs from the stored value: stored 1
                // and page 1 selected means no write; stored null and page 0 selected writes 0.
                val selectedPosition = fragment.viewModel.selectedPosition.value
                if (selectedPosition == null || selectedPosition != position)
                    fragment.viewModel.selectedPosition.value = position
                AdLogger.log(position,"selectedFrag VideosFragment. frag: ", TAG)
                // The tab of the selected page gets its own background
                try {
                    // Pages 0 to 2 give their own tab drawable 2131231962 and the other two
                    // 2131231965; any higher page leaves all three backgrounds unchanged.
                    when (position) {
                        0 -> {
                            fragment.binding.tabOne.setBackgroundResource(2131231962)
                            fragment.binding.tabTwo.setBackgroundResource(2131231965)
                            fragment.binding.tabThree.setBackgroundResource(2131231965)
                        }

                        1 -> {
                            fragment.binding.tabOne.setBackgroundResource(2131231965)
                            fragment.binding.tabTwo.setBackgroundResource(2131231962)
                            fragment.binding.tabThree.setBackgroundResource(2131231965)
                        }

                        2 -> {
                            fragment.binding.tabOne.setBackgroundResource(2131231965)
                            fragment.binding.tabTwo.setBackgroundResource(2131231965)
                            fragment.binding.tabThree.setBackgroundResource(2131231962)
                        }

                        else -> {
                        }
                    }
                } catch (ex: Exception) {
                    Log.d(TAG, "selectedFrag VideosFragment. Exception: " + ex.message)
                }

            }
            1 -> {
                val fragment = target as MainVideosFragment
                Log.d(TAG, "onCreateView VideosFragment. onPageSelected: $position. observe value: ${fragment.viewModel.selectedPosition.value}")
                AdLogger.log(position,"selectedFrag VideosFragment. frag: ", TAG)
                // Unlike type 0, the backgrounds are set before the model update, but because
                // failures are swallowed the update below still runs.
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

                // Same change-only write as in type 0.
                val selectedPosition = fragment.viewModel.selectedPosition.value
                if (selectedPosition == null || selectedPosition != position)
                    fragment.viewModel.selectedPosition.value = position
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val callbacks = target as ArrayList<ViewPager2.OnPageChangeCallback>

                // Same list dispatch and ConcurrentModificationException handling as in
                // onPageScrolled.
                try {
                    for (callback in callbacks) {
                        callback.onPageSelected(position)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex)
                }
            }
        }
    }

    /**
     * Only the composite reacts to scroll-state changes; every other type ignores them.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (type) {
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val callbacks = target as ArrayList<ViewPager2.OnPageChangeCallback>

                try {
                    for (callback in callbacks) {
                        callback.onPageScrollStateChanged(state)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex)
                }
            }
        }
    }

    /**
     * TAG is shared by every log call in this class.
     */
    companion object {
        private const val TAG = "test_update"
    }
}
