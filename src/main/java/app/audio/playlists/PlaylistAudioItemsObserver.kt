/*
 * Reacts to events from the playlist items fragment by type. Type 0 acts on a confirmation result,
 * 1 plays from a tapped item, 2 renders a loaded list, and any other type pops the back stack.
 * Rendering chooses between the list and bottomLayout, optionally spacing extra entries through
 * the list at an interval from AppConfig. Every branch reads the fragment's view model and binding
 * at call time and returns Unit.
 */
package app.audio.playlists

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import app.player.artwork.PlaybackQueue
import app.state.MathUtil
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.playlistItems.PlaylistAudioItemsFragment
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import app.ads.AppConfig
import app.flags.AppFlags
import app.home.ui.PlaceholderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone

class PlaylistAudioItemsObserver(
    val fragment: PlaylistAudioItemsFragment,
    val type: Int
) : (Any?) -> Any {
    override fun invoke(data: Any?): Any {
        when (type) {
            0 -> {
                val isSuccess = data as Boolean
                // On true, decrements the counter of MathUtil.playlist for every current item in a
                // coroutine on Dispatchers.IO; false does nothing.
                if (isSuccess) {
                    val viewModel = fragment.viewModel
                    val playlist = MathUtil.playlist!!
                    if (viewModel.playlistItems.value != null) {
                        CoroutineScope(Dispatchers.IO).launch { viewModel.playlistItems.value!!.forEach { viewModel.playlistRepository.decrementPlaylistCounter(playlist, it) } }
                    }
                }
            }

            1 -> {
                val model = data as PlaylistAudioItemModel
                // Loads the queue starting from the tapped model, with false as the first
                // argument, over the whole current list, which must be non-null.
                PlaybackQueue.loadPlaylistQueue(false, model, fragment.viewModel.playlistItems.value!!)
                fragment.startActivity(Intent(fragment.requireActivity(), AudioPlayerActivity::class.java))
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = data as List<PlaylistAudioItemModel>
                Log.d("test_", "fetch playlist videos: " + list.size)
                if (list.size > 0) {
                    if (AppFlags.skipInsertedItems) {
                        fragment.adapter.submitList(list.toList())
                    } else {
                        val interval = AppConfig.insertInterval
                        val items: MutableList<PlaylistAudioItemModel>
                        // A non-positive interval skips insertion, which also keeps the modulo
                        // below away from zero, where it would throw ArithmeticException.
                        if (interval <= 0) {
                            items = list.toMutableList()
                        } else {
                            items = ArrayList()
                            // Adds an extra item after every `interval` entries.
                            list.forEachIndexed { index, item ->
                                items.add(item)
                                // An extra entry follows each full group of interval items. With
                                // interval 3 and 7 items, indexes 2 and 5 match, giving 9 entries:
                                // a,b,c,X,d,e,f,X,g.
                                if ((index + 1) % interval == 0) {
                                    // The placeholder from PlaceholderFactory must itself be a
                                    // PlaylistAudioItemModel, or this cast throws
                                    // ClassCastException.
                                    items.add(
                                        PlaceholderFactory(12)(AppConfig.insertedItemType, 0) as PlaylistAudioItemModel
                                    )
                                }
                            }
                        }
                        fragment.adapter.submitList(items.toList())
                    }
                    // A non-empty list hides bottomLayout and shows the list and topLayout; if
                    // binding is null, each of these steps is skipped.
                    fragment.binding?.bottomLayout?.let { it.gone() }
                    fragment.binding?.recyclerView?.let { it.visible() }
                    fragment.binding?.topLayout?.let { it.visible() }
                    try {
                        fragment.loadAds()
                    } catch (e: Exception) {
                        // Failures here do not affect the shown list.
                    }
                } else {
                    // An empty list reverses this and also hides both side panels.
                    fragment.binding?.bottomLayout?.let { it.visible() }
                    fragment.binding?.recyclerView?.let { it.gone() }
                    fragment.binding?.topLayout?.let { it.gone() }
                    fragment.binding?.leftPanel?.root?.visibility = View.GONE
                    fragment.binding?.rightPanel?.root?.visibility = View.GONE
                }
                // The progress bar is hidden whatever the list size.
                fragment.binding?.progressBar?.let { it.gone() }
            }

            else -> {
                fragment.findNavController().popBackStack()
            }
        }
        return Unit
    }
}
