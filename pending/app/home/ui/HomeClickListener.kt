/*
 * Handles clicks on home-screen controls, with the action picked by the type given at
 * construction. Type 0 asks for permission to read media, type 1 builds and shows a dialog for
 * entering a stream URL, and the other types navigate to the album, folders, main container or
 * playlists destinations. The URL dialog wires its play button through a validating listener to a
 * HomeActionHandler of type 0, which opens the player on the entered URL.
 */
package app.home.ui

import android.app.AlertDialog
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.navigation.fragment.findNavController
import app.dialog.DismissClickListener
import app.dialog.ValidatedInputClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.home.HomeFragment
import binding.UrlInputBinding
import android.graphics.drawable.ColorDrawable
import androidx.viewbinding.ViewBindings
import pub.devrel.easypermissions.EasyPermissions

class HomeClickListener(private val fragment: HomeFragment,
                        private val type: Int): View.OnClickListener {
    override fun onClick(p0: View?) {
        when(type){
            0-> {
                var permissions =
                    arrayOf<String>(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                // From API 33 the storage pair is replaced by READ_MEDIA_VIDEO alone, because the
                // older storage permissions no longer grant media reads there.
                if (Build.VERSION.SDK_INT >= 33) {
                    permissions = arrayOf<String>(
                        android.Manifest.permission.READ_MEDIA_VIDEO
                    )
                }
                // Request code 1000 identifies this request when EasyPermissions reports the
                // result back to the fragment.
                EasyPermissions.requestPermissions(fragment, "Permission required to show videos", 1000, *permissions)
            }
            1->{
                val context = fragment.requireContext()
                // Receives the validated URL and starts playback.
                val onUrlEntered = HomeActionHandler(fragment, 0)
                val root = LayoutInflater.from(context).inflate(R.layout.dialog_url_input, null, false)
                // Each required view is looked up in turn; the id of the first missing one is reported
                var missingId = R.id.btnCancel
                val btnCancel = ViewBindings.findChildViewById(root, R.id.btnCancel) as ImageFilterView?
                if (btnCancel != null) {
                    missingId = R.id.btnPlay
                    val btnPlay = ViewBindings.findChildViewById(root, R.id.btnPlay) as ImageFilterView?
                    if (btnPlay != null) {
                        missingId = R.id.etUrl
                        val etUrl = ViewBindings.findChildViewById(root, R.id.etUrl) as TextInputEditText?
                        if (etUrl != null) {
                            missingId = R.id.tilUrl
                            if ((ViewBindings.findChildViewById(root, R.id.tilUrl) as TextInputLayout?) != null) {
                                missingId = R.id.tvTitle
                                if ((ViewBindings.findChildViewById(root, R.id.tvTitle) as TextView?) != null) {
                                    missingId = R.id.tvHint
                                    if ((ViewBindings.findChildViewById(root, R.id.tvHint) as TextView?) != null) {
                                        // Reached only when all six views exist, and the root must
                                        // be a CardView or this cast throws.
                                        val cardView = root as CardView
                                        val binding = UrlInputBinding(cardView, btnCancel, btnPlay, etUrl)
                                        val dialog = AlertDialog.Builder(context).create()
                                        dialog.setView(cardView)
                                        // -1 is MATCH_PARENT, so the dialog window fills the
                                        // screen in both directions.
                                        dialog.window?.setLayout(-1, -1)
                                        btnCancel.setOnClickListener(DismissClickListener(dialog, 0))
                                        btnPlay.setOnClickListener(
                                            ValidatedInputClickListener(binding, dialog, onUrlEntered, context, 2)
                                        )
                                        // Colour 0 is fully transparent, so the card's own shape
                                        // shows instead of the default dialog frame.
                                        dialog.window?.let { it.setBackgroundDrawable(ColorDrawable(0)) }
                                        dialog.show()
                                        // Returning here skips the missing-view error below.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed, and missingId then names the first absent
                // view: for example, if etUrl is missing it holds R.id.etUrl, and the later views
                // are never checked.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            2->{
                fragment.findNavController().navigate(R.id.action_homeFragment_to_album)
            }
            3->{
                fragment.findNavController().navigate(R.id.action_homeFragment_to_folders)
            }
            4->{
                fragment.findNavController().navigate(R.id.action_homeFragment_to_main_container_fragment)
            }
            else->{
                // Any type other than 0 to 4 opens the playlists screen.
                fragment.findNavController().navigate(R.id.action_homeFragment_to_playlistsFragment)
            }
        }
    }
}
