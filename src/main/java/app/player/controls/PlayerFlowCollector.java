/*
 * Flow collector that passes each emitted value to one player setting on the activity, chosen once
 * by kind.
 */
package app.player.controls;

import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;



public final class PlayerFlowCollector implements FlowCollector {

    public final PlayerActivity activity;
    public final int kind;

    public PlayerFlowCollector(PlayerActivity activity, int type) {
        this.kind = type;
        this.activity = activity;
    }

    /**
     * kind 0 expects a Boolean for shuffle, kind 1 a Number for repeat mode, and any other kind a
     * Number for resize mode; e.g. kind 5 with value 2 sets resize mode 2. A value of another type
     * throws a ClassCastException.
     */
    @Override
    public Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                activity.setShuffleEnabled((Boolean) value);
                break;
            case 1:
                activity.setRepeatMode(((Number) value).intValue());
                break;
            default:
                activity.setResizeMode(((Number) value).intValue());
                break;
        }
        return Unit.INSTANCE;
    }
}
