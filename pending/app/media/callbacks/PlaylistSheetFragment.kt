/*
 * Runs a bottom sheet that lists playlists for an audio or video item. The constructor used sets
 * type, stores the item in data, and picks the view models. Every lifecycle callback then branches
 * on type. Type 0 shows PlaylistAdapter rows fed from allAudioPlaylists, and any other type shows
 * MultiTypeListAdapter rows fed from allVideoPlaylists. Each emission replaces the shared items
 * list. Tapping a row stores it in selectedItem and redraws the list.
 */
package app.media.callbacks

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.playlists.PlaylistAudioItemsViewModel
import app.navigation2.PlaylistViewModel
import app.playlist.MultiTypeListAdapter
import app.playlist.PlaylistClickListener
import app.playlist2.PlaylistViewModel as VideoPlaylistViewModel
import bindings.ShimmerBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.ui.MainActivity
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.VideoModel
import videoitems.VideoItemsViewModel
import android.graphics.drawable.ColorDrawable

class PlaylistSheetFragment : BottomSheetDialogFragment {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ShimmerBindings

    /**
     * Assigned in onViewCreated to a PlaylistAdapter for type 0 and to a MultiTypeListAdapter
     * otherwise. The later casts depend on that pairing.
     */
    lateinit var adapter: RecyclerView.Adapter<*>
    /**
     * Stays null until a row is tapped, then holds the tapped playlist.
     */
    var selectedItem: Any? = null

    // 0 for the audio sheet, 1 for the video sheet, -1 when recreated without its item
    val type: Int
    /**
     * Holds the AudioModel or VideoModel passed in, or Unit from the no-argument constructor.
     */
    val data: Any
    /**
     * Cleared and refilled on every emission, then passed to submitList.
     */
    val items = ArrayList<Any>()
    /**
     * Resolved only on first access to value. It is scoped to the activity, so it is shared with
     * other screens of that activity.
     */
    val sharedViewModel: Lazy<ViewModel>
    /**
     * Scoped to this fragment, unlike sharedViewModel.
     */
    val playlistViewModel: Lazy<ViewModel>

    constructor(videoModel: AudioModel) : super() {
        type = 0
        data = videoModel
        sharedViewModel = activityViewModels<PlaylistAudioItemsViewModel>()
        playlistViewModel = viewModels<PlaylistViewModel>()
    }

    constructor(videoModel: VideoModel) : super() {
        type = 1
        data = videoModel
        sharedViewModel = activityViewModels<VideoItemsViewModel>()
        playlistViewModel = viewModels<VideoPlaylistViewModel>()
    }

    // Recreated by the system, the sheet has no item to add, so it closes in onCreate.
    constructor() : super() {
        // The video view models are still assigned because every property must be initialised;
        // type -1 is what triggers the dismissal.
        type = -1
        data = Unit
        sharedViewModel = activityViewModels<VideoItemsViewModel>()
        playlistViewModel = viewModels<VideoPlaylistViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After dismiss the when still runs, and with type -1 it takes the else branch.
        if (type < 0) dismiss()
        // Both branches clear the window background and apply STYLE_NO_FRAME with
        // SheetDialogStyle; only the else branch logs an event here.
        when(type)
        {
            0->{
                dialog?.window?.let { it1 -> it1.setBackgroundDrawable(ColorDrawable(0)) }
                setStyle(STYLE_NO_FRAME,R.style.SheetDialogStyle)
            }
            else->{
                // Any exception from logging is caught and dropped, so it cannot stop the sheet
                // from being created.
                try {
                    val activity=activity
                    if(activity!=null && activity is MainActivity)
                        activity.logEvent("add_to_video_playlist_btm_sheet")
                }catch (e: Exception){}
                dialog?.window?.let { it1 -> it1.setBackgroundDrawable(ColorDrawable(0)) }
                setStyle(STYLE_NO_FRAME,R.style.SheetDialogStyle)
            }
        }
    }
    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {

        // Both branches inflate the same ShimmerBindings. The audio event is logged here, while
        // the video event is logged in onCreate.
        when(type)
        {
            0->{
                binding= ShimmerBindings.inflate(inflater,container)
                try {
                    val activity=activity
                    if(activity!=null && activity is MainActivity)
                        activity.logEvent("add_to_audio_playlist_btm_sheet")
                }catch (e: Exception){}
                return binding.root
            }
            else->{
                binding= ShimmerBindings.inflate(inflater,container)
                return binding.root
            }
        }
    }
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        when(type)
        {
            0->{
                super.onViewCreated(view, savedInstanceState)
                // one listener class serves the three buttons, chosen by index
                binding.filterView.setOnClickListener(SheetClickListener(this, 0))
                binding.icon.setOnClickListener(SheetClickListener(this, 1))
                binding.closeView.setOnClickListener(SheetClickListener(this, 2))
                // The tap handler stores the playlist and rebinds every row. It reads adapter,
                // which is assigned by the time a row can be tapped.
                adapter=PlaylistAdapter{
                    selectedItem=it
                    adapter.notifyDataSetChanged()
                }
                // A span count of 1 lays the grid out as a single column.
                binding.list.layoutManager=GridLayoutManager(requireActivity(), 1)
                binding.list.adapter=adapter
                // Collection pauses when the lifecycle drops below CREATED and resumes when it
                // returns. Each emission is the full audio playlist list.
                lifecycleScope.launch{
                    (playlistViewModel.value as PlaylistViewModel).allAudioPlaylists.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect{
                        items.clear()
                        items.addAll(it)
                        (adapter as PlaylistAdapter).submitList(items as List<AudioPlaylistModel>)
                        // Rebinds every row regardless of what the diff from submitList found.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            else->{
                // Handles type 1 and also type -1, which is already being dismissed.
                super.onViewCreated(view, savedInstanceState)
                // one listener class serves the three buttons, chosen by index
                binding.filterView.setOnClickListener(PlaylistClickListener(this, 0))
                binding.icon.setOnClickListener(PlaylistClickListener(this, 1))
                binding.closeView.setOnClickListener(PlaylistClickListener(this, 2))
                // Starts empty; rows arrive through submitList from the collector below.
                adapter=MultiTypeListAdapter(ArrayList()){
                    selectedItem=it
                    adapter.notifyDataSetChanged()
                }
                binding.list.layoutManager=GridLayoutManager(requireActivity(), 1)
                binding.list.adapter=adapter
                // Same collection pattern as the audio branch, fed by allVideoPlaylists instead.
                lifecycleScope.launch{
                    (playlistViewModel.value as VideoPlaylistViewModel).allVideoPlaylists.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect{
                        items.clear()
                        items.addAll(it)
                        (adapter as MultiTypeListAdapter).submitList(items)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

    }
}
