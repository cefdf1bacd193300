/*
 * Provides one fixed routine for wiring a dots indicator to a pager-like object, plus a companion
 * of standalone static helpers. attachDots calls three abstract hooks in a set order: find the
 * adapter, register an observer, then hand the indicator a pager built from the object and adapter
 * before refreshing it. The helpers cover array widening, URI and view-tag utilities, future
 * setup, parsing a binary table directory, hex formatting, and layer factories built on
 * LayerLoader. The only shared state is the mutable useCompatApi flag, which setTransitionsEnabled
 * reads and clears.
 */
package app.dots

import app.layer.LayerResult
import app.layer.ScaledLayer
import app.series.FloatSeries
import app.loader.LayerLoader
import app.loader.LayerMode
import app.source.BufferSource
import app.source.StreamSource
import app.scale.BufferScale
import app.pair.ValuePair
import app.runtime.NativeAdRetryCoroutine
import app.runtime.SafeDescriptorWrapper
import app.runtime.SharedDispatcher
import app.lifecycle.ViewLifecycleOwner
import app.flatbuffer.FlatBufferTable
import app.indicator.BaseDotsIndicator
import app.indicator.IndicatorPager
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.transition.O_2
import app.sequence.ProviderLambda
import app.serializers.DescriptorSerializer
import app.datastore.DataStoreWrapper
import app.datastore.DataStoreConfig
import app.storage.CorruptionHandler
import app.activity.BackPressedDispatcherOwner
import app.futures.AttachedFuture
import app.futures.CancellationFuture
import app.futures.Completer
import app.futures.CompleterAttacher
import app.resource.ResourceLoader
import com.galrito.mediaplayer.R
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class DotsIndicatorSupport {
    fun attachDots(baseDotsIndicator: BaseDotsIndicator, `object`: Any?) {
        val adapter = getAdapter(`object`)
        // A null adapter throws before registerObserver or setPager run, so the indicator is left
        // untouched.
        if (adapter == null) {
            throw IllegalStateException(
                    "Please set an adapter to the view pager (1 or 2) or the recycler" +
                            " before initializing the dots indicator"
            )
        }
        // The observer is registered before setPager and refreshDots, so the indicator is already
        // observed when its first dots are drawn.
        registerObserver(`object`, adapter, ProviderLambda(baseDotsIndicator, 4))
        baseDotsIndicator.setPager(createIndicatorAdapter(`object`, adapter))
        baseDotsIndicator.refreshDots()
    }

    abstract fun getAdapter(`object`: Any?): Any?
    abstract fun registerObserver(`object`: Any?, adapter: Any, observer: ProviderLambda)
    abstract fun createIndicatorAdapter(`object`: Any?, adapter: Any): IndicatorPager

    companion object {
        @JvmStatic
        fun toLongArray(serializable: Serializable?): LongArray? {
            // An IntArray is widened into a new LongArray of the same length, keeping signs: [3,
            // -1] becomes [3L, -1L].
            if (serializable is IntArray) {
                val ints: IntArray = serializable as IntArray
                val longs = LongArray(ints.size)
                for (i in ints.indices) {
                    longs[i] = ints[i].toLong()
                }
                return longs
            }
            // A LongArray comes back as the same instance; null or any other Serializable yields
            // null.
            return if (serializable is LongArray) serializable as LongArray else null
        }

        @JvmStatic
        fun runAttachedCompletable(completable: CompleterAttacher): AttachedFuture {
            // The completer gets its cancellation future and result future before attachCompleter
            // runs, and its tag defaults to the completable's class unless attachCompleter returns
            // a non-null value.
            val completer = Completer()
            completer.cancellationFuture = CancellationFuture()
            val future = AttachedFuture(completer)
            completer.future = future
            completer.tag = completable.javaClass
            try {
                val t: Any? = completable.attachCompleter(completer)
                if (t != null) {
                    completer.tag = t
                }
            } catch (e: Exception) {
                // An Exception from attachCompleter is set on the future's delegate instead of
                // being thrown, so the caller still receives the future, in a failed state.
                future.delegate.setException(e)
            }
            return future
        }

        @JvmStatic
        fun toSharedFlowHolder(serializer: DescriptorSerializer?): NativeAdRetryCoroutine {
            return NativeAdRetryCoroutine(SharedDispatcher.INSTANCE, serializer, 1)
        }

        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean {
            // The comparison is exact and case-sensitive, so "CONTENT" as the scheme, any other
            // authority, or a null uri all return false.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun setLifecycleTag(view: View, lifecycleOwner: ViewLifecycleOwner?) {
            view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
        }

        @JvmStatic
        fun setBackPressedTag(
            view: View,
            onBackPressedDispatcherOwner: BackPressedDispatcherOwner
        ) {
            view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(byteBuffer: ByteBuffer): FlatBufferTable {
            // Works on a duplicate so the caller's position and byte order stay unchanged; it
            // skips 4 bytes, reads an unsigned 16-bit record count, rejects more than 100, then
            // skips 6 more bytes to reach the first record.
            val duplicate = byteBuffer.duplicate()
            duplicate.order(ByteOrder.BIG_ENDIAN)
            duplicate.position(duplicate.position() + 4)
            val b: Int = duplicate.getShort().toInt() and 0xffff
            if (b > 100) {
                throw java.io.IOException("Cannot read metadata.")
            }
            duplicate.position(duplicate.position() + 6)
            var i = 0
            var tableIndex = 0
            var j: Long
            // Each record is 16 bytes: a tag, 4 skipped bytes, an unsigned 32-bit offset kept in
            // j, and 4 more skipped bytes, with j set to -1 when no tag matches. Example: with the
            // header at index 0, records start at 12, 28 and 44, so a match in the second record
            // reads its offset from bytes 36 to 39.
            while (true) {
                if (tableIndex >= b) {
                    j = -1L
                    break
                }
                val tag: Int = duplicate.getInt()
                duplicate.position(duplicate.position() + 4)
                j = duplicate.getInt().toLong() and 0xffffffffL
                duplicate.position(duplicate.position() + 4)
                // "meta" table tag
                if (1835365473 == tag) {
                    break
                }
                tableIndex++
            }
            if (j != -1L) {
                // This moves to absolute index j, the start of the matched table, then skips 12
                // bytes and reads an unsigned entry count; each entry is 12 bytes: a tag, an
                // offset relative to j, and an ignored int.
                duplicate.position((j - duplicate.position()).toInt() + duplicate.position())
                duplicate.position(duplicate.position() + 12)
                val position: Long = duplicate.getInt().toLong() and 0xffffffffL
                while (i < position) {
                    val j2: Int = duplicate.getInt()
                    val position2: Long = duplicate.getInt().toLong() and 0xffffffffL
                    duplicate.getInt()
                    // "Emji" and "emji" entry tags
                    if (1164798569 != j2 && 1701669481 != j2) {
                        i++
                        continue
                    }
                    duplicate.position(position2.toInt() + j.toInt())
                    val table = FlatBufferTable(0)
                    // From here reads are little-endian: the int at the current position, added to
                    // that position, gives the table start, and subtracting the int stored at the
                    // start gives the vtable, whose first short is its size.
                    duplicate.order(ByteOrder.LITTLE_ENDIAN)
                    var mPosition: Int = duplicate.position() + duplicate.getInt(duplicate.position())
                    table.buffer = duplicate
                    table.start = mPosition
                    mPosition -= duplicate.getInt(mPosition)
                    table.vtableOffset = mPosition
                    table.vtableSize = duplicate.getShort(mPosition)
                    return table
                }
            }
            // Reached when the count is zero, no record matches, or the table has no matching
            // entry; a truncated buffer fails earlier with ByteBuffer's own unchecked exceptions
            // instead.
            throw java.io.IOException("Cannot read metadata.")
        }

        @JvmField
        var useCompatApi = true

        @JvmStatic
        fun setTransitionsEnabled(viewGroup: ViewGroup, z: Boolean) {
            // From SDK 29 the call always runs; below that it runs only while useCompatApi is
            // true, and a NoSuchMethodError clears the flag so later calls skip it silently.
            if (Build.VERSION.SDK_INT >= 29) {
                O_2.b(viewGroup, z)
            } else if (useCompatApi) {
                try {
                    O_2.b(viewGroup, z)
                } catch (e: NoSuchMethodError) {
                    useCompatApi = false
                }
            }
        }

        @JvmStatic
        fun toSafeFlow(serializer: DescriptorSerializer): DescriptorSerializer {
            // Only a serializer with a non-nullable descriptor is wrapped; a nullable one is
            // returned as the same instance.
            return if (!serializer.descriptor.isNullable()) SafeDescriptorWrapper(serializer) else serializer
        }

        @JvmStatic
        fun toHex(keyBytes: ByteArray): String {
            // Each byte becomes two lowercase hex digits, and %x on a Byte treats negatives as
            // unsigned, so [10, -1] gives "0aff" and an empty array gives an empty string.
            val sb = StringBuilder(keyBytes.size * 2)
            for (b in keyBytes) sb.append(String.format("%02x", b))
            return sb.toString()
        }

        @JvmStatic
        fun createColorLayer(source: BufferSource, loader: ResourceLoader): LayerResult {
            // The trailing int differs by factory: 0 here and in createScaledLayer, 1 for sorted,
            // 2 for bounds and 3 for framed.
            return LayerResult(LayerLoader.load(source, loader, 1.0f, LayerMode.COLOR, false), 0)
        }

        @JvmStatic
        fun createScaledLayer(
            source: StreamSource,
            loader: ResourceLoader,
            z: Boolean
        ): ScaledLayer {
            return ScaledLayer(
                    LayerLoader.load(
                            source, loader, if (z) BufferScale.defaultScale() else 1.0f,
                            LayerMode.SCALED, false
                    ),
                    0
            )
        }

        @JvmStatic
        fun createSortedLayer(
            source: BufferSource,
            loader: ResourceLoader,
            roundDecimals: Int
        ): LayerResult {
            val layerMode = androidx.work.p()
            layerMode.a = roundDecimals
            val layers = LayerLoader.load(source, loader, 1.0f, layerMode, false)
            // Each element is cast to ValuePair; only pairs whose two series differ in length are
            // rebuilt, and the rest are written back unchanged.
            for (i in layers.indices) {
                var valuePair = layers[i] as ValuePair
                val floatSeries: FloatSeries? = valuePair.first as FloatSeries?
                val floatSeries2: FloatSeries? = valuePair.second as FloatSeries?
                if (floatSeries != null) {
                    if (floatSeries2 != null) {
                        val a: FloatArray = floatSeries.values
                        if (a.size != floatSeries2.values.size) {
                            val fArr = FloatArray(a.size + floatSeries2.values.size)
                            System.arraycopy(a, 0, fArr, 0, a.size)
                            val a2: FloatArray = floatSeries2.values
                            System.arraycopy(a2, 0, fArr, a.size, a2.size)
                            // The combined values are sorted and compacted in place, keeping a
                            // value only when it differs from the last one kept, and the NaN start
                            // ensures the first is kept. Example: [1, 3] and [1, 2, 3, 4] sort to
                            // [1, 1, 2, 3, 3, 4] and compact to [1, 2, 3, 4], so i2 is 4 and both
                            // series are resampled onto that grid.
                            Arrays.sort(fArr)
                            var f = Float.NaN
                            var i2 = 0
                            for (i3 in fArr.indices) {
                                val f2 = fArr[i3]
                                if (f2 != f) {
                                    fArr[i2] = f2
                                    i2++
                                    f = fArr[i3]
                                }
                            }
                            val copyOfRange = Arrays.copyOfRange(fArr, 0, i2)
                            valuePair = ValuePair(
                                    floatSeries.resample(copyOfRange),
                                    floatSeries2.resample(
                                            copyOfRange
                                    )
                            )
                        }
                    }
                }
                layers[i] = valuePair
            }
            return LayerResult(layers, 1)
        }

        @JvmStatic
        fun createBoundsLayer(
            source: StreamSource,
            loader: ResourceLoader
        ): LayerResult {
            return LayerResult(
                    LayerLoader.load(source, loader, 1.0f, LayerMode.BOUNDS, false),
                    2
            )
        }

        @JvmStatic
        fun createFramedLayer(
            source: BufferSource,
            loader: ResourceLoader
        ): LayerResult {
            // This is the only factory that passes true as the last load argument.
            return LayerResult(
                    LayerLoader.load(
                            source, loader, BufferScale.defaultScale(), LayerMode.FRAMED, true
                    ),
                    3
            )
        }

        @JvmStatic
        fun createWorkerScope(
            optionalName: String,
            optionalHandler: CorruptionHandler?,
            mask: Int
        ): DataStoreWrapper {
            // Each call builds a fresh scope on Dispatchers.IO with a SupervisorJob, so one failed
            // child coroutine does not cancel the others.
            return DataStoreWrapper(
                optionalName,
                // bit 2 of the mask means the handler was left out
                if ((mask and 2) != 0) null else optionalHandler,
                DataStoreConfig.INSTANCE,
                CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))
            )
        }
    }
}
