// Stand-in, not the Firebase SDK: the base class of the app's messaging service. No messages arrive,
// as there is no messaging server; a token comes only in an intent started with NEW_TOKEN.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base class of a service that receives push tokens. */
public abstract class FirebaseMessagingService extends Service {
    /** The action, with the token in the extra "token", that hands the service a new token. */
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    /** Called with a new registration token. */
    public void onNewToken(String token) {}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
