/*
 * Shows a list of FolderGroup entries in a RecyclerView, where some entries stand in for ads
 * rather than folders. getItemViewType picks a view type from each entry's name,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills folder rows or loads
 * an ad into ad rows.
 */
package app.folders.ui

import com.galrito.mediaplayer.model.FolderGroup

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup


import app.ads.BannerAds
import app.ads.NativeAdHelper
import androidx.lifecycle.LifecycleOwner
import app.common.AdLogger
import app.home.ui.PlaceholderFactory
import androidx.recyclerview.widget.RecyclerView

class FoldersAdapter(
    val adFrequency: Int,
    val items: ArrayList<FolderGroup>,
    placeholderFactory: PlaceholderFactory,
    onItemClick: FolderSelectionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept as the ValueCallback interface, so a tap calls invoke with the FolderGroup passed as
     * Any?.
     */
    val onItemClick: ValueCallback = onItemClick

    // View types
    val nativeAdViewType = 0
    val folderViewType = 2
    val bannerAdViewType = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            bannerAdViewType -> AdViewHolder(AdLogger.inflate(parent, parent))
            nativeAdViewType -> NativeAdViewHolder(AdLogger.inflate(parent, parent))
            else -> {
                val binding = FolderItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                FolderViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact names "NativeAdView" and "BannerAdView" mark ad slots, so a folder with
        // one of those names is shown as an ad.
        return when (items[position].name) {
            "NativeAdView" -> nativeAdViewType
            "BannerAdView" -> bannerAdViewType
            else -> folderViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FolderViewHolder -> {
                val folder = items[position]
                holder.binding.name.text = folder.name
                // Shows the number of videos in the group, e.g. a group holding 3 videos displays
                // "3".
                holder.binding.count.text = "${folder.videos.size}"

                // Each bind sets a new listener over the previous one, so a recycled row reports
                // the folder now at its position.
                holder.binding.root.setOnClickListener {
                    onItemClick.invoke(folder)
                }
            }

            is AdViewHolder -> {
                BannerAds.displayBanner(
                    nativeAdViewType,
                    holder.itemView.context,
                    holder.itemView.context as LifecycleOwner, holder.adContainer, false
                )
            }


            is NativeAdViewHolder -> {
                // The item view's context is cast to both Activity and LifecycleOwner, so it must
                // be an activity that is both, or the bind throws.
                NativeAdHelper.showNativeAd(
                    adFrequency,
                    holder.itemView.context as Activity,
                    holder.itemView.context as LifecycleOwner, holder.adContainer, false
                )

            }

        }
    }

    override fun getItemCount() = items.size
}
