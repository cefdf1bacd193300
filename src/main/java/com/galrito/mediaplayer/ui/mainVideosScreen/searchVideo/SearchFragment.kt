/*
 * Lets the user filter the view model's recentList by title while typing, showing the matches in a
 * single-column list with an empty-state view. onCreateView places banner and native ads, builds
 * the SearchVideoAdapter, starts loadSearchVideos in the view lifecycle scope and registers the
 * fragment as the SearchView's query listener. On each text change the fragment rebuilds allVideos
 * and hands it to the adapter. On each resume it registers a back-press callback that goes home
 * through an explicit navigation action.
 */
package com.galrito.mediaplayer.ui.mainVideosScreen.searchVideo

import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import com.galrito.mediaplayer.ui.home.adapter.SearchVideoAdapter
import com.galrito.mediaplayer.model.title
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import app.databinding.FavoritesBinding
import kotlinx.coroutines.launch
import app.media.ui.MediaViewModel
import app.media.ui.mediaViewModelFactory
import com.galrito.mediaplayer.model.VideoModel
import search.loadSearchVideos
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone

class SearchFragment : Fragment(), SearchView.OnQueryTextListener {

    // Vistas
    private lateinit var binding: FavoritesBinding
    private lateinit var searchAdapter: SearchVideoAdapter

    // Lista filtrada
    private val allVideos = mutableListOf<VideoModel>()

    // ViewModel compartido
    private val viewModel: MediaViewModel by activityViewModels { mediaViewModelFactory(requireActivity()) }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FavoritesBinding.inflate(layoutInflater, container, false)

        // Exceptions from placing ads are caught and dropped, so a failing ad call does not stop
        // the adapter, query listener and back button below from being set up.
        try {
            // Banners
            BannerAds.displayBanner(
                AppConfig.SEARCH_BANNER_RIGHT,
                this@SearchFragment.requireActivity(),
                this@SearchFragment.viewLifecycleOwner,
                binding.rightPanel,
                false
            )
            BannerAds.displayBanner(
                AppConfig.SEARCH_BANNER_LEFT,
                this@SearchFragment.requireActivity(),
                this@SearchFragment.viewLifecycleOwner,
                binding.leftPanel,
                false
            )
            NativeAdHelper.showNativeAd(
                AppConfig.SEARCH_NATIVE_RIGHT,
                this@SearchFragment.requireActivity(),
                this@SearchFragment.viewLifecycleOwner,
                binding.rightPanel,
                false
            )
            NativeAdHelper.showNativeAd(
                AppConfig.SEARCH_NATIVE_LEFT,
                this@SearchFragment.requireActivity(),
                this@SearchFragment.viewLifecycleOwner,
                binding.leftPanel,
                false
            )
        } catch (e: Exception) {
        }

        // On a tap, the adapter's current list is passed along with the video, so on-demand
        // playback works within what the search is showing.
        try {
            // RecyclerView
            searchAdapter = SearchVideoAdapter(
                videosList = mutableListOf(),
                onMoreOptionsClick = { _, _ -> },
                onVideoClick = { video ->
                    val currentList = searchAdapter.getCurrentList()
                    viewModel.playOnDemandVideo(video, currentList)
                },
            )

            // A span count of 1 makes the grid a single-column list.
            val layoutManager = GridLayoutManager(requireActivity(), 1)

            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = searchAdapter
        } catch (e: Exception) {
        }
        // Started in the view's lifecycle scope, so it is cancelled together with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            loadSearchVideos()
        }


        // Configurar callback de búsqueda
        binding.searchView.setOnQueryTextListener(this)

        // Botón para volver atrás
        binding.iconView.setOnClickListener {
            // The back icon pops the navigation stack, while the system back press uses the
            // explicit action registered in onResume.
            findNavController().navigateUp()
        }

        // analytics
        (activity as? MainActivity)?.logEvent("search_video_screen")
        return binding.root
    }


    // Toggle the empty-state view by item count
    fun updateEmptyState(itemCount: Int) {
        // Any positive count hides emptyPlaylsit; a count of 0 shows it, for example when
        // recentList is empty.
        if (itemCount > 0) {

            binding.emptyPlaylsit.gone()
        } else {

            binding.emptyPlaylsit.visible()
        }
    }


    /**
     * Returning false leaves submit to SearchView's default handling, and all filtering happens in
     * onQueryTextChange.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        return try {
            // Cleared first so that matches from the previous query do not carry over into this
            // one.
            allVideos.clear()
            try {

                if (!newText.isNullOrEmpty()) {
                    // Matches a case-insensitive substring of the title: typing "cat" keeps "My
                    // CAT" and "Concatenation" and drops "Dog".
                    val filtered = viewModel.recentList.filter {
                        it.title.contains(newText, ignoreCase = true)
                    }
                    allVideos.addAll(filtered)
                    // Applies the same rule as updateEmptyState to the number of matches.
                    if (allVideos.size > 0) {
                        binding.emptyPlaylsit.gone()
                    } else {

                        binding.emptyPlaylsit.visible()
                    }
                    searchAdapter.filteredDataList(allVideos)
                } else {
                    // Null or empty text restores the full recentList and sets the empty view from
                    // its size.
                    updateEmptyState(viewModel.recentList.size)
                    searchAdapter.filteredDataList(viewModel.recentList)
                }

            } catch (e: Exception) {
            }
            // Every path returns false, so the SearchView may still perform its default action of
            // showing suggestions.
            false
        } catch (_: Exception) {
            return false
        }

    }

    override fun onResume() {
        super.onResume()

        try {
            // The callback is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed. Each resume adds another one, and the dispatcher hands a back press to
            // the most recently added enabled callback.
            this@SearchFragment.activity?.let { activity ->
                activity.onBackPressedDispatcher?.let { dispatcher ->
                    dispatcher.addCallback(
                        this@SearchFragment.viewLifecycleOwner,
                        true
                    ) {
                        try {

                            // Navigates with the go_back_to_home_from_search action instead of the
                            // default back behaviour; a navigation failure is only logged.
                            findNavController().navigate(R.id.go_back_to_home_from_search)
                        } catch (e: Exception) {
                            Log.e(
                                "SearchFragment",
                                "Error navigating to Home from search: ${e.message}"
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while registering the callback is logged, and the fragment keeps running
            // without it.
            Log.e("test_crash", "SearchFragment. onResume: " + e.message)
        }
    }
}
