/*
 * Function object that returns a fixed map of share texts per reel category.
 */
package categories

/**
 * The share texts of the reels by category (a reel's category names its key); "none" holds the
 * texts for a reel of any other category.
 */
class ReelCategoryLoader : () -> Map<String, List<String>> {
    /**
     * Each call builds a new read-only map. The keys are lowercase and map lookups are case
     * sensitive, so a category such as "Funny" finds no entry.
     */
    override fun invoke(): Map<String, List<String>> = mapOf(
        "funny" to listOf("This made me laugh, watch it:", "Too funny not to share:"),
        "music" to listOf("Listen to this one:"),
        "sports" to listOf("What a play, have a look:"),
        "none" to listOf("hey, have you seen this?", "Check out this reel:"),
    )
}
