// Stand-in, not the Firebase SDK: the base class of the app's messaging service. No messages or
// tokens arrive, as there is no messaging server.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base class of a service that receives push tokens. */
public abstract class FirebaseMessagingService extends Service {
    /** Called with a new registration token. */
    public void onNewToken(String token) {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
