/*
 * Shows the videos of the playlist held in PlaylistSingleton.selectedPlaylist as a one-column
 * list, with buttons to add videos, go back, play all and open a playlist menu. The view model's
 * allVideos LiveData drives the screen: each non-null emission toggles the empty state, the
 * header, the list and the banner. It then hands the videos to the adapter either as they are or,
 * for users without a purchase and an ad flag in 1..8, with ad placeholder rows mixed in. Each
 * play action fills PlaybackQueue from real videos and then starts PlayerActivity, while removing
 * and clearing are passed to the view model together with the selected playlist.
 */
package com.galrito.mediaplayer.ui.playlists.playlistitems

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adstore.RsBannerAd
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.databinding.FragmentPlaylistVideosBinding
import com.galrito.mediaplayer.databinding.LayoutDialogWithInputBinding
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.remote.RemoteHandle
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.ui.playlists.PlaylistSingleton
import com.galrito.mediaplayer.ui.playlists.adapter.PlaylistVideoAdapter
import com.galrito.mediaplayer.utils.ConstantFeature
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.visible
import app.flags.AppFlags

class PlaylistVideosFragment : Fragment() {

    lateinit var binding: FragmentPlaylistVideosBinding
    lateinit var adapter: PlaylistVideoAdapter

    /**
     * Created lazily on first access, which is the observe call in initRecycler; the factory casts
     * the application context to MyApplication to reach playlistRepository, so it needs the
     * fragment to be attached.
     */
    private val playlistVideosViewModel: PlaylistVideosViewModel by viewModels {
        val app = (context?.applicationContext as MyApplication)
        PlaylistVideosViewModel.PlaylistVideosViewModelFactory(app.playlistRepository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlaylistVideosBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both methods read the binding inflated in onCreateView; initRecycler also builds the
        // adapter before it registers the observer, because the observer calls adapter.setData.
        initListener()
        initRecycler()
    }

    private fun initAd() {
        // Flags 1 to 5 show the banner and pass the flag on to RsBannerAd; any other value, 0
        // included, hides it. This runs again on every non-empty emission of allVideos.
        when (RemoteHandle.flag_playlist_banner) {

            1, 2, 3, 4, 5 -> {
                binding.includeBanner.root.visibility = View.VISIBLE
                RsBannerAd.showBanner(
                    requireActivity(),
                    binding.includeBanner,
                    RemoteHandle.flag_playlist_banner,
                    RemoteHandle.banner_id
                )
            }

            else -> {
                binding.includeBanner.root.visibility = View.GONE
            }
        }
    }

    private fun initListener() {

        // Falls back to a fixed title when no playlist has been selected.
        if (PlaylistSingleton.selectedPlaylist != null) {
            binding.tvPlaylistName.text = PlaylistSingleton.selectedPlaylist?.playlistName
        } else {
            binding.tvPlaylistName.text = "untitled"
        }

        binding.imageFilterAddingVideo.setOnClickListener {
            findNavController().navigate(R.id.playlistVideosAddingFragment)
        }

        binding.imgBackButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.imageFilterPlayAll.setOnClickListener {
            playAllVideos()
        }

        binding.imgMore.setOnClickListener {
            showPopupMenuForPlaylist(it)
        }

    }

    private fun initRecycler() {

        // The adapter starts empty and is filled by the observer below; the first callback opens
        // the per-video menu and the second plays from the tapped video.
        adapter = PlaylistVideoAdapter(
            RemoteHandle.flag_playlist_videos_banner_native,
            requireActivity(),
            arrayListOf(),
            {video, view ->
                showPopupMenuForVideo(video, view)
            },
            {video ->
                PlaybackQueue.playPlaylist(false, video, playlistVideosViewModel.allVideos.value!!)
                startActivity(Intent(requireActivity(), PlayerActivity::class.java))
            },
        )

        // A span count of 1 gives a single column.
        val manager = GridLayoutManager(requireActivity(), 1)

        binding.recyclePlaylist.layoutManager = manager
        binding.recyclePlaylist.adapter = adapter

        playlistVideosViewModel.allVideos.observe(viewLifecycleOwner) {
            Log.d("test_", "fetch playlist videos: ${it.size}")
            if (it != null) {


                // An empty list hides the list, the header and the banner and shows the empty
                // view; a non-empty one shows them again and reloads the banner.
                if (it.size > 0) {
                    binding.emptyPlaylsit.gone()
                    binding.recyclePlaylist.visible()
                    binding.constraintLayout.visible()
                    initAd()
                } else {
                    binding.emptyPlaylsit.visible()
                    binding.recyclePlaylist.gone()
                    binding.constraintLayout.gone()
                    binding.includeBanner.root.visibility = View.GONE
                }

                // Users with a purchase never get ad rows; otherwise only an ad flag in 1..8 sends
                // the list through adBannerAdsIntoList.
                if (AppFlags.isPurchased()) {

                    adapter.setData(it)
                } else {
                    when (RemoteHandle.flag_playlist_videos_banner_native) {

                        in 1..8 -> {
                            adBannerAdsIntoList(it)
                        }

                        else -> {
                            adapter.setData(it)
                        }
                    }

                }
            }

        }
    }

    // inserts an ad placeholder item before every fourth video
    private fun adBannerAdsIntoList(playListModels: List<PlayListVideoModel>) {
        // Builds a new list instead of changing the emitted one, so allVideos itself keeps only
        // real videos.
        val arrayList = arrayListOf<PlayListVideoModel>()
        val adFlag = RemoteHandle.flag_playlist_videos_banner_native

        playListModels.forEachIndexed { index, playListModel ->

            if (index % 4 == 0 && index > 0) {

                // Only flags 1 and 2 add a row; flags 3 to 8 still come through here but fall into
                // the empty branch, so the videos are copied unchanged.
                when (adFlag) {
                    1 -> {
                        // Placeholder rows use fixed values and are told apart only by the
                        // "BannerAdView" and "NativeAdView" strings given to the adapter.
                        val model = PlayListVideoModel(
                            2,
                            "BannerAdView",
                            "",
                            2L,
                            0L,
                        )
                        arrayList.add(model)
                    }

                    2 -> {
                        val model = PlayListVideoModel(
                            1,
                            "NativeAdView",
                            "",
                            2L,
                            0L
                        )
                        arrayList.add(model)
                    }

                    else -> {

                    }
                }
            }
            arrayList.add(playListModel)
        }

        // Replaces the adapter's whole data set on every emission.
        adapter.setData(arrayList)
    }

    private fun createPlayList(isForUpdate: Boolean, exisitingPlaylist: PlayListModel? = null) {
        val binding = LayoutDialogWithInputBinding.inflate(LayoutInflater.from(context))

        val dialog = AlertDialog.Builder(requireContext()).create()
        dialog.setView(binding.root)

        // set title
        binding.tvTitle.text = "Creating Playlist"

        // existing playlist name
        if (exisitingPlaylist != null) {
            binding.editText.setText(exisitingPlaylist.playlistName)
        }

        // click actions
        binding.tvPositiveAction.setOnClickListener {
            if (isForUpdate && exisitingPlaylist != null) {
                exisitingPlaylist.playlistName = binding.editText.text.toString()
            }

            dialog.dismiss()
        }


        binding.tvNegativeAction.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

        dialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun addToPlayList(videoModel: VideoModel) {

        val binding = LayoutDialogWithInputBinding.inflate(LayoutInflater.from(context))

        val dialog = AlertDialog.Builder(requireContext()).create()
        dialog.setView(binding.root)

        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // set title
        binding.tvTitle.text = "Add video into Playlist"

        // click actions
        binding.tvPositiveAction.setOnClickListener {
            dialog.dismiss()
        }

        binding.tvNegativeAction.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun showPopupMenuForVideo(playListModel: PlayListVideoModel, iv: View) {
        val popupMenu = PopupMenu(requireContext(), iv)

        val inflater = popupMenu.menuInflater
        inflater.inflate(R.menu.pop_up_playlist_video_menu, popupMenu.menu)

        // Returns true for every item, so any click counts as handled, including ids that match no
        // branch.
        popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {

                R.id.item_playlist_play -> {
                    playSingleVideo(playListModel)
                }
                R.id.item_playlist_remove -> {
                    deleteSingleVideo(playListModel)
                }
            }
            true
        }

        popupMenu.show()
    }

    private fun showPopupMenuForPlaylist(iv: View) {
        val popupMenu = PopupMenu(requireContext(), iv)
        val inflater = popupMenu.menuInflater
        inflater.inflate(R.menu.pop_up_playlist_top_menu, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->

            when (menuItem.itemId) {
                // Goes to the same destination as the add-video button in initListener.
                R.id.item_playlist_add_videos -> {
                    findNavController().navigate(R.id.playlistVideosAddingFragment)
                }

                R.id.item_playlist_delete_all -> {
                    handleClearPlaylist()
                }
            }

            true
        }

        popupMenu.show()
    }

    private fun handleClearPlaylist() {
        // A null list counts as size 0 and only shows a toast; otherwise a confirmation dialog is
        // shown and the playlist is cleared only when its callback gets true.
        if ((playlistVideosViewModel.allVideos.value?.size ?: 0) > 0) {

            ConstantFeature.showDeleteAllDialog(requireContext()) {
                if (it == true) {
                    deleteAllVideos()
                }
            }
        } else {
            Toast.makeText(requireContext(), "No media in this playlist..", Toast.LENGTH_SHORT).show()
        }
    }

    private fun deleteSingleVideo(playListVideoModel: PlayListVideoModel) {
        // delete proper video
        playlistVideosViewModel.removeVideo(PlaylistSingleton.selectedPlaylist!!, playListVideoModel)
    }

    private fun playSingleVideo(playListModel: PlayListVideoModel) {
        //player activity start with specific one video

        PlaybackQueue.playPlaylist(false, playListModel, listOf(playListModel))
        startActivity(Intent(requireActivity(), PlayerActivity::class.java))
    }

    private fun deleteAllVideos() {
        // Needs PlaylistSingleton.selectedPlaylist to be set; the call is made only after the
        // dialog in handleClearPlaylist has been confirmed.
        playlistVideosViewModel.clearPlaylist(PlaylistSingleton.selectedPlaylist!!)
    }

    private fun playAllVideos() {

        // Passes true with no starting video and the whole list, where a row tap passes false and
        // the tapped video; an empty or null list shows a toast and does not open the player.
        if (playlistVideosViewModel.allVideos.value != null && playlistVideosViewModel.allVideos.value!!.size > 0) {
            PlaybackQueue.playPlaylist(true, null, playlistVideosViewModel.allVideos.value!!)
            startActivity(Intent(requireActivity(), PlayerActivity::class.java))
        } else {
            Toast.makeText(requireContext(), "Kindly add video and try again..", Toast.LENGTH_SHORT).show()
        }
    }

}
