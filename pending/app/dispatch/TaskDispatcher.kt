/*
 * One class implements many unrelated callback interfaces, and for most of them the constructor's
 * kind value picks the behaviour, so each instance with its own kind works as a separate small
 * handler. apply either turns a database into a list of transport-context records (kind 6),
 * reports whether a cursor has rows (kind 7), or encodes an event to bytes. createComponents,
 * getInterpolation and then(task) route on kind in the same way. Instances hold no state besides
 * kind, so the calls need no particular order.
 */
package app.dispatch

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.view.SurfaceView
import androidx.constraintlayout.core.state.Interpolator
import androidx.media3.common.DebugViewProvider
import bindings.EncoderHolder
import bindings.ShimmerBindings
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import components.ComponentCreator
import components.QualifiedKey
import e.b_2
import event.EncodableEvent
import factory.DebugStateFactory
import listeners.AdEventListener
import listeners.ValueMapper
import persistence.DatabaseFunction
import priority.PriorityCodec
import producers.ValueProducer
import registry.EntryProvider
import registry.EntryRegistry
import registry.RegistryEntry
import result.TaskResult
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList

/**
 * kind is read on every dispatching call. Each when has an else branch, so a kind that no branch
 * names still gets a result instead of an error.
 */
class TaskDispatcher(val kind: Int) :
    ComponentCreator, b_2, ValueMapper, DatabaseFunction, Continuation<Any?, Any?>,
    ValueProducer, AdEventListener, PermissionRequestErrorListener,
    SuccessContinuation<Any?, Any?>, Interpolator, DebugViewProvider {

    /**
     * Accepts only a Boolean and does not use its value. Any other type throws ClassCastException
     * at the cast.
     */
    override fun a(o: Any?) {
        o as Boolean
    }

    /**
     * The cast checks that the input is a TaskResult. The continuation then returns an
     * already-completed task holding null, whatever the result contained.
     */
    override fun then(o: Any?): Task<Any?> {
        val result = o as TaskResult
        return Tasks.forResult<Any?>(null)
    }

    /**
     * The task is not read. Kind 8 gives 403 and every other kind gives -1.
     */
    override fun then(task: Task<Any?>): Int {
        when (kind) {
            8 -> return 403
            else -> return -1
        }
    }

    /**
     * Logs the Dexter error under the Permission tag. Nothing is retried or shown to the user.
     */
    override fun onError(error: DexterError) {
        Log.e("Permission", "Dexter Error: $error")
    }

    override fun onFailure(exception: Exception?) {
    }

    /**
     * Passes the requested width and height straight to a static method on the interface and
     * returns its view.
     */
    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? {
        return DebugViewProvider.b(width, height)
    }

    /**
     * Kinds 22 to 27 each call a different static method on Transition, and any other kind,
     * including 0, falls to the else branch. The input fraction is passed through unchanged.
     */
    override fun getInterpolation(input: Float): Float {
        when (kind) {
            27 -> return androidx.constraintlayout.core.state.Transition.g(input)
            26 -> return androidx.constraintlayout.core.state.Transition.c(input)
            25 -> return androidx.constraintlayout.core.state.Transition.e(input)
            24 -> return androidx.constraintlayout.core.state.Transition.f(input)
            23 -> return androidx.constraintlayout.core.state.Transition.h(input)
            22 -> return androidx.constraintlayout.core.state.Transition.a(input)
            else -> return androidx.constraintlayout.core.state.Transition.b(input)
        }
    }

    /**
     * The input must match the kind: an SQLiteDatabase for 6, a Cursor for 7, an EncodableEvent
     * otherwise. A mismatch throws at the cast.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            6 -> {
                val database = input as SQLiteDatabase
                // Joining on events keeps only contexts that have at least one event. distinct
                // removes the repeats that a context with several events would produce.
                val query =
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id"
                val cursor = database.rawQuery(query, emptyArray<String>())
                try {
                    val arrayList = ArrayList<Any?>()
                    // Column indices follow the select list: 0 is _id (not read), 1 is
                    // backend_name, 2 is priority and 3 is extras. A query with no rows returns an
                    // empty list.
                    while (cursor.moveToNext()) {
                        val debugState = DebugStateFactory.newBuilder()
                        debugState.setName(cursor.getString(1))
                        // The stored integer is turned back into a priority value by
                        // PriorityCodec.
                        debugState.priority = PriorityCodec.fromValue(cursor.getInt(2))
                        val string = cursor.getString(3)
                        // extras is stored as Base64 text, and flag 0 is Base64.DEFAULT. A null
                        // column stays null rather than being decoded.
                        debugState.extras = if (string == null) null else Base64.decode(string, 0)
                        arrayList.add(debugState.build())
                    }
                    return arrayList
                } finally {
                    cursor.close()
                }
            }
            7 -> {
                val cursor = input as Cursor
                // True only when there is at least one row. For example, a count of 0 gives false.
                return cursor.count > 0
            }
            else -> {
                // The shared encoder writes the event into an in-memory stream. If it throws
                // IOException, the bytes written before the failure are returned, which may be
                // none.
                val event = input as EncodableEvent
                val encoder = EncoderHolder.encoder
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(event, stream)
                } catch (e: IOException) {
                }
                return stream.toByteArray()
            }
        }
    }

    /**
     * kind picks which registrar's static factory builds the component from the given bindings.
     * Unlisted kinds such as 3, 13 or 21 reach the else branch.
     */
    override fun createComponents(component: ShimmerBindings): Any? {
        when (kind) {
            0 -> return TransportRegistrar.c(component)
            1 -> return TransportRegistrar.b(component)
            2 -> return TransportRegistrar.a(component)
            5 -> return FirebaseInstallationsRegistrar.a(component)
            12 -> {
                // Gathers every RegistryEntry bound in the component under its class key.
                val c = component.getAll(QualifiedKey.of(RegistryEntry::class.java))
                // Shared registry, created once under a class lock
                var registry: EntryRegistry? = EntryRegistry.instance
                // The unlocked read skips the lock once the registry exists. The second read
                // inside the lock stops two threads that both saw null from each creating one.
                if (registry == null) {
                    synchronized(EntryRegistry::class.java) {
                        registry = EntryRegistry.instance
                        if (registry == null) {
                            registry = EntryRegistry(0)
                            EntryRegistry.instance = registry
                        }
                    }
                }
                // Every provider built here gets this call's entries but shares the single
                // registry.
                return EntryProvider(c, registry)
            }
            16 -> return FirebaseSessionsRegistrar.f(component)
            17 -> return FirebaseSessionsRegistrar.e(component)
            18 -> return FirebaseSessionsRegistrar.d(component)
            19 -> return FirebaseSessionsRegistrar.c(component)
            20 -> return FirebaseSessionsRegistrar.a(component)
            else -> return FirebaseSessionsRegistrar.b(component)
        }
    }
}
