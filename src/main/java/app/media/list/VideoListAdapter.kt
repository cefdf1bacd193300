/*
 * Shows one of three video lists in a RecyclerView, chosen once through type: playlist history
 * items, recent videos, or downloaded videos. Each list may contain entries named "BannerAdView"
 * or "NativeAdView", which getItemViewType turns into ad view types. onCreateViewHolder picks a
 * holder class from the pair of list type and view type, and onBindViewHolder fills the holder by
 * its class, handing ad rows to BannerAds and NativeAds. setVideos replaces the list in place and
 * publishes the item uris to DownloadState. Taps go through listener objects that are given this
 * adapter and the bound item.
 */
package app.media.list

import adlayout.AdLayouts
import app.ads.BannerAds
import ads.NativeAds
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.ui.mndownloader.models.Video
import downloadclick.DownloadItemClickListener
import downloaded.DownloadedBannerViewHolder
import downloaded.DownloadedItemViewHolder
import downloaded.DownloadedNativeViewHolder
import downloadhistory.DownloadClickHandler
import downloadoptions.DownloadMoreHandler
import download.DownloadState
import itembinding.ItemVideoBinding
import java.io.File
import java.util.Locale
import recent.RecentBannerViewHolder
import recent.RecentNativeViewHolder
import recent.RecentVideoClickListener
import recent.RecentVideoViewHolder
import videobinding.AllVideosBinding
import videoframe.VideoFrameOptions
import ui.language.ClickHandler
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.toDuration
import com.galrito.mediaplayer.utils.toSizeMbGb
import androidx.viewbinding.ViewBindings

/**
 * The list type decides how every entry in items is cast: PlayListVideoModel for history,
 * RecentVideoModel for recent, and Video for any other type. items must hold only that class, or
 * getItemViewType and onBindViewHolder throw ClassCastException.
 */
class VideoListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val type: Int
    val nativeAdStyle: Int
    val bannerAdStyle: Int
    val items: ArrayList<Any>
    /**
     * Stored as an untyped Function so that both constructors can keep their handler here.
     * VideoClickListener casts it back to a one-argument function before calling it.
     */
    val onVideoClick: Function<*>
    val onMoreClick: (Any, View) -> Unit

    /**
     * Constructor for the downloaded list. type is fixed to VIEW_TYPE_DOWNLOAD, and the two
     * handler objects become the video and more-options callbacks.
     */
    constructor(
        nativeAdStyle: Int,
        items: ArrayList<Any>,
        onVideoClick: DownloadClickHandler,
        onMoreClick: DownloadMoreHandler
    ) : super() {
        type = VIEW_TYPE_DOWNLOAD
        this.nativeAdStyle = nativeAdStyle
        bannerAdStyle = 0
        this.items = items
        this.onVideoClick = onVideoClick
        this.onMoreClick = onMoreClick
        val list = ArrayList<Any>()
        Log.d("historyFragmentLogs", "init adapter")
        list.clear()
    }

    /**
     * General constructor in which the caller sets the list type. Any value other than
     * VIEW_TYPE_HISTORY or VIEW_TYPE_RECENT is handled like the downloaded list.
     */
    constructor(
        nativeAdStyle: Int,
        items: ArrayList<Any>,
        onMoreClick: (Any, View) -> Unit,
        onVideoClick: (Any) -> Unit,
        type: Int
    ) : super() {
        this.type = type
        this.nativeAdStyle = nativeAdStyle
        bannerAdStyle = 0
        this.items = items
        this.onMoreClick = onMoreClick
        this.onVideoClick = onVideoClick
    }

    /**
     * Replaces items in place, so the list handed to the constructor changes too. If list is items
     * itself, clear empties both before addAll and the adapter ends up empty. assignDownloadURIs
     * casts every entry to Video, so this call needs Video entries whatever the list type.
     */
    fun setVideos(list: ArrayList<Any>) {
        Log.d("historyFragmentLogs", "newdata set in downloadedlist: ${list.size} ")
        Log.d("adapter_history", "before setting data: ${items.size}")
        items.clear()           // Clear current list in-place
        items.addAll(list)
        assignDownloadURIs()
        notifyDataSetChanged()
        Log.d("adapter_history", "after setting data: ${items.size} ")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The list type picks the model class, then the sentinel name picks the view type.
     * "BannerAdView" gives VIEW_TYPE_AD (1), "NativeAdView" gives VIEW_TYPE_NATIVE_AD (0), and any
     * other name gives VIEW_TYPE_ITEM (2).
     */
    override fun getItemViewType(position: Int): Int {
        return when(type) {
            VIEW_TYPE_HISTORY -> {
                val video = items[position] as PlayListVideoModel
                when {
                    video.videoName == "BannerAdView" -> VIEW_TYPE_AD
                    video.videoName == "NativeAdView" -> VIEW_TYPE_NATIVE_AD
                    else -> VIEW_TYPE_ITEM
                }
            }

            VIEW_TYPE_RECENT -> {
                val video = items[position] as RecentVideoModel
                when {
                    video.videoName == "BannerAdView" -> VIEW_TYPE_AD
                    video.videoName == "NativeAdView" -> VIEW_TYPE_NATIVE_AD
                    else -> VIEW_TYPE_ITEM
                }
            }

            else -> {
                val video = items[position] as Video
                when {
                    video.name.toString() == "BannerAdView" -> VIEW_TYPE_AD
                    video.name.toString() == "NativeAdView" -> VIEW_TYPE_NATIVE_AD
                    else -> VIEW_TYPE_ITEM
                }
            }
        }
    }

    /**
     * Casts the entry by list type, then dispatches on the holder's class. A holder that matches
     * no branch is left as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (type) {
            VIEW_TYPE_HISTORY -> {
                val item = items[position] as PlayListVideoModel

                when (holder) {

                        is HistoryVideoViewHolder -> {

                        // Bind video details
                        with(holder.binding) {

                            (videoName as TextView).text = item.videoName
                            (videoSize as TextView).text = item.videoSize.toSizeMbGb()
                            (videoDuration as TextView).text = item.videoDuration.toDuration()
                            // The folder label is made visible before the check so that a recycled
                            // row where it was hidden shows it again. The name comes from the
                            // path: "/storage/Movies/a.mp4" gives "Movies", while a bare "a.mp4"
                            // has no parent and hides the label.
                            val folderView = videoFolder as TextView
                            val file = File(item.videoPath)
                            val parentName: String? = file.parentFile?.name
                            folderView.visible()
                            if (parentName != null) {
                                folderView.text = parentName
                            } else {
                                folderView.gone()
                            }
                            // Glide loads the thumbnail straight from the file path. Unlike the
                            // recent and downloaded branches, no placeholder is set here.
                            Glide.with(holder.itemView.context)
                                .load(item.videoPath)
                                .into(videoThumb as ImageView)

                            // Handle clicks
                            (videoLayout as ConstraintLayout).setOnClickListener(VideoClickListener(this@VideoListAdapter, item, 0))
                            // The more button is made visible on every bind, so it does not depend
                            // on the layout's default or on a recycled row. Kind 0 sends row taps
                            // to onVideoClick, and kind 1 sends menu taps with the view to
                            // onMoreClick.
                            val moreView = moreOptions as ImageView
                            moreView.visible()
                            moreView.setOnClickListener(VideoClickListener(this@VideoListAdapter, item, 1))
                        }
                    }

                    is HistoryBannerViewHolder -> {
                        BannerAds.show(
                            bannerAdStyle,
                            holder.itemView.context,
                            holder.binding
                        )
                    }


                    is HistoryNativeViewHolder -> {
                        NativeAds.show(
                            nativeAdStyle,
                            holder.itemView.context,
                            holder.binding
                        )
                    }
                }
            }
            VIEW_TYPE_RECENT -> {
                val item = items[position] as RecentVideoModel
                when (holder) {
                    is RecentVideoViewHolder -> {
                        with(holder.binding) {
                            (videoName as TextView).text = item.videoName

                            // Unlike the history branch, a path with no parent sets the folder
                            // text to null, and the label's visibility is never changed here.
                            val file = File(item.videoPath)
                            val parentName: String? = file.parentFile?.name
                            (videoFolder as TextView).text = parentName

                            (videoSize as TextView).text = item.videoSize.toSizeMbGb()
                            (videoDuration as TextView).text = item.videoLength.toDuration()

                            // The placeholder drawable shows until Glide has a frame from the
                            // video path.
                            Glide.with(holder.itemView.context)
                                .load(item.videoPath)
                                .placeholder(2131231493)
                                .into(videoThumb as ImageView)

                            (videoLayout as ConstraintLayout).setOnClickListener(RecentVideoClickListener(this@VideoListAdapter, item, 0))
                            // Recent rows use RecentVideoClickListener, with kind 0 on the row and
                            // kind 1 on the more button.
                            val moreView = moreOptions as ImageView
                            moreView.visible()

                            moreView.setOnClickListener(RecentVideoClickListener(this@VideoListAdapter, item, 1))
                        }
                    }
                    is RecentBannerViewHolder -> {
                        BannerAds.show(
                            bannerAdStyle,
                            holder.itemView.context,
                            holder.binding
                        )
                    }
                    is RecentNativeViewHolder -> {
                        NativeAds.show(
                            nativeAdStyle,
                            holder.itemView.context,
                            holder.binding
                        )
                    }
                }
            }
            else -> {

                Log.i("historyFragmentLogs", "Data in Bind:   ${items.size}")
                when (holder) {

                    is DownloadedItemViewHolder -> {
                        // Ad sentinels in this list must also be Video entries, because
                        // getItemViewType casts every downloaded entry to Video.
                        // DownloadItemClickListener receives the position as it was at bind time.
                        val chewn = items[position] as Video
                        Log.i("historyFragmentLogs", "content view")

                        // Any failure while binding is caught and logged, so a bad entry leaves
                        // the row showing whatever its recycled views held before instead of
                        // crashing.
                        try {
                            (holder.binding.videoName as TextView).text = chewn.name
                            // Converts bytes to megabytes with two decimals: 5,242,880 bytes gives
                            // 5.00 and the label "5.00MB". The default locale may print a comma as
                            // the decimal separator.
                            val fileSizeInMB =
                                chewn.size.toDouble() / (1024 * 1024)
                            (holder.binding.fileSize as TextView).text =
                                String.format(Locale.getDefault(), "%.2f", fileSizeInMB) + "MB"
                            try {


                                // A stored thumbnail is used first; without one, Glide takes a
                                // frame from the video uri. Both requests share the same
                                // placeholder, error image, centre crop and
                                // VideoFrameOptions.targetFrame value, and their failures are
                                // caught separately so the click handlers below still get set.
                                if (chewn.thumbnail != null) {
                                    Glide.with(holder.itemView.context)
                                        .load(chewn.thumbnail)
                                        .placeholder(2131231521)
                                        .error(2131231521)
                                        .centerCrop()
                                        .set(VideoFrameOptions.targetFrame, 3000000L)
                                        .into(holder.binding.videoThumb as ShapeableImageView)
                                } else {
                                    Glide.with(holder.itemView.context)
                                        .load(chewn.uri)
                                        .placeholder(2131231521)
                                        .error(2131231521)
                                        .centerCrop()
                                        .set(VideoFrameOptions.targetFrame, 3000000L)
                                        .into(holder.binding.videoThumb as ShapeableImageView)
                                }
                            } catch (e: Exception) {
                                Log.d("test_download", "robin onBindViewHolder. downloadededAdapter: exception: ${e.message}")
                            }
                            (holder.binding.videoLayout as ConstraintLayout).setOnClickListener(
                                DownloadItemClickListener(this, position, chewn)
                            )
                            (holder.binding.moreOptions as ImageView).setOnClickListener(
                                ClickHandler(this, holder, chewn, 1)
                            )

                            // Turns a millisecond duration into minutes and seconds: 125000 ms is
                            // 125 s, which gives "02:05". A length of 100 minutes or more prints
                            // three minute digits.
                            val duration = chewn.duration
                            val videoLength = "%02d:%02d".format(
                                (duration / 1000) / 60,
                                (duration / 1000) % 60
                            )
                        } catch (e: Exception) {
                            Log.d("adapter_history", "Exception Adapter ONnBindViewHolder: ${e.message}")
                        }


                    }

                    is DownloadedBannerViewHolder -> {
                        BannerAds.show(
                            bannerAdStyle,
                            holder.itemView.context,
                            holder.binding
                        )
                    }


                    is DownloadedNativeViewHolder -> {
                        NativeAds.show(
                            nativeAdStyle,
                            holder.itemView.context,
                            holder.binding
                        )
                    }
                }
            }
        }
    }

    /**
     * Picks the holder class from the list type first and the view type second. In every list,
     * banner and native holders share AdLayouts.inflateAdContainer and differ only in class, which
     * steers onBindViewHolder to BannerAds or NativeAds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            VIEW_TYPE_HISTORY -> {
                when (viewType) {
                    VIEW_TYPE_AD -> {
                        val binding = AdLayouts.inflateAdContainer(parent, parent)
                        HistoryBannerViewHolder(binding)
                    }


                    VIEW_TYPE_NATIVE_AD -> {
                        val binding = AdLayouts.inflateAdContainer(parent, parent)
                        HistoryNativeViewHolder(binding)
                    }

                    else -> {
                        // History and recent item rows both inflate AllVideosBinding. Only the
                        // holder class decides which bind branch runs.
                        val binding = AllVideosBinding.inflate(LayoutInflater.from(parent.context), parent)
                        HistoryVideoViewHolder(binding)
                    }
                }

            }

            VIEW_TYPE_RECENT -> {
                when (viewType) {
                    VIEW_TYPE_AD -> {
                        val binding = AdLayouts.inflateAdContainer(parent, parent)
                        RecentBannerViewHolder(binding)
                    }


                    VIEW_TYPE_NATIVE_AD -> {
                        val binding = AdLayouts.inflateAdContainer(parent, parent)
                        RecentNativeViewHolder(binding)
                    }

                    else -> {
                        val binding = AllVideosBinding.inflate(LayoutInflater.from(parent.context), parent)
                        RecentVideoViewHolder(binding)
                    }
                }

            }

            else -> {
                when (viewType) {
                    VIEW_TYPE_AD -> {

                        val binding = AdLayouts.inflateAdContainer(parent, parent)
                        DownloadedBannerViewHolder(binding)
                    }

                    VIEW_TYPE_NATIVE_AD -> {

                        val binding = AdLayouts.inflateAdContainer(parent, parent)
                        DownloadedNativeViewHolder(binding)
                    }
                    else -> {
                        // Bind the downloaded-video row by hand, failing on the first missing child view
                        val view = LayoutInflater.from(parent.context).inflate(2131558539, parent, false)
                        // missingId follows the lookup in progress, so the exception names the
                        // first child that was not found. The checkbox and two of the layouts are
                        // only checked for presence; the root and five found views go into the
                        // binding.
                        var missingId = 2131361994
                        val moreView = ViewBindings.findChildViewById(view, 2131361994) as ImageView?
                        if (moreView != null) {
                            missingId = 2131362045
                            if ((ViewBindings.findChildViewById(view, 2131362045) as CheckBox?) != null) {
                                missingId = 2131362068
                                val layoutView = ViewBindings.findChildViewById(view, 2131362068) as ConstraintLayout?
                                if (layoutView != null) {
                                    missingId = 2131362070
                                    if ((ViewBindings.findChildViewById(view, 2131362070) as ConstraintLayout?) != null) {
                                        missingId = 2131362085
                                        if ((ViewBindings.findChildViewById(view, 2131362085) as ConstraintLayout?) != null) {
                                            missingId = 2131362318
                                            val thumbView = ViewBindings.findChildViewById(view, 2131362318) as ShapeableImageView?
                                            if (thumbView != null) {
                                                missingId = 2131363155
                                                val nameView = ViewBindings.findChildViewById(view, 2131363155) as TextView?
                                                if (nameView != null) {
                                                    missingId = 2131363156
                                                    val sizeView = ViewBindings.findChildViewById(view, 2131363156) as TextView?
                                                    if (sizeView != null) {
                                                        // The unchecked cast of the root to ConstraintLayout
                                                        // throws ClassCastException if the inflated root is
                                                        // some other type.
                                                        val binding = ItemVideoBinding(
                                                            view as ConstraintLayout,
                                                            moreView,
                                                            layoutView,
                                                            thumbView,
                                                            nameView,
                                                            sizeView
                                                        )
                                                        return DownloadedItemViewHolder(binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup returned null; the message carries the
                        // resource name of the recorded id.
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }
                }

            }
        }

    }

    /**
     * Publishes the string form of every item's uri to DownloadState.downloadUris in adapter
     * order, replacing the previous list. Every entry, ad sentinels included, must be a Video, or
     * the cast throws ClassCastException.
     */
    private fun assignDownloadURIs() {
        val filenamesList = items.map { (it as Video).uri.toString() }
        DownloadState.downloadUris = filenamesList

    }

    /**
     * Row view types and list types reuse the numbers 0, 1 and 2 but are never compared with each
     * other. getItemViewType returns the first kind, and type holds the second.
     */
    companion object {
        private const val VIEW_TYPE_AD = 1
        private const val VIEW_TYPE_NATIVE_AD = 0
        private const val VIEW_TYPE_ITEM = 2
        const val VIEW_TYPE_HISTORY = 0

        const val VIEW_TYPE_RECENT = 1
        const val VIEW_TYPE_DOWNLOAD = 2
    }
}
