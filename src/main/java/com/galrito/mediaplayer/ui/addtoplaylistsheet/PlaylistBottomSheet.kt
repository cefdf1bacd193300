/*
 * Shows a bottom sheet that lists the user's playlists so that one video can be added to a chosen
 * playlist, or a new playlist can be created. After the view is built, the buttons are wired, an
 * empty adapter is set up, and then the activity-scoped playlist flow fills the adapter and shows
 * or hides the empty placeholder. Tapping a row stores it in selectedPlaylist and highlights it.
 * Confirm then passes the video and that selection to the fragment-scoped videos view model, and
 * the sheet closes once the video has been added.
 */
package com.galrito.mediaplayer.ui.addtoplaylistsheet

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.databinding.BottomSheetFragmentPlaylistsBinding
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.ui.playlists.PlaylistSingleton
import com.galrito.mediaplayer.ui.playlists.PlaylistViewModel
import com.galrito.mediaplayer.ui.playlists.playlistitems.PlaylistVideosViewModel
import com.galrito.mediaplayer.utils.ConstantFeature
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The optional videoModel is the video to add; it is only set when the sheet is built in code,
 * which is why onCreate checks it for null.
 */
class PlaylistBottomSheet(private val videoModel: VideoModel? = null) : BottomSheetDialogFragment() {
    lateinit var binding: BottomSheetFragmentPlaylistsBinding
    lateinit var adapter: PlaylistSheetAdapter
    /**
     * Stays null until a row is tapped, and confirm does nothing further while it is null.
     */
    var selectedPlaylist: PlayListModel? = null
    /**
     * Collects the videos handed to addVideos; confirm appends videoModel to it on each tap.
     */
    public var listOfVideos = mutableListOf<VideoModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has no video to add, so it closes.
        if (videoModel == null) dismiss()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        setStyle(
            STYLE_NO_FRAME,
            R.style.AppBottomSheetDialogTheme
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding =
            BottomSheetFragmentPlaylistsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Scoped to the activity, so the sheet shares this playlist state with the screen that opened
     * it; both view models are built from the application's playlistRepository.
     */
    private val playlistViewModel: PlaylistViewModel by activityViewModels {
        PlaylistViewModel.PlaylistViewModelFactory(
            (context?.applicationContext as MyApplication).playlistRepository
        )
    }
    private val playlistVideosViewModel: PlaylistVideosViewModel by viewModels {
        PlaylistVideosViewModel.PlaylistVideosViewModelFactory(
            (context?.applicationContext as MyApplication).playlistRepository
        )
    }

    /**
     * initObserver must run after initRecycler, because its collector calls adapter.dataUpdated
     * and reading the lateinit adapter before it is set would throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inits()
        initRecycler()
        initObserver()
    }

    private fun initObserver() {
        lifecycleScope.launch {
            // Each emitted list replaces the adapter's data; an empty list shows the placeholder
            // instead.
            playlistViewModel.testingFlow.collect { list ->
                if (list.isEmpty()) {
                    binding.includeEmptyPlaylistPlaceholder.root.visible()
                } else {
                    binding.includeEmptyPlaylistPlaceholder.root.gone()
                }
                adapter.dataUpdated(list)
            }
        }

    }

    private fun inits() {
        binding.imgCancel.setOnClickListener {
            dismiss()
        }
        binding.imgCreateNew.setOnClickListener {
            // The dialog calls back with a flag and the typed name; nothing is saved unless the
            // flag is true.
            ConstantFeature.showCreatePlaylistDialog(requireContext(), null){ isOk,string->
                if(isOk){
                    CoroutineScope(Dispatchers.IO).launch {
                        // The playlist is inserted only when isExists reports true; otherwise the
                        // name-exists toast is shown.
                        playlistViewModel.isExists(string) {
                            if(it){
                                playlistViewModel.insert(PlayListModel(string))
                            }
                            else{
                                Toast.makeText(
                                    requireContext(),
                                    "This name already exists",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }                   }
            }
        }
        binding.imgConfirm.setOnClickListener {
            listOfVideos.add(videoModel!!)
            selectedPlaylist?.let {
                PlaylistSingleton.selectedPlaylist =it
                // The callback's flag decides the outcome: true shows a confirmation and closes
                // the sheet, false reports that the video is already in the playlist and keeps the
                // sheet open.
                playlistVideosViewModel.addVideos(listOfVideos,PlaylistSingleton.selectedPlaylist!!){added->
                    if(added){
                        Toast.makeText(
                            requireContext(),
                            "Video has been added",
                            Toast.LENGTH_SHORT
                        ).show()
                        dismiss()
                    }
                    else{
                        Toast.makeText(requireContext(), "Already video in this playlist..", Toast.LENGTH_SHORT).show()
                    }

                }            }


        }
    }

    private fun initRecycler() {


        // The adapter starts empty and is filled by the observer; the click callback both records
        // the tapped playlist and marks it as selected.
        adapter = PlaylistSheetAdapter(mutableListOf(), null) { it ->
            selectedPlaylist = it
            checkListOfPlaylist(it)
        }
        // A span count of 1 lays the playlists out as a single column.
        val layoutManager = GridLayoutManager(requireActivity(), 1)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    private fun checkListOfPlaylist(it: PlayListModel) {
        adapter.setNewSelection(it)
    }


    override fun onDestroy() {
        super.onDestroy()

    }


}
