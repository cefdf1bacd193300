package com.galrito.mediaplayer.ui.mainAudiosScreen.searchAudio

import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.galrito.mediaplayer.ui.MainActivity
import app.databinding.FavoritesBinding
import app.audio.folder.AudioMediaViewModel
import handlers.ItemActionHandler
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.model.AudioModel
import search.SearchAudioAdapter
import app.audio.search.SearchAudioCallback
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import androidx.activity.addCallback
import android.util.Log

class SearchAudioFragment : Fragment(), SearchView.OnQueryTextListener {

    private lateinit var binding: FavoritesBinding
    /**
     * Reused across queries and cleared at the start of each change, so it never keeps matches
     * from an earlier query.
     */
    private val results = mutableListOf<AudioModel>()
    /**
     * Activity-scoped, so audioList is shared with the activity's other fragments. It is the
     * source for both the unfiltered view and every search.
     */
    private val viewModel: AudioMediaViewModel by activityViewModels()
    private lateinit var adapter: SearchAudioAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout using view binding
        binding = FavoritesBinding.inflate(layoutInflater, container, false)

        // Ad setup failures are swallowed, so the list and search still get built.
        try {
            // Show banner and native ads in both ad containers
            BannerAds.displayBanner(
                AppConfig.searchBannerRight,
                requireActivity(),
                viewLifecycleOwner,
                binding.rightPanel,
                false
            )
            BannerAds.displayBanner(
                AppConfig.searchBannerLeft,
                requireActivity(),
                viewLifecycleOwner,
                binding.leftPanel,
                false
            )
            NativeAdHelper.showNativeAd(
                AppConfig.searchNativeRight,
                requireActivity(),
                viewLifecycleOwner,
                binding.rightPanel,
                false
            )
            NativeAdHelper.showNativeAd(
                AppConfig.searchNativeLeft,
                requireActivity(),
                viewLifecycleOwner,
                binding.leftPanel,
                false
            )

        } catch (_: Exception) {
        }


        try {
            // Initialize RecyclerView adapter
            adapter = SearchAudioAdapter(
                ArrayList(),
                ItemActionHandler(3),
                SearchAudioCallback(this, 1),
                0
            )
            // layoutManager
            binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 1)
            // attach list adapter
            binding.recyclerView.adapter = adapter
        } catch (_: Exception) {
        }


        // Starts with the full unfiltered list and shows the empty state when it has no items.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.replaceItems(viewModel.audioList)
            updateEmptyState(viewModel.audioList.size)
        }
        // Set the query text listener for the SearchView
        binding.searchView.setOnQueryTextListener(this)

        // Handle click on the icon to exit the fragment
        binding.iconView.setOnClickListener {
            // Go back to the previous fragment
            requireActivity().onBackPressed()
        }

        // Log analytics
        (activity as? MainActivity)?.logEvent("search_audio_screen")

        return binding.root
    }



    // Override method for handling text submission from SearchView
    override fun onQueryTextSubmit(query: String?): Boolean = false

    // Override method for handling text change in SearchView
    override fun onQueryTextChange(newText: String?): Boolean {
        try {
            // Clear the previous search results
            results.clear()
            // A null or empty query, including a cleared search box, restores the full list
            // instead of filtering.
            if (newText.isNullOrEmpty()) {
                // Show all items from the folder if the query is empty
                val itemCount = viewModel.audioList.size
                updateEmptyState(itemCount)
                // add list of audio to adapter
                adapter.replaceItems(viewModel.audioList)
                return false
            }
            // Get the list of items from the folder
            val items = viewModel.audioList

            // Iterate over the items and add matching items to the list
            items.forEach { item ->
                if (item.title.contains(newText, ignoreCase = true)) {
                    // Case-insensitive substring match on the title: query "lo" keeps "Hello" and
                    // "LOVE" but not "Rain".
                    results.add(item)
                }
            }

            // Update empty state based on search results
            if (results.size > 0) {
                // Same rule as updateEmptyState, applied to the match count.
                binding.emptyPlaylsit.gone()
            } else {
                binding.emptyPlaylsit.visible()
            }

            // add list of audio to adapter
            adapter.replaceItems(results)
        }catch (e: Exception){
        }
        // Returning false for every change leaves the SearchView to its default handling.
        return false
    }

    override fun onResume() {
        super.onResume()
        try {
            // Activity-level
            activity?.onBackPressedDispatcher?.let {
                // Runs on every resume, passing the activity's back-press dispatcher with the view
                // lifecycle owner and a SearchAudioCallback.
                it.addCallback(viewLifecycleOwner, true, SearchAudioCallback(this, 0))
            }

        } catch (e: Exception) {
            Log.d("test_crash", "SearchAudioFragment. onResume: " + e.message)
        }
    }


    // Function to update the visibility of empty state views
    fun updateEmptyState(
        itemCount: Int,
    ) {
        // Zero or a negative count shows the empty state.
        if (itemCount > 0) {
            // hide the empty state
            binding.emptyPlaylsit.gone()
        } else {
            // show the empty state
            binding.emptyPlaylsit.visible()
        }

    }


}
