/*
 * Shows a loaded MBridge splash ad as a mediated app-open ad. The activity and the splash delegate
 * come from the base class. showAd attaches a new RelativeLayout to the activity's content view
 * and asks the MBSplashHandler stored in the delegate to render into it.
 */
package app.ads.bridge;

import app.ads.mediation.MBridgeAppOpenAdBase;
import app.splash.ServiceDelegate;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.mbridge.msdk.out.MBSplashHandler;

public final class MBridgeAppOpenAd extends MBridgeAppOpenAdBase {
    public MBridgeAppOpenAd(MediationAppOpenAdConfiguration mBAppOpenAd, MediationAdLoadCallback mBridgeCallBck) {
        super(mBAppOpenAd, mBridgeCallBck);
    }

    @Override
    public final void showAd(Context context) {
        // With no delegate, nothing is added to the screen. With a delegate but a null handler,
        // the empty layout is still attached to the content view and nothing is shown in it.
        if (this.splashDelegate != null) {
            RelativeLayout relativeLayout = new RelativeLayout(this.activity);
            ViewGroup contentView = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.addView(relativeLayout);
            ServiceDelegate serviceDelegate = this.splashDelegate;
            MBSplashHandler mBSplashHandler = (MBSplashHandler) serviceDelegate.delegate;
            if (mBSplashHandler != null) {
                mBSplashHandler.show(relativeLayout);
            }
        }
    }
}
