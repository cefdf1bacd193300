/*
 * Thin static wrappers around platform calls: three register a broadcast receiver with
 * caller-supplied flags, two read or build the fallback notification channel, and one builds a
 * day, full-month-name, four-digit-year date formatter.
 */
package app.dialog;

import receivers.ChangeReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import java.time.format.DateTimeFormatter;

public abstract class SystemServices {

    /**
     * The null permission accepts broadcasts from any sender, and onReceive runs on the given
     * handler's thread.
     */
    public static void registerWithHandler(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, Handler handler, int i) {
        context.registerReceiver(broadcastReceiver, intentFilter, null, handler, i);
    }

    /**
     * Uses the same channel ID as createFallbackChannel, and the manager returns null until a
     * channel with that ID has been created.
     */
    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String str) {
        return new NotificationChannel("fcm_fallback_notification_channel", str, 3);
    }

    public static DateTimeFormatter createDateFormatter() {
        return DateTimeFormatter.ofPattern("dd MMMM yyyy");
    }

    public static void registerChangeReceiver(Context context, ChangeReceiver changeReceiver, IntentFilter intentFilter, int i) {
        context.registerReceiver(changeReceiver, intentFilter, i);
    }

    /**
     * Only senders holding the billing broadcast permission reach the receiver, and the null
     * handler leaves delivery on the main thread.
     */
    public static void registerBillingReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        context.registerReceiver(broadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, i);
    }
}
