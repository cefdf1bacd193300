/*
 * Backs one RecyclerView list whose row model depends on a listType fixed by the chosen secondary
 * constructor: playlists, audios of a playlist, or recent audios. getItemViewType tells ad
 * placeholders from real rows by a sentinel name, and onCreateViewHolder turns that view type into
 * a holder class. onBindViewHolder then fills each holder according to its class. It passes ad
 * holders to BannerAds or NativeAds and starts thumbnail loading for real rows on an IO coroutine.
 * Row clicks go through small listener objects that call back into onItemClick or onMoreClick on
 * this adapter.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ads.NativeAds
import app.ads.BannerAds
import app.audio.playlists.PlaylistAudioItemsObserver
import app.common.AdLogger
import app.databinding.ItemAudioBinding
import app.media.callbacks.ListItemActionHandler
import app.media.callbacks.PlaylistDiffCallback
import app.navigation2.PlaylistMenuCallback
import app.navigation2.PlaylistSelectCallback
import recent.RecentCallback
import com.galrito.mediaplayer.databinding.SingleItemPlaylistsBinding
import oblalia.OblaLiaViewHolder
import oblalia.RecentBannerViewHolder
import oblalia.RecentClickListener
import oblalia.RecentNativeViewHolder
import oblalia.RecentThumbnailLoader

import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.toSizeMbGb

/**
 * Shared adapter for three lists, chosen by [listType]:
 * 0 = playlists, 1 = audios of a playlist, 2 = recent audios.
 */
class AudioListAdapter private constructor(
    val listType: Int,
    diffCallback: PlaylistDiffCallback,
    val nativeAdType: Int,
    val onMoreClick: (Any, View) -> Unit,
    val onItemClick: (Any) -> Any
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Banner ads are always requested with type 0, while native ads use nativeAdType from the
     * constructor.
     */
    val bannerAdType = 0
    /**
     * View type codes are native 0, banner 1 and row 2; they must stay distinct, since
     * getItemViewType returns them and onCreateViewHolder compares against them.
     */
    val BANNER_AD_VIEW_TYPE = 1
    val NATIVE_AD_VIEW_TYPE = 0
    val DEFAULT_VIEW_TYPE = 2

    /**
     * Audio-of-playlist list: listType 1 with PlaylistDiffCallback(4), and both handlers are
     * stored as the function types of the primary constructor.
     */
    constructor(
        nativeAdType: Int,
        onMoreClick: ListItemActionHandler,
        onItemClick: PlaylistAudioItemsObserver
    ) : this(1, PlaylistDiffCallback(4), nativeAdType, onMoreClick, onItemClick)

    /**
     * Recent list: listType 2 with PlaylistDiffCallback(6).
     */
    constructor(
        nativeAdType: Int,
        onMoreClick: ListItemActionHandler,
        onItemClick: RecentCallback
    ) : this(2, PlaylistDiffCallback(6), nativeAdType, onMoreClick, onItemClick)

    /**
     * Playlist list: listType 0 with PlaylistDiffCallback(3).
     */
    constructor(
        nativeAdType: Int,
        onMoreClick: PlaylistMenuCallback,
        onItemClick: PlaylistSelectCallback
    ) : this(0, PlaylistDiffCallback(3), nativeAdType, onMoreClick, onItemClick)


    /**
     * Each branch casts getItem(pos) to the model of its list, so an item of another model type
     * throws ClassCastException. Names are compared exactly: "BannerAdView" yields 1,
     * "NativeAdView" yields 0, and any other name, for example "Road Trip", yields 2.
     */
    override fun getItemViewType(pos: Int): Int {
        when (this.listType) {
            0 -> {
                val item = getItem(pos) as AudioPlaylistModel
                val name = item.playlistName
                if (name == "BannerAdView") {
                    return BANNER_AD_VIEW_TYPE
                }
                return if (name == "NativeAdView") {
                    NATIVE_AD_VIEW_TYPE
                } else {
                    DEFAULT_VIEW_TYPE
                }
            }

            1 -> {
                val item2 = getItem(pos) as PlaylistAudioItemModel
                val name = item2.audioName
                if (name == "BannerAdView") {
                    return BANNER_AD_VIEW_TYPE
                }
                return if (name == "NativeAdView") {
                    NATIVE_AD_VIEW_TYPE
                } else {
                    DEFAULT_VIEW_TYPE
                }
            }

            else -> {
                // Every listType other than 0 and 1 reads OblaLiaModel items.
                val item3 = getItem(pos) as OblaLiaModel
                val name = item3.audioName
                if (name == "BannerAdView") {
                    return BANNER_AD_VIEW_TYPE
                }
                return if (name == "NativeAdView") {
                    NATIVE_AD_VIEW_TYPE
                } else {
                    DEFAULT_VIEW_TYPE
                }
            }
        }
    }

    /**
     * Binding branches on the holder class rather than on the view type, so a holder of a class
     * not listed for the current listType is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.listType) {
            0 -> {
                if (holder is PlaylistViewHolder) {
                    val audio = getItem(position) as AudioPlaylistModel
                    val binding = holder.binding
                    (binding.tvPlaylistName as TextView).text = audio.playlistName
                    (binding.tvNoOfVideos as TextView).text = "${audio.audiosCounter} Audios"
                    val thumbnail = binding.imgVideoPreview as ImageView
                    // FIT_CENTER is set before the branch, so it applies whether the placeholder
                    // is shown or a thumbnail is loaded.
                    thumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
                    // With audiosCounter 3 the count reads "3 Audios" and the thumbnail is loaded
                    // in the background; with 0 the loader is skipped and the placeholder logo is
                    // shown.
                    if (audio.audiosCounter > 0) {
                        // Each bind launches in a new IO scope; loadPlaylistThumbnail reads the
                        // preview size, loads off the main thread, then switches to Main to set
                        // the image.
                        CoroutineScope(Dispatchers.IO).launch {
                            loadPlaylistThumbnail(audio, holder)
                        }
                    } else {
                        thumbnail.setImageResource(R.drawable.img_placeholder_logo)
                    }
                    (binding.layoutItem as ConstraintLayout).setOnClickListener(PlaylistClickListener(this, audio, 0))
                    (binding.imgMore as ImageFilterView).setOnClickListener(PlaylistClickListener(this, audio, 1))
                } else if (holder is PlaylistBannerViewHolder) {
                    // Ad holders only get an ad shown; they receive no item data and no click
                    // listeners.
                    BannerAds.show(
                        bannerAdType,
                        holder.itemView.context,
                        holder.binding
                    )
                } else if (holder is PlaylistNativeViewHolder) {
                    NativeAds.show(
                        nativeAdType,
                        holder.itemView.context,
                        holder.binding
                    )
                }
            }

            1 -> {
                if (holder is PlaylistAudioViewHolder) {
                    val item2 = getItem(position) as PlaylistAudioItemModel
                    val context = holder.itemView.context
                    // The thumbnail request starts before the text fields are set; the loader
                    // switches to Main before it touches the holder.
                    CoroutineScope(Dispatchers.IO).launch {
                        loadAudioThumbnail(item2, context, holder)
                    }
                    val binding = holder.binding
                    (binding.txtAudioTitle as TextView).text = item2.audioName
                    (binding.txtDuration as TextView).text = item2.audioSize.toSizeMbGb()
                    // parentFile is null when the path has no parent part, as in "song.mp3", and
                    // then the unknown-name string is shown; for "/music/rock/a.mp3" the folder
                    // reads "rock".
                    val folderName = File(item2.audioPath).parentFile?.name
                    val txtAudioFolderName = binding.txtAudioFolderName as TextView
                    if (folderName != null) {
                        txtAudioFolderName.text = folderName
                    } else {
                        txtAudioFolderName.text = holder.itemView.context.getString(R.string.unknown_name)
                    }
                    (binding.root as ConstraintLayout).setOnClickListener(
                        AudioItemClickListener(
                            this,
                            item2,
                            0
                        )
                    )
                    val imgMore = binding.imgMore as AppCompatImageView
                    // The more button is made visible here, while the recent branch leaves it as
                    // inflated and hides the folder name instead.
                    imgMore.visible()
                    // Kind 1 sends the audio and the tapped view to onMoreClick; the row click
                    // above uses kind 0 for onItemClick.
                    imgMore.setOnClickListener(AudioItemClickListener(this, item2, 1))
                } else if (holder is PlaylistAudioBannerViewHolder) {
                    BannerAds.show(
                        bannerAdType,
                        holder.itemView.context,
                        holder.binding
                    )
                } else if (holder is PlaylistAudioNativeViewHolder) {
                    NativeAds.show(
                        nativeAdType,
                        holder.itemView.context,
                        holder.binding
                    )
                }
            }

            else -> {
                if (holder is OblaLiaViewHolder) {
                    val oblaLia = getItem(position) as OblaLiaModel
                    val context = holder.itemView.context
                    CoroutineScope(Dispatchers.IO).launch {
                        // The loader is built with the item, context and holder and invoked at
                        // once inside the IO coroutine.
                        RecentThumbnailLoader(oblaLia, context, holder)()
                    }
                    val binding = holder.binding
                    (binding.txtAudioTitle as TextView).text = oblaLia.audioName
                    (binding.txtDuration as TextView).text = oblaLia.audioSize.toSizeMbGb()
                    val textView = binding.txtAudioFolderName as TextView
                    // Recent rows share the audio row layout but never show a folder.
                    textView.gone()
                    (binding.root as ConstraintLayout).setOnClickListener(
                        RecentClickListener(
                            this,
                            oblaLia,
                            0
                        )
                    )
                    (binding.imgMore as AppCompatImageView).setOnClickListener(
                        RecentClickListener(
                            this,
                            oblaLia,
                            1
                        )
                    )
                } else {
                    // A holder of neither ad class gets nothing bound.
                    if (holder is RecentBannerViewHolder) {
                        BannerAds.show(
                            bannerAdType,
                            holder.itemView.context,
                            holder.binding
                        )
                    } else if (holder is RecentNativeViewHolder) {
                        NativeAds.show(
                            nativeAdType,
                            holder.itemView.context,
                            holder.binding
                        )
                    }
                }
            }
        }
    }

    /**
     * Banner and native holders get the same container from AdLogger.inflate. Only the
     * holder class differs, and that decides which ad helper binds it in onBindViewHolder. Any
     * other viewType gets the normal row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each listType has its own holder classes, so a holder created for one list never matches
        // another list's bind branch.
        when (this.listType) {
            0 -> {
                if (viewType == this.BANNER_AD_VIEW_TYPE) {
                    return PlaylistBannerViewHolder(
                        AdLogger.inflate(
                            parent,
                            parent
                        )
                    )
                }
                if (viewType == this.NATIVE_AD_VIEW_TYPE) {
                    return PlaylistNativeViewHolder(
                        AdLogger.inflate(
                            parent,
                            parent
                        )
                    )
                }
                return PlaylistViewHolder(
                    SingleItemPlaylistsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }

            1 -> {
                if (viewType == this.BANNER_AD_VIEW_TYPE) {
                    return PlaylistAudioBannerViewHolder(
                        AdLogger.inflate(
                            parent,
                            parent
                        )
                    )
                }
                if (viewType == this.NATIVE_AD_VIEW_TYPE) {
                    return PlaylistAudioNativeViewHolder(
                        AdLogger.inflate(
                            parent,
                            parent
                        )
                    )
                }
                // Audio rows and recent rows share the audio row layout. Playlists use the
                // playlist row instead.
                return PlaylistAudioViewHolder(
                    ItemAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            else -> {
                if (viewType == this.BANNER_AD_VIEW_TYPE) {
                    return RecentBannerViewHolder(
                        AdLogger.inflate(
                            parent,
                            parent
                        )
                    )
                }
                if (viewType == this.NATIVE_AD_VIEW_TYPE) {
                    return RecentNativeViewHolder(
                        AdLogger.inflate(
                            parent,
                            parent
                        )
                    )
                }
                return OblaLiaViewHolder(
                    ItemAudioBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
        }
    }
}
