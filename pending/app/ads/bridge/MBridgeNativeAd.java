/*
 * Adapts an MBridge native campaign to a mediated native ad. trackViews filters the clickable
 * asset views, sets this object as the listener of the media view, and registers the views with
 * the MBNativeHandler in nativeHandler; untrackView undoes that registration. Both calls do
 * nothing while nativeHandler is null, so it has to be assigned before the ad is shown. Both pass
 * the campaign held by the base class.
 */
package app.ads.bridge;

import android.view.View;

import app.ads.mediation.MBridgeNativeAdBase;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.nativead.MediaView;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.MBNativeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MBridgeNativeAd extends MBridgeNativeAdBase {
    public MBNativeHandler nativeHandler;

    public MBridgeNativeAd(MediationNativeAdConfiguration mBNativeAd, MediationAdLoadCallback mBridgeCallBck) {
        super(mBNativeAd, mBridgeCallBck);
    }

    @Override
    public final void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
        // Works on a copy, so the caller's map is unchanged when the two asset keys below are
        // dropped before registration.
        HashMap<String, View> hashMap = new HashMap<>(clickableAssetViews);
        hashMap.remove("3011");
        hashMap.remove("3012");
        ArrayList<View> arrayList = new ArrayList<>(hashMap.values());
        // Only the first MediaView is searched for an MBMediaView child.
        MediaView mediaView = null;
        for (int i = 0; i < arrayList.size(); i++) {
            View view = arrayList.get(i);
            if (view instanceof MediaView) {
                mediaView = (MediaView) view;
                break;
            }
        }
        if (mediaView != null) {
            // Only the first MBMediaView child gets the listener. If there is none, no listener is
            // set and registration still goes ahead.
            for (int i2 = 0; i2 < mediaView.getChildCount(); i2++) {
                View childAt = mediaView.getChildAt(i2);
                if (childAt instanceof MBMediaView) {
                    ((MBMediaView) childAt).setOnMediaViewListener(this);
                    break;
                }
            }
        }
        MBNativeHandler mBNativeHandler = this.nativeHandler;
        if (mBNativeHandler != null) {
            mBNativeHandler.registerView(containerView, arrayList, this.campaign);
        }
    }

    @Override
    public final void untrackView(View v) {
        MBNativeHandler mBNativeHandler = this.nativeHandler;
        if (mBNativeHandler != null) {
            // The views to unregister are gathered again from v by the base class helper; nothing
            // is kept from trackViews.
            mBNativeHandler.unregisterView(v, MBridgeNativeAdBase.collectViews(v), this.campaign);
        }
    }
}
