package ui.language

import android.view.View
import app.playlist.MultiTypeListAdapter
import com.galrito.mediaplayer.ui.languages.LanguageFragment

/**
 * statusbar_text_clr picks the mode; source must have that mode's type or the cast throws
 * ClassCastException. Modes other than 0 (the language row) wait in
 * pending/ui/language/DispatchClickListener.2.kt until their screens build.
 */
class DispatchClickListener : View.OnClickListener{
    val source : Any
    val statusbar_text_clr : Int
    val previousPath: Int

    constructor(source: Any,previousPath: Int, statusbar_text_clr: Int) {
        this.source = source
        this.statusbar_text_clr = statusbar_text_clr
        this.previousPath = previousPath
    }


    override fun onClick(v: View) {
        when(statusbar_text_clr){
            0 -> {
                (source as MultiTypeListAdapter).apply {
                    // The listener runs before selectedIndex is updated and the list is redrawn.
                    @Suppress("UNCHECKED_CAST")
                    (callback as (Any?) -> Unit).invoke(previousPath)
                    (selected as LanguageFragment).selectedIndex = previousPath
                    notifyDataSetChanged()
                }
            }
        }
    }
}
