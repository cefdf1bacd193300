/*
 * Bundles several unrelated helpers that share two untyped slots, store and delegate, whose
 * meaning is fixed by the constructor used. The slots can hold a Room database with an insert
 * adapter, a settings URL with a builder, a span target with an emoji helper, or a settings
 * context with a binding. Each instance method casts the slots to the types its own constructor
 * stored, so calling it on an instance built another way throws a ClassCastException. The static
 * helpers fill request headers and an app-info map and need no instance. then() runs a settings
 * task, caches its JSON to a file, records the instance id and publishes the parsed settings.
 */
package app.internal.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.download.InsertAdapter;

import audio.AudiosBinding;

import binding.BindingHolder;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.internal.e_2;

import java.io.File;
import java.io.FileWriter;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import firebase.installations.w_2;

import state.DebugState;

import views.UrlInputBinding;

import z.l_2;
import z.u;
import z.v_2;
import z.x_2;

public final class SettingsStore implements BindingHolder, l_2, SuccessContinuation {

    /**
     * Second slot, final, so it keeps whatever the constructor put there: a view, an
     * InsertAdapter, a builder, a binding or any object passed in.
     */
    public final Object delegate;
    /**
     * First slot; it is not final because a(...) creates the span target lazily on its first call.
     */
    public Object store;

    /**
     * Only the two child views are kept; root is accepted but not stored.
     */
    public SettingsStore(ConstraintLayout root, View marginView, View cardView) {
        this.store = marginView;
        this.delegate = cardView;
    }

    /**
     * Wraps db in an InsertAdapter whose second argument depends on defaultValue: 1 and 2 each
     * pick their own value, and every other number, including 0, takes the default branch.
     */
    public SettingsStore(RoomDatabase db, int defaultValue) {
        store = db;
        switch (defaultValue) {
            case 1:
                delegate = new InsertAdapter(db, 5);
                break;
            case 2:
                delegate = new InsertAdapter(db, 8);
                break;
            default:
                delegate = new InsertAdapter(db, 3);
                break;
        }
    }

    public SettingsStore(Object store, Object delegate) {
        this.store = store;
        this.delegate = delegate;
    }

    /**
     * A null url is rejected before either field is set, so parseSettingsResponse always has a URL
     * to put in its log messages.
     */
    public SettingsStore(String url, e_2 builder) {
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        } else {
            this.delegate = builder;
            this.store = url;
        }
    }

    public SettingsStore(AudiosBinding binding, s2.d_2 context) {
        this.delegate = binding;
        this.store = context;
    }

    /**
     * Every header goes through putHeader, so a null field in appData is left out instead of
     * written; the installation id is read from the installations object held in appData.e.
     */
    public static void addCrashlyticsHeaders(DebugState req, z2.c_2 appData) {
        putHeader(req, "X-CRASHLYTICS-GOOGLE-APP-ID", appData.a);
        putHeader(req, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(req, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.3.0");
        putHeader(req, "Accept", "application/json");
        putHeader(req, "X-CRASHLYTICS-DEVICE-MODEL", appData.b);
        putHeader(req, "X-CRASHLYTICS-OS-BUILD-VERSION", appData.c);
        putHeader(req, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appData.d);
        putHeader(req, "X-CRASHLYTICS-INSTALLATION-ID", ((w_2) appData.e).c().a);
    }

    /**
     * Null values are dropped, so the header map never holds a null; req.headers must really be a
     * HashMap or the cast throws.
     */
    public static void putHeader(DebugState req, String key, String value) {
        if (value != null) {
            ((HashMap) req.headers).put(key, value);
        }
    }

    /**
     * build_version, display_version and source are always present, even with null values;
     * instance is added only when appData.f is neither null nor empty, so an empty id gives a
     * three-entry map.
     */
    public static HashMap buildAppInfoMap(z2.c_2 appData) {
        HashMap map = new HashMap();
        map.put("build_version", appData.h);
        map.put("display_version", appData.g);
        map.put("source", Integer.toString(appData.i));
        String id = appData.f;
        if (!TextUtils.isEmpty(id)) {
            map.put("instance", id);
        }
        return map;
    }

    /**
     * When (c & 4) in the metadata is nonzero no span is set, but true is still returned so
     * processing goes on. Otherwise a span for the metadata is set from start to end on the shared
     * span target.
     */
    @Override
    public boolean a(CharSequence text, int start, int end, u emojiMetadata) {
        if ((emojiMetadata.c & 4) > 0) {
            return true;
        } else {
            // The target is built only once, reusing text directly when it is already Spannable.
            // Later calls on this instance add spans to that same target and ignore the text they
            // are passed.
            if ((x_2) this.store == null) {
                this.store = new x_2(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
            }
            ((e_2) this.delegate).getClass();
            v_2 span = new v_2(emojiMetadata);
            ((x_2) this.store).setSpan(span, start, end, 33);
            return true;
        }
    }

    /**
     * Returns the shared span target, or null if a(...) has never reached the point of creating
     * it.
     */
    @Override
    public Object b() {
        return (x_2) this.store;
    }

    /**
     * Returns null both when no row matches key and when the matching long_value is NULL, so
     * callers cannot tell the two cases apart.
     */
    public Long readLongPreference(String key) {
        Long result = null;
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        sql.bindString(1, key);
        ((RoomDatabase) this.store).assertNotSuspendingTransaction();
        Cursor query = DBUtil.query((RoomDatabase) this.store, sql, false, null);

        try {
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    result = query.getLong(0);
                }
            }
        } finally {
            // The cursor is closed and the pooled query released in finally, so the statement goes
            // back to Room's pool even if reading throws.
            query.close();
            sql.release();
        }

        return result;
    }

    /**
     * A null workSpecId is bound as SQL NULL, and because "=" never matches NULL the result is
     * then an empty list.
     */
    public ArrayList queryWorkTags(String workSpecId) {
        ArrayList result;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }

        ((RoomDatabase) this.store).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.store, statement, false, null);

        try {
            // The list is sized to the row count, so it does not grow while the tags are copied.
            result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            statement.release();
        }

        return result;
    }

    /**
     * Only 200, 201, 202 and 203 get their body parsed. Any other status, or a body that is not
     * valid JSON, is logged with the URL held in store and returns null; for example a 204 returns
     * null without reading the body.
     */
    public JSONObject parseSettingsResponse(N0.g_2 response) {
        JSONObject result = null;
        int statusCode = response.a;
        String message = "Settings response code was: " + statusCode;
        o2.c_2 logger = o2.c_2.a;
        logger.f(message);
        String url = (String) this.store;
        if (statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_CREATED && statusCode != HttpURLConnection.HTTP_ACCEPTED && statusCode != HttpURLConnection.HTTP_NOT_AUTHORITATIVE) {
            message = "Settings request failed; (status: " + statusCode + ") from " + url;
            if (logger.b(6)) {
                Log.e("FirebaseCrashlytics", message, null);
            }
        } else {
            String body = response.b;

            try {
                result = new JSONObject(body);
            } catch (Exception ex) {
                logger.g("Failed to parse settings JSON from " + url, ex);
                logger.g("Settings response " + body, null);
            }
        }

        return result;
    }

    /**
     * endTransaction in finally rolls back unless setTransactionSuccessful was reached, so a
     * failed insert leaves nothing written.
     */
    public void savePreference(PreferenceEntity preference) {
        ((RoomDatabase) this.store).assertNotSuspendingTransaction();
        ((RoomDatabase) this.store).beginTransaction();
        try {
            ((InsertAdapter) this.delegate).insert(preference);
            ((RoomDatabase) this.store).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.store).endTransaction();
        }

    }

    /**
     * Submits a task to the executor reached through store and blocks until it yields JSON, so
     * interruption and task failures propagate out of then. A null result skips all caching and
     * publishing, and the returned task still succeeds with null.
     */
    @Override
    public Task then(Object p1) throws InterruptedException, ExecutionException, JSONException {
        JSONObject settingsJson = (JSONObject) ((s2.d_2) store).c.a.submit(new V2.h_2(this, 5)).get();
        if (settingsJson != null) {
            z2.a_2 settingsData = ((u1.a_2) ((AudiosBinding) this.delegate).settingsParser).b(settingsJson);
            long cacheExpirationUnixTime = settingsData.c;
            UrlInputBinding settingsCache = (UrlInputBinding) ((AudiosBinding) this.delegate).settingsCache;
            settingsCache.getClass();
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
            }

            FileWriter writer = null;
            try {
                try {
                    // expires_at is written into the JSON before saving, so the cached copy
                    // carries the parsed expiry time. A failure here or in writing is only logged,
                    // and loading goes on.
                    settingsJson.put("expires_at", cacheExpirationUnixTime);
                    writer = new FileWriter((File) settingsCache.cacheFile);
                    writer.write(settingsJson.toString());
                    writer.flush();
                } catch (Exception ex) {
                    Log.e("FirebaseCrashlytics", "Failed to cache settings", ex);
                }
            } finally {
                // Closing runs in finally, so a write that throws still releases the file.
                r2.g_2.b(writer, "Failed to close settings writer.");
            }

            // After logging, the instance id is saved with apply(), which queues the write
            // asynchronously. The parsed settings then go into settingsRef and to the pending
            // task; trySetResult leaves a task that is already completed unchanged, so only the
            // first load completes it.
            AudiosBinding.logJson("Loaded settings: ", settingsJson);
            String currentAppInstanceId = ((z2.c_2)((AudiosBinding) this.delegate).settingsRequest).f;
            SharedPreferences.Editor preferences = ((Context)((AudiosBinding) this.delegate).context).getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            preferences.putString("existing_instance_identifier", currentAppInstanceId);
            preferences.apply();
            ((AtomicReference<z2.a_2>) ((AudiosBinding) this.delegate).settingsRef).set(settingsData);
            ((AtomicReference<TaskCompletionSource<z2.a_2>>) ((AudiosBinding) this.delegate).settingsTaskRef).get().trySetResult(settingsData);
        }
        return Tasks.forResult(null);
    }
}
