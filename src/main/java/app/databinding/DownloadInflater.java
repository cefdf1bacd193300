/*
 * Inflates the download quality sheet, then binds the nested ad slot and finds the thumbnail, file
 * name and list views in its constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrito.mediaplayer.R;

/** View binding of the quality sheet (bottom_sheet_download_qualities). */
public final class DownloadInflater implements ViewBinding {
    public final LinearLayout root;
    public final NativeAdLayoutBinding adLayout;
    public final ImageView thumbnail;
    public final TextView fileNameText;
    public final RecyclerView downloadablesList;

    private DownloadInflater(LinearLayout root) {
        this.root = root;
        // The ad slot is wrapped in its own binding from the view with id adLayout, so its inner
        // views are reached through adLayout rather than looked up here.
        this.adLayout = NativeAdLayoutBinding.bind(root.findViewById(R.id.adLayout));
        this.thumbnail = root.findViewById(R.id.thumbnail);
        this.fileNameText = root.findViewById(R.id.fileNameText);
        this.downloadablesList = root.findViewById(R.id.downloadablesList);
    }

    public static DownloadInflater inflate(LayoutInflater inflater) {
        // Casts the inflated root to LinearLayout; a different root type throws ClassCastException
        // before any view is looked up.
        return new DownloadInflater((LinearLayout) inflater.inflate(R.layout.bottom_sheet_download_qualities, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
