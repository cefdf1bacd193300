/*
 * One-argument lambda that calls x on the class; companion instances b and c are the kind 0 and
 * kind 1 variants.
 */
package K5

import kotlin.jvm.internal.Lambda

// Looks up a serializer for a class; kind 1 wraps the result as nullable.
class l_2(arity: Int, kind: Int) : Lambda<Any?>(arity), (E5.c_2<Any>) -> Any? {
    @JvmField
    val a_4: Int = kind

    override fun invoke(clazz: E5.c_2<Any>): Any? {
        return when (a_4) {
            0 -> a.a_2.x(clazz)
            else -> {
                val serializer = a.a_2.x(clazz)
                // When x returns null, null is returned without calling g.
                if (serializer != null) {
                    d2.b_2.g(serializer)
                } else {
                    null
                }
            }
        }
    }

    companion object {
        @JvmField
        val b = l_2(1, 0)

        @JvmField
        val c = l_2(1, 1)
    }
}
