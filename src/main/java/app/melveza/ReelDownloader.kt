/*
 * Turns a media link into a tracked download. attach() must run first with a MainActivity: it
 * stores the context and builds the notifier, view model and nav controller, and the other methods
 * read these lateinit fields without checking them. downloadReel shows a bottom sheet of quality
 * rows, and MelveZaAction handles clicks on those rows. startDownload picks a file name, queues
 * the file with the system DownloadManager and posts its own notification. It then records the
 * returned id in DownloadState and the repository, shows a progress sheet and registers that
 * sheet's listener in downloadManagerHelper.callbacks before progress observation starts.
 */
package app.melveza

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.mndownloader.models.Downloadable

import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.databinding.DownloadInflater
import app.di.DownloadedBinding
import app.download.DownloadItem
import app.download.DownloadTracker
import app.playlist.MultiTypeListAdapter
import app.splash.MultiActionClickListener
import app.videos.saveDownloadUrl
import app.viewmodel.UrlViewModel

import download.AppUtils
import download.DownloadNotifier
import download.DownloadState
import download.DownloadsData

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReelDownloader {

    /**
     * Must be an activity: it is cast to MainActivity in attach() and to FragmentActivity for the
     * ads.
     */
    lateinit var context: Context
    lateinit var navController: NavController
    lateinit var viewModelDB: UrlViewModel
    /**
     * Its context is used to get the download and notification services, and its callbacks map is
     * keyed by download id.
     */
    lateinit var downloadManagerHelper: DownloadNotifier
    /**
     * Only read in a log line in downloadReel.
     */
    var url: String? = null
    var counter = 0

    /**
     * Assignment order matters: context is set before the nav lookup. The cast or the lookup
     * throws if c is not a MainActivity hosting R.id.mainFrame.
     */
    fun attach(c: Context) {
        context = c
        downloadManagerHelper = DownloadNotifier(c)
        viewModelDB = UrlViewModel(c)
        navController = Navigation.findNavController(context as MainActivity, R.id.mainFrame)
    }

    companion object {

        /**
         * Shows the quality-picker sheet. rd must have had attach() called first, since context is
         * lateinit. With isDownloadStarted true, only downloadLink is offered, as "HD". Otherwise
         * the first entry of DownloadsData.arrayList supplies the choices.
         */
        fun downloadReel(rd: ReelDownloader, downloadLink: String, isDownloadStarted: Boolean = false, imageLink: String? = null) {
            // Any failure is logged and swallowed, so the sheet just does not appear.
            try {
                val bottomSheetDialog = BottomSheetDialog(rd.context, R.style.BottomSheetDialogTheme)
                val inflater = DownloadInflater.inflate(LayoutInflater.from(rd.context))
                val bannerAdView = inflater.adLayout
                val restore = inflater.fileNameText
                val bottomSheet = inflater.downloadablesList
                bottomSheetDialog.setContentView(inflater.root)

                // Ad errors are caught here so the sheet is still built without ads.
                try {
                    BannerAds.displayBanner(AppConfig.melveZaBanner, rd.context, rd.context as FragmentActivity, bannerAdView, false)
                    NativeAdHelper.showNativeAd(AppConfig.melveZaNative, rd.context, rd.context as FragmentActivity, bannerAdView, false)
                } catch (e: Exception) {
                    Log.e("samTesting", "exception from reels frag downloadReel. ads ${e.message}")
                }

                val downloadableList = ArrayList<Downloadable>()
                // Once a download has started, the list is exactly one row and any DownloadsData
                // entries are ignored.
                if (isDownloadStarted) {
                    downloadableList.add(Downloadable(quality = "HD", url = downloadLink))
                } else {
                    val api = DownloadsData.arrayList
                    // An empty models list adds nothing here, so the fallback below supplies the
                    // row.
                    if (api?.getOrNull(0)?.downloadables != null) {
                        val list = api[0].downloadables!!
                        downloadableList.addAll(list)
                    }
                }
                // Guarantees at least one row. For example, a null arrayList or a first model with
                // null downloadables gives the single row "HD" pointing at downloadLink.
                if (downloadableList.isEmpty()) {
                    downloadableList.add(Downloadable(quality = "HD", url = downloadLink))
                }

                // Each click is handed the dialog, this downloader, the link and the started flag.
                val multiTypeAdapter = MultiTypeListAdapter(downloadableList, MelveZaAction(bottomSheetDialog, rd, downloadLink, isDownloadStarted))
                val layoutManager = LinearLayoutManager(rd.context)
                bottomSheet.layoutManager = layoutManager
                bottomSheet.adapter = multiTypeAdapter
                Log.d("test_downloads", "total items: \$${multiTypeAdapter.itemCount}. url: ${rd.url}")

                val imageView = inflater.thumbnail
                try {
                    // The thumbnail comes from imageLink when given. Otherwise downloadLink is
                    // decoded as a video, and TARGET_FRAME 3000000L (in microseconds) takes the
                    // frame at 3 seconds, resized to 150x150.
                    if (imageLink != null) {
                        Glide.with(rd.context).load(imageLink).placeholder(R.drawable.download_thumb)
                                .error(RequestOptions().error(R.drawable.download_thumb).set(VideoDecoder.TARGET_FRAME, 3000000L))
                                .into(imageView)

                    } else {
                        Glide.with(rd.context).load(downloadLink).placeholder(R.drawable.download_thumb)
                                .error(downloadLink).centerCrop()
                                .set(VideoDecoder.TARGET_FRAME, 3000000L).override(150, 150).into(imageView)

                    }
                } catch (_: Exception) {}

                bottomSheetDialog.setOnShowListener(BottomSheetExpander())

                try {
                    // The pattern yields 14 digits, so default names sort by creation time.
                    val dateTime = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
                    var fileName: String? = rd.context.getString(R.string.app_name) + dateTime
                    val model = DownloadsData.arrayList
                    // The default name is kept if the download already started or the first title
                    // is blank. A null list also keeps it, because the title then evaluates to
                    // null.
                    if ((model == null || model.isNotEmpty()) && !isDownloadStarted) {
                        if (!model?.get(0)?.title.isNullOrBlank()) {
                            fileName = model?.get(0)?.title
                        }
                    }
                    restore.text = fileName
                    // Selecting the TextView lets marquee scrolling run if the layout uses it.
                    restore.isSelected = true
                } catch (_: Exception) {}

                bottomSheetDialog.show()
            } catch (e: Exception) {
                Log.e("samTesting", "exception from reels frag downloadReel main act new: ${e.message}")
            }
        }
    }

    /** Starts the download of url and tells onResult whether it could be started. */
    fun downloadAsync(url: String, fileName: String, onResult: (Boolean?, String?) -> Unit) {
        // Dialog errors inside startDownload are caught there. Only failures such as an invalid
        // URL or the enqueue itself reach the false branch, which passes the exception message in
        // place of a file name.
        try {
            startDownload(url)
            onResult(true, fileName)
        } catch (e: Exception) {
            onResult(false, e.message)
        }
    }

    //====== starting the download of the post
    fun startDownload(postUrl: String) {
        Log.d("samTesting", "reelDownloadingStart: $postUrl")
        DownloadState.ids

        val downloadedFile = try {
            // A URL with no path makes lastPathSegment null, and toString() turns that into
            // "null". That name has no dot, so the rule below replaces it with a timestamp name.
            var fileName = Uri.parse(postUrl).lastPathSegment.toString()
            Log.d("test_url", "file url: $postUrl")
            Log.d("test_url", "after substring: ${postUrl.substringAfterLast(".")}")
            Log.d("test_url", "file name: $fileName")

            // Check if the file name is "get" and generate a unique name if necessary
            if (fileName == "get") {
                // The extension is copied from whatever follows the URL's last dot. The next check
                // replaces anything that is not mp4 or jpg.
                fileName = "${System.currentTimeMillis()}." + postUrl.substringAfterLast(".")
            }

            // Ensure the file name has a valid extension
            if (fileName == fileName.substringAfterLast(".")) {
                // With no dot, substringAfterLast returns the whole name, so the two sides are
                // equal. For example, "clip" becomes "<millis>.mp4".
                fileName = "${System.currentTimeMillis()}.mp4"
            } else if (fileName.substringAfterLast(".") != "mp4" && fileName.substringAfterLast(".") != "jpg") {
                // The comparison is case-sensitive, so "a.webm" and "a.MP4" both become
                // "<millis>.mp4".
                fileName = "${System.currentTimeMillis()}.mp4"
            }

            val storageDir = AppUtils.downloadDirectory

            // Avoid overwriting a file that was already downloaded
            if (File(storageDir, fileName).exists()) {
                Log.i("test_downloads", "already exists...")
                // The extension is kept. Only the stem becomes the current millisecond count.
                fileName = "${System.currentTimeMillis()}." + fileName.substringAfterLast(".")
            }

            // This relative path is later resolved under the public Downloads directory by
            // setDestinationInExternalPublicDir.
            val filePath = "Video Player/Downloaded Videos/" + fileName
            File(filePath)
        } catch (e: Exception) {
            Log.e("samTesting", "exception from DownloadsData getFile: ${e.message}")
            // Fallback name used when building the name throws.
            val fileName = "${System.currentTimeMillis()}.mp4"
            File(AppUtils.downloadDirectory, fileName)
        }

        // Start the download using DownloadManager
        val helperContext = downloadManagerHelper.context
        // "download" is the value of Context.DOWNLOAD_SERVICE.
        val manager = helperContext.getSystemService("download") as DownloadManager
        // enqueue returns the id that keys DownloadState, the callbacks map, the notification and
        // both records below. The system notification is hidden, so the app's own notification is
        // the visible one.
        val downloadManager = manager.enqueue(
                DownloadManager.Request(Uri.parse(postUrl))
                        .setTitle(downloadedFile.name)
                        .setDescription("Downloading...")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadedFile.path)
                        .setAllowedOverMetered(true)
        )

        // Channels exist only from API 26. Creating one again with the same id updates it instead
        // of duplicating it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("download_channel_id", "Downloads", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "Download progress"
            (helperContext.getSystemService("notification") as NotificationManager).createNotificationChannel(channel)
        }

        // Show a progress notification for this download
        val notificationFile = File(Environment.DIRECTORY_DOWNLOADS, downloadedFile.path)
        // The long id is narrowed to Int for notify(). Ids within the Int range map unchanged.
        val notificationId = downloadManager.toInt()
        val intent = Intent(helperContext, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The intent carries the target path as its data, so tapping the notification reopens
        // MainActivity with it.
        intent.data = Uri.parse(notificationFile.absolutePath)
        val pendingIntent = PendingIntent.getActivity(helperContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(helperContext, "download_channel_id")
                .setSmallIcon(2131231216)
                .setContentTitle(notificationFile.name)
                .setContentText("Downloading file...")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setOngoing(true)
                .setProgress(100, 0, true)
        // The notification is ongoing with an indeterminate bar, so it stays until code that
        // observes progress updates or cancels it.
        ContextCompat.getSystemService(helperContext, NotificationManager::class.java)?.notify(notificationId, builder.build())

        // Maps the download id back to its source URL.
        DownloadState.urls.put(downloadManager, postUrl)

        // Add the downloadId to the list of active downloads
        DownloadState.ids.add(downloadManager)
        // Both records share the DownloadManager id, so later progress updates can be matched to
        // them.
        val downloadItem = DownloadItem(downloadManager, downloadedFile.absolutePath, downloadStatus = 2, downloadName = downloadedFile.name)
        val downloadHistoryModel = DownloadTracker(status = 2, progress = 0, id = downloadManager, downloadable = postUrl)
        // With a null repository the history entry is skipped. Otherwise it is saved on the IO
        // dispatcher, off the main thread.
        viewModelDB.repository?.let {
            CoroutineScope(Dispatchers.IO).launch {
                saveDownloadUrl(it, downloadHistoryModel)
            }
        }

        try {
            // Errors in building this sheet are logged, and startDownload still goes on to start
            // observation.
            val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
            val inflater = DownloadedBinding.inflate(LayoutInflater.from(context))
            val bannerAdView = inflater.adLayout
            try {
                bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                bottomSheetDialog.setContentView(inflater.root)
                try {
                    BannerAds.displayBanner(AppConfig.downloadingBanner, context, context as FragmentActivity, bannerAdView, false)
                    NativeAdHelper.showNativeAd(AppConfig.downloadingNative, context, context as FragmentActivity, bannerAdView, false)
                } catch (e: Exception) {
                    Log.e("samTesting", "exception from reels frag showDownloadingBottomSheetForSdk34. ads ${e.message}")
                }
                val cancelView = inflater.closeButton as ImageView
                var downloadLinearLayout = inflater.actionButton as AppCompatButton

                cancelView.setOnClickListener(DismissClickListener(bottomSheetDialog, 0))
                val bottomSheetView = inflater.dismissText as TextView
                bottomSheetView.setOnClickListener(DismissClickListener(bottomSheetDialog, 1))
                downloadLinearLayout.setOnClickListener(MultiActionClickListener(bottomSheetDialog, this, 7))

                val downloadListener = DownloadProgressListener(
                        downloadItem = downloadItem, binding = inflater, downloadTracker = downloadHistoryModel, downloader = this
                )
                // Registered before observation starts below, so the listener is in place when
                // progress begins to be reported.
                downloadManagerHelper.callbacks[downloadItem.downloadId] = downloadListener
                // Dismissing the sheet hands the item, its listener and the dialog to
                // DownloadDismissListener.
                bottomSheetDialog.setOnDismissListener(DownloadDismissListener(this, downloadItem, downloadListener, bottomSheetDialog))
                bottomSheetDialog.show()
            } catch (e: Exception) {
                Log.e("samTesting", "exception from reels frag showDownloadingBottomSheetForSdk34: ${e.message}")
            }
        } catch (e: Exception) {
            Log.e("samTesting", "exception from reels frag showDownloadingBottomSheetForSdk34: ${e.message}")
        }
        // Observation runs even if the sheet could not be shown, because the sheet's errors are
        // caught above.
        downloadManagerHelper.startObservingDownloadProgress(downloadManager, downloadedFile.absolutePath)
    }


}
