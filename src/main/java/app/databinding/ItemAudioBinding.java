/*
 * Gives typed access to one audio row's views. inflate creates the row layout and hands its root
 * to bind, which finds each child by id and builds the holder only when all five are present. The
 * holder keeps no state beyond these final references, so one is made per inflated row. getRoot
 * returns the row's ConstraintLayout for placing in a list or parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

/**
 * Holds typed references to the views of R.layout.item_audio, one audio's row.
 */
public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final TextView txtAudioFolderName;

  @NonNull
  public final TextView txtAudioTitle;

  @NonNull
  public final TextView txtDuration;

  private ItemAudioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAudio,
      @NonNull AppCompatImageView imgMore, @NonNull TextView txtAudioFolderName,
      @NonNull TextView txtAudioTitle, @NonNull TextView txtDuration) {
    this.rootView = rootView;
    this.imgAudio = imgAudio;
    this.imgMore = imgMore;
    this.txtAudioFolderName = txtAudioFolderName;
    this.txtAudioTitle = txtAudioTitle;
    this.txtDuration = txtDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the row's layout parameters
    // for that parent without adding the row. The row is added below only on request, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the code after the block can name exactly the
    // view that failed. Lookups run in declaration order, so the first missing view is the one
    // reported.
    int id;
    missingId: {
      id = R.id.img_audio;
      ImageView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.img_more;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.txt_audio_folder_name;
      TextView txtAudioFolderName = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioFolderName == null) {
        break missingId;
      }

      id = R.id.txt_audio_title;
      TextView txtAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioTitle == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout; any other root throws ClassCastException.
      return new ItemAudioBinding((ConstraintLayout) rootView, imgAudio, imgMore,
          txtAudioFolderName, txtAudioTitle, txtDuration);
    }
    // getResourceName turns the numeric id into its full resource name, so the error names the
    // view, for example txt_duration. The failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
