/*
 * View model holding the current video source and video address, which start as the APP source and
 * a fixed streaming playlist address.
 */
package app.player.controls;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.player.controls2.PlayerControls;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class PlayerViewModel extends ViewModel {
    public VideoSourceType source;
    public String videoUrl;
    /**
     * Not set by the constructor, so it stays null until a caller assigns it.
     */
    public PlayerControls playerControl;

    public PlayerViewModel() {
        SystemClock.uptimeMillis();
        MutableLiveData now = new MutableLiveData(Long.valueOf(0L));
        new MutableLiveData(Boolean.FALSE);

        // "now" mapped to minutes:seconds:hundredths, e.g. 83456 ms gives "01:23:45"; the mapping
        // subscribes to now only once it is observed.
        Transformations.map(now, (Function1<Long, String>) millis -> String.format(Locale.US,
                "%02d:%02d:%02d", millis / 60000L, millis / 1000L % 60L, millis % 1000L / 10L));

        // source and videoUrl are public and mutable, so callers may replace these defaults at any
        // time after construction; nothing keeps the two values consistent with each other.
        source = VideoSourceType.APP;
        videoUrl = "https://demo.unified-streaming.com/k8s/features/stable/video/tears-of-steel/tears-of-steel.ism/.m3u8";
    }
}
