/*
 * The three places a video can come from: network, the app, or the phone.
 */
package app.player.controls;

public enum VideoSourceType {
    NETWORK, APP, PHONE
}
