/*
 * Shows the recent audio list in a single-column grid and fills the left and right panels with
 * banner and native ads. onCreateView only inflates the binding, and onViewCreated then wires the
 * header, adapter and observer, so the binding exists before any of them run. The view model is
 * scoped to the activity, so its recentAudios data outlives this fragment's view. Each onResume
 * asks the view model to reload, and the observer passes the new list to the adapter through
 * submitList.
 */
package com.galrito.mediaplayer.ui.mainAudiosScreen.recentAudios

import adapter.AudioListAdapter
import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.media.callbacks.ListItemActionHandler
import com.galrito.mediaplayer.ui.MainActivity
import app.databinding.FeedBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import recent.RecentCallback
import app.lambdas.DependencyProvider
import androidx.lifecycle.ViewModelProvider
import com.galrito.mediaplayer.utils.gone
import oblalia.RecentViewModel

class RecentAudiosFragment : Fragment() {

    private lateinit var binding: FeedBinding
    lateinit var adapter: AudioListAdapter
    /**
     * The view model is shared with the activity and is built by the factory that
     * DependencyProvider returns, cast to a factory producer.
     */
    val viewModel: RecentViewModel by activityViewModels(factoryProducer = DependencyProvider(this, 4) as () -> ViewModelProvider.Factory)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?

    ): View {
        // Inflate the layout using view binding
        binding = FeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.logEvent("recent_audios_screen")
        // Set up the back button
        binding.iconView.setOnClickListener { requireActivity().onBackPressed() }
        // The second header icon (recent.RecentClickListener kind 1, which no file holds) has no
        // screen of this version to lead to.
        binding.badgeView.gone()

        // Initialize RecyclerView adapter
        adapter = AudioListAdapter(
            AppConfig.textOffset,
            ListItemActionHandler(this, 6),
            RecentCallback(this, 0),
        )

        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 1)
        binding.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so a late
        // list never reaches a binding that is gone.
        viewModel.recentAudios.observe(viewLifecycleOwner) { adapter.submitList(it) }


        lifecycleScope.launch {
            // observeAds reads binding and viewLifecycleOwner, so it must run after onCreateView
            // has set them.
            observeAds()
        }


    }

    override fun onResume() {
        super.onResume()
        try {
            lifecycleScope.launch(Dispatchers.Main){
                // Loading on every resume refreshes the list each time the screen comes back into
                // view.
                viewModel.loadAudios(requireContext())
            }
        } catch (e: Exception) {
        }
    }

    // Show banner and native ads in both ad containers
    private fun observeAds() {
        BannerAds.displayBanner(
            AppConfig.padBottom,
            requireActivity(),
            viewLifecycleOwner,
            binding.rightPanel,
            false
        )
        BannerAds.displayBanner(
            AppConfig.shadowOffset,
            requireActivity(),
            viewLifecycleOwner,
            binding.leftPanel,
            false
        )


        NativeAdHelper.showNativeAd(
            AppConfig.rowHeight,
            requireActivity(),
            viewLifecycleOwner,
            binding.rightPanel,
            false
        )
        NativeAdHelper.showNativeAd(
            AppConfig.strokeGap,
            requireActivity(),
            viewLifecycleOwner,
            binding.leftPanel,
            false
        )
    }


}
