/*
 * Both placements start enabled, with status 1.
 */
package ads

/**
 * Remote switches for the player's pause ads: a status of 0 turns the placement off.
 */
object AdConfig {
    var bannerAdStatus = 1
    var nativeAdStatus = 1
}
