/*
 * Fills a RecyclerView with media rows and ad rows, and ListAdapter works out the changes between
 * lists. Items are held as Any and cast to the model class that the viewType flag selects.
 * getItemViewType picks a row kind from each item's title, onCreateViewHolder turns that kind into
 * a holder, and onBindViewHolder fills it. Each edit copies currentList, changes the copy and
 * calls submitList, so every change goes through the diff. Thumbnail loads run as coroutine jobs
 * kept per holder, and the old job is cancelled when the holder is bound again or recycled.
 */
package app.media.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAds
import app.ads.BannerAds
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.model.title
import app.common.AdLogger
import app.databinding.ItemAudioBinding
import app.media.callbacks.PlaylistDiffCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.toDuration
import app.flags.AppFlags

/**
 * A viewType of 0 makes this an audio list where every item is an AudioModel. Any other value
 * makes it a video list of VideoModel. Ad rows are placeholder models told apart only by their
 * title. Only the audio form builds; the video rows wait in pending/app/media/adapter/
 * MediaListAdapter.2.kt.
 */
class MediaListAdapter(
    val adIndex: Int,
    val showFolderName: Boolean,
    val onItemMenuClick: (Any, View) -> Unit,
    val onItemClick: (Any) -> Any,
    val viewType: Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(PlaylistDiffCallback(if (viewType == 1) 7 else 1)) {
    /**
     * The row kinds are 0 for a native ad, 1 for a banner and 2 for media; emptyIndex also serves
     * as the index passed to BannerAds.show.
     */
    val emptyIndex = 0
    val bannerViewType = 1
    val mediaViewType = 2

    /**
     * There is at most one job per holder, and an entry leaves the map only on rebind or recycle,
     * not when its job finishes.
     */
    private val thumbnailJobs = HashMap<RecyclerView.ViewHolder, Job>()

    /**
     * The first element equal to the model is removed; if none matches, an unchanged copy is
     * submitted.
     */
    fun removeAudioItem(selectedVideoModel: AudioModel) {
        val currentList = currentList.toMutableList()
        currentList.remove(selectedVideoModel)
        submitList(currentList.toList())
    }

    fun removeVideoItem(selectedVideoModel: VideoModel) {
        val currentList = currentList.toMutableList()
        currentList.remove(selectedVideoModel)
        submitList(currentList.toList())
    }

    /**
     * The replacement keeps the old item's position, and the old model must be in the list,
     * because indexOf returns -1 when it is not and the assignment then throws.
     */
    fun updateAudioItem(selectedVideoModel: AudioModel, newModel: AudioModel) {
        Log.d("test_update", "mediaAudioAdapter. updateItem. selectedAudioModel" + selectedVideoModel +". newModel:"+newModel)
        val currentList = currentList.toMutableList()
        val indexOf = currentList.indexOf(selectedVideoModel)
        currentList[indexOf] = newModel
        submitList(currentList.toList())

    }

    fun updateVideoItem(selectedVideoModel: VideoModel, newModel: VideoModel) {
        val currentList = currentList.toMutableList()
        val indexOf = currentList.indexOf(selectedVideoModel)
        currentList[indexOf] = newModel
        submitList(currentList.toList())
    }

    /**
     * Ad rows are known only by their title: an item titled "NativeAdView" gives 0, "BannerAdView"
     * gives 1, and any other title gives 2; every item must be of the model class that viewType
     * selects, or the cast fails.
     */
    override fun getItemViewType(position: Int): Int = if(viewType==0) when ((currentList[position] as AudioModel).title) {
        "BannerAdView" -> bannerViewType
        "NativeAdView" -> 0
        else -> mediaViewType
    } else when ((currentList[position] as VideoModel).title) {
        "BannerAdView" -> bannerViewType
        "NativeAdView" -> 0
        else -> mediaViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if(viewType==0) {
            // The holder's class, which onCreateViewHolder chose from the view type, decides which
            // branch runs.
            when (holder) {
                is AudioHolder -> {
                    val model = currentList[i] as AudioModel
                    with(holder.itemView.context) {
                        // The holder may be reused for a new item, so any load still pending for
                        // its earlier item is cancelled before the new one starts.
                        thumbnailJobs.remove(holder)?.cancel()
                        // The load runs on the IO dispatcher in a new scope, and its Job is kept
                        // so that a rebind or recycle can cancel it.
                        thumbnailJobs[holder] = CoroutineScope(Dispatchers.IO).launch {
                            ThumbnailLoader(model, this@with,holder).load()
                        }
                    }
                    with(holder.binding) {
                        txtAudioTitle.text = model.title
                        txtDuration.text = model.duration.toDuration()
                        // Selecting the title lets a marquee-ellipsized TextView scroll text that
                        // is too long to fit.
                        txtAudioTitle.isSelected = true
                        txtAudioFolderName.run {
                            if(showFolderName) {
                                this.visible()
                                // A path with no parent directory gives no folder name, so the
                                // view is hidden instead of given text.
                                File(model.path).parentFile?.name?.let { text = it }?:this.gone()
                            }
                            else{
                                this.gone()
                            }
                        }

                        // The row body uses id 0 and the more button uses id 1, and
                        // ItemClickListener maps these to an item click and a menu click.
                        root.setOnClickListener(ItemClickListener(this@MediaListAdapter,model,0))
                        imgMore.run {
                            this.visible()
                            setOnClickListener(ItemClickListener(this@MediaListAdapter,model,1))
                        }
                    }
                }
                is BannerAdHolder -> with(holder.itemView.context) {
                    // Banner rows always pass emptyIndex, which is 0, while native rows pass the
                    // constructor's adIndex.
                    BannerAds.show(emptyIndex, this, holder.adView)
                }
                is NativeAdHolder -> with(holder.itemView.context) {
                    NativeAds.show(adIndex, this, holder.adView)
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Recycling cancels the holder's thumbnail job and removes its entry from the map.
        thumbnailJobs.remove(holder)?.cancel()
    }

    // Ad slots fall back to a regular media row when ads are disabled.
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder =
        when(viewType){
            else ->if (i == bannerViewType) {
                // The when on viewType has only an else branch, so i alone chooses the holder for
                // both list forms.
                if (AppFlags.adsDisabled) AudioHolder(ItemAudioBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)) else BannerAdHolder(
                    AdLogger.inflate(viewGroup, viewGroup)
                )
            } else if (i == 0) {
                if (AppFlags.adsDisabled) AudioHolder(ItemAudioBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)) else NativeAdHolder(
                    AdLogger.inflate(viewGroup, viewGroup)
                )
            }else{
                // View type 2, and any value not handled above, gets an audio row inflated without
                // attaching it to the parent, since RecyclerView attaches rows itself.
                AudioHolder(ItemAudioBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
            }
        }
}
