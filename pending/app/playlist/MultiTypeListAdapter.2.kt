// Rest of app.playlist.MultiTypeListAdapter (src/main/java/app/playlist/MultiTypeListAdapter.kt): the
// playlist (kind 0) role: their constructors and their onBindViewHolder and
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

    /**
     * This constructor fixes the kind at 0, the playlist role, and passes null as the last
     * argument. The items and callback are passed through unchanged.
     */
    constructor(items: ArrayList<*>, callback: PlaylistSelectionCallback) :
        this(0, items, callback, null)

    // onBindViewHolder:
            0 -> {
                // A holder of any other type is left unbound.
                if (holder is PlaylistViewHolder) {
                    // Here the binding's state view shows the playlist name, auxiliary shows the
                    // video count, holder takes row clicks and dependency shows the check icon.
                    // Each view is cast where it is used. A click on holder gives this adapter and
                    // the row's PlayListModel to MultiActionClickListener with kind 2. An item
                    // that is not a PlayListModel makes the casts throw.
                    val binding = holder.binding
                    (binding.state as TextView)
                        .text = (items[position] as PlayListModel).playlistName
                    val countView = binding.auxiliary
                    // The string resource is read through the row's own context.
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
                    // The icon is set on every bind, in both branches, because a recycled holder
                    // still shows the icon of the row it held before.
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
    // onCreateViewHolder:
            0 -> {
                // The row binding is inflated from the parent's context. Kind 0 rows always get a
                // PlaylistViewHolder, which is the type onBindViewHolder checks for.
                val binding = PlaylistDao.inflate(LayoutInflater.from(parent.context), parent)
                return PlaylistViewHolder(binding)
            }
