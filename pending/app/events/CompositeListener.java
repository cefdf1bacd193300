/*
 * Merges three config-derived signals into one notification point. The constructor creates each
 * signal, registers it with the dispatcher and subscribes this object to it. notifyListeners then
 * passes each call on to every listener added through addListener, in the order they were added.
 */
package app.events;

import config.CoreConfig;
import dispatch.Dispatcher;
import signal.Listener;
import signal.Signal;

import java.util.ArrayList;
import java.util.List;

public final class CompositeListener implements Observable, Listener {
    public final ArrayList<Listener> _listeners = new ArrayList();

    public final boolean enabled;
    public final int priority;
    public final Signal first;
    public final Signal second;
    public final Signal third;

    public CompositeListener(Dispatcher dispatcher, CoreConfig coreConfig) {
        // Both values are copied into primitive fields once, so later changes to the config object
        // do not reach this instance.
        this.enabled = coreConfig.enabled;
        this.priority = coreConfig.priority;
        this.first = coreConfig.firstValue.createSignal();
        this.second = coreConfig.secondValue.createSignal();
        this.third = coreConfig.thirdValue.createSignal();
        dispatcher.addSignal(this.first);
        dispatcher.addSignal(this.second);
        dispatcher.addSignal(this.third);
        this.first.addListener(this);
        this.second.addListener(this);
        this.third.addListener(this);
    }

    @Override // signal.Listener
    public final void notifyListeners() {
        // The size is re-read on every pass, so a listener added during notification is also
        // called in the same round.
        for (int i = 0; i < _listeners.size(); i++) {
            _listeners.get(i).notifyListeners();
        }
    }

    public final void addListener(Listener listener) {
        _listeners.add(listener);
    }

    @Override // app.events.Observable
    public final void onChanged(List list, List list2) {
    }
}
