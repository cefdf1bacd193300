/*
 * One process-wide flag, false at start, shared by every reader and writer.
 */
package adstate

/** Process-wide ad load state: whether an interstitial has loaded since the start. */
object AdLoadState {
    @JvmField
    var interstitialLoaded = false
}
