/*
 * Abstract Service that also listens to Media3 Player events and exposes a static active flag.
 */
package app.playback;

import android.app.Service;

import androidx.media3.common.Player;

public abstract class PlaybackService2 extends Service implements Player.Listener {

  public static boolean active;
}
