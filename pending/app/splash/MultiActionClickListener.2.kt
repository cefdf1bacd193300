// Rest of app.splash.MultiActionClickListener.onClick (src/main/java/app/splash/MultiActionClickListener.kt):
// the actions of the splash, playlists, videos and folders screens. They join the `when`
// there once those screens build.
package app.splash

import app.folders.ui.FoldersAdapter
import app.media.callbacks.PlaylistAdapter
import com.galrito.mediaplayer.model.FolderGroup
import com.galrito.mediaplayer.model.VideoModel
import app.playlist.MultiTypeListAdapter
import app.melveza.ReelDownloader
import app.ui.folders.FolderAdsAdapter
import app.video.VideoListAdapter
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel

/**
 * One listener serves several screens. The action decides how target and payload are cast, so a
 * mismatched pair throws ClassCastException on click.
 */
class MultiActionClickListener(
    val target: Any,
    val payload: Any,
    val action: Int,
) : android.view.View.OnClickListener {

    /**
     * Each branch casts target and payload to the pair its action expects before doing anything
     * else, so a wrong pairing fails at the first cast. An action outside 0 to 6 matches no
     * branch, and the click does nothing.
     */
    override fun onClick(v: android.view.View) {
        when (action) {
            0 -> { // splash: retry connection
                val splash = target as com.galrito.mediaplayer.ui.splash.SplashFragment
                val dialog = payload as android.app.Dialog
                // When the check fails, the dialog stays up and only a toast is shown, so the user
                // can tap again to repeat the check.
                if (com.galrito.mediaplayer.ui.splash.SplashFragment.isNetworkAvailable(splash.requireActivity())) {
                    dialog.dismiss()
                    // The intent is created from the activity before finish is called on that same
                    // activity.
                    val intent = android.content.Intent(splash.requireActivity(), com.galrito.mediaplayer.ui.MainActivity::class.java)
                    // Finishes the current activity and starts a new MainActivity once the network
                    // is back.
                    splash.requireActivity().finish()
                    splash.startActivity(intent)
                } else {
                    android.widget.Toast.makeText(splash.activity, "Still no connection. Please check your network settings", android.widget.Toast.LENGTH_SHORT).show()
                }
            }
            // Actions 1 to 5 only hand the payload to the adapter's item handler. Actions 4 and 5
            // take the same FolderGroup payload, so only the target's type tells them apart.
            1 -> (target as PlaylistAdapter).onItemClick(payload as AudioPlaylistModel)              // PlaylistAdapter
            2 -> (target as MultiTypeListAdapter).callback(payload as PlayListModel)              // MultiTypeListAdapter
            3 -> (target as VideoListAdapter).callback(payload as VideoModel)               // VideoListAdapter
            4 -> (target as FolderAdsAdapter).onItemClick(payload as FolderGroup)              // FolderAdsAdapter
            5 -> (target as FoldersAdapter).onItemClick(payload as FolderGroup)               // FoldersAdapter
            6 -> {
                val snackbar = target as com.google.android.material.snackbar.Snackbar
                val clickListener = payload as android.view.View.OnClickListener
                // The clicked view is passed on together with the snackbar and the listener held
                // in payload.
                com.google.android.material.snackbar.Snackbar.a(snackbar, clickListener, v)
            }
        }
    }
}
