/*
 * Maps a ValueSequence through transformer; kind 0 iterates with PredicateIterator, any other kind
 * with TransformingIterator.
 */
package app.sequence

class TransformingSequence(
    @JvmField val sequence: ValueSequence,
    @JvmField val transformer: (Any?) -> Any?,
    @JvmField val kind: Int
) : ValueSequence {
    override fun iterator(): Iterator<Any?> {
        if (kind == 0) {
            return PredicateIterator(this)
        }
        return TransformingIterator(this)
    }
}
