/*
 * RecyclerView list adapter that mixes folder rows with ad rows and compares items with
 * PlaylistDiffCallback. An item's name picks its row: "BannerAdView" gives a banner row,
 * "NativeAdView" a native ad row, and anything else a folder row. onCreateViewHolder builds the
 * matching holder for each view type and onBindViewHolder fills it. Folder rows show the folder's
 * name and audio count and report clicks through onItemClick.
 */
package app.ui.folders

import ads.NativeAds
import app.ads.BannerAds
import app.folders.ui.AdViewHolder as BannerAdViewHolder
import app.folders.ui.FolderItemBinding
import app.folders.ui.FolderViewHolder
import app.folders.ui.NativeAdViewHolder
import app.home.ui.PlaceholderFactory
import com.galrito.mediaplayer.model.FolderGroup
import app.media.callbacks.PlaylistDiffCallback
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.AdLogger

class FolderAdsAdapter(
    val adLayout: Int,
    placeHolderLayout : PlaceholderFactory,
    onItemClick: AudioFoldersObserver,
) : ListAdapter<FolderGroup, RecyclerView.ViewHolder>(PlaylistDiffCallback(2) as DiffUtil.ItemCallback<FolderGroup>) {
    // Passed to the banner helper when showing a banner row.
    val data = 0
    val onItemClick: (Any?) -> Any? = onItemClick
    val bannerViewType = 1
    val itemIdentifier = 2

    /**
     * View types are 1 for banner, 0 for native and 2 for folders; for example, an item named
     * "NativeAdView" maps to 0 and gets a NativeAdViewHolder.
     */
    override fun getItemViewType(index: Int): Int {
        val adView = getItem(index).name
        return when (adView) {
            "BannerAdView" -> bannerViewType
            "NativeAdView" -> 0
            else -> itemIdentifier
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p: Int) {
        when (holder) {
            is FolderViewHolder -> {
                // Clicking the row passes its FolderGroup to onItemClick.
                val item = getItem(p)
                holder.binding.run {
                    name.text = item.name
                    count.text = item.audios.size.toString()
                    root.setOnClickListener { onItemClick(item) }
                }
            }
            is BannerAdViewHolder -> {
                BannerAds.show(data, holder.itemView.context , holder.adContainer)
            }
            is NativeAdViewHolder -> {
                val context = holder.itemView.context
                // The cast throws unless the view's context is an Activity.
                NativeAds.show(adLayout, context as Activity, holder.adContainer)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Checks run in the order banner, then native, and any other type falls through to a
        // folder row, so an unknown type still gets a FolderViewHolder.
        if (viewType == bannerViewType) {
            return BannerAdViewHolder(AdLogger.inflate(parent, parent))
        } else if (viewType == 0) {
            return NativeAdViewHolder(AdLogger.inflate(parent, parent))
        } else {
            val layoutInflater = LayoutInflater.from(parent.context)
            return FolderViewHolder(
                FolderItemBinding.inflate(layoutInflater, parent))
        }
    }
}
