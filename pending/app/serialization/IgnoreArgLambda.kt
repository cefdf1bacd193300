/*
 * A single stateless function that takes an AdCounters builder and does nothing.
 */
package app.serialization

object IgnoreArgLambda : Function1<AdCounters, Unit> {
    override fun invoke(builder: AdCounters) {
        // No-op builder action.
    }
}
