/*
 * A RecyclerView adapter whose row building and binding depend on kind. The public constructors
 * create kind 1, a language list that highlights the current language, and kind 2, a quality list
 * with one checked row. The untyped callback and selected fields carry each kind's collaborators,
 * so every bind casts them back to the type that kind expects. Row taps go to
 * DispatchClickListener or ClickListener, which receive this adapter and the row position. The
 * items reference is fixed at construction, while callback and selected can be replaced.
 */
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
import app.splash.CallbackDispatcher
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.ui.languages.LanguageFragment
import flags.LanguageItemBinding
import ui.language.DispatchClickListener
import ui.language.LanguageModel
import ui.language.LanguageViewHolder
import kotlin.reflect.KClass
import com.galrito.mediaplayer.utils.Pref
import androidx.viewbinding.ViewBindings
import quality.QualityItemBinding
import picker.QualityPickListener
import com.galrito.mediaplayer.ui.mndownloader.utils.SelectQualityView
import com.galrito.mediaplayer.ui.mndownloader.models.Downloadable
import app.mndownloader.QualityViewHolder
import adapter.ClickListener

/**
 * `kind` is fixed by the constructor: 0 for playlists, 1 for languages, 2 for quality choices.
 * Kind 1 keeps the fragment in `selected`. Kind 2 keeps the checked position in callback.second
 * and the listener in `selected`. Kind 0 waits in pending/app/playlist/MultiTypeListAdapter.2.kt until the
 * playlist sheet builds.
 */
class MultiTypeListAdapter private constructor(
    val kind: Int,
    val items: List<Any?>, var callback: Any?, var selected: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The fragment goes into selected so binds can read its selectedIndex and context. The
     * dispatcher is kept in callback.
     */
    constructor(fragment: LanguageFragment, items: ArrayList<*>, listener: CallbackDispatcher) :
        this(1, items, listener, fragment)

    /**
     * callback starts as Pair(0, 0), so row 0 is checked until the pair's second value changes.
     */
    constructor(items: ArrayList<*>, listener: QualityPickListener) :
        this(2, items, Pair(0, 0), listener)


    /**
     * Each branch checks the holder type and does nothing for a holder of another type, leaving it
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            1 -> {
                if (holder is LanguageViewHolder) {
                    val fragment = selected as LanguageFragment
                    val selectedIndex = fragment.selectedIndex
                    // With selectedIndex -1, the highlight follows the stored language code.
                    // Otherwise only the row at position selectedIndex is highlighted.
                    if (selectedIndex == -1) {
                        val language = (items[position] as LanguageModel).languageCode
                        val preferences = Pref.preferences
                        // Typed preference read of the stored language code
                        val type: KClass<*> = String::class
                        val string: String = when (type) {
                            // Falls back to "en" when nothing is stored, so the row whose
                            // languageCode is "en" is highlighted by default.
                            String::class -> preferences.getString("key_selected_language", "en") as String
                            Int::class -> preferences.getInt("key_selected_language", 1) as String
                            Boolean::class -> preferences.getBoolean("key_selected_language", false) as String
                            Float::class -> preferences.getFloat("key_selected_language", -1.0f) as String
                            Long::class -> preferences.getLong("key_selected_language", -1L) as String
                            else -> throw UnsupportedOperationException("Not yet implemented")
                        }
                        // Focus, the activated state and the background are all reset, because a
                        // recycled row would otherwise keep a previous row's highlight.
                        if (language != string) {
                            val binding = holder.binding
                            (binding.queue as ImageView).clearFocus()
                            (binding.queue as ImageView).isActivated = false
                            (binding.queueKey as ConstraintLayout).background = null
                        } else {
                            val binding = holder.binding
                            (binding.queueKey as ConstraintLayout).background =
                                AppCompatResources.getDrawable(fragment.requireContext(), 2131230990)
                            (binding.queue as ImageView).requestFocus()
                            (binding.queue as ImageView).isActivated = true
                        }
                    } else if (selectedIndex == position) {
                        (holder.binding.queueKey as ConstraintLayout).background =
                            AppCompatResources.getDrawable(fragment.requireContext(), 2131230990)
                        (holder.binding.queue as ImageView).requestFocus()
                        (holder.binding.queue as ImageView).isActivated = true
                    } else {
                        (holder.binding.queue as ImageView).clearFocus()
                        (holder.binding.queue as ImageView).isActivated = false
                        (holder.binding.queueKey as ConstraintLayout).background = null
                    }
                    // The name, flag and click handler are set on every bind whatever the
                    // highlight, and the handler captures this adapter and the position.
                    val binding = holder.binding
                    (binding.cachedValue as TextView)
                        .text = (items[position] as LanguageModel).languageName
                    // Glide loads the flag asynchronously into the row's image view, tied to the
                    // item view's context.
                    Glide.with(holder.itemView.context).load((items[position] as LanguageModel).flag).into((binding.separator as ImageView))
                    val clickHandler = DispatchClickListener(this, position, 0)
                    (binding.preferences as ConstraintLayout).setOnClickListener(clickHandler)
                }
            }
            else -> {
                if (holder is QualityViewHolder) {
                    val downloadable = items[position] as Downloadable
                    // A row is checked when its position equals callback.second. For example, with
                    // Pair(0, 3) only row 3 is checked.
                    val checkedIndex = (callback as Pair<*, *>)
                        .second as Number
                    (holder
                        .binding
                        .delegate as SelectQualityView).apply {
                            setCheckedItem(position == checkedIndex.toInt())
                            setQualityText(downloadable.quality)
                            // The size label is blanked on every bind.
                            setSizeText("")
                            // A new ClickListener of kind 2 is made on each bind with the adapter,
                            // the downloadable and its position.
                            setOnClickListener(ClickListener(this@MultiTypeListAdapter, downloadable, position, 2))
                        }
                }
            }
        }
    }

    /**
     * Every kind counts the same list. Only kinds other than 0 and 1 also log the size each time
     * RecyclerView asks.
     */
    override fun getItemCount(): Int {
        when (kind) {
            0 -> return items.size
            1 -> return items.size
            else -> {
                Log.d("test_downlod", "total items: ${items.size}")
                return items.size
            }
        }
    }

    /**
     * viewType is ignored, and kind alone picks the layout and the holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            1 -> {
                val token = LayoutInflater.from(parent.context).inflate(2131558731, parent, false)
                // Id reported when a required child view is missing
                var missingId = 2131362021
                // The card is only checked for presence and is not passed into the binding.
                if (ViewBindings.findChildViewById(token, 2131362021) as CardView? != null) {
                    missingId = 2131362087
                    val layout = ViewBindings.findChildViewById(token, 2131362087) as ConstraintLayout?
                    if (layout != null) {
                        missingId = 2131362288
                        val flagView = ViewBindings.findChildViewById(token, 2131362288) as ImageView?
                        if (flagView != null) {
                            missingId = 2131362290
                            val selectedView = ViewBindings.findChildViewById(token, 2131362290) as ImageView?
                            if (selectedView != null) {
                                missingId = 2131362822
                                val titleView = ViewBindings.findChildViewById(token, 2131362822) as TextView?
                                if (titleView != null) {
                                    // The inflated root must itself be a ConstraintLayout, or the
                                    // cast throws.
                                    val root = token as ConstraintLayout
                                    val binding = LanguageItemBinding(root, layout, flagView, selectedView, titleView)
                                    return LanguageViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                // Reached when any of the five lookups returns null.
                throw NullPointerException("Missing required view with ID: " + token.resources.getResourceName(missingId))
            }
            // Kind 0 waits in pending/app/playlist/MultiTypeListAdapter.2.kt.
            else -> {
                // Every kind other than 1 inflates this quality-row layout.
                val token = LayoutInflater.from(parent.context).inflate(2131558540, parent, false)
                val qualityView = ViewBindings.findChildViewById(token, 2131363018) as SelectQualityView?
                if (qualityView == null) {
                    // The thrown message names the missing view by its resource name.
                    throw NullPointerException("Missing required view with ID: " + token.resources.getResourceName(2131363018))
                }
                val layout = token as ConstraintLayout
                // The holder wraps the root and the found quality view. The root must be a
                // ConstraintLayout.
                return QualityViewHolder(QualityItemBinding(layout, qualityView))
            }
        }
    }

}
