/*
 * RecyclerView holder whose item view is the binding's root cast to ConstraintLayout, keeping the
 * binding so child views stay reachable.
 */
package app.media.callbacks;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import playlist.PlaylistDao;

public final class LayoutHolder extends RecyclerView.ViewHolder {
    public final PlaylistDao binding;

    public LayoutHolder(PlaylistDao playlistDao) {
        super((ConstraintLayout) playlistDao.root);
        this.binding = playlistDao;
    }
}
