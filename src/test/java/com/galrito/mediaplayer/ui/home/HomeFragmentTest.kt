/*
 * Robolectric tests of the home screen. Each test builds mp4 files under a temporary folder and
 * may seed the application's recent or playlist repository. It then launches the activity over
 * that folder, navigates to home and waits on the lists before asserting. The tests check the
 * all-videos and recent rows, the permission card's grant flow, the pruning of recents whose file
 * is gone, opening a playlist, the bottom bar and the network stream header. StartHost.close and
 * closeDatabase run after every test.
 */
package com.galrito.mediaplayer.ui.home

import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.fetch.VideoRepository
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.ui.playlists.PlaylistSingleton
import com.galrito.mediaplayer.ui.VideosHost
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Home: the device's videos in the all-videos row, the recent videos whose file is still there, the access card, the playlists. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * A new folder for each test. Its path is the media root the activity is launched over, and
     * JUnit deletes it afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Runs after every test: the host is closed first, then the database.
     */
    @After
    fun closeDatabase() {
        StartHost.close()
        StartHost.closeDatabase()
    }

    @Test
    fun listsTheFolderVideosAndDropsTheGoneRecent() {
        // The two videos sit in different subfolders, yet both must reach the grid, so the listing
        // has to look inside subdirectories.
        val root = tmp.newFolder("media")
        val alpha = File(root, "Movies/alpha.mp4").also { VideosHost.mp4(it) }
        VideosHost.mp4(File(root, "Camera/beta.mp4"))
        // The recents are written through the application-wide repository before launch, so home
        // finds them already stored.
        val recents = (RuntimeEnvironment.getApplication() as MyApplication).recentRepository
        runBlocking {
            // The two entries differ only in name, path and last argument.
            recents.insertOrUpdate(RecentVideoModel(0, "alpha.mp4", alpha.path, 2000, 600, 0, 1))
            // This path names a file that is never created, so this entry is the one home must
            // drop.
            recents.insertOrUpdate(RecentVideoModel(0, "gone.mp4", File(root, "gone.mp4").path, 2000, 600, 0, 2))
        }
        val activity = VideosHost.launch(root)
        StartHost.navController(activity).navigate(R.id.homeFragment)

        // Gives the row count of the list with this id, or null while that list is not in the
        // layout, so the condition is false then rather than throwing.
        val rows = { id: Int -> activity.findViewById<RecyclerView>(id)?.let { VideosHost.rows(it).size } }
        // Two videos in the grid and one recent: alpha stays and gone.mp4 is left out.
        assertTrue(VideosHost.await { rows(R.id.gridLayout) == 2 && rows(R.id.recycler_recent_played) == 1 })
        // A card's tap target covers its thumbnail.
        for (id in listOf(R.id.gridLayout, R.id.recycler_recent_played))
            assertTrue(VideosHost.onScreen(activity.findViewById<RecyclerView>(id).getChildAt(0).findViewById(R.id.layout_item)))
        // The pruning reaches storage too: the repository keeps only alpha's path, so the entry is
        // not just hidden from the row.
        assertEquals(listOf(alpha.path), runBlocking { recents.getAllData() }.map { it.videoPath })
        // With a recent left, the recents block shows; with the videos already listed, the
        // permission card stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.recents_layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.include_permission).visibility)
    }

    @Test
    fun givingAccessOnThePermissionCardScansTheFolder() {
        val root = tmp.newFolder("media")
        VideosHost.mp4(File(root, "Movies/alpha.mp4"))
        // Launched through StartHost instead of VideosHost, and the card is expected to show right
        // after home opens, so this start has no read access.
        val activity = StartHost.launch(root.path).get()
        StartHost.navController(activity).navigate(R.id.homeFragment)
        StartHost.run(1)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.include_permission).visibility)

        // The allow button makes the activity request permissions. The shadow records that
        // request, the test grants exactly the permissions it asked for, and then it hands the
        // activity a result.
        activity.findViewById<View>(R.id.img_filter_permission_allow).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        // The result array has one PERMISSION_GRANTED for each requested permission, in the
        // request's order.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        val rows = { activity.findViewById<RecyclerView>(R.id.gridLayout)?.let { VideosHost.rows(it).size } }
        // The grant alone must bring a scan: the one video appears in the grid and the card hides.
        assertTrue(VideosHost.await { rows() == 1 })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.include_permission).visibility)
    }

    @Test
    fun aRecentWhoseVideoIsDeletedGoesOnTheNextScan() {
        val root = tmp.newFolder("media")
        val alpha = File(root, "Movies/alpha.mp4").also { VideosHost.mp4(it) }
        val recents = (RuntimeEnvironment.getApplication() as MyApplication).recentRepository
        // The only recent points at a file that exists, so it survives the first scan.
        runBlocking { recents.insertOrUpdate(RecentVideoModel(0, "alpha.mp4", alpha.path, 2000, 600, 0, 1)) }
        val activity = VideosHost.launch(root)
        StartHost.navController(activity).navigate(R.id.homeFragment)
        // After this wait alpha has been listed, so the single scanned video looked up below is
        // alpha.
        assertTrue(VideosHost.await { activity.findViewById<RecyclerView>(R.id.recycler_recent_played)?.let { VideosHost.rows(it).size } == 1 })

        // Deleted through the MediaStore: its change notice rescans, and home drops the recent entry.
        activity.contentResolver.delete(VideoRepository.videos.single().videoUri, null, null)
        // The wait reads the repository itself, which empties only once the rescan prunes the
        // entry.
        assertTrue(VideosHost.await { runBlocking { recents.getAllData() }.isEmpty() })
    }

    @Test
    fun tappingAPlaylistOpensItsVideos() {
        val root = tmp.newFolder("media")
        VideosHost.mp4(File(root, "Movies/alpha.mp4"))
        // The playlist Trips is stored before launch. Alpha exists on disk but is not added to it.
        runBlocking { (RuntimeEnvironment.getApplication() as MyApplication).playlistRepository.insert(PlayListModel("Trips")) }
        val activity = VideosHost.launch(root)
        StartHost.navController(activity).navigate(R.id.homeFragment)
        val playlists = { activity.findViewById<RecyclerView>(R.id.gridLayout_playlist) }
        // firstOrNull keeps an empty list from throwing while the playlists load. The first row's
        // texts must include Trips.
        assertTrue(VideosHost.await { VideosHost.rows(playlists()).firstOrNull()?.contains("Trips") == true })

        // The tap goes to the row view itself, not to one of its children.
        playlists().getChildAt(0).performClick()
        // Opening the playlist moves to its videos screen and leaves the chosen playlist in
        // PlaylistSingleton, which the next line reads.
        assertTrue(VideosHost.await { StartHost.destination(activity) == "playlistVideosFragment" })
        assertEquals("Trips", PlaylistSingleton.selectedPlaylist?.playlistName)
    }

    @Test
    fun theBottomBarShowsOnHomeWithHomeSelected() {
        // A fresh empty folder: only the bar is checked, so no media is needed.
        val activity = StartHost.secondStartHome(tmp.newFolder("media").path)
        val bar = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(R.id.home, bar.selectedItemId)
        // The bar's item texts, compared in this exact order.
        assertEquals(listOf("Home", "Search", "Reels", "Downloader", "Equalizer"), StartHost.texts(bar))
    }

    @Test
    fun theHeaderIsTheNetworkStreamsEachPartOpeningTheUrlDialog() {
        val activity = StartHost.secondStartHome(tmp.newFolder("media").path)
        // The toolbar's root view is the whole window, so texts collects every string on home.
        val home = activity.findViewById<View>(R.id.toolbar).rootView
        assertTrue(StartHost.texts(home).containsAll(listOf("Network stream", "Enter a URL")))
        // Neither word may show, although the see-all and settings views are still clicked below.
        assertTrue(StartHost.texts(home).none { it == "Settings" || it == "See all" })
        // Each of the five views opens the same URL dialog with its input field. The dialog is
        // dismissed before the next click, so home has no dialog over it.
        for (part in listOf(R.id.img_network_stream, R.id.textView, R.id.textView2, R.id.tv_see_all, R.id.img_settings)) {
            activity.findViewById<View>(part).performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(dialog.isShowing && dialog.findViewById<View>(R.id.text_input_edit) != null)
            dialog.dismiss()
        }
    }
}
