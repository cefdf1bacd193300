// Stand-in, not the Google Mobile Ads SDK: only its class is used, as the key of network extras.
package com.google.ads.mediation.admob;

/** Key for AdMob network extras in an AdRequest (e.g. collapsible banners). */
public final class AdMobAdapter {
}
