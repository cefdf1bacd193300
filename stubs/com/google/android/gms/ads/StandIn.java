// Stand-in, not the Google Mobile Ads SDK: shared helpers of the ads stand-ins (main-looper posting
// and the plain "Ad" placeholder box).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** Helpers shared by the ads stand-ins. */
public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {}

    /** Runs the callback later on the main looper, as the SDK delivers its callbacks. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** Runs the callback on the main looper after the given delay. */
    public static void postDelayed(Runnable r, long millis) {
        MAIN.postDelayed(r, millis);
    }

    /** A solid box labelled "Ad", the placeholder shown in an ad's slot. */
    public static TextView placeholder(Context context) {
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        box.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return box;
    }

    /** The error a request with no ad unit id fails with. */
    public static LoadAdError invalidRequest() {
        return new LoadAdError(1, "Invalid request: no ad unit id", MobileAds.ERROR_DOMAIN);
    }

    /** True when a load for this unit id can succeed. */
    public static boolean validUnit(String adUnitId) {
        return adUnitId != null && !adUnitId.trim().isEmpty();
    }
}
