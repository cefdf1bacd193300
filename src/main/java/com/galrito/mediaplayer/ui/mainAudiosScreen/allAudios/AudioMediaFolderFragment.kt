/*
 * Shows the audios of one folder, taken from an activity-scoped AudioMediaViewModel, in a
 * single-column list with ad placeholders mixed in, and lets the user play or delete entries.
 * onCreateView builds the binding by hand, and onViewCreated then fills ads, the title and the
 * adapter from it. playAudio refills the shared PlaybackQueue from the folder's audios and opens
 * the player activity. deleteAudio records the chosen audio in selectedAudioModel and deletes it
 * through the ContentResolver. When the delete succeeds, removeSelectedAudio removes that same
 * audio from the repository, the view model and the adapter.
 */
package com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios

import app.media.adapter.MediaListAdapter
import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.audio.folder.AudioMediaViewModel
import app.audio.folder.BackPressRegistration
import app.audio.folder.FolderLambda
import app.audio.folder.LifecycleAudiosCollector
import app.audio.folder.ResultCallback
import app.media.callbacks.ListItemActionHandler
import app.databinding.DetailScreenBinding
import app.databinding.NativeAdLayoutBinding
import app.intro.ClickHandler
import com.galrito.mediaplayer.model.AudioModel
import app.player.artwork.PlaybackQueue
import app.fetch.VideoRepository
import app.audio.folder.AudioMediaFolderViewModelFactory
import app.home.ui.PlaceholderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import sharedaudio.SharedAudioViewModel
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import android.app.RecoverableSecurityException
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioMediaFolderFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so this fragment reads whatever folder the activity's
     * instance holds in uiState; the factory producer is built by AudioMediaFolderViewModelFactory
     * and cast to a function type.
     */
    private val viewModelDelegate = activityViewModels<AudioMediaViewModel>(factoryProducer = AudioMediaFolderViewModelFactory(this, 0) as () -> ViewModelProvider.Factory)
    /**
     * Lazy, so the store lookup and the SharedAudioViewModel are created only on first read, which
     * in this code happens in removeSelectedAudio; NewInstanceFactory builds the view model
     * through its no-argument constructor.
     */
    private val sortOrderState = lazy { ViewModelProvider(AudioMediaFolderViewModelFactory(this, 1)() as ViewModelStore, ViewModelProvider.NewInstanceFactory())[SharedAudioViewModel::class.java] }

    val viewModel: AudioMediaViewModel
        get() = viewModelDelegate.value

    var newName: String? = null
    /**
     * Assigned in onCreateView; loadAds and onViewCreated read it, so reading it before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailScreenBinding
    /**
     * Written by deleteAudio and read by removeSelectedAudio, so removeSelectedAudio must only run
     * after deleteAudio has chosen an audio.
     */
    lateinit var selectedAudioModel: AudioModel
    /**
     * Created in onViewCreated; removeSelectedAudio calls it, so it needs the view to have been
     * created first.
     */
    lateinit var mediaAdapter: MediaListAdapter

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires.
     */
    val documentPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ResultCallback(this, 0))

    /**
     * Fills both panels with a banner and a native ad, each keyed by its own AppConfig offset; it
     * uses viewLifecycleOwner and binding, so it only works once the view exists, and
     * onViewCreated wraps it in a try.
     */
    fun loadAds() {
        requireActivity().let {
            BannerAds.displayBanner(
                AppConfig.launchOffset, it, viewLifecycleOwner,
                binding.rightPanel, false
            )
        }
        requireActivity().let {
            BannerAds.displayBanner(
                AppConfig.cacheOffset, it, viewLifecycleOwner,
                binding.leftPanel, false
            )
        }
        requireActivity().let {
            NativeAdHelper.showNativeAd(
                AppConfig.pauseOffset, it, viewLifecycleOwner,
                binding.rightPanel, false
            )
        }
        requireActivity().let {
            NativeAdHelper.showNativeAd(
                AppConfig.themeOffset, it, viewLifecycleOwner,
                binding.leftPanel, false
            )
        }
    }

    /**
     * Used by deleteAudio to show the system's delete confirmation; its result goes to
     * ResultCallback(this, 1).
     */
    private val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ResultCallback(this, 1))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.detail_screen, container, false)
        // Each required child view is looked up in turn; the first missing one is reported by its id
        var missingId = 2131362160
        if (ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) != null) {
            missingId = R.id.backButton
            val backButton = ViewBindings.findChildViewById<ImageView>(root, missingId)
            if (backButton != null) {
                missingId = 2131362366
                // This view is only checked for presence and is not passed to DetailScreenBinding.
                if (ViewBindings.findChildViewById<ImageView>(root, missingId) != null) {
                    missingId = R.id.leftPanel
                    val leftPanel = ViewBindings.findChildViewById<View>(root, missingId)
                    if (leftPanel != null) {
                        // The panel is wrapped in NativeAdLayoutBinding here so loadAds can later
                        // pass binding.leftPanel to the ad helpers.
                        val leftPanelBinding = NativeAdLayoutBinding.bind(leftPanel)
                        missingId = R.id.rightPanel
                        val rightPanel = ViewBindings.findChildViewById<View>(root, missingId)
                        if (rightPanel != null) {
                            val rightPanelBinding = NativeAdLayoutBinding.bind(rightPanel)
                            missingId = R.id.progressBar
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, missingId)
                            if (progressBar != null) {
                                missingId = R.id.recyclerView
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, missingId)
                                if (recyclerView != null) {
                                    missingId = 2131363150
                                    if (ViewBindings.findChildViewById<TextView>(root, missingId) != null) {
                                        missingId = 2131363183
                                        if (ViewBindings.findChildViewById<Toolbar>(root, missingId) != null) {
                                            missingId = R.id.titleTextView
                                            val titleTextView =
                                                ViewBindings.findChildViewById<TextView>(root, missingId)
                                            if (titleTextView != null) {
                                                // The binding is stored through also before the root
                                                // is returned, so it is set by the time
                                                // onViewCreated runs.
                                                return DetailScreenBinding(
                                                    root as ConstraintLayout,
                                                    backButton,
                                                    leftPanelBinding,
                                                    rightPanelBinding,
                                                    progressBar, recyclerView,
                                                    titleTextView
                                                ).also { binding = it }
                                                    .root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds that lookup's id; for
        // example, a layout without the progress bar stops with missingId equal to
        // R.id.progressBar.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event is logged only when the host is MainActivity; other hosts skip it.
        if (activity is MainActivity) {
            (activity as MainActivity).logEvent("open_audio_folder_screen")
        }
        binding.iconView.setOnClickListener(ClickHandler(this, 3))
        // Falls back to "Audios" when uiState or its name is null.
        binding.titleView.text = viewModel.uiState?.name ?: "Audios"
        try {
            loadAds()
        } catch (e: Exception) {
        }

        // audioItems is null when uiState or its audios list is null, and the adapter then gets a
        // null list.
        val audioItems = viewModel.uiState?.audios?.let {
            if (AppConfig.badgeOffset > 0) {
                // Insert an ad placeholder after every badgeOffset audios
                val mutable = ArrayList<AudioModel>()
                // With badgeOffset 3 and 7 audios, placeholders follow the 3rd and 6th audio,
                // giving 9 items; none follows the 7th, because 7 % 3 is not 0.
                it.forEachIndexed { b, obj ->
                    val i = b + 1

                    mutable.add(obj)

                    if (i % AppConfig.badgeOffset == 0) {
                        // The placeholder is built by PlaceholderFactory(8) from bufferOffset and
                        // then cast to AudioModel, so it can share the list with real audios.
                        val ad = PlaceholderFactory(8)(AppConfig.bufferOffset, 0)
                        mutable.add(ad as AudioModel)
                    }
                }
                mutable
            } else {
                // toMutableList builds a new list, so the list passed to the adapter is not the
                // view model's own list.
                it.toMutableList()
            }
        }
        val type = AppConfig.bufferOffset
        mediaAdapter = MediaListAdapter(
            type,
            false, ListItemActionHandler(this, 3),
            FolderLambda(this, 0), 0
        )

        // A span count of 1 lays the grid out as a single column.
        val gridLayoutManager = GridLayoutManager(requireActivity(), 1)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = mediaAdapter
        mediaAdapter.submitList(audioItems?.let { it.toList() })

        try {
            // Launched in the view lifecycle scope, so the collection is cancelled when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch { LifecycleAudiosCollector(this@AudioMediaFolderFragment).collect() }
        } catch (e: Exception) {
        }
    }


    /**
     * Indexes into uiState.audios, which has no placeholders, so currentIndex matches mediaItems;
     * for example, tapping the 2nd audio gives index 1 even if a placeholder sits before it in the
     * adapter, and an audio that is not in the list gives -1.
     */
    fun playAudio(audioModel: AudioModel) {
        val audios = viewModel.uiState?.audios ?: ArrayList()
        PlaybackQueue.playlistMode = false
        // Both queues are cleared first; otherwise the new items would be appended after the
        // previous session's items.
        PlaybackQueue.pendingItems.clear()
        PlaybackQueue.mediaItems.clear()
        PlaybackQueue.currentIndex = audios.indexOf(audioModel)

        // Each audio becomes one MediaItem with its uri and title, in list order, so the position
        // from indexOf lines up with the queue.
        for (path in audios) {
            val mediaItem =
                MediaItem.Builder()
                    .setUri(path.uri)
                    .setMediaMetadata(
                        MediaMetadata.Builder().setTitle(path.title).build()
                    )
                    .build()
            PlaybackQueue.mediaItems.add(mediaItem)
        }

        // Runs on the IO dispatcher in a scope not tied to the fragment, so loading continues
        // after the player activity opens.
        CoroutineScope(Dispatchers.IO).launch { PlaybackQueue.loadPendingItems(audios) }


        val playerActivityIntent = Intent(requireActivity(), AudioPlayerActivity::class.java)
        startActivity(playerActivityIntent)
    }

    /**
     * When the provider deletes at least one row, the in-memory lists are updated; when it returns
     * 0 or throws anything other than SecurityException, they stay unchanged.
     */
    fun deleteAudio(audioModel: AudioModel) {
        selectedAudioModel = audioModel
        try {
            val contentResolver = requireContext().contentResolver
            val rowsDeleted = contentResolver.delete(selectedAudioModel.uri, null, null)
            if (rowsDeleted > 0) {
                removeSelectedAudio()
            }
        } catch (e: SecurityException) {
            // On Android 10+ the user has to confirm deleting media owned by another app
            val intentSender: IntentSender? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                (e as? RecoverableSecurityException)?.let {
                    it.userAction?.actionIntent?.intentSender
                }
            } else null
            intentSender?.let {
                intentSenderLauncher.launch(
                    IntentSenderRequest.Builder(it)
                        .setFlags(2, 0)
                        .build()
                )
            }
        } catch (e: Exception) {
        }
    }


    override fun onResume() {
        super.onResume()
        try {
            // Runs on every resume, so the back-press registration is launched again each time the
            // fragment comes back to the foreground.
            lifecycleScope.launch(Dispatchers.Main) { BackPressRegistration(this@AudioMediaFolderFragment).register() }
        } catch (ignored: Exception) {

        }
    }

    fun removeSelectedAudio() {
        VideoRepository.audios.remove(selectedAudioModel)
        viewModel.uiState?.audios?.remove(selectedAudioModel)
        // The folder is removed and re-inserted at the same index so it keeps its place; for
        // example, a folder at index 2 goes back to index 2.
        val currentIndex = VideoRepository.audioFolders.indexOf(viewModel.uiState)
        VideoRepository.audioFolders.remove(viewModel.uiState)
        viewModel.uiState?.let {
            VideoRepository.audioFolders.add(currentIndex, it)
        }
        mediaAdapter.removeAudioItem(selectedAudioModel)
        // Reading sortOrderState.value here creates the SharedAudioViewModel on its first use.
        AudioMediaViewModel.removeFromCurrentPlaying(
            requireActivity(),
            selectedAudioModel,
            sortOrderState.value
        )
        // Both calls get the deleted audio's path, taken from selectedAudioModel.
        viewModel.addToRecent(selectedAudioModel.path)
        viewModel.addToPlaylist(selectedAudioModel.path)
    }
}
