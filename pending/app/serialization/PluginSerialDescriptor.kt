/*
 * Builds a serial descriptor from a builder's element lists by copying them into arrays indexed by
 * element position. Name lookups go through a map built from the same names. Equality compares the
 * serial name, the type parameters, the element count and the name and kind of each element's
 * descriptor. The hash code is computed lazily.
 */
package app.serialization

import app.sequence.FormatLambda
import app.sequence.ProviderLambda
import app.serialization.internal.CachedNames
import app.serialization.internal.MathUtil
import app.util.support.SupportBase

internal class PluginSerialDescriptor(override val serialName: String, override val kind: SupportBase, override val elementsCount: Int, typeParameters: List<SerialDescriptor>,
                                      builder: AdCounters
) : SerialDescriptor, CachedNames {
    private val descriptorAnnotations: List<Annotation> = builder.annotations
    /**
     * A set, so duplicate element names collapse and serialNames can hold fewer entries than
     * elementNames.
     */
    private val uniqueNames = builder.elementNames.toHashSet()
    /**
     * These arrays share element positions. Reading an index outside 0 until the array's length
     * throws.
     */
    private val elementNames = builder.elementNames.toTypedArray()
    private val elementDescriptors = MathUtil.compactArray(builder.elementDescriptors)
    private val elementAnnotations = builder.elementAnnotations.toTypedArray()
    private val elementOptional = builder.elementOptionality.toBooleanArray()

    override val serialNames: Set<String>
        get() = uniqueNames

    override val isInline: Boolean get() = false
    override val isNullable: Boolean get() = false
    override val annotations: List<Annotation> get() = descriptorAnnotations

    /**
     * An unknown name returns -3 instead of an index.
     */
    override fun getElementIndex(name: String): Int =
        elementIndices[name] ?: -3

    override fun getElementName(index: Int): String = elementNames[index]
    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]
    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]
    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    /**
     * If a name occurs twice, toMap keeps the later index: names a, b, a map "a" to 2.
     */
    private val elementIndices: Map<String, Int> =
        elementNames.withIndex().map { it.value to it.index }.toMap()
    private val typeParameterDescriptors: Array<SerialDescriptor> = MathUtil.compactArray(typeParameters)

    /**
     * lazy computes the value once, on the first hashCode() call, and reuses it afterwards.
     */
    private val hashCodeLazy = lazy(ProviderLambda(this, 2))

    override fun hashCode(): Int = (hashCodeLazy.value as Number).toInt()

    /**
     * Element names, annotations and optionality are not compared, so descriptors that differ only
     * in those are equal.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is PluginSerialDescriptor &&
                serialName == other.serialName &&
                other.typeParameterDescriptors.contentEquals(typeParameterDescriptors) &&
                elementsCount == other.elementsCount &&
                (0 until elementsCount).all { getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName
                    && getElementDescriptor(it).kind == other.getElementDescriptor(it).kind }

    /**
     * Builds "serialName(" plus each element formatted by FormatLambda and joined with ", ", then
     * ")". With no elements a descriptor named Foo gives "Foo()".
     */
    override fun toString(): String =
        (0 until elementsCount).joinToString(", ", "$serialName(", ")", transform = FormatLambda(this, 4))
}
