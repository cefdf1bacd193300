/*
 * Shows either audio or video rows in a RecyclerView, and the constructor's mode fixes which row
 * type every holder and binding uses. The items list comes from the caller and is changed in place
 * by replaceItems, after which every row is bound again. In audio mode, VideoClickListener sends
 * row taps to onItemSelected and more-button taps to onItemClick.
 */
package app.audio.search

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.crash.MediaLibrary
import app.common.AdLogger
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.VideoModel
import videobinding.AllVideosBinding
import videos.VideoItemClickListener
import videos.VideoViewHolder
import java.io.File
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.toDuration
import com.galrito.mediaplayer.utils.toSizeMbGb

class AudioListAdapter(
    private val items: ArrayList<Any>,
    val onItemClick: (Any, View) -> Unit,
    val onItemSelected: (Any) -> Unit,
    private val mode: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Clears and refills the same list the adapter was given, so the caller's reference sees the
     * new contents. notifyDataSetChanged then redraws every row instead of animating the
     * differences.
     */
    fun replaceItems(filterList: List<Any>) {
        items.clear()
        items.addAll(filterList)
        notifyDataSetChanged()

        AdLogger.log(items.size, "filteredDataList size ", "test_update")
    }

    override fun getItemCount(): Int {
        Log.d("test_", "Totla files:size " + items.size)
        return items.size
    }

    /**
     * viewType is ignored: mode 0 always inflates audio rows and any other mode inflates video
     * rows, so every item must match the mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> AudioViewHolder(MediaLibrary.inflateRowBinding(LayoutInflater.from(parent.context), parent))
            else -> VideoViewHolder(
                AllVideosBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                if (holder is AudioViewHolder) {
                    // The cast throws ClassCastException if an item is not an AudioModel, and a
                    // holder of the wrong type is left unbound.
                    val item = items[position] as AudioModel
                    (holder.binding.txtAudioTitle as TextView).text = item.title
                    (holder.binding.txtDuration as TextView).text = item.duration.toDuration()
                    // The row shows the parent directory name, so /storage/Music/a.mp3 gives
                    // Music. A bare file name with no parent calls gone() on the folder label
                    // instead.
                    File(item.path).parentFile?.name?.let {
                        (holder.binding.txtAudioFolderName as TextView).text = it
                    } ?: (holder.binding.txtAudioFolderName as TextView).gone()
                    (holder.binding.root as ConstraintLayout).setOnClickListener(VideoClickListener(this, item, 0))
                    (holder.binding.imgMore as AppCompatImageView).gone()
                    (holder.binding.imgMore as AppCompatImageView).setOnClickListener(VideoClickListener(this, item, 1))
                }
            }

            else -> {
                if (holder is VideoViewHolder) {
                    val item = items[position] as VideoModel

                    (holder.binding.txtTitle as TextView).text = item.title
                    (holder.binding.txtDuration as TextView).text = item.duration.toDuration()
                    (holder.binding.txtSize as TextView).text = item.size.toSizeMbGb()
                    // Glide loads the thumbnail from the item's uri into the row image view
                    // without blocking, using the item view's context.
                    com.bumptech.glide.Glide.with(holder.itemView.context)
                        .load(item.uri)
                        .into(holder.binding.thumbnail as ImageView)

                    (holder.binding.root as ConstraintLayout).setOnClickListener(VideoItemClickListener(this, item, 0))
                    val imgMore: View = holder.binding.imgMore as ImageView
                    imgMore.gone()
                    imgMore.setOnClickListener(VideoItemClickListener(this, item, 1))

                }
            }
        }
    }


}
