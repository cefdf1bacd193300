/*
 * Compares Comparable values in natural order when order is 0 and in reversed order for any other
 * value, and offers shared ASCENDING and DESCENDING instances.
 */
package app.sort

class OrderComparator(private val order: Int) : Comparator<Comparable<Any>> {
    companion object {
        @JvmField
        val ASCENDING: OrderComparator = OrderComparator(0)

        @JvmField
        val DESCENDING: OrderComparator = OrderComparator(1)
    }

    override fun compare(
        comparable: Comparable<Any>,
        comparable2: Comparable<Any>
    ): Int {
        return when (this.order) {
            0 -> comparable.compareTo(comparable2)
            else -> comparable2.compareTo(comparable)
        }
    }

    /**
     * Returns a shared instance rather than a new one; for example, OrderComparator(5).reversed()
     * gives ASCENDING.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return when (this.order) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }
}
