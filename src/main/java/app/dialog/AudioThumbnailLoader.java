/*
 * Produces a cover bitmap for an audio item in two stages. On SDK 29 and up with a file path it
 * asks the platform thumbnail API. If that stage is skipped, fails or yields null, it reads the
 * embedded picture through MediaMetadataRetriever, from the path or, lacking one, from context
 * plus URI. Every failure is logged and ends in the bitmap found so far, usually null, instead of
 * an exception.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import java.io.File;



public final class AudioThumbnailLoader {
    public final Context $context;
    public final String $path;
    public final Size $size;
    public final Uri $uri;

    public AudioThumbnailLoader(String str, Size size, Context context, Uri uri) {
        this.$path = str;
        this.$size = size;
        this.$context = context;
        this.$uri = uri;
    }

    public final Bitmap load() {
        String str = this.$path;
        Bitmap bitmap = null;
        try {
            // The platform call takes a File, so a URI-only item goes straight to the retriever.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && str != null) {
                try {
                    bitmap = PlatformCompat.createAudioThumbnail(new File(str), this.$size);
                    Log.e("getFileThumbnail", "createAudioThumbnail (version >= 29). thumbnailBitmap: " + bitmap);
                } catch (Exception e) {
                    Log.e("getFileThumbnail", "exception createAudioThumbnail (version > 29): " + e);
                }
                if (bitmap != null) {
                    return bitmap;
                }
            }
            Log.d("getFileThumbnail", "createAudioThumbnail (version < 29) or thumbnailBitmap is null. thumbnailBitmap: " + bitmap);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                if (str != null) {
                    mediaMetadataRetriever.setDataSource(str);
                } else {
                    // Without a path the context and uri are the only data source
                    Context context = this.$context;
                    Uri uri = this.$uri;
                    // Returning here still runs the finally block, so the retriever is released.
                    if (context == null || uri == null) {
                        return null;
                    }
                    mediaMetadataRetriever.setDataSource(context, uri);
                }
                byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
                // Audio without embedded art returns null, and a picture that cannot be decoded
                // also yields null from decodeByteArray.
                if (embeddedPicture != null) {
                    bitmap = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
                }
                return bitmap;
            } catch (Exception e2) {
                Log.e("getFileThumbnail", "exception createAudioThumbnail (version < 29): " + e2);
                return bitmap;
            } finally {
                mediaMetadataRetriever.release();
            }
        } catch (Exception e4) {
            Log.e("getFileThumbnail", "getFileThumbnail: " + e4);
            return bitmap;
        }
    }
}
