/*
 * Lets the user tick videos from the activity's shared media list and add them to the currently
 * selected playlist. When the activity-scoped MediaViewModel reports that data has been fetched,
 * each video is wrapped as a SelectableVideos and handed to the adapter. The adapter's toggle
 * callback keeps listOfAddingVideos in step with the ticks. Done sends that list, with
 * PlaylistSingleton.selectedPlaylist, to PlaylistVideosViewModel.addVideos, and navigation goes
 * back once its callback runs.
 */
package com.galrito.mediaplayer.ui.playlists.playlistitems

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.databinding.FragmentPlaylistVideosAddingBinding
import com.galrito.mediaplayer.model.SelectableVideos
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.ui.media.MediaViewModel
import com.galrito.mediaplayer.ui.playlists.PlaylistSingleton
import com.galrito.mediaplayer.ui.playlists.adapter.PlaylistVideoAddingAdapter

class PlaylistVideosAddingFragment : Fragment() {
    lateinit var binding: FragmentPlaylistVideosAddingBinding
    /**
     * Scoped to this fragment and built from the application's playlist repository, so the
     * application object must be a MyApplication.
     */
    private val playlistVideosViewModel: PlaylistVideosViewModel by viewModels {
        PlaylistVideosViewModel.PlaylistVideosViewModelFactory((context?.applicationContext as MyApplication).playlistRepository)
    }
    lateinit var adapter: PlaylistVideoAddingAdapter
    /**
     * Activity-scoped, so it shares the already loaded video list with other fragments in the same
     * activity.
     */
    private val mediaViewModel: MediaViewModel by activityViewModels {
        MediaViewModel.MediaViewModelFactory(
            (requireActivity().applicationContext as MyApplication).recentRepository,
            (requireActivity().applicationContext as MyApplication).playlistRepository
        )
    }
    /**
     * Holds the ticked videos in the order they were ticked; this is exactly what Done submits.
     */
    var listOfAddingVideos = mutableListOf<VideoModel>()
    var selectableVideosList = mutableListOf<SelectableVideos>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlaylistVideosAddingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Must run before the observer below, because the observer calls the lateinit adapter.
        initRecycler()
        mediaViewModel.hasDataFetched.observe(viewLifecycleOwner) { hasDataFetched ->
            if (hasDataFetched) {
                for (videos in mediaViewModel.videosList) {
                    selectableVideosList.add(SelectableVideos(videos))
                }
                adapter.dataUpdated(selectableVideosList)
            }
        }

    }

    private fun initView() {
        binding.imgBackButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.btnDone.setOnClickListener {
            addSelectedVideosIntoPlaylist()
        }
    }

    private fun addSelectedVideosIntoPlaylist() {
        playlistVideosViewModel.addVideos(
            listOfAddingVideos,
            PlaylistSingleton.selectedPlaylist!!,
            {
                // Runs only when addVideos invokes this callback, so the screen stays open until
                // then.
                findNavController().popBackStack()
            })
    }

    private fun initRecycler() {
        adapter =
            PlaylistVideoAddingAdapter(mutableListOf()) { item: VideoModel, isSelected: Boolean ->
                if (isSelected) {
                    listOfAddingVideos.add(item)
                } else {
                    // Removes only the first equal entry; unticking a video that is not in the
                    // list changes nothing.
                    listOfAddingVideos.remove(item)
                }
                Log.d("test_adding", "list of video : $listOfAddingVideos")
            }
        // A span count of 1 lays the videos out in a single column.
        val layoutManager = GridLayoutManager(requireActivity(), 1)
        binding.recyclerVideos.layoutManager = layoutManager
        binding.recyclerVideos.adapter = adapter

    }
}
