/*
 * Predicate singleton: true for null input, false for everything else.
 */
package app.sequence

object NullCheckPredicate : (Any?) -> Boolean {
    override fun invoke(instance: Any?): Boolean {
        return instance == null
    }
}
