/*
 * Shows the device's videos in a single-column list and offers search, playback, playlist, share,
 * rename, delete and properties actions. When VideoRepository reports that all files are fetched,
 * the view model is refreshed and its list goes to the adapter. Users who have not purchased get
 * that list with ad entries mixed in. Rename and delete first call the ContentResolver directly.
 * On a SecurityException they start a system consent screen through launchers registered at
 * construction, and the launcher callbacks retry the change and refresh the list.
 * selectedVideoModel and newName are shared state: they are set before a launcher starts and read
 * in its callback, so they must be assigned first.
 */
package com.galrito.mediaplayer.ui.media

import android.app.Activity
import android.app.AlertDialog
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import app.fetch.VideoRepository
import com.galrito.mediaplayer.databinding.FragmentMediaBinding
import com.galrito.mediaplayer.databinding.LayoutDialogWithInputBinding
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.remote.RemoteHandle
import com.galrito.mediaplayer.ui.addtoplaylistsheet.PlaylistBottomSheet
import com.galrito.mediaplayer.ui.home.adapter.SearchVideoAdapter
import com.galrito.mediaplayer.ui.media.adapter.MediaVideoAdapter
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.utils.ConstantFeature
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.visible

import kotlinx.coroutines.launch
import app.flags.AppFlags

class MediaFragment : Fragment(), SearchView.OnQueryTextListener {
    lateinit var binding: FragmentMediaBinding
    /**
     * Scoped to the activity, so it is shared with other fragments of that activity. The factory
     * casts the application context to MyApplication, which throws ClassCastException if the
     * application is of another class.
     */
    private val mediaViewModel: MediaViewModel by activityViewModels {
        val repoRecent = (requireActivity().applicationContext as MyApplication).recentRepository
        val repo = (requireActivity().applicationContext as MyApplication).playlistRepository
        MediaViewModel.MediaViewModelFactory(repoRecent, repo)
    }
    /**
     * Set only by renameMedia and deleteFile. Reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedVideoModel: VideoModel
    lateinit var newName: String
    /**
     * Reused for every query: onQueryTextChange clears it before refilling.
     */
    var filteredList: MutableList<VideoModel> = ArrayList()
    lateinit var adapter: MediaVideoAdapter
    lateinit var searchAdapter: SearchVideoAdapter
    /**
     * Registered while the fragment object is built, because registerForActivityResult must be
     * called before the fragment is created. On RESULT_OK the callback runs the same DISPLAY_NAME
     * update again, now that the user has granted access, using the values renameMedia stored.
     */
    val intentRenameLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            context?.contentResolver?.update(
                selectedVideoModel.videoUri,
                ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, newName) },
                null,
                null
            )
            updateDataAfterRenaming()
        }
    }
    /**
     * On RESULT_OK the callback deletes by URI again through deleteVideoFile, which ignores
     * failures, and then rebuilds the list.
     */
    private val intentDeleteLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                deleteVideoFile(requireContext(), selectedVideoModel.videoUri)
                updateDataAfterRemoving()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to the container;
        // the fragment attaches the returned root.
        binding = FragmentMediaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView and initObserver register callbacks that use adapter and searchAdapter before
        // initSearchRecycler has run. This works because those callbacks are delivered only once
        // the view lifecycle reaches STARTED, after onViewCreated returns.
        initView()
        initRecycler()
        initObserver()
        initSearchRecycler()

        // When the view model says its data has been fetched, the adapter is told its data
        // changed.
        mediaViewModel.hasDataFetched.observe(viewLifecycleOwner) {
            if (it) {
                adapter.dataUpdated()
            }
        }

    }

    private fun initObserver() {
        // repeatOnLifecycle starts the collection each time the fragment is started and cancels it
        // when it stops. Each emission sends the full list to the search adapter and shows or
        // hides the empty view by its size.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                VideoRepository.videosListState.collect {
                    searchAdapter.filteredDataList(it)
                    checkEmptyVideoView(it.size)
                    // When videosChanged becomes true it is posted back to false, so the flag acts
                    // as a one-shot signal.
                    VideoRepository.videosChanged.observe(viewLifecycleOwner) { it1 ->
                        if (it1) {
                            VideoRepository.videosChanged.postValue(false)
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        binding.searchView.setOnQueryTextListener(this)
        binding.imgBackButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // Pull-to-refresh only starts a reload. The spinner stops when the allFilesFetched
        // observer below sees true.
        binding.swiperefresh.setOnRefreshListener {
            VideoRepository.loadVideos(requireContext())
        }
        // After a reload, the view model is refreshed and the spinner stopped. Purchased users
        // then get the plain list, and everyone else gets the list with ad entries.
        VideoRepository.allFilesFetched.observe(viewLifecycleOwner) {
            if (it) {
                mediaViewModel.refreshData()
                binding.swiperefresh.isRefreshing = false
                Log.d("test_update", "data has been updated")
                if(AppFlags.isPurchased()) {
                    adapter.setData(mediaViewModel.videosList)
                }
                else{
                    adBannerAdsIntoList(mediaViewModel.videosList)
                }

            }
        }
    }



    /**
     * Returns nothing; it hands the adapter a new list with an ad entry before every fourth video.
     * For example, with 10 videos and flag 3 the result has 12 items: v0–v3, a banner entry,
     * v4–v7, a banner entry, v8, v9. Flags 6–9 insert native entries instead, and any other flag
     * value inserts nothing. Each ad entry copies the file and URI of the video that follows it.
     */
    private fun adBannerAdsIntoList(videoModels:List<VideoModel>) {
        val listWithBanner: MutableList<VideoModel> = mutableListOf()
        val flag_videos_banner_native = RemoteHandle.flag_videos_banner_native
        for ((index, videoModel) in videoModels.withIndex()) {

            // index > 0 skips position 0, so entries go before indices 4, 8, 12 and so on.
            if (index % 4 == 0 && index > 0) {
                // Add a new object after every 4th video
                if (flag_videos_banner_native in 1..5) {
                    listWithBanner.add(
                        VideoModel(
                            videoModel.file,
                            videoModel.videoUri,
                            "BannerAdView",
                            "BannerAdView",
                            "2L",
                            0,
                            0,
                            0
                        )
                    )
                } else if (flag_videos_banner_native in 6..9) {
                    listWithBanner.add(
                        VideoModel(
                            videoModel.file,
                            videoModel.videoUri,
                            "NativeAdView",
                            "NativeAdView",
                            "2L",
                            0,
                            0,
                            0
                        )
                    )
                }
                // The real video is added after its ad entry, so no video is dropped.
                listWithBanner.add(videoModel)
            } else {
                listWithBanner.add(videoModel)
            }
        }
        adapter.setData(listWithBanner)
    }


    private fun initRecycler() {

        val flag_videos_banner_native = RemoteHandle.flag_videos_banner_native
        // The adapter starts empty and is filled later by setData. Its first callback opens the
        // popup menu anchored to the tapped view, and the second plays the video.
        adapter = MediaVideoAdapter(
            flag_videos_banner_native,
            requireActivity(),
            mutableListOf(),
            { videoModel, iv -> showPopupMenu(videoModel, iv) },
            {
                playVideo(it)
            }
        )
        // A grid with span count 1 lays the items out as a single column.
        binding.recyclerVideos.layoutManager = GridLayoutManager(requireActivity(), 1)
        binding.recyclerVideos.adapter = adapter
    }

    private fun initSearchRecycler() {
        // The menu callback is left empty, so search results have no popup menu. A tap plays the
        // video in the same way as playVideo.
        searchAdapter = SearchVideoAdapter(
            mutableListOf(),
            { videoModel, iv -> },
            {
                PlaybackQueue.playSingleVideo(requireContext(), it)
                startActivity(Intent(requireActivity(), PlayerActivity::class.java))
            }
        )
        binding.recyclerSearchVideos.layoutManager = GridLayoutManager(requireActivity(), 1)
        binding.recyclerSearchVideos.adapter = searchAdapter

    }

    private fun playVideo(it: VideoModel) {
        // The queue must hold the video before PlayerActivity starts, because the activity is
        // opened without extras.
        PlaybackQueue.playSingleVideo(requireContext(), it)
        startActivity(Intent(requireActivity(), PlayerActivity::class.java))
    }

    private fun showPopupMenu(videoModel: VideoModel, iv: View) {

        PopupMenu(requireContext(), iv).apply {
            menuInflater.inflate(R.menu.pop_up_menu, this.menu)
            // Every item returns true, so the click counts as handled whichever action runs.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.item_media_play -> {
                        playVideo(videoModel)
                    }

                    R.id.item_media_add_to_playlist -> {
                        openBottomSheet(videoModel)
                    }
                    R.id.item_media_share -> {

                        ConstantFeature.shareVideo(requireContext(), videoModel)
                    }

                    R.id.item_media_rename -> {
                        // The rename runs only when the dialog reports success, with the name it
                        // returned.
                        ConstantFeature.showRenameDialog(requireContext(), videoModel) { status, newname ->
                            if (status) {
                                renameMedia(requireContext(), videoModel, newname)
                            }
                        }
                    }

                    R.id.item_media_delete -> {
                        // Below Android R the app shows its own confirmation dialog and refreshes
                        // after deleting. From R on, deleteFile is called at once. Its refresh
                        // happens either inside deleteFile, when a row was deleted, or in the
                        // delete launcher's callback after the system consent screen.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            ConstantFeature.showDeleteDialog(requireContext(), videoModel) {
                                if (it) {
                                    deleteFile(
                                        requireContext(),
                                        videoModel
                                    )
                                    updateDataAfterRemoving()
                                }
                            }
                        } else {
                            deleteFile(requireContext(), videoModel)
                        }
                    }

                    R.id.item_media_properties -> {
                        ConstantFeature.showPropertiesDialog(requireContext(), videoModel)
                    }
                }
                true
            }
            show()
        }

    }

    private fun openBottomSheet(videoModel: VideoModel) {
        val bottomSheetFragment = PlaylistBottomSheet(videoModel)
        // Uses the nullable fragmentManager, so nothing is shown if it is null.
        fragmentManager?.let {
            bottomSheetFragment.show(it, "Bottom Sheet Dialog Fragment")
        }
    }

    /*** R E N A M E   F I L E*/

    fun renameMedia(context: Context, videoModel: VideoModel, newName: String) {
        val mContext: Context = context
        val contentResolver: ContentResolver = mContext.contentResolver
        val videoContentValues: ContentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, newName)
        }

        // Stored before the update so that, if consent is needed, the launcher callback can repeat
        // the same rename.
        this.newName = newName
        selectedVideoModel = videoModel

        try {
            // On success the old path is rescanned and the stored lists are cleaned up, through
            // updateDataAfterRenaming.
            contentResolver.update(
                videoModel.videoUri,
                videoContentValues,
                null,
                null
            )
            updateDataAfterRenaming()
        } catch (securityException: SecurityException) {
            // Only a RecoverableSecurityException on Android R or later leads to the consent
            // screen. Any other SecurityException is caught here and ignored, and the list stays
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && securityException is RecoverableSecurityException
            ) {
                val recoverableSecurityException = securityException

                val intentSender: IntentSender =
                    recoverableSecurityException.userAction.actionIntent.intentSender

                try {
                    intentRenameLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                } catch (e: Exception) {
                    Log.d("excep", "exception in try intent sender")
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * selectedVideoModel.filePath still holds the path from before the rename, so the old path is
     * scanned. The callback reloads the repository and removes that path from recent items and
     * playlists, whose entries no longer match the file.
     */
    private fun updateDataAfterRenaming() {
        MediaScannerConnection.scanFile(
            requireContext(),
            arrayOf(selectedVideoModel.filePath),
            null
        ) { path, uri ->
            Log.i(
                "ExternalStorage",
                "Scanned $path:"
            )
            Log.i(
                "ExternalStorage",
                "-> uri=$uri"
            )
            Log.i(
                "ExternalStorage",
                "-> selectable video model=${selectedVideoModel.videoUri}"
            )
            VideoRepository.loadVideos(requireContext())
            // Remove the renamed video from recent and from the playlists
            mediaViewModel.removeRecentSingleVideoIfExists(
                selectedVideoModel.filePath
            )
            mediaViewModel.removeFromPlaylistIfExists(
                selectedVideoModel.filePath
            )

        }
    }

    /**
     * Removes the entry from the repository's list, refreshes the view model and rebuilds the
     * adapter list through adBannerAdsIntoList. It then removes the video's path from recent items
     * and playlists.
     */
    internal fun updateDataAfterRemoving() {
        VideoRepository.videos.remove(selectedVideoModel)
        mediaViewModel.refreshData()
        binding.swiperefresh.isRefreshing = false
        Log.d("test_update", "data has been updated")

        adBannerAdsIntoList(mediaViewModel.videosList)
        mediaViewModel.removeRecentSingleVideoIfExists(
            selectedVideoModel.filePath
        )
        mediaViewModel.removeFromPlaylistIfExists(
            selectedVideoModel.filePath
        )
    }

    /*** D E L E T E   F I L E*/

    fun deleteFile(context: Context, videoModel: VideoModel) {
        // Stored so the delete launcher callback and updateDataAfterRemoving know which video to
        // act on.
        selectedVideoModel = videoModel

        try {
            // count is the number of rows the ContentResolver deleted. Below R the caller
            // refreshes after this returns, so only R and later refresh here, and only when count
            // > 0.
            val count = context.contentResolver.delete(
                selectedVideoModel.videoUri,
                null, null
            )
            Log.d("tag_delete", "Status of the deletion: $count")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && count > 0) {
                updateDataAfterRemoving()
            }
        } catch (securityException: SecurityException) {
            var intentSender: IntentSender? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val collection = listOf(selectedVideoModel.videoUri)
                intentSender =
                    MediaStore.createDeleteRequest(context.contentResolver, collection).intentSender
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val recoverableSecurityException = securityException as? RecoverableSecurityException
                intentSender =
                    recoverableSecurityException?.userAction?.actionIntent?.intentSender
            }
            intentSender?.let {
                intentDeleteLauncher.launch(IntentSenderRequest.Builder(it).build())
            }
        }
    }

    /**
     * The number of deleted rows is ignored, and any exception is swallowed.
     */
    private fun deleteVideoFile(context: Context, uri: Uri) {
        try {
            val contentResolver = context.contentResolver
            contentResolver.delete(uri, null, null)
        } catch (e: Exception) {
            // Failed to delete file
        }
    }

    private fun createPlayList(videoModel: VideoModel) {
        // The positive action creates a playlist named after the typed text and closes the dialog.
        val view = LayoutDialogWithInputBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(requireContext()).create()
        builder.setView(view.root)
        view.tvTitle.text = "Creating Playlist"
        view.tvPositiveAction.setOnClickListener {
            mediaViewModel.creatingPlaylist(view.editText.text.toString())
            builder.dismiss()
        }
        view.tvNegativeAction.setOnClickListener {
            builder.dismiss()
        }
        builder.show()
    }

    private fun addToPlayList(videoModel: VideoModel) {
        // The positive action adds videoModel through the view model; the typed text is not read.
        val view = LayoutDialogWithInputBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(requireContext()).create()
        builder.setView(view.root)
        view.tvTitle.text = "Add video into Playlist"
        view.tvPositiveAction.setOnClickListener {
            mediaViewModel.addVideoIntoPlaylist(videoModel)
            builder.dismiss()
        }
        view.tvNegativeAction.setOnClickListener {
            builder.dismiss()
        }
        builder.show()
    }

    /**
     * The placeholder is shown only when the count is zero.
     */
    internal fun checkEmptyVideoView(noOfVideo: Int) {
        if (noOfVideo > 0) {
            binding.emptyPlaylsit.gone()
        } else {
            binding.emptyPlaylsit.visible()
        }
    }

    /**
     * Returns false so SearchView keeps its default submit behaviour; filtering happens as the
     * text changes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Matches case-insensitive substrings of videoName against the view model's full list. For
     * example, "cat" matches "My Cat.mp4". A null or empty query hides the search list and shows
     * the main list again, with the empty view set by its size.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        filteredList.clear()
        if (!newText.isNullOrEmpty()) {
            for (data in mediaViewModel.videosList) {
                if (data.videoName.contains(newText, ignoreCase = true)) {
                    filteredList.add(data)
                }
            }
            if (filteredList.size > 0) {
                binding.emptyPlaylsit.gone()
                binding.swiperefresh.gone()
                binding.recyclerSearchVideos.visible()
            } else {
                binding.swiperefresh.gone()
                binding.emptyPlaylsit.visible()
            }
            searchAdapter.filteredDataList(filteredList)
        } else {
            binding.swiperefresh.visible()
            binding.recyclerSearchVideos.gone()
            binding.emptyPlaylsit.gone()
            checkEmptyVideoView(mediaViewModel.videosList.size)
        }
        return false
    }
}
