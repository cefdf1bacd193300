/*
 * Static helpers that create a picture-in-picture parameter builder and ask the player activity to
 * enter picture-in-picture mode with given parameters.
 */
package app.player.controls;

import android.app.PictureInPictureParams;

import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity;

public abstract class PipHelper {

    public static PictureInPictureParams.Builder newPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void enterPictureInPicture(PlayerActivity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }
}
