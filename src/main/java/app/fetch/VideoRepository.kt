/*
 * Keeps the scanned media lists in one process-wide object and refreshes them from MediaStore. A
 * load posts its loading flag, then on the worker clears its flat and folder lists, checks the
 * permission for the running Android version, lists the distinct bucket names, queries each
 * bucket's files into a FolderGroup and emits a copy of the folders. After that,
 * LoadingStateCallback is handed the work of filling the flat list. All loads share one coroutine
 * scope whose dispatcher runs at most one of them at any moment. The flows replay their last list
 * to new collectors.
 */
package app.fetch

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import download.AppUtils
import app.audio.folder.LoadingStateCallback
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.FolderGroup
import com.galrito.mediaplayer.model.VideoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import media.LoadVideosCoroutine
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

/**
 * The device's videos and audios as MediaStore lists them, grouped by folder (bucket), with the
 * permission checks, flags and flows the screens observe. [loadVideos] and [loadAudios] refill the
 * lists off the main thread; without the permission the lists are emptied and nothing is queried.
 */
object VideoRepository {

    /**
     * Cleared at the start of each loadVideos run and refilled through LoadingStateCallback;
     * FetchCheckAction emits this same list object, not a copy.
     */
    @JvmField
    val videos: MutableList<VideoModel> = ArrayList()
    /**
     * Cleared at the start of each loadAudios run; the callback is then given every folder's
     * audios.
     */
    @JvmField
    val audios: MutableList<AudioModel> = ArrayList()
    /**
     * One FolderGroup per video bucket, in the order listVideoBuckets first saw the names; rebuilt
     * on every loadVideos.
     */
    val folders: MutableList<FolderGroup> = ArrayList()
    /**
     * One FolderGroup per audio bucket, in first-seen bucket order; rebuilt on every loadAudios.
     */
    val audioFolders: MutableList<FolderGroup> = ArrayList()
    /**
     * Nothing in this object fills it; VideoBatchFetchAction emits a copy of whatever it holds.
     */
    val videoBatch: MutableList<VideoModel> = ArrayList()
    /**
     * Nothing in this object fills it; AudioBatchFetchAction emits a copy of whatever it holds.
     */
    val audioBatch: MutableList<AudioModel> = ArrayList()
    var videoCount = 0
    var audioCount = 0

    /**
     * Gets the flat video list from FetchCheckAction and batch copies from VideoBatchFetchAction.
     */
    @JvmField
    val videosListState = listFlow<VideoModel>()
    /**
     * Gets copies of audioBatch from AudioBatchFetchAction.
     */
    val audiosListState = listFlow<AudioModel>()
    /**
     * Gets a copy of folders after each permitted loadVideos, before the flat list is filled.
     */
    val foldersListState = listFlow<FolderGroup>()
    /**
     * Gets a copy of audioFolders after each permitted loadAudios, before the callback runs.
     */
    val audioFoldersListState = listFlow<FolderGroup>()

    /** True once a video scan has filled [videos]; observers reset it to false. */
    @JvmField
    val allFilesFetched = MutableLiveData<Boolean>()
    /** True once a fetch has appended its audios to [audios] (LoadingStateCallback kind 8). */
    @JvmField
    val listFetched = MutableLiveData<Boolean>()
    /**
     * Posted true when loadVideos is called and false when its job reaches the end, with or
     * without permission.
     */
    val videosLoading = MutableLiveData<Boolean>()
    /**
     * Posted true when loadAudios is called and false when its job reaches the end, with or
     * without permission.
     */
    val audiosLoading = MutableLiveData<Boolean>()
    val videosChanged = MutableLiveData<Boolean>()
    val audioChanged = MutableLiveData<Boolean>()
    val isFetching = MutableStateFlow(false)

    /** The folder downloads are saved in; made once storage access is granted. */
    val storageDir: File get() = File(AppUtils.downloadDirectory)

    /** One scan at a time: two at once (the start's and a change notice's) would mix their lists. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    /**
     * replay = 1 hands each new collector the latest list; the buffer then holds one list, and
     * DROP_OLDEST replaces an unread one, so emitting never suspends.
     */
    private fun <T> listFlow() =
        MutableSharedFlow<List<T>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * EasyPermissions answers true only when every permission in the array is granted, so before
     * Android 13 both read and write storage are needed.
     */
    fun hasVideoPermission(context: Context): Boolean {
        var requiredPermissions =
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        // Android 13+ uses the media-specific permission instead
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            // On Android 13 and later, this replaces the storage pair entirely, so only
            // READ_MEDIA_VIDEO is checked.
            requiredPermissions = arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
        return EasyPermissions.hasPermissions(context, *requiredPermissions)
    }

    /**
     * Unlike the video check, only read storage is needed before Android 13.
     */
    fun hasAudioPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            EasyPermissions.hasPermissions(context, Manifest.permission.READ_MEDIA_AUDIO)
        else EasyPermissions.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)

    /** Scans videos and audios both. */
    fun fetchMediaData(context: Context) {
        // Both calls return at once with their jobs, which are not kept; the two jobs share the
        // one-at-a-time scope.
        loadVideos(context)
        loadAudios(context)
    }

    /**
     * Refills [folders] and, through [LoadingStateCallback] kind 13, [videos] (newest first) from
     * MediaStore; that sets [allFilesFetched] and emits the list. Without the permission both lists
     * are emptied and nothing is emitted. The returned job ends when the lists are filled.
     */
    fun loadVideos(context: Context): Job {
        // The application context is kept so the running job holds no reference to a caller such
        // as an Activity.
        val appContext = context.applicationContext
        // postValue works from any thread; the matching false is posted from the worker at the end
        // of the job.
        videosLoading.postValue(true)
        return scope.launch {
            // Clearing inside the job, not before launch, lets it take its turn after any earlier
            // scan on the same scope.
            videos.clear()
            folders.clear()
            // Checked on the worker when the job runs, so a permission revoked after the call is
            // seen; without it the lists stay empty and no flow is emitted.
            if (hasVideoPermission(appContext)) {
                // Each bucket name costs one more query, run in the order the names were listed.
                listVideoBuckets(appContext).forEach { bucket ->
                    val items = listVideoFiles(appContext, bucket)
                    // The folder path is the parent of the first kept item's DATA path:
                    // "/storage/emulated/0/DCIM/Camera/a.mp4" gives
                    // "/storage/emulated/0/DCIM/Camera"; a bucket with no kept rows gets "" and an
                    // empty list.
                    folders.add(FolderGroup(bucket, items.firstOrNull()?.filePath?.let { File(it).parent } ?: "", items))
                }
                // A copy is emitted, so the next scan's clear() doesn't empty what collectors
                // already hold.
                foldersListState.tryEmit(folders.toList())
                val callback = LoadingStateCallback(13)
                // run() is called inside the job, so the job ends only after it returns and its
                // results have gone to the callback.
                LoadVideosCoroutine(appContext, ArrayList()) { callback(it) }.run()
            }
            // Reached with or without permission, so a normal finish always resets the loading
            // flag.
            videosLoading.postValue(false)
        }
    }

    /**
     * Refills [audioFolders] and, through [LoadingStateCallback] kind 12, [audios] from MediaStore,
     * folder by folder; that sets [isFetching] and emits the list. Without the permission both
     * lists are emptied and nothing is emitted.
     */
    fun loadAudios(context: Context): Job {
        // The application context is kept so the running job holds no reference to the caller.
        val appContext = context.applicationContext
        audiosLoading.postValue(true)
        return scope.launch {
            audios.clear()
            audioFolders.clear()
            // Checked when the job runs; without the permission the lists stay cleared and nothing
            // is emitted.
            if (hasAudioPermission(appContext)) {
                listAudioBuckets(appContext).forEach { bucket ->
                    val items = listAudioFiles(appContext, bucket)
                    // Same folder path rule as for videos, but from the item's path property, and
                    // the items go in the audios field.
                    audioFolders.add(FolderGroup(bucket, items.firstOrNull()?.path?.let { File(it).parent } ?: "", audios = items))
                }
                // A copy is emitted, so the next scan's clear() doesn't empty what collectors
                // hold.
                audioFoldersListState.tryEmit(audioFolders.toList())
                // flatMap keeps folder order, so the list passed on follows the bucket order, with
                // each bucket's rows in query order.
                LoadingStateCallback(12).invoke(audioFolders.flatMap { it.audios })
            }
            audiosLoading.postValue(false)
        }
    }

    /**
     * Listing the buckets
     */
    fun listVideoBuckets(context:Context):ArrayList<String>{
        // Rows named Camera, null, Movies, Camera give [Camera, Movies]; contains is a linear scan
        // of the names kept so far.
        val bucket:ArrayList<String> = ArrayList()
        // _ID is requested but only the bucket name column is read.
        val projections: Array<String> = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME
        )
        // If the query returns no cursor, the result is an empty list.
        context.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,projections,null,null,null)?.use {
            // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent from
            // the cursor.
            val nameColumn = it.getColumnIndexOrThrow(
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME)

            while(it.moveToNext()) {
                val name = it.getString(nameColumn)
                // Names keep the order in which they were first seen. Null and empty names are
                // left out.
                if(!bucket.contains(name) && !name.isNullOrEmpty()){
                    bucket.add(name)
                }

            }
        }
        return bucket
    }

    /**
     * Listing the file items in bucket
     */
    fun listVideoFiles(context: Context, bucketName:String):ArrayList<VideoModel>{
        val itemsList:ArrayList<VideoModel> = ArrayList()
        val projection: Array<out String> = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.SIZE,
        )
        // From Android 10 the collection of VOLUME_EXTERNAL is queried; earlier versions use the
        // older constant uri.
        val collection:Uri = if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        }else{
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        // Binding bucketName as a selection argument means names containing quotes need no
        // escaping.
        context.contentResolver.query(collection,projection,"${MediaStore.Video.Media.BUCKET_DISPLAY_NAME} = ?",
            arrayOf(bucketName),null)?.use {cursor->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                val resolutionColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION)
                val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                val dateColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
                val filePathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                while (cursor.moveToNext()){
                    val id = cursor.getLong(idColumn)
                    val displayName:String? = cursor.getString(displayNameColumn)
                    val resolution:String? = cursor.getString(resolutionColumn)
                    val duration:Long = cursor.getLong(durationColumn)
                    val size:Long = cursor.getLong(sizeColumn)
                    // Seconds in MediaStore, milliseconds in the model (as LoadVideosCoroutine reads it).
                    val date:Long = cursor.getLong(dateColumn) * 1000
                    val filePath:String? = cursor.getString(filePathColumn)
                    // The content uri is always built on EXTERNAL_CONTENT_URI with the row id,
                    // whichever collection was queried.
                    val uri: Uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,id)
                    // Rows with an empty resolution or no display name are skipped.
                    if(!resolution.isNullOrEmpty() && displayName!=null){
                    // The File is made from the uri path, not from filePath. For id 42 its
                    // path is "/external/video/media/42".
                    val videoModel:VideoModel = VideoModel(File(uri.path.toString()),uri,filePath!!,displayName,resolution,duration,size,date
                    )
                        itemsList.add(videoModel)
                    }
                }
        }
        // No sort order is passed to the query, so items keep the provider's default order.
        return itemsList
    }

    /**
     * Listing the buckets
     */
    fun listAudioBuckets(context:Context):ArrayList<String>{
        val bucket:ArrayList<String> = ArrayList()
        val projections: Array<String> = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.BUCKET_DISPLAY_NAME
        )
        // An absent cursor yields an empty list; names follow the same distinct, non-empty,
        // first-seen rule as the video buckets.
        context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,projections,null,null,null)?.use {
            val nameColumn = it.getColumnIndexOrThrow(
                MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)

            while(it.moveToNext()) {
                val name = it.getString(nameColumn)
                if(!bucket.contains(name) && !name.isNullOrEmpty()){
                    bucket.add(name)
                }

            }
        }
        return bucket
    }

    /**
     * Listing the file items in bucket
     */
    fun listAudioFiles(context: Context, bucketName:String):ArrayList<AudioModel>{
        val itemsList:ArrayList<AudioModel> = ArrayList()
        val projection: Array<out String> = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.SIZE,
        )
        // From Android 10 the collection of VOLUME_EXTERNAL is queried; earlier versions use the
        // older constant uri.
        val collection: Uri = if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        }else{
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        // bucketName is bound as a selection argument, as for videos, so names with quotes need no
        // escaping.
        context.contentResolver.query(collection,projection,"${MediaStore.Audio.Media.BUCKET_DISPLAY_NAME} = ?",
            arrayOf(bucketName),null)?.use {cursor->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
            val displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
            val dateColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)
            val filePathColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
            while (cursor.moveToNext()){
                val id = cursor.getLong(idColumn)
                val displayName:String? = cursor.getString(displayNameColumn)
                val duration:Long = cursor.getLong(durationColumn)
                val size:Long = cursor.getLong(sizeColumn)
                // Seconds in MediaStore, milliseconds in the model, as for the videos.
                val date:Long = cursor.getLong(dateColumn) * 1000
                val filePath:String? = cursor.getString(filePathColumn)
                // As for videos, the uri is built on EXTERNAL_CONTENT_URI with the row id,
                // whichever collection was queried.
                val uri: Uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,id)
                // Audio rows are kept whenever they have a display name. No resolution is
                // needed.
                if(displayName!=null){
                    // The File comes from the uri path, not from filePath: id 7 gives
                    // "/external/audio/media/7".
                    val audioModel:AudioModel = AudioModel(File(uri.path.toString()),uri,filePath!!,displayName,duration,size,date)
                    itemsList.add(audioModel)
                }
            }
        }
        // No sort order is passed to the query, so items keep the provider's default order.
        return itemsList
    }
}
