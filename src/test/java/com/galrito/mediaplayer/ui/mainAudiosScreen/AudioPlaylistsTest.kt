/*
 * Drives the audios tab end to end under Robolectric. openAudiosTab writes two short WAV files
 * into a temporary media root and launches MainActivity over it. It then waits for the audios to
 * load and routes the running activity to the audio tab. The helpers read a RecyclerView's rows as
 * lists of texts, find a row's view by one of its texts, and pick popup menu items without showing
 * the menu. Most steps end in VideosHost.await, because database writes and navigation finish only
 * after the main looper runs.
 */
package com.galrito.mediaplayer.ui.mainAudiosScreen

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fetch.VideoRepository
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.VideosHost
import com.galrito.mediaplayer.ui.player.TestMedia
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The audios tab's playlists: create one, fill it through the adding screen, play it, remove an audio; the recent audios. */
@RunWith(RobolectricTestRunner::class)
class AudioPlaylistsTest {
    /**
     * Gives each test a fresh media root that is deleted afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    @get:Rule
    val audiosTab = AudiosTabRule()

    /** The audios tab over two audios in Music. */
    private fun openAudiosTab(): MainActivity {
        val root = tmp.newFolder("media")
        // The second file reaches Music through File, because newFolder throws if the folder
        // already exists.
        TestMedia.tinyWav(tmp.newFolder("media", "Music"), "first.wav", 30)
        TestMedia.tinyWav(File(root, "Music"), "second.wav", 30)
        // The permission is granted before launch so the app may read audios at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val controller = StartHost.launch(root.path)
        // join blocks until loading ends, so both files are in VideoRepository before the tab is
        // opened.
        runBlocking { VideoRepository.loadAudios(controller.get()).join() }
        // The intent goes to the running activity. The await below expects destination 3 to end on
        // audioFrag.
        controller.newIntent(Intent(controller.get(), MainActivity::class.java).putExtra("destination", 3))
        assertTrue(VideosHost.await { StartHost.destination(controller.get()) == "audioFrag" })
        return controller.get()
    }

    /**
     * A missing list yields no rows instead of throwing, so await conditions can poll before the
     * screen exists.
     */
    private fun rows(activity: MainActivity, id: Int): List<List<String>> =
        activity.findViewById<RecyclerView>(id)?.let { VideosHost.rows(it) } ?: emptyList()

    private fun row(activity: MainActivity, id: Int, text: String): View {
        val list = activity.findViewById<RecyclerView>(id)
        // If no row holds the text, indexOfFirst gives -1 and getChildAt returns null, which fails
        // here on the non-null return type.
        return list.getChildAt(VideosHost.rows(list).indexOfFirst { text in it })
    }

    /** The view [id] of the screen just navigated to, once it is created. */
    private fun view(activity: MainActivity, id: Int): View {
        // The next screen's views appear only after navigation runs, so this waits before looking
        // the view up.
        assertTrue(VideosHost.await { activity.findViewById<View>(id) != null })
        return activity.findViewById(id)
    }

    private fun pick(itemId: Int) {
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // The menu's listener is called directly, so the popup need not be shown or laid out.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aNewPlaylistIsFilledFromTheAddingScreenPlayedAndLosesARemovedAudio() {
        val activity = openAudiosTab()
        activity.findViewById<View>(R.id.sort_button).performClick()
        assertEquals("playlistFragment", StartHost.destination(activity))

        // An empty name is refused: the dialog stays with an error; a name adds the playlist.
        view(activity, R.id.badgeView).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(StartHost.texts(dialog.window!!.decorView).containsAll(listOf("Cancel", "OK")))
        // The first confirm runs with the name field still empty.
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.empty_name_error), dialog.findViewById<TextView>(R.id.etName).error)
        dialog.findViewById<TextView>(R.id.etName).text = "Road"
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        // A new playlist starts at "0 Audios". The row appears only after the insert completes,
        // hence the wait.
        assertTrue(VideosHost.await { listOf("Road", "0 Audios", "More") in rows(activity, R.id.listView) })
        // The row (which opens the playlist) and its menu button are on screen.
        assertTrue(VideosHost.onScreen(row(activity, R.id.listView, "Road").findViewById(R.id.layout_item)))
        assertTrue(VideosHost.onScreen(row(activity, R.id.listView, "Road").findViewById(R.id.img_more)))

        row(activity, R.id.listView, "Road").findViewById<View>(R.id.layout_item).performClick()
        assertEquals("audioPlaylistSongsFragment", StartHost.destination(activity))
        assertEquals("Road", (view(activity, R.id.titleView) as TextView).text.toString())
        assertTrue(VideosHost.await { activity.findViewById<View>(R.id.bottomLayout).isShown })

        // Without audio access the adding screen does not open; with it, it lists the audios and
        // the two checked are added.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        activity.findViewById<View>(R.id.primaryImage).performClick()
        // The destination is unchanged, so the adding screen was not opened while access was
        // denied.
        assertEquals("audioPlaylistSongsFragment", StartHost.destination(activity))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        activity.findViewById<View>(R.id.primaryImage).performClick()
        assertEquals("playlistAudioItemsAddingFragment", StartHost.destination(activity))
        assertTrue(VideosHost.await { rows(activity, R.id.recyclerView).size == 2 })
        assertTrue(VideosHost.onScreen(row(activity, R.id.recyclerView, "first.wav").findViewById(R.id.layout_item)))
        row(activity, R.id.recyclerView, "first.wav").findViewById<View>(R.id.layout_item).performClick()
        row(activity, R.id.recyclerView, "second.wav").findViewById<View>(R.id.layout_item).performClick()
        // Leaving the adding screen returns to the playlist, which must then hold both checked
        // audios.
        activity.findViewById<View>(R.id.backButton).performClick()
        assertTrue(VideosHost.await { StartHost.destination(activity) == "audioPlaylistSongsFragment" })
        // The names are sorted, so the check does not depend on the order in which the playlist
        // lists them.
        assertTrue(VideosHost.await { rows(activity, R.id.recyclerView).map { it.first() }.sorted() == listOf("first.wav", "second.wav") })

        activity.findViewById<View>(R.id.secondaryImage).performClick()
        // The intent recorded for the started activity is used to build the player, so it gets the
        // same extras the playlist sent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, started.component!!.className)
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, started).setup().get()
        // Two queued items show that the whole playlist was handed to the player, not only one
        // audio.
        assertTrue(TestMedia.await { player.controller.isPlaying && player.controller.mediaItemCount == 2 })

        row(activity, R.id.recyclerView, "first.wav").findViewById<View>(R.id.img_more).performClick()
        pick(R.id.removeAudio)
        assertTrue(VideosHost.await { rows(activity, R.id.recyclerView).map { it.first() } == listOf("second.wav") })

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(VideosHost.await { StartHost.destination(activity) == "playlistFragment" })
        // After the removal the list row counts one audio.
        assertTrue(VideosHost.await { listOf("Road", "1 Audios", "More") in rows(activity, R.id.listView) })

        // The row menu's Edit renames the playlist: the row shows the new name at once.
        row(activity, R.id.listView, "Road").findViewById<View>(R.id.img_more).performClick()
        pick(R.id.edit)
        val rename = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        rename.findViewById<TextView>(R.id.etName).text = "Trail"
        rename.findViewById<View>(R.id.btnConfirm).performClick()
        // The renamed row keeps its count of "1 Audios".
        assertTrue(VideosHost.await { listOf("Trail", "1 Audios", "More") in rows(activity, R.id.listView) })

        // The playlist's row menu deletes it once the question is confirmed.
        row(activity, R.id.listView, "Trail").findViewById<View>(R.id.img_more).performClick()
        pick(R.id.delete)
        val question = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(StartHost.texts(question.window!!.decorView).containsAll(listOf("Delete playlist", "Cancel", "OK")))
        // Only this confirm button deletes the playlist.
        question.findViewById<View>(R.id.img_confirm).performClick()
        assertTrue(VideosHost.await { rows(activity, R.id.listView).none { "Trail" in it } })
    }

    @Test
    fun thePlayedAudioShowsInTheRecentAudiosAndPlaysFromThere() {
        val activity = openAudiosTab()
        val list = activity.findViewById<RecyclerView>(R.id.all_audios_list)
        assertTrue(VideosHost.await { VideosHost.rows(list).size == 2 })
        // Playing second.wav from the full list is what should put it into the recent audios.
        list.getChildAt(VideosHost.rows(list).indexOfFirst { "second.wav" in it }).performClick()
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(TestMedia.await { player.controller.isPlaying })

        activity.findViewById<View>(R.id.sort_button).performClick()
        view(activity, R.id.footerView).performClick()
        // The footer of the playlists screen opens the recent audios.
        assertEquals("recentAudiosFragment", StartHost.destination(activity))
        // Only the audio that was played is listed.
        assertTrue(VideosHost.await { rows(activity, R.id.recyclerView).map { it.first() } == listOf("second.wav") })

        row(activity, R.id.recyclerView, "second.wav").performClick()
        // A tap in the recent list starts the audio player again.
        assertEquals(AudioPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        row(activity, R.id.recyclerView, "second.wav").findViewById<View>(R.id.img_more).performClick()
        pick(R.id.removeRecent)
        // After removeRecent the list is empty.
        assertTrue(VideosHost.await { rows(activity, R.id.recyclerView).isEmpty() })
    }
}
