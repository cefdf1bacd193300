// Rest of ui.language.DispatchClickListener (src/main/java/ui/language/DispatchClickListener.kt): the
// dots indicator, navigation, text list and option list modes, with the Bundle constructor; they join
// the class once their screens build.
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
     * A Bundle source always means mode 2, navigation.
     */
    constructor(previousPath: Int, source: Bundle) {
        statusbar_text_clr = 2
        this.previousPath = previousPath
        this.source = source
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
