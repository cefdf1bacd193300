/*
 * Builds each media dialog the same way: inflate a layout, create an AlertDialog, set the root
 * CardView as its content, make the window match its parent in both dimensions, attach listeners
 * where there are buttons, make the window background transparent, then show it. Confirm listeners
 * receive the dialog so they can dismiss it before calling the caller's callback, and text-entry
 * dialogs also pass the binding so the listener reads the typed name. The two info dialogs swallow
 * any exception, while the manual-lookup dialogs throw when a required child view is absent.
 * loadThumbnail is the only suspending function and moves its work to the IO dispatcher.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Size
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AllVideosBinding
import app.databinding.ShimmerBindings
import com.galrito.mediaplayer.model.FolderGroup
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.model.title
import com.galrito.mediaplayer.model.size
import com.galrito.mediaplayer.model.resolution
import com.galrito.mediaplayer.model.duration
import com.galrito.mediaplayer.model.dateAdded
import com.galrito.mediaplayer.model.path
import com.google.android.material.textfield.TextInputEditText
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.databinding.ConfirmBinding
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.toDuration
import com.galrito.mediaplayer.utils.toSizeMbGb
import com.galrito.mediaplayer.utils.toDateForVideo
import androidx.viewbinding.ViewBindings

/**
 * Builds and shows the media details, rename, playlist edit and confirmation dialogs.
 */
object VideoDialogs {
    var cachedVideoInfo: FolderGroup? = null
    var cachedPlaylistInfo: FolderGroup? = null
    /**
     * Runs AudioThumbnailLoader(...).load() on Dispatchers.IO and resumes the caller with its
     * result, typed only as Any?, so callers must cast it. It must be called from a coroutine; the
     * size defaults to 100x100 and every other argument defaults to null.
     */
    suspend fun loadThumbnail(
        context: Context? = null, uri: Uri? = null,
        size: Size = Size(100,100), path: String? = null
    ): Any? = withContext(Dispatchers.IO) { AudioThumbnailLoader(path, size, context, uri).load() }
    /**
     * Checks the inflated layout for five required children in a fixed order before wiring
     * anything. id always holds the id being checked, so when a lookup returns null the nesting
     * falls through with that id: for example, if the first two children exist but the confirm
     * button does not, id is 2131362361 and the exception names that resource.
     */
    fun showTwoButtonDialog(context: Context, confirmCallback: (Boolean) -> Any) {
        val view = LayoutInflater.from(context).inflate(2131558547, null, false)
        // id of the first required child that is missing, for the error message
        var id = 2131362315
        // The first child and the two TextViews are only checked for presence; nothing here
        // changes them, so the layout's own content is what the user sees.
        if ((ViewBindings.findChildViewById(view, 2131362315) as ImageFilterView?) != null) {
            id = 2131362357
            val btnCancel = ViewBindings.findChildViewById(view, 2131362357) as ImageFilterView?
            if (btnCancel != null) {
                id = 2131362361
                val btnConfirm = ViewBindings.findChildViewById(view, 2131362361) as ImageFilterView?
                if (btnConfirm != null) {
                    id = 2131363133
                    if ((ViewBindings.findChildViewById(view, 2131363133) as TextView?) != null) {
                        id = 2131363134
                        if ((ViewBindings.findChildViewById(view, 2131363134) as TextView?) != null) {
                            // The layout root must itself be a CardView, otherwise this cast
                            // throws ClassCastException instead of the missing-view error below.
                            val card = view as CardView
                            val b = AlertDialog.Builder(context).create()
                            b.setView(card)
                            val window = b.window
                            // -1 is MATCH_PARENT, so the window is stretched to the full width and
                            // height of its parent.
                            if (window != null) { window.setLayout(-1, -1) }
                            // The mode numbers passed to the two listeners differ between the
                            // dialogs in this object; DialogDismissClickListener only stores its
                            // mode, so confirming behaves the same in every dialog: dismiss, then
                            // callback(true).
                            btnCancel.setOnClickListener(DismissClickListener(b, 1))
                            btnConfirm.setOnClickListener(DialogDismissClickListener(b, confirmCallback, 0))
                            val w2 = b.window
                            if (w2 != null) { w2.setBackgroundDrawable(ColorDrawable(0)) }
                            // show() comes last, so both listeners and the window settings are in
                            // place before the user can tap anything.
                            b.show()
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached only when one of the required lookups returned null; the message carries the
        // resource name of the id recorded at that point.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    /**
     * Uses the generated ConfirmBinding instead of manual lookups, so no missing-view exception is
     * built here, and the message keeps the layout's default text.
     */
    fun showConfirmationDialog(context: Context, confirmCallback: (Boolean) -> Any) {
        val binding = ConfirmBinding.inflate(LayoutInflater.from(context))
        val b = AlertDialog.Builder(context).create()
        b.setView(binding.rootCard as CardView)
        val window = b.window
        if (window != null) { window.setLayout(-1, -1) }
        (binding.btnCancel as ImageFilterView).setOnClickListener(DismissClickListener(b, 3))
        (binding.btnConfirm as ImageFilterView).setOnClickListener(DialogDismissClickListener(b, confirmCallback, 2))
        val w2 = b.window
        if (w2 != null) { w2.setBackgroundDrawable(ColorDrawable(0)) }
        b.show()
    }
    /**
     * Same as showConfirmationDialog, except that the message text is replaced from a string
     * resource and the listener mode numbers differ.
     */
    fun showMessageDialog(context: Context, confirmCallback: (Boolean) -> Any) {
        val binding = ConfirmBinding.inflate(LayoutInflater.from(context))
        val b = AlertDialog.Builder(context).create()
        b.setView(binding.rootCard as CardView)
        val window = b.window
        if (window != null) { window.setLayout(-1, -1) }
        (binding.tvMessage as TextView).text = context.resources.getString(2132017321)
        (binding.btnCancel as ImageFilterView).setOnClickListener(DismissClickListener(b, 2))
        (binding.btnConfirm as ImageFilterView).setOnClickListener(DialogDismissClickListener(b, confirmCallback, 1))
        val w2 = b.window
        if (w2 != null) { w2.setBackgroundDrawable(ColorDrawable(0)) }
        b.show()
    }
    /**
     * Same presence checks and wiring as showTwoButtonDialog against a different layout; only
     * the listener mode values differ.
     */
    fun showCancelableDialog(context: Context, confirmCallback: (Boolean) -> Any) {
        val view = LayoutInflater.from(context).inflate(2131558550, null, false)
        // id of the first required child that is missing, for the error message
        var id = 2131362315
        if ((ViewBindings.findChildViewById(view, 2131362315) as ImageFilterView?) != null) {
            id = 2131362357
            val btnCancel = ViewBindings.findChildViewById(view, 2131362357) as ImageFilterView?
            if (btnCancel != null) {
                id = 2131362361
                val btnConfirm = ViewBindings.findChildViewById(view, 2131362361) as ImageFilterView?
                if (btnConfirm != null) {
                    id = 2131363133
                    if ((ViewBindings.findChildViewById(view, 2131363133) as TextView?) != null) {
                        id = 2131363134
                        if ((ViewBindings.findChildViewById(view, 2131363134) as TextView?) != null) {
                            val card = view as CardView
                            val b = AlertDialog.Builder(context).create()
                            b.setView(card)
                            val window = b.window
                            if (window != null) { window.setLayout(-1, -1) }
                            btnCancel.setOnClickListener(DismissClickListener(b, 8))
                            btnConfirm.setOnClickListener(DialogDismissClickListener(b, confirmCallback, 4))
                            val w2 = b.window
                            if (w2 != null) { w2.setBackgroundDrawable(ColorDrawable(0)) }
                            b.show()
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    /**
     * Takes an AudioModel. The edit field is prefilled with the title cut at its last dot:
     * "track.mp3" becomes "track", "a.b.mp4" becomes "a.b", and a title with no dot is kept whole.
     * InputConfirmClickListener runs the same steps for mode 1 as for mode 0, so an empty entry
     * keeps the dialog open without any error text.
     */
    fun showVideoTitleDialog(context: Context, videoModel: AudioModel, confirmCallback: (Boolean, String) -> Unit) {
        val binding = ShimmerBindings.inflate(LayoutInflater.from(context))
        val b = AlertDialog.Builder(context).create()
        b.setView(binding.rootCard as CardView)
        val window = b.window
        if (window != null) { window.setLayout(-1, -1) }
        ((binding.etName as TextInputEditText)).setText(videoModel.title.substringBeforeLast("."))
        (binding.btnCancel as ImageFilterView).setOnClickListener(DismissClickListener(b, 7))
        (binding.btnConfirm as ImageFilterView).setOnClickListener(InputConfirmClickListener(binding, b, confirmCallback, 1))
        val w2 = b.window
        if (w2 != null) { w2.setBackgroundDrawable(ColorDrawable(0)) }
        b.show()
    }
    /**
     * Same as showVideoTitleDialog but for a VideoModel; confirming with non-empty text dismisses
     * the dialog and hands the field text to the callback as typed, so the cut-off extension is
     * not added back.
     */
    fun showVideoRenameDialog(context: Context, videoModel: VideoModel, confirmCallback: (Boolean, String) -> Unit) {
        val binding = ShimmerBindings.inflate(LayoutInflater.from(context))
        val b = AlertDialog.Builder(context).create()
        b.setView(binding.rootCard as CardView)
        val window = b.window
        if (window != null) { window.setLayout(-1, -1) }
        ((binding.etName as TextInputEditText)).setText(videoModel.title.substringBeforeLast("."))
        (binding.btnCancel as ImageFilterView).setOnClickListener(DismissClickListener(b, 4))
        (binding.btnConfirm as ImageFilterView).setOnClickListener(InputConfirmClickListener(binding, b, confirmCallback, 0))
        val w2 = b.window
        if (w2 != null) { w2.setBackgroundDrawable(ColorDrawable(0)) }
        b.show()
    }
    /**
     * Fills name, size, resolution, duration, date and path from the model. Any exception from
     * inflation, the casts or the formatters is caught silently, so on failure no dialog appears
     * and the caller is not told.
     */
    fun showVideoInfoDialog(context: Context, videoModel: VideoModel) {
        try {
            val binding = AllVideosBinding.inflate(LayoutInflater.from(context))
            val b = AlertDialog.Builder(context).create()
            b.setView(binding.rootCard as CardView)
            val window = b.window
            if (window != null) { window.setLayout(-1, -1) }
            (binding.tvName as TextView).text = videoModel.title
            (binding.tvSize as TextView).text = videoModel.size.toSizeMbGb()
            (binding.tvResolution as TextView).text = videoModel.resolution
            (binding.tvDuration as TextView).text = videoModel.duration.toDuration()
            (binding.tvDate as TextView).text = videoModel.dateAdded.toDateForVideo()
            (binding.tvPath as TextView).text = videoModel.path
            val w2 = b.window
            if (w2 != null) { w2.setBackgroundDrawable(ColorDrawable(0)) }
            b.show()
        } catch (_: Exception) {}
    }
    /**
     * Reuses the video info layout for an AudioModel: the resolution row is hidden and its text
     * view is left unset, while the other five fields are filled the same way. Failures are
     * swallowed as in showVideoInfoDialog.
     */
    fun showVideoDetailsDialog(context: Context, videoModel: AudioModel) {
        try {
            val binding = AllVideosBinding.inflate(LayoutInflater.from(context))
            val b = AlertDialog.Builder(context).create()
            b.setView(binding.rootCard as CardView)
            val window = b.window
            if (window != null) { window.setLayout(-1, -1) }
            (binding.layoutResolution as ConstraintLayout).gone()
            (binding.tvName as TextView).text = videoModel.title
            (binding.tvSize as TextView).text = videoModel.size.toSizeMbGb()
            (binding.tvDuration as TextView).text = videoModel.duration.toDuration()
            (binding.tvDate as TextView).text = videoModel.dateAdded.toDateForVideo()
            (binding.tvPath as TextView).text = videoModel.path
            val w2 = b.window
            if (w2 != null) { w2.setBackgroundDrawable(ColorDrawable(0)) }
            b.show()
        } catch (_: Exception) {}
    }
    /**
     * Title and message come from the same string resources as showAudioPlaylistEditDialog.
     * ValidatedInputClickListener mode 1 sets an error on the field when confirm is tapped with
     * empty text, instead of doing nothing as the rename dialogs do.
     */
    fun showPlaylistEditDialog(context: Context, model: PlayListModel?, confirmCallback: (Boolean, String) -> Unit) {
        val binding = ShimmerBindings.inflate(LayoutInflater.from(context))
        val b = AlertDialog.Builder(context).create()
        b.setView(binding.rootCard as CardView)
        val window = b.window
        if (window != null) { window.setLayout(-1, -1) }
        (binding.tvTitle as TextView).text = context.resources.getString(2132017305)
        (binding.tvMessage as TextView).text = context.resources.getString(2132017306)
        // With a null model the name field starts empty; otherwise it shows the current playlist
        // name for editing.
        if (model != null) {
            ((binding.etName as TextInputEditText)).setText(model.playlistName)
        }
        (binding.btnCancel as ImageFilterView).setOnClickListener(DismissClickListener(b, 6))
        (binding.btnConfirm as ImageFilterView).setOnClickListener(ValidatedInputClickListener(binding, b, confirmCallback, context, 1))
        val w2 = b.window
        if (w2 != null) { w2.setBackgroundDrawable(ColorDrawable(0)) }
        b.show()
    }
    /**
     * Identical to showPlaylistEditDialog but for an AudioPlaylistModel; mode 0 of
     * ValidatedInputClickListener runs the same empty-text check and sets the same error as mode
     * 1.
     */
    fun showAudioPlaylistEditDialog(context: Context, model: AudioPlaylistModel?, confirmCallback: (Boolean, String) -> Unit) {
        val binding = ShimmerBindings.inflate(LayoutInflater.from(context))
        val b = AlertDialog.Builder(context).create()
        b.setView(binding.rootCard as CardView)
        val window = b.window
        if (window != null) { window.setLayout(-1, -1) }
        (binding.tvTitle as TextView).text = context.resources.getString(2132017305)
        (binding.tvMessage as TextView).text = context.resources.getString(2132017306)
        if (model != null) {
            ((binding.etName as TextInputEditText)).setText(model.playlistName)
        }
        (binding.btnCancel as ImageFilterView).setOnClickListener(DismissClickListener(b, 5))
        (binding.btnConfirm as ImageFilterView).setOnClickListener(ValidatedInputClickListener(binding, b, confirmCallback, context, 0))
        val w2 = b.window
        if (w2 != null) { w2.setBackgroundDrawable(ColorDrawable(0)) }
        b.show()
    }
}
