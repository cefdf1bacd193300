/*
 * Shows the user's playlists in a list and lets them create, rename, delete and play them. Data
 * comes from a PlaylistViewModel shared at activity scope. initObserver collects its testingFlow,
 * toggles the empty placeholder, plus button and banner, and pushes each emitted list into the
 * PlaylistAdapter. Tapping a row stores the choice in PlaylistSingleton and navigates to that
 * playlist's videos, while a row's anchor view opens a popup menu that routes to the play, delete
 * or rename helpers. onViewCreated must build the adapter before the observer starts, since the
 * observer writes to it.
 */
package com.galrito.mediaplayer.ui.playlists

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adstore.RsBannerAd
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.databinding.FragmentPlaylistBinding
import com.galrito.mediaplayer.databinding.LayoutDialogWithInputBinding
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.remote.RemoteHandle
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.ui.playlists.adapter.PlaylistAdapter
import com.galrito.mediaplayer.utils.ConstantFeature
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistFragment : Fragment() {

    /**
     * Created in initRecycler and written on every flow emission; because it is lateinit, reading
     * it before initRecycler runs throws.
     */
    lateinit var adapter: PlaylistAdapter

    /**
     * Inflated in onCreateView and reassigned on each view creation; every click listener and the
     * flow collector read views through it.
     */
    lateinit var binding: FragmentPlaylistBinding

    var playlistWithVideos: List<PlaylistWithVideos> = ArrayList()
    /**
     * Scoped to the host activity, so fragments in the same activity that request this type
     * through activityViewModels share one instance. The factory takes the repository from the
     * application object, which must be a MyApplication or the cast throws.
     */
    private val playlistViewModel: PlaylistViewModel by activityViewModels {
        PlaylistViewModel.PlaylistViewModelFactory((context?.applicationContext as MyApplication).playlistRepository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initRecycler assigns adapter before initObserver starts collecting,
        // because the collector calls adapter.dataUpdated on every emission.
        initListener()
        initRecycler()
        initObserver()


    }

    /**
     * Chooses banner visibility from the remote flag. Values 1 to 5 show the banner and pass the
     * flag on to RsBannerAd.showBanner, while 0 and any other value hide it. For example, flag 3
     * makes the include visible and loads with flag 3, and flag 7 hides it.
     */
    private fun initAd() {
        when (RemoteHandle.flag_playlist_banner) {
            0 -> binding.includeBanner.root.visibility = View.GONE
            1 -> {
                binding.includeBanner.root.visibility = View.VISIBLE
                RsBannerAd.showBanner(requireActivity(), binding.includeBanner,RemoteHandle.flag_playlist_banner,RemoteHandle.banner_id)
            }

            2 -> {
                binding.includeBanner.root.visibility = View.VISIBLE
                RsBannerAd.showBanner(requireActivity(), binding.includeBanner,RemoteHandle.flag_playlist_banner,RemoteHandle.banner_id)
            }

            3 -> {
                binding.includeBanner.root.visibility = View.VISIBLE
                RsBannerAd.showBanner(requireActivity(), binding.includeBanner,RemoteHandle.flag_playlist_banner,RemoteHandle.banner_id)
            }

            4 -> {
                binding.includeBanner.root.visibility = View.VISIBLE
                RsBannerAd.showBanner(requireActivity(), binding.includeBanner,RemoteHandle.flag_playlist_banner,RemoteHandle.banner_id)
            }

            5 -> {
                binding.includeBanner.root.visibility = View.VISIBLE
                RsBannerAd.showBanner(requireActivity(), binding.includeBanner,RemoteHandle.flag_playlist_banner,RemoteHandle.banner_id)
            }
            else->{
                binding.includeBanner.root.visibility = View.GONE
            }
        }
    }


    private fun initObserver() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and never
        // touches a binding from an earlier view.
        viewLifecycleOwner.lifecycleScope.launch {
            playlistViewModel.testingFlow.collect { insertValue ->
                if (insertValue.size > 0) {
                    binding.emptyPlaylsit.gone()
                    binding.playlistCreatePlus.visible()
                    initAd()
                } else {
                    binding.emptyPlaylsit.visible()
                    binding.playlistCreatePlus.gone()

                    binding.includeBanner.root.visibility = View.GONE

                }
                // The adapter receives every emission, empty ones included, so deleting the last
                // playlist also clears the rows.
                adapter.dataUpdated(insertValue)
            }
        }
    }

    private fun initListener() {
        binding.imgBackButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // The placeholder, the card button and the plus button all run the same create flow. The
        // dialog callback gives a confirmation flag and a name, and only a confirmed name reaches
        // isExists on an IO coroutine. When isExists reports true the playlist is inserted; when
        // it reports false a duplicate-name toast is shown instead.
        binding.playlistPlaceholder.setOnClickListener {
            ConstantFeature.showCreatePlaylistDialog(requireContext(), null) { isOk, playListName ->
                if (isOk) {
                    // This scope is not tied to the fragment's lifecycle, so the lookup runs to
                    // completion regardless of the view's state.
                    CoroutineScope(Dispatchers.IO).launch {
                        playlistViewModel.isExists(playListName) { isExist ->
                            if (isExist) {
                                playlistViewModel.insert(PlayListModel(playListName))
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    resources.getString(R.string.name_already_exists),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }


                    }
                }
            }

        }

        // Same flow as the placeholder; only the duplicate-name message differs, being literal
        // text rather than a string resource.
        binding.cardButtonCreatePlaylist.setOnClickListener {
            ConstantFeature.showCreatePlaylistDialog(requireContext(), null) { isOk, playListName ->
                if (isOk) {
                    CoroutineScope(Dispatchers.IO).launch {
                        playlistViewModel.isExists(playListName) { isExist ->
                            if (isExist) {
                                playlistViewModel.insert(PlayListModel(playListName))
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    "This name already exists",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }


                    }
                }
            }
        }
        binding.playlistCreatePlus.setOnClickListener {
            ConstantFeature.showCreatePlaylistDialog(requireContext(), null) { isOk, playListName ->
                if (isOk) {
                    CoroutineScope(Dispatchers.IO).launch {
                        playlistViewModel.isExists(playListName) { isExist ->
                            if (isExist) {
                                playlistViewModel.insert(PlayListModel(playListName))
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    "This name already exists",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * The adapter starts with an empty list and is filled by initObserver. The first lambda
     * receives a row's model and anchor view for the popup, and the second receives the tapped
     * playlist.
     */
    private fun initRecycler() {
        adapter =
            PlaylistAdapter(playlistViewModel, false, ArrayList(), { modelItem, imageView ->
                showPopupMenu(modelItem, imageView)
            }, {
                // The selection is handed over through PlaylistSingleton rather than through
                // navigation arguments, so it has to be set before navigate is called.
                PlaylistSingleton.selectedPlaylist = it
                findNavController().navigate(R.id.playlistVideosFragment)
            })
        binding.recyclePlaylist.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclePlaylist.adapter = adapter
    }

    private fun updateNamePlaylist(updatedPlaylist: PlayListModel) {
        playlistViewModel.updateName(updatedPlaylist)
    }


    private fun addToPlayList(videoModel: VideoModel) {

        val binding =
            LayoutDialogWithInputBinding.inflate(LayoutInflater.from(context))
        val alertDialog = AlertDialog.Builder(requireContext()).create()

        alertDialog.setView(binding.root)
        alertDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        binding.apply {
            tvTitle.text = "Add video into Playlist"
            tvPositiveAction.setOnClickListener {
                alertDialog.dismiss()
            }
            tvNegativeAction.setOnClickListener {
                alertDialog.dismiss()
            }
        }

        alertDialog.show()

    }

    /**
     * Anchors the menu to the given row view. Each handled item returns true to mark the click
     * consumed, and unknown ids also return true.
     */
    private fun showPopupMenu(playListModel: PlayListModel, iv: View) {
        val popupMenu = PopupMenu(requireContext(), iv)
        popupMenu.menuInflater.inflate(R.menu.pop_up_playlist_menu, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {

                R.id.item_play -> {
                    playAllVideos(playListModel)
                    true
                }

                R.id.item_delete -> {
                    handleDeletePlaylist(playListModel)
                    true
                }

                R.id.item_rename -> {
                    renamePlaylist(playListModel)
                    true
                }

                else -> true
            }
        }
        popupMenu.show()
    }

    private fun handleDeletePlaylist(playListModel: PlayListModel) {
        // Deletion runs only when the confirmation dialog reports true; cancelling leaves the
        // playlist untouched.
        ConstantFeature.showDeletePlaylistDialog(requireContext()) {
            if (it) {
                deletePlaylist(playListModel)
            }
        }
    }

    private fun playAllVideos(playListModel: PlayListModel) {
        // The stored videoCounter is checked first, which skips the database query for playlists
        // recorded as empty. The same toast also appears if the counter is positive but the query
        // returns no rows.
        if (playListModel.videoCounter > 0) {
            val playListVideosLiveData = playlistViewModel.getAllVideosByPlaylistId(playListModel)
            // The observer removes itself on the first delivered list, so later database changes
            // don't restart playback. Each Play tap requests a fresh LiveData.
            playListVideosLiveData
                .observe(viewLifecycleOwner) { playListVideos ->
                    playListVideosLiveData.removeObservers(viewLifecycleOwner)
                    if (playListVideos.size > 0) {
                        PlaybackQueue.playPlaylist(
                            true,
                            null,
                            playListVideos
                        )
                        startActivity(
                            Intent(
                                requireActivity(),
                                PlayerActivity::class.java
                            )
                        )
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Kindly add video and try again..",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                }
        } else
            Toast.makeText(
                requireContext(),
                "Kindly add video and try again..",
                Toast.LENGTH_SHORT
            )
                .show()
    }


    private fun deletePlaylist(playListModel: PlayListModel) {
        playlistViewModel.delete(playListModel)

    }

    /**
     * Reuses the create dialog and passes it the existing model. On confirm, the model's name is
     * overwritten in place and the same object is sent to updateName. Unlike creation, no isExists
     * check runs here.
     */
    private fun renamePlaylist(playListModel: PlayListModel) {
        ConstantFeature.showCreatePlaylistDialog(
            requireContext(),
            playListModel
        ) { isOk, playListName ->
            if (isOk) {
                playListModel.playlistName = playListName
                updateNamePlaylist(playListModel)
            }
        }
    }


}
