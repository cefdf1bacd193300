package enums

import java.io.Serializable

/**
 * Read-only list over an enum's constants. It relies on entries being in ordinal order.
 */
class EnumEntries<E : Enum<E>>(
    val entries: Array<E>
) : AbstractList<E>(), Serializable {

    override val size: Int get() = entries.size

    override fun get(index: Int): E {
        val size = entries.size
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return entries[index]
    }

    override fun contains(element: E): Boolean {
        // Check by identity, because this method should return `false` when called with an
        // element of a different enum class.
        val ordinal = element.ordinal
        return ordinal in entries.indices && entries[ordinal] === element
    }

    /**
     * An ordinal doubles as the index, so lookup needs no scan.
     */
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    /**
     * Enum constants are unique, so the first and last index are the same.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)
}
