package K5

import F5.p
import O5.e0_2

/**
 * Serializer resolved at runtime; its descriptor is named
 * "kotlinx.serialization.ContextualSerializer", has no elements and carries the class.
 */
class a_2<T : Any>(
    serializableClass: kotlin.jvm.internal.e_2,
    typeArgumentsSerializers: Array<c_2<*>>
) : c_2<T> {
    @JvmField
    val a: E5.c_2<*> = serializableClass

    @JvmField
    val b: List<c_2<*>> = m5.i_2.v(typeArgumentsSerializers)

    @JvmField
    val c: M5.b_2 = M5.b_2(
        v0.f_2.c(
            "kotlinx.serialization.ContextualSerializer",
            M5.k_2.b,
            emptyArray<M5.g_2>(),
            p(this, 2)
        ),
        serializableClass
    )

    override val descriptor: M5.g_2
        get() = c

    override fun serialize(encoder: N5.f_2, value: T) {
        // The class is reported as not registered only when the lookup finds nothing.
        @Suppress("UNCHECKED_CAST")
        val serializer = (encoder.serializersModule.a(a, b) ?: e0_2.h(a)) as c_2<T>
        serializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: N5.e_2): T {
        // The class is reported as not registered only when the lookup finds nothing.
        @Suppress("UNCHECKED_CAST")
        val serializer = (decoder.serializersModule.a(a, b) ?: e0_2.h(a)) as c_2<T>
        return serializer.deserialize(decoder)
    }
}
