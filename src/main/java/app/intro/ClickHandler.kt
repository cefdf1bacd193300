/*
 * Routes clicks for several screens through one listener: the stored type picks an action and
 * owner supplies the object it works on. Most actions pop or push a navigation destination on the
 * owner's NavController, one dismisses a dialog, one advances or finishes the intro pager, and one
 * gates navigation to the main screen on storage or media permission. Unlisted types, such as 2, 4
 * and 9, match no branch and do nothing.
 */
package app.intro

import android.app.Dialog
import android.os.Build
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.languages.LanguageFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFolderFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.searchVideo.SearchFragment
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadedFragment
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.InProcessingFragment
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.howtodownload.HowToDownloadFragment
import com.galrito.mediaplayer.ui.permission.PermissionFragment
import pub.devrel.easypermissions.EasyPermissions

/**
 * Shared click listener; [type] selects the action performed for [owner]. Types 2, 4, 9
 * and the remote-intro kind wait in pending/app/intro/ClickHandler.2.kt until their screens build.
 */
class ClickHandler(owner: Any?, type: Int) : View.OnClickListener {
    /**
     * Fixed at construction in init; selects the when branch in onClick.
     */
    @JvmField
    val type: Int
    /**
     * Object the chosen action casts and acts on; its runtime type must fit type.
     */
    @JvmField
    val owner: Any?
    override fun onClick(v: View?) {
        // type picks the action, and owner must be the matching type or the cast throws
        // ClassCastException. Types outside 0 to 13 treat owner as a PeldaLiaFragment.
        when (this.type) {
            0 -> {
                val slideFragment = this.owner as IntroSlideFragment
                val intro = slideFragment.introFragment
                if (intro != null) {
                    val binding = intro.binding
                    if (binding != null) {
                        val viewPager2 = binding.pager as ViewPager2?
                        if (viewPager2 != null && viewPager2.currentItem == 2) {
                            intro.finishIntro()
                        } else {
                            val binding2 = intro.binding
                            if (binding2 != null) {
                                val viewPager22 = binding2.pager as ViewPager2?
                                if (viewPager22 != null) {
                                    viewPager22.currentItem = viewPager22.currentItem + 1
                                }
                            }
                        }
                    } else {
                        val binding3 = intro.binding
                        if (binding3 != null) {
                            val viewPager23 = binding3.pager as ViewPager2?
                            if (viewPager23 != null) {
                                viewPager23.currentItem = viewPager23.currentItem + 1
                            }
                        }
                    }
                }
            }
            1 -> {
                val languageFragment = this.owner as LanguageFragment
                // Back buttons on the language, folder and search screens pop the current
                // destination.
                languageFragment.findNavController().popBackStack()
            }
            3 -> {
                val audioFolderFragment = this.owner as AudioMediaFolderFragment
                audioFolderFragment.findNavController().popBackStack()
            }
            5 -> {
                val mediaFolderFragment = this.owner as MediaFolderFragment
                mediaFolderFragment.findNavController().popBackStack()
            }
            8 -> {
                val searchFragment = this.owner as SearchFragment
                searchFragment.findNavController().popBackStack()
            }
            6 -> {
                val dialog = this.owner as Dialog
                dialog.dismiss()
            }
            7 -> {
                val directions = this.owner as NavDirections
                // Needs a non-null clicked view, since the NavController is looked up from it; a
                // null v throws NullPointerException.
                Navigation.findNavController(v!!).navigate(directions)
            }
            // Both download lists open the same how-to screen by destination id.
            10 -> {
                val downloadedFragment = this.owner as DownloadedFragment
                downloadedFragment.findNavController().navigate(R.id.howToDownloadFragment)
            }
            11 -> {
                val inProcessingFragment = this.owner as InProcessingFragment
                inProcessingFragment.findNavController().navigate(R.id.howToDownloadFragment)
            }
            12 -> {
                val howToDownloadFragment = this.owner as HowToDownloadFragment
                try {
                    // Any exception while popping, such as a fragment without a NavController, is
                    // swallowed so the click is ignored.
                    howToDownloadFragment.findNavController().popBackStack()
                } catch (e: Exception) {
                }
            }
            13 -> {
                val permissionFragment = this.owner as PermissionFragment
                // Android 13 (API 33) and later ask for READ_MEDIA_VIDEO; older versions ask for
                // read and write external storage.
                val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf("android.permission.READ_MEDIA_VIDEO")
                } else {
                    arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                }
                val hasPermission = EasyPermissions.hasPermissions(permissionFragment.requireContext(), *list)
                // Navigates to the main media screen only when every permission in the set is
                // already granted; otherwise asks the user, with results returned under request
                // code 1000.
                if (hasPermission) {
                    permissionFragment.findNavController().navigate(R.id.mainMediaFragment)
                } else {
                    EasyPermissions.requestPermissions(permissionFragment, "Permission Needs for showing your videos", 1000, *list)
                }
            }
        }
    }
    /**
     * Copies the constructor arguments into the public fields before any click can arrive.
     */
    init {
        this.type = type
        this.owner = owner
    }
}
