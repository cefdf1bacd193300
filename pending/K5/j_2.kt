/*
 * Zero-argument lambda returning b() of the first list element for every kind; an empty list
 * throws.
 */
package K5

import E5.p
import kotlin.jvm.internal.Lambda

class j_2(types: List<p>, kind: Int) : Lambda<Any?>(0), () -> Any? {
    @JvmField
    val a: Int = kind

    @JvmField
    val b: List<p> = types

    override fun invoke(): Any? {
        return when (a) {
            0 -> b[0].b()
            1 -> b[0].b()
            else -> b[0].b()
        }
    }
}
