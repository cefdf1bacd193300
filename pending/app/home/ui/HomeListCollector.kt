/*
 * Applies each list emitted by a home-screen flow to one section of HomeFragment, chosen by
 * action: 0 refills the video grid, 1 refills recents and toggles its layout, and any other value
 * hands the list to the playlist adapter. Each launcher passes its own action. Clearing before
 * addAll makes every emission replace, not extend, what the section showed.
 */
package app.home.ui

import android.util.Log
import com.galrito.mediaplayer.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector
import app.common.AdLogger
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone

class HomeListCollector(
    val binding: HomeFragment, val action: Int
) : FlowCollector<List<Any?>> {

    /**
     * Inside the nested apply blocks, bare size, isNotEmpty and this refer to items, while adapter
     * names and checkStoragePermission resolve on HomeFragment.
     */
    override suspend fun emit(items: List<Any?>) {
        when (action) {
            0 -> {
                binding.apply {
                    items.apply {
                        AdLogger.log(size, "Home video collected: ", "test_fetch")
                        val gridAdapter = gridAdapter
                        gridAdapter.items.clear()
                        gridAdapter.items.addAll(items)

                        Log.d("test_fetch", "total added videos:" + items.size)
                        gridAdapter.notifyDataSetChanged()

                    }

                }
            }

            1 -> {
                binding.apply {
                    items.apply {
                        // Recents appear only for a non-empty list with storage permission, and
                        // the body section is hidden then. The _binding!! calls require the view
                        // binding to be set whenever emit runs.
                        if (isNotEmpty() && checkStoragePermission()) {
                            (_binding!!.bodySection.root).gone()
                            (_binding!!.recentsLayout).visible()
                        } else {
                            (_binding!!.recentsLayout).gone()
                        }
                        val recentAdapter = recentAdapter
                        recentAdapter.items.clear()
                        recentAdapter.items.addAll(items)
                        recentAdapter.notifyDataSetChanged()

                    }

                }
            }

            else -> {
                binding.apply {
                    items.apply {
                        // The header section is shown only when the playlist list is empty.
                        if (isNotEmpty()) {
                            (_binding!!.headerSection.root).gone()
                        } else {
                            (_binding!!.headerSection.root).visible()
                        }
                        val adapter1 = playlistAdapter

                        adapter1.setItems(this)


                    }

                }
            }

        }
    }
}
