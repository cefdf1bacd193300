// Stand-in, not the User Messaging Platform SDK.
package com.google.android.ump;

/** The consent form; the stand-in never has one to show. */
public interface ConsentForm {
    /** Called when the form is dismissed, with the error if it could not be shown. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
