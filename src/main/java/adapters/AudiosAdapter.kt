/*
 * Shows a snapshot of VideoRepository.audios at once. While attached to a RecyclerView, it
 * replaces that snapshot with each list emitted by audiosListState. removeAudio drops a single row
 * locally without waiting for the next emission. Taps and menu items either start
 * AudioPlayerActivity after loading a queue, or pass the audio to onDelete.
 */
package adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAudioBinding
import app.fetch.VideoRepository
import app.player.artwork.PlaybackQueue
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import com.galrito.mediaplayer.utils.toDuration
import java.io.File

/**
 * The rows of the device's audios as VideoRepository lists them: a tap plays the audio (its queue
 * is the whole list), the more button offers play and delete ([onDelete] asks the screen to delete
 * it). [onCountChanged] hears the row count whenever the list changes.
 */
class AudiosAdapter(
    val adConfig: Int,
    val showMore: Boolean,
    val onDelete: (AudioModel) -> Unit,
    val onCountChanged: (Int) -> Unit,
    val kind: Int
) : RecyclerView.Adapter<AudiosAdapter.AudioHolder>() {

    /**
     * A copy, so rows exist before the first emission and later changes to the repository list
     * don't alter it in place.
     */
    private val audios = ArrayList<AudioModel>(VideoRepository.audios)
    private val source = VideoRepository.audiosListState.asLiveData()
    /**
     * Replaces the whole list and rebinds every row, then reports the new count.
     */
    private val listObserver = Observer<List<AudioModel>> { list ->
        audios.clear()
        audios.addAll(list)
        notifyDataSetChanged()
        onCountChanged(audios.size)
    }

    class AudioHolder(val binding: ItemAudioBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        /**
         * observeForever has no lifecycle of its own, so the removal in onDetachedFromRecyclerView
         * is what stops the updates.
         */
        source.observeForever(listObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        source.removeObserver(listObserver)
    }

    fun removeAudio(audio: AudioModel) {
        // indexOf matches by equals. An audio not in the list changes nothing, and onCountChanged
        // is not called.
        val index = audios.indexOf(audio)
        if (index < 0) return
        audios.removeAt(index)
        // Only the removed row is animated, so the other rows are not rebound.
        notifyItemRemoved(index)
        onCountChanged(audios.size)
    }

    override fun getItemCount(): Int = audios.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AudioHolder(ItemAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AudioHolder, position: Int) {
        val audio = audios[position]
        holder.binding.txtAudioTitle.text = audio.title
        holder.binding.txtDuration.text = audio.duration.toDuration()
        // A path with no parent directory gives an empty folder name.
        holder.binding.txtAudioFolderName.text = File(audio.path).parentFile?.name ?: ""
        // Listeners are set on every bind because a holder is reused for other audios as the list
        // scrolls.
        holder.binding.root.setOnClickListener { play(holder, audio) }
        holder.binding.imgMore.visibility = if (showMore) android.view.View.VISIBLE else android.view.View.GONE
        holder.binding.imgMore.setOnClickListener { view ->
            PopupMenu(view.context, view).apply {
                menu.add(0, 0, 0, R.string.audios_play)
                menu.add(0, 1, 1, R.string.audios_delete)
                setOnMenuItemClickListener { item ->
                    if (item.itemId == 0) play(holder, audio) else onDelete(audio)
                    true
                }
            }.show()
        }
    }

    private fun play(holder: AudioHolder, audio: AudioModel) {
        val context = holder.itemView.context
        PlaybackQueue.loadVideoQueue(context, audio)
        context.startActivity(Intent(context, AudioPlayerActivity::class.java))
    }
}
