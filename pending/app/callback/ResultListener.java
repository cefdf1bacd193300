/*
 * Callback that receives a finished ShowBannerAdTask through onResult.
 */
package app.callback;

import firebase.installations.ShowBannerAdTask;

public interface ResultListener {
    void onResult(ShowBannerAdTask result);
}
