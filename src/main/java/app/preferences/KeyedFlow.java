/*
 * Flow built on an upstream flow: for each collector, it wraps that collector in a KeyCollector
 * carrying this flow's key and default value, then collects the upstream into it. Nothing is read
 * until collect is called, and each call to collect runs upstream.collect again.
 */
package app.preferences;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class KeyedFlow implements Flow {
    public final Flow upstream;
    public final Preferences.Key<?> key;
    public final Object defaultValue;

    public KeyedFlow(Flow upstream, Preferences.Key<?> key, Object defaultValue) {
        this.upstream = upstream;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        Object result = this.upstream.collect(new KeyCollector(collector, this.key, this.defaultValue), completion);
        // Passes the suspension marker back unchanged so that the caller suspends too; otherwise
        // collection has finished and Unit is the result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
