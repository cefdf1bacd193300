/*
 * Runs the search filter with a null query, so the list starts unfiltered.
 */
package search

import com.galrito.mediaplayer.ui.mainVideosScreen.searchVideo.SearchFragment

/** Fills the search screen with every video before anything is typed (an empty query keeps all). */
fun SearchFragment.loadSearchVideos() {
    onQueryTextChange(null)
}
