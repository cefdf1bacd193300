/*
 * Serves three unrelated uses, chosen by the constructor's kind and kept in b and c. Kind 2 builds
 * text: g appends into a growable CharArray with b as its length, toString renders it, and e hands
 * the array to a shared pool. Kind 4 compresses a Bitmap resource at quality b, and kind 6 keeps a
 * list capped at b entries.
 */
package L0

import T0.F_2
import a1.A_2
import android.graphics.Bitmap
import android.util.Log
import java.io.ByteArrayOutputStream
import java.util.Collections

// Depending on the kind, c holds a char buffer (2), a compress format (4) or a list of assignments (6).
class i_2 : f1.a_2 {
    @JvmField
    val a: Int

    /**
     * Used length for kind 2, JPEG quality 100 for kind 4, list cap 128 for kind 6, and 255 for
     * any other kind.
     */
    @JvmField
    var b: Int = 0

    @JvmField
    var c: Any? = null

    constructor(kind: Int) {
        this.a = kind
        when (kind) {
            2 -> {
                c = CharArray(0)
            }
            4 -> {
                c = Bitmap.CompressFormat.JPEG
                b = 100
            }
            6 -> {
                c = ArrayList<Any?>()
                b = 128
            }
            else -> {
                b = 255
                c = null
            }
        }
    }

    constructor(data: Any?, limit: Int, kind: Int) {
        this.a = kind
        this.c = data
        this.b = limit
    }

    /**
     * Grows to twice position or to the required size, whichever is larger; for example, position
     * 10 and increment 3 on a size-12 array gives 20.
     */
    fun a(position: Int, increment: Int) {
        val required = increment + position
        val value: CharArray = c as CharArray
        if (value.size <= required) {
            val doubled = position * 2
            c = value.copyOf(if (required < doubled) doubled else required)
        }
    }

    /**
     * Compresses with c's format and quality b, recycles the resource, then returns an A_2 built
     * from the bytes.
     */
    override fun b(resource: F_2, options: R0.h_2): F_2 {
        val compressedByteArrayOutputStream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(c as Bitmap.CompressFormat, b, compressedByteArrayOutputStream)
        resource.recycle()
        return A_2(compressedByteArrayOutputStream.toByteArray())
    }

    /**
     * Returns a read-only copy, so later calls to f don't change a list already handed out.
     */
    @Synchronized
    fun c(): List<Any?> {
        return Collections.unmodifiableList(ArrayList(c as ArrayList<Any?>))
    }

    fun d(): Boolean {
        return (c as a_2?) != null
    }

    // Returns the char buffer to the shared pool if it still fits.
    fun e() {
        val pool = Q5.d_2.c
        val chars = c as CharArray
        synchronized(pool) {
            // The array is kept only when its length plus the pool's total b stays under Q5.c_2.a;
            // otherwise it is dropped.
            if (chars.size + pool.b < Q5.c_2.a) {
                pool.b += chars.size
                pool.a.addLast(chars)
            }
        }
    }

    @Synchronized
    fun f(list: List<Any?>): Boolean {
        (c as ArrayList<Any?>).clear()
        // Over the cap, a warning is logged and only the first b entries are kept.
        if (list.size > b) {
            Log.w(
                "FirebaseCrashlytics",
                "Ignored " +
                        0 + " entries when adding rollout assignments. Maximum allowable: " + b,
                null
            )
            return (c as ArrayList<Any?>).addAll(
                list.subList(
                    0,
                    b))
        } else {
            return (c as ArrayList<Any?>).addAll(list)
        }
    }

    fun g(text: String) {
        val strLength = text.length
        if (strLength == 0) {
            return
        }
        // Grows the buffer before copying at offset b, then advances b by the copied length.
        a(b, strLength)
        text.toCharArray(c as CharArray, b, 0, strLength)
        b += strLength
    }

    override fun toString(): String {
        when (a) {
            2 -> {
                return String((c as CharArray), 0, b)
            }
        }
        return super.toString()
    }
}
