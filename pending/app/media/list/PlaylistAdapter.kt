/*
 * Shows playlists in a RecyclerView and mixes in banner and native ad rows, which are marked by
 * entries whose playlistName is "BannerAdView" or "NativeAdView". getItemViewType maps each entry
 * to a view type, onCreateViewHolder builds the holder for that type, and onBindViewHolder fills
 * playlist rows or hands ad rows to BannerAds and NativeAds. In limited mode the list is capped at
 * ten rows, and every row uses a compact holder whose tap opens the playlist. Row and menu taps go
 * through PlaylistClickListener, which calls this adapter's onPlaylistClick and onMoreClick.
 */
package app.media.list

import adlayout.AdLayouts
import ads.BannerAds
import ads.NativeAds
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import itembinding.ItemVideoBinding
import com.galrito.mediaplayer.utils.gone
import androidx.viewbinding.ViewBindings

/**
 * items is kept by reference and changed in place by setItems, so the caller's list changes along
 * with it. nativeAdStyle is passed to NativeAds for every native ad row.
 */
class PlaylistAdapter(
    val nativeAdStyle: Int,
    val limited: Boolean,
    val items: ArrayList<PlayListModel>,
    val onMoreClick: (PlayListModel, View) -> Unit,
    val onPlaylistClick: (PlayListModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Style passed to BannerAds for every banner row. It is fixed at 0 here, while nativeAdStyle
     * comes from the caller.
     */
    val bannerAdStyle = 0

    /**
     * Replaces the contents of items in place and redraws every row. If newList is the same object
     * as items, clear empties it before addAll, so the adapter ends up empty.
     */
    fun setItems(newList: List<PlayListModel>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * View type numbers are 1 for banner ads and 2 for playlists. Native ads use the literal 0 in
     * both getItemViewType and onCreateViewHolder.
     */
    private val VIEW_TYPE_AD = 1
    private val VIEW_TYPE_ITEM = 2

    /**
     * Classifies a row by its sentinel name: "BannerAdView" gives 1, "NativeAdView" gives 0, and
     * any other name gives 2. A real playlist with one of those two names would therefore be shown
     * as an ad.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].playlistName == "BannerAdView" -> {
                VIEW_TYPE_AD
            }

            items[position].playlistName == "NativeAdView" -> {
                0
            }

            else -> {
                VIEW_TYPE_ITEM
            }
        }
    }

    /**
     * limited is tested before viewType, so in limited mode every row gets the compact
     * PlaylistMoreViewHolder, ad sentinels included.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            limited -> {
                // Bind the compact row by hand, failing on the first missing child view
                val view = LayoutInflater.from(parent.context).inflate(2131558729, parent, false)
                // missingId always holds the id of the lookup in progress, so the exception below
                // names the first child that was not found. The first three lookups only confirm
                // that the child exists and are not passed to the binding.
                var missingId = 2131361966
                if ((ViewBindings.findChildViewById(view, 2131361966) as ImageFilterView?) != null) {
                    missingId = 2131362303
                    if ((ViewBindings.findChildViewById(view, 2131362303) as ImageView?) != null) {
                        missingId = 2131362312
                        if ((ViewBindings.findChildViewById(view, 2131362312) as ImageView?) != null) {
                            missingId = 2131362372
                            val moreView = ViewBindings.findChildViewById(view, 2131362372) as ImageView?
                            if (moreView != null) {
                                missingId = 2131362380
                                val thumbView = ViewBindings.findChildViewById(view, 2131362380) as ImageView?
                                if (thumbView != null) {
                                    missingId = 2131362463
                                    val containerView = ViewBindings.findChildViewById(view, 2131362463) as ConstraintLayout?
                                    if (containerView != null) {
                                        missingId = 2131362913
                                        val countView = ViewBindings.findChildViewById(view, 2131362913) as TextView?
                                        if (countView != null) {
                                            missingId = 2131362916
                                            val nameView = ViewBindings.findChildViewById(view, 2131362916) as TextView?
                                            if (nameView != null) {
                                                // Every lookup succeeded. The unchecked cast of the
                                                // root to ConstraintLayout throws ClassCastException
                                                // if the inflated root is some other type.
                                                val binding = ItemVideoBinding(
                                                    view as ConstraintLayout,
                                                    moreView,
                                                    thumbView,
                                                    containerView,
                                                    countView,
                                                    nameView
                                                )
                                                return PlaylistMoreViewHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the recorded id
                // into a readable resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // Banner and native rows both use the container from AdLayouts.inflateAdContainer.
            // Only the holder class differs, and that class decides whether onBindViewHolder calls
            // BannerAds or NativeAds.
            viewType == VIEW_TYPE_AD -> {
                val binding =
                    AdLayouts.inflateAdContainer(parent, parent)
                BannerAdViewHolder(binding)
            }

            viewType == 0 -> {
                val binding =
                    AdLayouts.inflateAdContainer(parent, parent)
                NativeAdViewHolder(binding)
            }

            else -> {
                val binding =
                    ItemVideoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                PlaylistViewHolder(binding)
            }
        }
    }

    /**
     * Limited mode shows at most ten entries: 25 items give 10 rows, and 7 items give 7. Entries
     * after the tenth stay in items but are never created or bound.
     */
    override fun getItemCount(): Int {
        return if (limited && items.size > 10) {
            10
        } else {
            items.size
        }
    }

    /**
     * Dispatches on the holder's class, not on the view type, so the holder chosen in
     * onCreateViewHolder decides how the row is filled. The ad branches read nothing from item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is PlaylistViewHolder -> {
                bindPlaylistViewHolder(holder, item)
            }

            is PlaylistMoreViewHolder -> {
                bindPlaylistMoreViewHolder(holder, item)
            }

            is BannerAdViewHolder -> {
                BannerAds.show(bannerAdStyle, holder.itemView.context, holder.binding)
            }


            is NativeAdViewHolder -> {
                NativeAds.show(
                    nativeAdStyle,
                    holder.itemView.context,
                    holder.binding
                )
            }
        }
    }

    /**
     * Fills a full-size playlist row with its name and a count label; for example, videoCounter 3
     * gives "3 Videos".
     */
    private fun bindPlaylistViewHolder(holder: PlaylistViewHolder, item: PlayListModel) {
        val binding = holder.binding

        // Set playlist name and video count
        (binding.fileSize as TextView).text = item.playlistName
        val videoCounter = "${item.videoCounter} Videos"
        (binding.videoThumb as TextView).text = videoCounter

        // Load thumbnail
        val isAnyVideoInPlaylist = item.videoCounter
        val urlToLoad = item.playlist_thumb
        val playlist_thumb = binding.videoLayout as ImageView
        (if (isAnyVideoInPlaylist > 0) {
            Glide.with(holder.itemView.context)
                .load(urlToLoad)
                .l(2131231280)
        } else {
            Glide.with(holder.itemView.context).load(2131231280)
        }).into(playlist_thumb)
        // Set click listeners
        (binding.videoName as ConstraintLayout).setOnClickListener(PlaylistClickListener(this, item, 0))
        (binding.moreOptions as ImageFilterView).setOnClickListener(PlaylistClickListener(this, item, 1))

    }
    /**
     * Fills a compact row for limited mode. The text and thumbnail logic match
     * bindPlaylistViewHolder, but it uses a different drawable id and sets no more-options
     * handler.
     */
    private fun bindPlaylistMoreViewHolder(holder: PlaylistMoreViewHolder, item: PlayListModel) {
        val binding = holder.binding
        (binding.fileSize as TextView).text = item.playlistName
        val videoCounter = "${item.videoCounter} Videos"
        (binding.videoName as TextView).text = videoCounter

        val isAnyVideoInPlaylist = item.videoCounter
        val urlToLoad = item.playlist_thumb
        val playlist_thumb = binding.videoLayout as ImageView
        (if (isAnyVideoInPlaylist > 0) {
            Glide.with(holder.itemView.context)
                .load(urlToLoad)
                .l(2131231493)
        } else {
            Glide.with(holder.itemView.context).load(2131231493)
        }).into(playlist_thumb)
        // Set click listeners
        (binding.videoThumb as ConstraintLayout).setOnClickListener(PlaylistClickListener(this, item, 2))
        (binding.moreOptions as ImageView).gone()
    }

}
