/*
 * View pieces of the folders grid: a callback that also serves as a LiveData Observer, a binding
 * that finds a folder row's two text views by id, and the RecyclerView holders for folder rows and
 * ad slots. Both ad holders wrap the same native ad layout binding; only their class tells a
 * banner slot from a native one.
 */
package app.folders.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NativeAdLayoutBinding
import com.galrito.mediaplayer.R

/** A one-value callback of the folders screen; as an Observer it hands each change to [invoke]. */
interface ValueCallback : Observer<Any?> {
    /**
     * When called through onChanged, the returned value is discarded.
     */
    fun invoke(value: Any?): Any

    override fun onChanged(value: Any?) {
        invoke(value)
    }
}

/** One folder row of R.layout.folder_item: the folder's name and its video count. */
class FolderItemBinding(val root: View, val name: TextView, val count: TextView) {
    companion object {
        /**
         * attachToRoot is false so the RecyclerView attaches the row itself; both ids must exist
         * in folder_item, since the fields are non-null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): FolderItemBinding {
            val root = inflater.inflate(R.layout.folder_item, parent, false)
            return FolderItemBinding(root, root.findViewById(R.id.tv_folder_name), root.findViewById(R.id.tv_folder_count))
        }
    }
}

/** Holds a folder row. */
class FolderViewHolder(val binding: FolderItemBinding) : RecyclerView.ViewHolder(binding.root)

/** Holds a banner ad slot of the folders grid. */
class AdViewHolder(val adContainer: NativeAdLayoutBinding) : RecyclerView.ViewHolder(adContainer.root)

/** Holds a native ad slot of the folders grid. */
class NativeAdViewHolder(val adContainer: NativeAdLayoutBinding) : RecyclerView.ViewHolder(adContainer.root)
