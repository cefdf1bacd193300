/*
 * Holds final references to the views of a player screen, all handed in ready-made: the
 * constructor stores them and does no lookup or null check. It implements f0.a_2 and keeps no
 * other state. Three fields hold nested NativeAdLayoutBinding instances, and two are typed as the
 * app's own SettingsStore and QueueHolder rather than as framework widgets, so a caller must
 * supply objects of those classes in those positions.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import app.download.QueueHolder;
import app.internal.store.SettingsStore;

public final class PlayerLayoutBinding implements f0.a_2 {
    public final FrameLayout adContainer;
    public final ImageView coverImage;
    public final ConstraintLayout controlsLayout;
    /**
     * Typed as SettingsStore rather than as a framework view; it gets the fifteenth constructor
     * argument.
     */
    public final SettingsStore captionView;
    public final ConstraintLayout bottomPanel;
    public final ConstraintLayout centerPanel;
    public final ImageView fullscreenButton;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout leftPanel;
    public final PlayerView playerView;
    public final ImageView muteButton;
    /**
     * One of three nested bindings, filled from constructor arguments 11 to 13 in the order top,
     * bottom, side.
     */
    public final NativeAdLayoutBinding topControls;
    public final ConstraintLayout rootLayout;
    public final NativeAdLayoutBinding sideControls;
    public final ConstraintLayout progressLayout;
    public final ImageView playButton;
    /**
     * Typed as QueueHolder; it gets the fourteenth constructor argument.
     */
    public final QueueHolder timeBar;
    public final ConstraintLayout errorLayout;
    public final TextView timeText;
    public final ConstraintLayout rightPanel;
    /**
     * Declared after sideControls but passed before it, as the twelfth argument.
     */
    public final NativeAdLayoutBinding bottomControls;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View overlay;

    /**
     * The parameter order differs from the field order. From rootLayout onward, each parameter
     * goes into the field with the same name, so callers must match arguments by position; for
     * example, the eleventh argument lands in topControls.
     */
    public PlayerLayoutBinding(ConstraintLayout root, ConstraintLayout rootLayout, ConstraintLayout headerLayout, ImageView coverImage, ConstraintLayout controlsLayout, ConstraintLayout progressLayout, FrameLayout adContainer, ImageView muteButton, ImageView fullscreenButton, ImageView playButton, NativeAdLayoutBinding topControls, NativeAdLayoutBinding bottomControls, NativeAdLayoutBinding sideControls, QueueHolder timeBar, SettingsStore captionView, ConstraintLayout leftPanel, ConstraintLayout rightPanel, ConstraintLayout centerPanel, ConstraintLayout bottomPanel, PlayerView playerView, ConstraintLayout errorLayout, TextView timeText, TextView titleText, TextView subtitleText, View overlay) {
        super();
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.coverImage = coverImage;
        this.controlsLayout = controlsLayout;
        this.progressLayout = progressLayout;
        this.adContainer = adContainer;
        this.muteButton = muteButton;
        this.fullscreenButton = fullscreenButton;
        this.playButton = playButton;
        this.topControls = topControls;
        this.bottomControls = bottomControls;
        this.sideControls = sideControls;
        this.timeBar = timeBar;
        this.captionView = captionView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.centerPanel = centerPanel;
        this.bottomPanel = bottomPanel;
        this.playerView = playerView;
        this.errorLayout = errorLayout;
        this.timeText = timeText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.overlay = overlay;
    }
}
