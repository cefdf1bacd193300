// Stand-in, not the User Messaging Platform SDK: consent is not required and ads may be requested.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The consent state: an update succeeds on the main looper and ads may then be requested. */
public class ConsentInformation {
    public static final int CONSENT_STATUS_NOT_REQUIRED = 1;

    private boolean updated;

    ConsentInformation() {}

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            if (success != null) success.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        // Always true here, even before any update, unlike the UMP SDK, which answers true only
        // once consent is obtained or not required.
        return true;
    }

    public int getConsentStatus() {
        return CONSENT_STATUS_NOT_REQUIRED;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    /** No privacy options form is needed. */
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return updated ? PrivacyOptionsRequirementStatus.NOT_REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
    }

    /** Whether a privacy options entry point must be shown. */
    public enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    /** Called when the update succeeded. */
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Called when the update failed. */
    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
