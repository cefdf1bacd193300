/*
 * Bridges ad-network callbacks (Pangle interstitial and rewarded listeners, Facebook MediaView
 * events) and an event-logging hook onto the object held in target, choosing how to cast target
 * from kind. Kind 4 forwards to an InterstitialAdAdapter's callback, while kind 3 and every other
 * value go to a RewardedAdAdapter's callback. Video completion always goes to a NativeAdAdapter,
 * and logAdEvent always goes to an EventLogger. Each forwarding method reads the target's
 * adCallback at call time and does nothing when it is still null, so events that arrive before
 * that callback is set are dropped. inflate is a separate factory that builds an instance around
 * an inflated progress card.
 */
package app.ads.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

import analytics.DefaultEventLogger;
import analytics.EventLogger;
import bindings.BindingHolder;
import errors.AdErrors;
import mediation.InterstitialAdAdapter;
import mediation.RewardedAdAdapter;
import nativead.NativeAdAdapter;
import reward.RewardItemAdapter;
import androidx.viewbinding.ViewBindings;
import com.galrito.mediaplayer.R;

public final class AdCallbackAdapter implements AdCounters, MediaViewListener, BindingHolder,
        PAGInterstitialAdInteractionListener, PAGRewardedAdInteractionListener {
    // Selects which kind of object target holds and how callbacks are routed.
    public final int kind;
    /**
     * Set by the two-argument constructor or assigned later; the no-argument constructor leaves it
     * null, so the forwarding callbacks need it set before they run.
     */
    public Object target;

    /**
     * Uses kind 2, which no switch names, so routed callbacks take their default branch and cast
     * target to RewardedAdAdapter.
     */
    public AdCallbackAdapter() {
        this.kind = 2;
    }

    /**
     * kind is fixed here for the instance's lifetime, whereas target is public and may be replaced
     * afterwards.
     */
    public AdCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Inflates the native ad progress layout without a parent and checks its three required
     * children in order: the animation view, the layout, then the text view. missingId always
     * names the first child not yet confirmed, so the exception reports the one that failed; for
     * example, if progress_view is found but progress_view_layout is not, missingId is
     * progress_view_layout when the throw runs.
     */
    public static AdCallbackAdapter inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.native_ad_progress, null, false);

        int missingId = R.id.progress_view;
        if (((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.progress_view)) != null) {
            missingId = R.id.progress_view_layout;
            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.progress_view_layout)) != null) {
                missingId = R.id.progress_view_tv;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.progress_view_tv)) != null) {
                    // The inflated root itself becomes target, so the layout's root must be a
                    // CardView or this cast throws ClassCastException.
                    return new AdCallbackAdapter((CardView) view, 3);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Passes the bundle with two fixed strings straight to the target logger; target must be a
     * DefaultEventLogger when this is called.
     */
    @Override
    public void logAdEvent(Bundle bundle) {
        ((DefaultEventLogger) ((EventLogger) this.target)).logEvent("clx", "_ae", bundle);
    }

    @Override
    public void onAdClicked() {
        MediationAdCallback mediationAdCallback;
        // Kind 4 selects the interstitial branch; 3, 2 and any other value fall through to the
        // rewarded branch, so target must match that cast or a ClassCastException follows.
        switch (this.kind) {
            case 3:
            default:
                mediationAdCallback = ((RewardedAdAdapter) this.target).adCallback;
                if (mediationAdCallback == null) {
                    return;
                }
                break;
            case 4:
                mediationAdCallback = ((InterstitialAdAdapter) this.target).adCallback;
                if (mediationAdCallback == null) {
                    return;
                }
                break;
        }
        // Reached only with a non-null callback from whichever branch ran.
        mediationAdCallback.reportAdClicked();
    }

    @Override
    public void onAdDismissed() {
        MediationAdCallback mediationAdCallback;
        switch (this.kind) {
            case 3:
            default:
                mediationAdCallback = ((RewardedAdAdapter) this.target).adCallback;
                if (mediationAdCallback == null) {
                    return;
                }
                break;
            case 4:
                mediationAdCallback = ((InterstitialAdAdapter) this.target).adCallback;
                if (mediationAdCallback == null) {
                    return;
                }
                break;
        }
        // Closing is reported on the same kind-routed callback as clicks.
        mediationAdCallback.onAdClosed();
    }

    @Override
    public void onAdShowed() {
        // Opening and impression are reported back to back on the same callback, opened first; if
        // adCallback is null, neither is sent.
        switch (this.kind) {
            case 3:
            default:
                RewardedAdAdapter rewardedAdAdapter = (RewardedAdAdapter) this.target;
                MediationAdCallback mediationAdCallback = rewardedAdAdapter.adCallback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.onAdOpened();
                    rewardedAdAdapter.adCallback.reportAdImpression();
                    return;
                }
                return;
            case 4:
                InterstitialAdAdapter interstitialAdAdapter = (InterstitialAdAdapter) this.target;
                MediationAdCallback mediationAdCallback2 = interstitialAdAdapter.adCallback;
                if (mediationAdCallback2 != null) {
                    mediationAdCallback2.onAdOpened();
                    interstitialAdAdapter.adCallback.reportAdImpression();
                    return;
                }
                return;
        }
    }

    @Override
    public void onComplete(MediaView mediaView) {
        // Casts to NativeAdAdapter regardless of kind, so an instance registered as a
        // MediaViewListener must hold a native ad adapter in target.
        MediationNativeAdCallback mediationNativeAdCallback = ((NativeAdAdapter) this.target).adCallback;
        if (mediationNativeAdCallback != null) {
            mediationNativeAdCallback.onVideoComplete();
        }
    }

    /**
     * The remaining MediaView events are accepted and ignored; only completion is forwarded.
     */
    @Override
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public void onPause(MediaView mediaView) {
    }

    @Override
    public void onPlay(MediaView mediaView) {
    }

    @Override
    public void onUserEarnedReward(PAGRewardItem rewardItem) {
        // The Pangle reward item is wrapped in a RewardItemAdapter before forwarding; the wrapper
        // is created even when adCallback is null and is then discarded.
        RewardItemAdapter reward = new RewardItemAdapter(rewardItem, 5);
        MediationRewardedAdCallback mediationRewardedAdCallback = ((RewardedAdAdapter) this.target).adCallback;
        if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onUserEarnedReward(reward);
        }
    }

    @Override
    public void onUserEarnedRewardFail(int errorCode, String message) {
        // A failed reward is only logged at debug level under the Pangle adapter tag; no callback
        // is told, so the mediation side sees no reward rather than an error.
        AdError adError = AdErrors.createError(errorCode, "Failed to reward user: " + message);
        Log.d(PangleMediationAdapter.TAG, adError.toString());
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float volume) {
    }
}
