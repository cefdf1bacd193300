package app.player.controls;

import android.os.SystemClock;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.S_2;
import androidx.lifecycle.t0_2;

import lambdas.IndexedFunction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PlayerViewModel extends ViewModel {
    public VideoSourceType source;
    public String videoUrl;

    public PlayerViewModel() {
        SystemClock.uptimeMillis();
        MutableLiveData now = new MutableLiveData(Long.valueOf(0L));
        new MutableLiveData(Boolean.FALSE);

        // Mediator that maps "now" through the mapping function
        IndexedFunction mapper = new IndexedFunction(14);
        S_2 mapped;
        // When now already holds a value, mapped starts out with the mapper applied to it.
        if (now.isInitialized()) {
            mapped = new S_2(mapper.invoke(now.getValue()));
            mapped.a = new h.f_2();
        } else {
            mapped = new S_2();
        }
        P.a_2 observer = new P.a_2(mapped, mapper, 1);
        t0_2 wrapped = new t0_2(observer);
        Q_2 entry = new Q_2(now, wrapped);
        // Adding the same source again with a different observer is rejected. Adding it again with
        // the same observer changes nothing.
        Q_2 existing = (Q_2) mapped.a.b(now, entry);
        if (existing != null && existing.b != wrapped) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        // now is subscribed only when this entry is new and mapped already has active observers.
        if (existing == null && mapped.hasActiveObservers()) {
            now.observeForever(entry);
        }

        source = VideoSourceType.APP;
        videoUrl = "https://demo.unified-streaming.com/k8s/features/stable/video/tears-of-steel/tears-of-steel.ism/.m3u8";
    }
}
