/*
 * Stores serialized crash events as files, one directory per session, and lists and reads them
 * back. persistEvent encodes an event, writes it under a zero-padded counter name and then trims
 * the session's event files to the configured limit. listEventFiles and getSessionIdsDescending
 * report what is on disk, and readFile, writeFile and deleteFiles are UTF-8 and deletion helpers.
 * The directories come from the MediaLibrary passed in, and one counter is shared by every
 * persistEvent call on an instance.
 */
package app.crash;

import android.util.Log;

import app.filestore.FileSystemCache;
import app.filestore.SessionFileFilter;
import app.common.AdLogger;
import app.report.CrashEvent;
import app.serialization.EventSerializer;
import app.settings.SettingsProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class CrashEventStore {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Starts at zero for each instance, so file numbers restart with every new store;
     * getAndIncrement keeps numbers distinct across threads.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final SettingsProvider settings;

    public CrashEventStore(MediaLibrary mediaLibrary, SettingsProvider settingsProvider, FileSystemCache fileSystemCache) {
        this.fileStore = mediaLibrary;
        this.settings = settingsProvider;
        this.fileSystemCache = fileSystemCache;
    }

    /**
     * The result of delete is ignored, so a file that cannot be removed stays without any error.
     */
    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Reads in 8 KB chunks until read returns zero or -1, then decodes all bytes as UTF-8 at once,
     * so a multi-byte character split across two chunks still decodes correctly.
     */
    public static String readFile(File file) throws IOException {
        byte[] bArr = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            return new String(byteArrayOutputStream.toByteArray(), UTF8);
        } finally {
            fileInputStream.close();
        }
    }

    public static void writeFile(File file, String str) throws IOException {
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8);
        try {
            outputStreamWriter.write(str);
        } finally {
            outputStreamWriter.close();
        }
    }

    /**
     * Files from the executor and random directories are sorted together. The guard directory's
     * files are sorted on their own and appended after them, so guard files always come last.
     */
    public final ArrayList<File> listEventFiles() {
        ArrayList arrayList = new ArrayList();
        MediaLibrary mediaLibrary = this.fileStore;
        arrayList.addAll(MediaLibrary.asListOrEmpty(((File) mediaLibrary.executor).listFiles()));
        arrayList.addAll(MediaLibrary.asListOrEmpty(((File) mediaLibrary.random).listFiles()));
        androidx.media3.datasource.cache.a_2 fileNameDescComparator = fileAgeComparator;
        Collections.sort(arrayList, fileNameDescComparator);
        List asListOrEmpty = MediaLibrary.asListOrEmpty(((File) mediaLibrary.guard).listFiles());
        Collections.sort(asListOrEmpty, fileNameDescComparator);
        arrayList.addAll(asListOrEmpty);
        return arrayList;
    }

    public final NavigableSet<String> getSessionIdsDescending() {
        // The TreeSet sorts the entry names of the holder directory and drops duplicates;
        // descendingSet returns them in reverse string order.
        return new TreeSet(MediaLibrary.asListOrEmpty(((File) this.fileStore.holder).list())).descendingSet();
    }

    public final void persistEvent(CrashEvent crashEvent, String sessionId, boolean underscoreSuffix) {
        MediaLibrary mediaLibrary = this.fileStore;
        int maxEvents = this.settings.getSettings().sessionLimits.maxEvents;
        String serialized = EventSerializer.ENCODER.encode(crashEvent);
        Integer valueOf = Integer.valueOf(this.eventCounter.getAndIncrement());
        Locale locale = Locale.US;
        // String.format pads the counter to ten digits, so 42 becomes 0000000042, and names of
        // equal length compare as strings in numeric order.
        String fileName = AdLogger.concat("event", String.format(locale, "%010d", valueOf), underscoreSuffix ? "_" : "");
        try {
            writeFile(mediaLibrary.getOrCreateFile(sessionId, fileName), serialized);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        SessionFileFilter eventFileFilter = new SessionFileFilter(3);
        File file = new File((File) mediaLibrary.holder, sessionId);
        file.mkdirs();
        List asListOrEmpty = MediaLibrary.asListOrEmpty(file.listFiles(eventFileFilter));
        Collections.sort(asListOrEmpty, new androidx.media3.datasource.cache.a_2(6));
        // Example: with maxEvents 8 and 10 files, the loop deletes the first two files in sorted
        // order and returns once size reaches 8.
        int size = asListOrEmpty.size();
        // Deletes the oldest event files beyond the allowed count.
        Iterator it2 = asListOrEmpty.iterator();
        while (it2.hasNext()) {
            File file2 = (File) it2.next();
            if (size <= maxEvents) {
                return;
            }
            MediaLibrary.deleteRecursively(file2);
            size--;
        }
    }

    public final MediaLibrary fileStore;
    public final FileSystemCache fileSystemCache;
    public static final EventSerializer eventSerializer = new EventSerializer();
    public static final int maxEventsPerSession = 15;

    public static final androidx.media3.datasource.cache.a_2 fileAgeComparator = new androidx.media3.datasource.cache.a_2(5);
    public static final SessionFileFilter filenameFilter = new SessionFileFilter(2);
}
