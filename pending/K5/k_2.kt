/*
 * Two-argument lambda that passes the type list to y, then gives the class, y's result and a j_2
 * over those types to s. Companion instances b and c cover kinds 0 and 1.
 */
package K5

import E5.p
import kotlin.jvm.internal.Lambda

// Looks up a serializer for a class and its type arguments; kind 1 wraps the result as nullable.
class k_2(arity: Int, kind: Int) : Lambda<Any?>(arity), (E5.c_2<Any>, List<p>) -> Any? {
    @JvmField
    val a_4: Int = kind

    override fun invoke(clazz: E5.c_2<Any>, types: List<p>): Any? {
        return when (a_4) {
            0 -> {
                // The !! throws when y returns null.
                val serializers = a.a_2.y(R5.c_2.a, types, true)!!
                a.a_2.s(clazz, serializers, j_2(types, 0))
            }
            else -> {
                val serializers = a.a_2.y(R5.c_2.a, types, true)!!
                val serializer = a.a_2.s(clazz, serializers, j_2(types, 1))
                // A null from s is returned as is and is not passed to g.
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
        val b = k_2(2, 0)

        @JvmField
        val c = k_2(2, 1)
    }
}
