// Stand-in, not the Google Mobile Ads SDK.
package com.google.android.gms.ads.initialization;

/** Status handed to the initialisation listener; the stand-in has no adapters to report. */
public class InitializationStatus {
}
