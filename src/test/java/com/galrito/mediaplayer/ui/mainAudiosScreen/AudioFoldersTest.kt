/*
 * Robolectric tests of the audios tab's folders on a phone-sized screen. openMusicFolder writes
 * three short wav files into Music and Podcasts and grants audio read access. It then launches,
 * waits for the audio load, routes to the audios tab with a destination extra, goes back to the
 * folder list and opens Music. On the way it checks folder counts, the header button and a row's
 * menu button. One test plays a tapped audio in an AudioPlayerActivity built from the started
 * intent. The other drives a row's popup menu through details, delete, share and rename, checking
 * the disk and VideoRepository's audios.
 */
package com.galrito.mediaplayer.ui.mainAudiosScreen

import android.Manifest
import android.content.Intent
import android.net.Uri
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
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowAlertDialog
import android.app.AlertDialog

/** The audios tab's albums: the media folder's folders with their counts; a folder's audios, played and managed from a row's menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp") // a phone screen, on which the screens' ads leave room for their lists
class AudioFoldersTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @get:Rule
    val audiosTab = AudiosTabRule()

    /**
     * The same id serves the folder list and the folder's audio list, so this returns whichever
     * one the current screen shows, or null while neither is laid out.
     */
    private fun list(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Titles of the rows laid out now, in child order. The result is empty while no list is shown,
     * so a waiting check sees no match instead of throwing.
     */
    private fun titles(activity: MainActivity): List<String> {
        val list = list(activity) ?: return emptyList()
        // Called only for its effect on the list; its result is unused.
        VideosHost.rows(list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txt_audio_title).text.toString() }
    }

    /** The audios tab over Music (two audios) and Podcasts (one), its albums button tapped, then the Music folder. */
    private fun openMusicFolder(): MainActivity {
        val root = tmp.newFolder("media")
        // first.wav gets a fixed modification time, so the details date checked later comes from a
        // known value, whenever the test runs.
        TestMedia.tinyWav(tmp.newFolder("media", "Music"), "first.wav", 30).setLastModified(1_699_963_200_000)
        // Music already exists from the line above, so File is used here;
        // TemporaryFolder.newFolder throws on a folder that already exists.
        TestMedia.tinyWav(File(root, "Music"), "second.wav", 30)
        TestMedia.tinyWav(tmp.newFolder("media", "Podcasts"), "talk.wav", 30)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val controller = StartHost.launch(root.path)
        // The audio load is joined before the tab is opened, so the audios are in VideoRepository
        // when the lists bind.
        runBlocking { VideoRepository.loadAudios(controller.get()).join() }
        // A new intent with destination set to 3 moves the running activity to the audios tab,
        // which the next wait confirms by name.
        controller.newIntent(Intent(controller.get(), MainActivity::class.java).putExtra("destination", 3))
        val activity = controller.get()
        assertTrue(VideosHost.await { StartHost.destination(activity) == "audioFrag" })

        // Back from the audios tab leads to the folder list.
        activity.findViewById<View>(R.id.back_button).performClick()
        assertEquals("audioFoldersFragment", StartHost.destination(activity))
        assertTrue(VideosHost.await { list(activity) != null && VideosHost.rows(list(activity)).size == 2 })
        val rows = VideosHost.rows(list(activity))
        // Row order is not assumed: each row's texts must hold a folder name and its count, Music
        // with 2 and Podcasts with 1.
        assertTrue(rows.toString(), listOf("Music", "2") in rows && listOf("Podcasts", "1") in rows)
        // The header's button says it opens the audio player (the layout's word is the video folders' Downloads).
        assertEquals("Now playing", activity.findViewById<TextView>(R.id.animationWord).text.toString())
        assertTrue(VideosHost.onScreen(activity.findViewById(R.id.animationWord)))
        activity.findViewById<View>(R.id.animationView).performClick()
        // Only the started component is checked; no player is built here.
        assertEquals(AudioPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Music's row is found by its texts, not by a fixed position.
        list(activity).getChildAt(rows.indexOf(listOf("Music", "2"))).performClick()
        assertEquals("folderInnerFragment", StartHost.destination(activity))
        // Sorted, since the order of the folder's rows is not asserted.
        assertTrue(VideosHost.await { titles(activity).sorted() == listOf("first.wav", "second.wav") })
        // Below the screen's ads the rows are on screen, each menu button with its word.
        val row = list(activity).getChildAt(0)
        assertTrue(VideosHost.onScreen(row.findViewById(R.id.img_more)))
        assertTrue("More" in StartHost.texts(row))
        // The returned activity shows the Music folder's two audios.
        return activity
    }

    @Test
    fun aFolderListsItsAudiosAndPlaysTheTappedOne() {
        val activity = openMusicFolder()
        // The folder screen's title is the folder name.
        assertEquals("Music", activity.findViewById<TextView>(R.id.titleTextView).text.toString())

        // second.wav's row is picked by title, so the check does not depend on row order.
        val row = list(activity).getChildAt(titles(activity).indexOf("second.wav"))
        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, started.component!!.className)
        // The player is built from the exact intent the tap started. It must come to play, with
        // durationText reading the file name.
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, started).setup().get()
        assertTrue(TestMedia.await { player.bind.durationText.text == "second.wav" && player.controller.isPlaying })
    }

    @Test
    fun aRowsMenuDeletesAnAudioFromTheFolderAndRenamesAnother() {
        val activity = openMusicFolder()
        // The file is taken from the repository before the delete, so the disk can be checked
        // afterwards.
        val file = File(VideoRepository.audios.first { it.title == "first.wav" }.path)

        // Details shows each value under its label, the file's date among them.
        list(activity).getChildAt(titles(activity).indexOf("first.wav")).findViewById<View>(R.id.img_more).performClick()
        val details: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(details).onMenuItemClickListener.onMenuItemClick(details.menu.findItem(R.id.viewInfo))
        val info = StartHost.texts(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)
        // The expected date uses the same pattern and default locale on the file's own time, and
        // it is compared with the text right after the label.
        val date = java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.getDefault()).format(java.util.Date(file.lastModified()))
        assertEquals(listOf("Last modified", date), info.subList(info.indexOf("Last modified"), info.indexOf("Last modified") + 2))
        // Dismissed so the next menu opens over the list.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        // The row is looked up again by title before each menu, since the list may rebind after a
        // dialog.
        list(activity).getChildAt(titles(activity).indexOf("first.wav")).findViewById<View>(R.id.img_more).performClick()
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.deleteAudio))

        // The delete must remove the row and the file on disk.
        assertTrue(VideosHost.await { titles(activity) == listOf("second.wav") })
        assertFalse(file.exists())

        // Share hands the receiving app the audio's content Uri as its stream.
        list(activity).getChildAt(0).findViewById<View>(R.id.img_more).performClick()
        val share: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(share).onMenuItemClickListener.onMenuItemClick(share.menu.findItem(R.id.shareFile))
        // The started intent wraps the share intent in EXTRA_INTENT, and that inner intent holds
        // the stream.
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(VideoRepository.audios.first { it.title == "second.wav" }.uri, sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        // Rename offers the name without its extension and renames the file.
        list(activity).getChildAt(0).findViewById<View>(R.id.img_more).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.renameFile))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The field starts as second, with no extension.
        assertEquals("second", dialog.findViewById<TextView>(R.id.etName).text.toString())
        assertTrue(StartHost.texts(dialog.window!!.decorView).containsAll(listOf("Rename", "Enter the new name", "Cancel", "OK")))
        // The typed name carries its extension, and the renamed file must land in the folder
        // first.wav was in.
        dialog.findViewById<TextView>(R.id.etName).text = "renamed.wav"
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(File(file.parentFile, "renamed.wav").exists())
    }
}
