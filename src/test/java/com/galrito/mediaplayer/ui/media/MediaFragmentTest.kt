/*
 * Drives the home screen's media list under Robolectric. Before each test, two video fixtures go
 * into a fresh temporary folder, VideosHost launches MainActivity on that folder, the test
 * navigates to fragmentMedia, and setup waits until both rows are laid out. The helpers read row
 * names from the RecyclerView's attached children. They open a row's overflow popup and call its
 * item listener directly, so every menu test goes through the same path. Rename, delete and
 * refresh are checked both in the list and in the files on disk.
 */
package com.galrito.mediaplayer.ui.media

import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.VideosHost
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** All videos (home's media route): the host's videos newest first, search, play, add to a playlist, rename, properties, pull to refresh, delete. */
@RunWith(RobolectricTestRunner::class)
class MediaFragmentTest {
    /**
     * Gives each test a new folder that is removed afterwards, so a rename or delete never carries
     * into the next test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var activity: MainActivity
    private lateinit var root: File

    @Before
    fun open() {
        root = tmp.newFolder("media")
        // The two fixtures differ only in folder and modified time, and beta's later time is why
        // beta is expected first.
        VideosHost.mp4(File(root, "Movies/alpha.mp4"), modified = 1_600_000_000_000)
        VideosHost.mp4(File(root, "Camera/beta.mp4"), modified = 1_700_000_000_000)
        activity = VideosHost.launch(root)
        StartHost.navController(activity).navigate(R.id.fragmentMedia)
        // Waiting for exactly two rows stops a test from reading a list that is still loading, and
        // setup fails if the wait gives up.
        assertTrue(VideosHost.await { activity.findViewById<View>(R.id.recycler_videos) != null && names().size == 2 })
    }

    @After
    fun closeDatabase() {
        StartHost.closeDatabase()
    }

    private fun list(id: Int = R.id.recycler_videos): RecyclerView = activity.findViewById(id)
    /**
     * Counts only attached child views, so the result is what is laid out, not the adapter's whole
     * data set.
     */
    private fun names(id: Int = R.id.recycler_videos): List<String> {
        VideosHost.rows(list(id))
        return (0 until list(id).childCount).map { list(id).getChildAt(it).findViewById<TextView>(R.id.tv_video_name).text.toString() }
    }
    /**
     * The name must be one of the laid-out rows; any other name gives index -1 and no row.
     */
    private fun row(name: String): View = list().getChildAt(names().indexOf(name))

    /**
     * Clicks the row's more button, takes the popup it opened and calls the popup's item listener
     * with the chosen id, without touching the popup's own views.
     */
    private fun menu(name: String, item: Int) {
        row(name).findViewById<View>(R.id.img_more).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    @Test
    fun listsNewestFirstAndPlaysTheTappedOne() {
        assertEquals(listOf("beta.mp4", "alpha.mp4"), names())
        // The list and its rows, with the menu button and its word, are on screen; the access card is not, as access is given.
        val row = row("alpha.mp4")
        assertTrue(VideosHost.onScreen(list()) && VideosHost.onScreen(row.findViewById(R.id.media_item)) && VideosHost.onScreen(row.findViewById(R.id.img_more)))
        assertTrue(StartHost.texts(row).containsAll(listOf("alpha.mp4", "More")))
        val more = (row.findViewById<android.widget.ImageView>(R.id.img_more).drawable as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        // White against the button's fill color must reach a contrast ratio of at least 4.5:1.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(0xFFFFFFFF.toInt(), more) >= 4.5) // its word reads
        assertFalse(VideosHost.onScreen(activity.findViewById(R.id.include_permission)))
        row.findViewById<View>(R.id.media_item).performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Tapping alpha.mp4, which is second in the newest-first list, queues both videos and sets
        // the queue index to 1.
        assertEquals(2, PlaybackQueue.mediaItems.size)
        assertEquals(1, PlaybackQueue.queueIndex)
    }

    @Test
    fun searchKeepsTheMatchingName() {
        activity.findViewById<SearchView>(R.id.searchView).setQuery("b", false)
        // The query "b" matches only beta.mp4, and results show in their own list, not in
        // recycler_videos.
        assertEquals(listOf("beta.mp4"), names(R.id.recycler_search_videos))
    }

    /**
     * Runs on a fixed 360 by 640 dp screen, so the sheet's list and buttons have a known area to
     * lay out in.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun addToPlaylistsSheetShowsThePlaylistsAndAddsTheVideoToTheChosenOne() {
        menu("alpha.mp4", R.id.item_media_add_to_playlist)
        assertTrue(VideosHost.await { ShadowDialog.getLatestDialog() != null })
        val sheet = ShadowDialog.getLatestDialog()
        val view = sheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        // One row means exactly one playlist exists, which the texts below name as Untitled
        // Playlist with 0 Videos.
        assertTrue(VideosHost.await { list.childCount == 1 })
        // The sheet's list, its buttons and their words are on screen.
        for (id in listOf(R.id.img_create_new, R.id.img_cancel, R.id.img_confirm)) assertTrue(VideosHost.onScreen(view.findViewById(id)))
        assertTrue(VideosHost.onScreen(list.getChildAt(0)))
        assertTrue(StartHost.texts(view).containsAll(listOf("Add to playlist", "+ Create playlist", "Cancel", "Add", "Untitled Playlist", "0 Videos")))
        // The tapped playlist is marked; Add adds the video to it and closes the sheet.
        list.getChildAt(0).performClick()
        assertTrue(VideosHost.await { VideosHost.onScreen(list.getChildAt(0).findViewById(R.id.img_playlist_selection)) })
        view.findViewById<View>(R.id.img_confirm).performClick()
        assertTrue(VideosHost.await { ShadowToast.getTextOfLatestToast() == "Video has been added" && !sheet.isShowing })
    }

    @Test
    fun theSheetClosesWhenTheScreenIsRecreatedUnderIt() {
        menu("alpha.mp4", R.id.item_media_add_to_playlist)
        assertTrue(VideosHost.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Recreated without its video, the sheet closes; the list is there again.
        val recreated = StartHost.last!!.recreate().get()
        assertTrue(VideosHost.await { ShadowDialog.getShownDialogs().none { it.isShowing } && recreated.findViewById<View>(R.id.recycler_videos) != null })
    }

    @Test
    fun renameChangesTheFileNameInTheList() {
        menu("alpha.mp4", R.id.item_media_rename)
        assertTrue(StartHost.texts(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView).containsAll(listOf("Rename", "Cancel", "OK")))
        // Enters gamma.mp4 and confirms; newest-first order is kept, so the renamed file stays
        // after beta.mp4.
        VideosHost.confirmDialog("gamma.mp4")
        assertTrue(VideosHost.await { names() == listOf("beta.mp4", "gamma.mp4") })
        // The file is renamed on disk and stays in its Movies folder.
        assertTrue(File(root, "Movies/gamma.mp4").exists())
    }

    @Test
    fun propertiesShowEachValueUnderItsLabelWithTheDayTheFileWasModified() {
        menu("alpha.mp4", R.id.item_media_properties)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Builds the expected text with the same pattern and the default locale, so it matches
        // whatever locale the machine uses.
        assertEquals(SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(1_600_000_000_000)),
            dialog.findViewById<TextView>(R.id.tv_last_modified).text.toString())
        // take(5) fixes the first five texts in order: the title, then each label followed by its
        // value.
        assertEquals(listOf("Properties", "Name", "alpha.mp4", "Path", File(root, "Movies/alpha.mp4").path),
            StartHost.texts(dialog.window!!.decorView).take(5))
        assertTrue(StartHost.texts(dialog.window!!.decorView).containsAll(listOf("Size", "Resolution", "Length", "Last modified", "Close")))
        dialog.findViewById<View>(R.id.img_cancel).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun pullingTheListDownRescansTheFolder() {
        // Gamma's modified time falls between alpha's and beta's, so after the rescan it is listed
        // in the middle.
        VideosHost.mp4(File(root, "Movies/gamma.mp4"), modified = 1_650_000_000_000)
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        // Gives the layout a 1080 by 1600 size first, so the pull gesture acts on a view with
        // nonzero bounds.
        swipe.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        swipe.layout(0, 0, 1080, 1600)
        VideosHost.pullDown(swipe)
        // Passes only once the new file is listed and the refresh indicator has stopped.
        assertTrue(VideosHost.await { names() == listOf("beta.mp4", "gamma.mp4", "alpha.mp4") && !swipe.isRefreshing })
    }

    @Test
    fun deleteRemovesTheVideo() {
        // The test confirms nothing after choosing Delete; the row and the file must both be gone.
        menu("beta.mp4", R.id.item_media_delete)
        assertTrue(VideosHost.await { names() == listOf("alpha.mp4") })
        assertFalse(File(root, "Camera/beta.mp4").exists())
    }
}
