package ui.language

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import app.playlist.MultiTypeListAdapter
import com.galrito.mediaplayer.ui.languages.LanguageFragment
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import listing.TextItemAdapter
import model.TextEntry
import options.OptionAdapter

/**
 * statusbar_text_clr picks the mode; source must have that mode's type or the cast throws
 * ClassCastException.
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

    /**
     * A Bundle source always means mode 2, navigation.
     */
    constructor(previousPath: Int, source: Bundle) {
        statusbar_text_clr = 2
        this.previousPath = previousPath
        this.source = source
    }

    override fun onClick(v: View) {
        when(statusbar_text_clr){
            0 -> {
                (source as MultiTypeListAdapter).apply {
                    // The listener runs before selectedIndex is updated and the list is redrawn.
                    mOnItemClickLister.invoke(previousPath)
                    (selected as LanguageFragment).selectedIndex = previousPath
                    notifyDataSetChanged()
                }
            }
            1 -> {
                (source as SpringDotsIndicator).apply {
                    if(dotsClickable){
                        // Out-of-range indices are ignored; with a null pager the count is 0, so
                        // nothing happens.
                        if(previousPath < (pager?.count ?: 0)){
                            pager!!.b(previousPath)
                        }
                    }
                }

            }
            2 -> {
                (source as Bundle).apply {
                    Navigation.b(previousPath,this,v)
                }
            }
            3 ->{
                (source as TextItemAdapter).also {
                    // previousPath must be a valid index into items, and that item must be a
                    // TextEntry.
                    it.onItemClick.invoke((it.items[previousPath] as TextEntry).value)
                }

            }
            else ->{
                (source as OptionAdapter).also {
                    it.lisener(previousPath)
                }

            }
        }

    }
}
