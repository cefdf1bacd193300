/*
 * Inflates the playlist adding screen without a parent and looks up its three views once, in the
 * constructor. The lookups use findViewById on the root, so a missing id leaves that field null
 * instead of failing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrito.mediaplayer.R;

/** The adding screen of a playlist (R.layout.playlist_audio_items_adding): close, add the checked audios, the list. */
public final class PlaylistAudioItemsAddingBinding implements ViewBinding {
    private final View root;
    public final ImageView closeButton;
    public final ImageView backButton;
    public final RecyclerView recyclerView;

    private PlaylistAudioItemsAddingBinding(View root) {
        this.root = root;
        closeButton = root.findViewById(R.id.closeButton);
        backButton = root.findViewById(R.id.backButton);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static PlaylistAudioItemsAddingBinding inflate(LayoutInflater inflater) {
        // Because no parent is given, the root's XML layout params are dropped until the caller
        // places the view in a container.
        return new PlaylistAudioItemsAddingBinding(inflater.inflate(R.layout.playlist_audio_items_adding, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
