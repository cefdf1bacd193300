/*
 * Produces one value from arg, chosen by kind: arg itself, a polymorphic serial descriptor, a
 * computed descriptor value, a configured SQLite helper, a posted view task, a cleared field, a
 * lifecycle lookup, a state wrapper, a packed BigInteger or an array iterator. Each branch casts
 * arg to the type it needs, so a mismatched arg throws ClassCastException. Kinds that act only for
 * side effects return Unit.
 */
package app.sequence

import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.n0_2
import descriptorbuilder.DescriptorBuilders
import serialcore.DescriptorSupport
import serialdescriptors.ContextualDescriptor
import serialdescriptors.Descriptor
import serialdescriptors.DescriptorImpl
import serialdescriptors.OpenPolymorphicKind
import serializers.PolymorphicBaseSerializer
import sqlitecallback.OpenHelperCallback
import sqlitehelper.DatabaseOpenHelper
import sqlitehelper.DatabaseReference
import sqlitehelper.SupportOpenHelper
import state.StateHolder
import statewrapper.StateWrapper
import triple.IntTriple
import widget.PostingView
import widget.ViewRunnable
import java.io.File
import java.math.BigInteger
import androidx.lifecycle.ViewModelStoreOwner

/** Shared provider; [kind] selects which value is produced from [arg]. */
class ProviderLambda(
    @JvmField val arg: Any?,
    @JvmField val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 0) {
            return arg
        }
        if (kind == 1) {
            // Builds a descriptor named kotlinx.serialization.Polymorphic with open polymorphic
            // kind and no type parameter descriptors, then ties it to the serializer's base class
            // through ContextualDescriptor.
            val polymorphicKind = OpenPolymorphicKind.instance
            val elementDescriptors = arrayOf<Descriptor>()
            val serializer = arg as PolymorphicBaseSerializer
            return ContextualDescriptor(
                DescriptorBuilders.build(
                    "kotlinx.serialization.Polymorphic",
                    polymorphicKind,
                    elementDescriptors,
                    BuilderLambda(serializer, 3)
                ),
                serializer.baseClass
            )
        }
        if (kind == 2) {
            val descriptor = arg as DescriptorImpl
            return DescriptorSupport.compute(descriptor, descriptor.parameters)
        }
        if (kind == 3) {
            val openHelper = arg as SupportOpenHelper
            val name: String? = openHelper.name
            val callback: OpenHelperCallback = openHelper.callback
            val fileName: String? = openHelper.name
            val context = openHelper.context
            // Only a named database with useNoBackupDirectory set gets an absolute path inside
            // noBackupFilesDir; otherwise the name goes through unchanged, including null.
            val helper: SQLiteOpenHelper = if (name != null && openHelper.useNoBackupDirectory) {
                DatabaseOpenHelper(
                    context,
                    File(context.noBackupFilesDir, fileName).absolutePath,
                    DatabaseReference(),
                    callback
                )
            } else {
                DatabaseOpenHelper(context, fileName, DatabaseReference(), callback)
            }
            // Applies the write-ahead logging choice before the helper is handed back.
            helper.setWriteAheadLoggingEnabled(openHelper.writeAheadLoggingEnabled)
            return helper
        }
        if (kind == 4) {
            val view = arg as PostingView
            // Hands the view a ViewRunnable of kind 3 and returns Unit at once.
            view.post(ViewRunnable(view, 3))
            return Unit
        }
        if (kind == 5) {
            (arg as androidx.lifecycle.k_2).b = null
            return Unit
        }
        if (kind == 6) {
            return n0_2.i(arg as ViewModelStoreOwner)
        }
        if (kind == 7) {
            val holder: StateHolder = arg as StateHolder
            return StateWrapper(holder)
        }
        if (kind == 8) {
            val triple = arg as IntTriple
            // Packs three ints into one number, first highest: (1, 2, 3) gives 1 shl 64 or 2 shl
            // 32 or 3 = 18446744082299486211.
            return BigInteger.valueOf(triple.first.toLong()).shiftLeft(32).or(BigInteger.valueOf(triple.second.toLong()))
                .shiftLeft(32).or(BigInteger.valueOf(triple.third.toLong()))
        }
        // Iterator over the wrapped array
        return (arg as Array<*>).iterator()
    }
}
