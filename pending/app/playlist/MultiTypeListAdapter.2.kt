// Rest of app.playlist.MultiTypeListAdapter (src/main/java/app/playlist/MultiTypeListAdapter.kt): the
// playlist (kind 0) and quality (kind 2) roles: their constructors and their onBindViewHolder and
// onCreateViewHolder branches. They join the class once their holders build.
package app.playlist

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import adapter.ClickListener
import app.mndownloader.QualityViewHolder
import app.splash.CallbackDispatcher
import app.splash.MultiActionClickListener
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.ui.languages.LanguageFragment
import com.galrito.mediaplayer.ui.mndownloader.models.Downloadable
import com.galrito.mediaplayer.ui.mndownloader.utils.SelectQualityView
import flags.LanguageItemBinding
import picker.QualityPickListener
import playlist.PlaylistDao
import quality.QualityItemBinding
import ui.language.DispatchClickListener
import ui.language.LanguageModel
import ui.language.LanguageViewHolder
import kotlin.reflect.KClass
import com.galrito.mediaplayer.utils.Pref
import androidx.viewbinding.ViewBindings

    constructor(items: ArrayList<*>, callback: PlaylistSelectionCallback) :
        this(0, items, callback, null)

    /**
     * The pair's second value is the checked position, so row 0 starts checked.
     */
    constructor(items: ArrayList<*>, listener: QualityPickListener) :
        this(2, items, Pair(0, 0), listener)
    // onBindViewHolder:
            0 -> {
                // A holder of any other type is left unbound.
                if (holder is PlaylistViewHolder) {
                    val binding = holder.binding
                    (binding.state as TextView)
                        .text = (items[position] as PlayListModel).playlistName
                    val countView = binding.auxiliary
                    val context = holder.itemView.context
                    // This string resource is formatted with the playlist's video counter.
                    val str = 2132017699
                    (countView as TextView).text =
                        context.getString(str, (items[position] as PlayListModel).videoCounter)
                    (binding.holder as ConstraintLayout).setOnClickListener(
                        MultiActionClickListener(
                            this,
                            items[position] as PlayListModel,
                            2
                        )
                    )
                    val checkView = binding.dependency
                    // Only the row equal to the selected playlist gets the checked icon. A null
                    // selection leaves every row unchecked.
                    val current = selected as PlayListModel?
                    if (current == null || current != (items[position] as PlayListModel)) {
                        (checkView as ImageView).setImageResource(2131231241)
                    } else {
                        (checkView as ImageView).setImageResource(2131231230)
                    }
                }
            }
            else -> {
                if (holder is QualityViewHolder) {
                    val downloadable = items[position] as Downloadable
                    // callback.second holds the checked position. Only the row at that index is
                    // shown checked.
                    val checkedIndex = (callback as Pair<*, *>)
                        .second as Number
                    (holder
                        .binding
                        .delegate as SelectQualityView).apply {
                            setCheckedItem(position == checkedIndex.toInt())
                            setQualityText(downloadable.quality)
                            // The size text is always cleared.
                            setSizeText("")
                            setOnClickListener(ClickListener(this@MultiTypeListAdapter, downloadable, position, 2))
                        }
                }
            }
    // onCreateViewHolder:
            0 -> {
                val binding = PlaylistDao.inflate(LayoutInflater.from(parent.context), parent)
                return PlaylistViewHolder(binding)
            }
            else -> {
                val token = LayoutInflater.from(parent.context).inflate(2131558540, parent, false)
                // Same check as kind 1, with a single required view.
                val qualityView = ViewBindings.findChildViewById(token, 2131363018) as SelectQualityView?
                if (qualityView == null) {
                    throw NullPointerException("Missing required view with ID: " + token.resources.getResourceName(2131363018))
                }
                val layout = token as ConstraintLayout
                // The inflated root must be a ConstraintLayout, or the cast throws.
                return QualityViewHolder(QualityItemBinding(layout, qualityView))
            }
