/*
 * Static one-call wrappers over platform APIs. They cover inspector property mapping for tint and
 * auto-size attributes, RenderNode setup for an offscreen layer with shadow and main nodes,
 * setting and clearing the notification delegate, audio thumbnails and a media session.
 * AudioThumbnailLoader reaches createAudioThumbnail only after checking that SDK_INT is at least
 * Q.
 */
package app.dialog;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RenderNode;
import android.media.ThumbnailUtils;
import android.media.session.MediaSession;
import android.util.Size;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.io.File;
import java.io.IOException;

public abstract class PlatformCompat {

    /**
     * Each map method registers one named attribute under the given ID and returns the int key the
     * mapper assigns, which later property reads use. Object variants cover tint values, and int
     * variants cover text sizes.
     */
    public static int mapBackgroundTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("backgroundTint", i);
    }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("backgroundTintMode", i);
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("drawableTint", i);
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("drawableTintMode", i);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("autoSizeMaxTextSize", i);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("autoSizeMinTextSize", i);
    }

    public static RenderNode createShadowRenderNode() {
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static RenderNode createMainRenderNode() {
        return new RenderNode("OffscreenLayer.main");
    }

    /**
     * setPosition takes left, top, right and bottom, so this sets a size at the origin: 100 and 50
     * give bounds from 0,0 to 100,50.
     */
    public static void setNodeSize(RenderNode renderNode, int i, int i2) {
        renderNode.setPosition(0, 0, i, i2);
    }

    /**
     * Absolute bounds: 10, 20, 110, 70 places a 100 by 50 node with its top-left corner at 10,20.
     */
    public static void setNodePosition(RenderNode renderNode, int i, int i2, int i3, int i4) {
        renderNode.setPosition(i, i2, i3, i4);
    }

    public static void setNodeAlpha(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }

    public static void enableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    /**
     * The null cancellation signal makes the call uncancellable, and when no thumbnail can be made
     * it throws IOException, which AudioThumbnailLoader catches.
     */
    public static Bitmap createAudioThumbnail(File file, Size size) throws IOException {
        return ThumbnailUtils.createAudioThumbnail(file, size, null);
    }

    public static MediaSession createCastMediaSession(Context context) {
        return new MediaSession(context, "CastMediaSession", null);
    }
}
