/*
 * Shows a single-column list screen for adding audios to a playlist. onCreateView inflates the
 * binding, which every later step uses. onViewCreated then wires the close and back buttons and
 * attaches a VideoAdapter. It also observes the activity-wide audio view model's playing state for
 * as long as the view lives. Each resume launches a coroutine on the main thread.
 */
package com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.playlistItems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.audio.folder.AudioMediaViewModel
import app.audio.playlists.AudioAddingBackPressCoroutine
import app.audio.playlists.AudioAddingClickListener
import app.audio.playlists.AudioAddingFragmentFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.audio.playlists.AudioAddingFragmentObserver
import app.audio.playlists.PlaylistAudioItemsViewModel
import databinding.PlaylistAudioItemsAddingBinding
import app.media.callbacks.ListItemActionHandler
import adapter.VideoAdapter
import com.galrito.mediaplayer.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistAudioItemsAddingFragment : Fragment() {

    lateinit var binding: PlaylistAudioItemsAddingBinding
    lateinit var adapter: VideoAdapter
    /**
     * Scoped to this fragment, so it is cleared when the fragment is destroyed; its factory comes
     * from an AudioAddingFragmentFactory built with the fragment and the integer 0.
     */
    val viewModel: PlaylistAudioItemsViewModel by viewModels(
        factoryProducer = AudioAddingFragmentFactory(this, 0) as () -> ViewModelProvider.Factory
    )
    /**
     * Scoped to the host activity, so this instance is shared with any other screen in that
     * activity that asks for the same type; its factory uses the integer 1.
     */
    val audiosViewModel: AudioMediaViewModel by activityViewModels(
        factoryProducer = AudioAddingFragmentFactory(this, 1) as () -> ViewModelProvider.Factory
    )
    /**
     * Both lists start empty and are public and untyped, so the helper objects handed this
     * fragment can read and change them.
     */
    val selectedAudios = ArrayList<Any>()
    val audioItems = arrayListOf<Any>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no container, so the root is not
        // attached here; the fragment manager attaches the returned view.
        binding = PlaylistAudioItemsAddingBinding.inflate(layoutInflater)
        (activity as? MainActivity)?.logEvent("adding_audios_in_playlist_screen")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener(AudioAddingClickListener(this, 0))
        binding.backButton.setOnClickListener(AudioAddingClickListener(this, 1))
        adapter = VideoAdapter(
            ListItemActionHandler(this, 4)

        )
        // A span count of 1 makes the grid lay items out as a plain vertical list.
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireActivity(), 1)
        binding.recyclerView.adapter = adapter

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // new one is added on the next onViewCreated.
        audiosViewModel.currentPlayingState.observe(
            viewLifecycleOwner, Observer { AudioAddingFragmentObserver(this, 0)(it) }
        )

    }

    override fun onResume() {
        super.onResume()
        try {
            // A new coroutine starts on every resume and is cancelled with the fragment's
            // lifecycle; the catch only sees exceptions thrown by launch itself, not ones raised
            // inside the coroutine.
            lifecycleScope.launch(
                Dispatchers.Main,
                block = AudioAddingBackPressCoroutine(this@PlaylistAudioItemsAddingFragment)
            )
        } catch (e: Exception) {
        }
    }
}
