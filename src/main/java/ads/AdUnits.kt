/*
 * Process-wide mutable values. Every slot starts on at 1, and allAudiosAdapterConfig starts at 0.
 */
package ads

/**
 * Remote switches for the all-audios screen's ad slots (0 turns a slot off) and the list's ad rows.
 */
object AdUnits {
    var allAudiosAdapterConfig = 0
    var allAudiosBannerOne = 1
    var allAudiosBannerTwo = 1
    var allAudiosNativeOne = 1
    var allAudiosNativeTwo = 1
}
