// Stand-in, not the Google Mobile Ads SDK: the full-screen placeholder that interstitial and
// app-open stand-ins show.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A full-screen ad: show() opens a dialog holding the "Ad" box and a Close button, and reports
 * shown and impression; closing it reports dismissed. It can be shown once.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;
    private Dialog dialog;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (shown || activity == null || activity.isFinishing()) {
            StandIn.post(() -> {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(
                            new AdError(shown ? 1 : 2, shown ? "The ad has already been shown." : "No activity to show in.",
                                    MobileAds.ERROR_DOMAIN));
                }
            });
            return;
        }
        shown = true;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close);
        TextView box = StandIn.placeholder(activity);
        // The box takes no taps, so onAdClicked is never reported here, unlike the SDK, which
        // reports clicks on the ad.
        root.addView(box, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        StandIn.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (callback != null) callback.onAdImpression();
        });
    }
}
