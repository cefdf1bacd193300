/*
 * Shows a single-column list of videos to pick from, with two buttons, and wires both to handler
 * objects that receive this fragment and an integer code. The playlist view model belongs to this
 * fragment, while the media view model is shared with the host activity. The activity-level
 * recentList is observed for as long as the view lives, and AddingFragmentCallback handles its
 * updates. binding and adapter are lateinit, so they must be set in onCreateView and onViewCreated
 * before onResume touches the adapter.
 */
package com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems

import adapters.VideoSelectionAdapter
import app.media.callbacks.ListItemActionHandler
import app.media.ui.MediaViewModel
import app.playlist2.AddingFragmentCallback
import app.playlist2.AddingFragmentClickListener
import app.playlist2.AddingFragmentFactory
import app.playlist2.PlaylistViewModel
import viewbinding.FragmentAddingPlaylistVideosBinding
import com.galrito.mediaplayer.ui.MainActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

class PlaylistVideosAddingFragment : Fragment() {

    lateinit var binding: FragmentAddingPlaylistVideosBinding

    lateinit var adapter: VideoSelectionAdapter

    /**
     * Scoped to this fragment, so it is rebuilt whenever the fragment is; videoViewModel below is
     * scoped to the activity and is the same instance for every fragment in that activity.
     */
    val viewModel by viewModels<PlaylistViewModel>(factoryProducer = AddingFragmentFactory(this, 0))
    val videoViewModel by activityViewModels<MediaViewModel>(factoryProducer = AddingFragmentFactory(this, 1))

    /**
     * These are fields of the fragment, not of its view, so their contents survive a view being
     * destroyed and re-created.
     */
    val selectedItems: ArrayList<Any> = arrayListOf()
    val availableItems: ArrayList<Any> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAddingPlaylistVideosBinding.inflate(layoutInflater)
        (activity as? MainActivity)?.logEvent("adding_videos_in_playlist_screen")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.previousButton.setOnClickListener(AddingFragmentClickListener(this, 0))
        binding.manualActionButton.setOnClickListener(AddingFragmentClickListener(this, 1))

        // Starts with an empty list; rows arrive later through the recentList observer.
        adapter = VideoSelectionAdapter(
            ArrayList(),
            ListItemActionHandler(this, 9),
            2
        )
        requireActivity().let { mainContext ->
            val lm = GridLayoutManager(mainContext, 1)
            binding.videosRecyclerView.layoutManager = lm
        }
        binding.videosRecyclerView.adapter = adapter

        // Binding the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // re-created view does not end up with a second observer.
        videoViewModel.recentList.observe(viewLifecycleOwner, AddingFragmentCallback(this, 0))
    }

    override fun onResume() {
        super.onResume()
        try {
            // Redraws every row each time the screen comes back to the foreground.
            lifecycleScope.launch(Dispatchers.Main) {
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // A failed launch is ignored
        }
    }
}
