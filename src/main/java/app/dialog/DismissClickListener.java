/*
 * Click handler that closes the AlertDialog passed to its constructor whenever the view it is set
 * on is clicked.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int variant;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog alertDialog, int variant) {
        this.variant = variant;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every variant dismisses the dialog
        this.dialog.dismiss();
    }
}
