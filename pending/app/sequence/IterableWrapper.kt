/*
 * Adapts a source to Iterable, picking the iterator by kind: 0 a ValueSequence, 1 a Descriptor's
 * elements, 2 an array.
 */
package app.sequence

import serialdescriptors.Descriptor
import serialdescriptors.DescriptorElementIterator

class IterableWrapper(
    @JvmField val source: Any?,
    @JvmField val kind: Int
) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        if (kind == 0) {
            return (source as ValueSequence).iterator()
        }
        if (kind == 1) {
            return DescriptorElementIterator(source as Descriptor, 1)
        }
        if (kind == 2) {
            return (source as Array<*>).iterator()
        }
        // Other kinds call source as a function and wrap the iterator it returns.
        return WrappingIterator((source as () -> Any?).invoke() as Iterator<Any?>)
    }
}
