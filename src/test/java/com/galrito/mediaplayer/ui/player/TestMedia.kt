/*
 * Gives the player tests three helpers that share no state: a WAV file built byte by byte, a
 * session service whose binder is registered with the shadow application, and a polling wait that
 * advances the main looper while real time passes for other threads. A test writes its media
 * first, binds the service in setup and destroys the returned controller in teardown, then waits
 * on conditions with await.
 */
package com.galrito.mediaplayer.ui.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.session.MediaSessionService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** Test helpers: a tiny silent WAV written at run time, service binding, and waiting on loopers. */
object TestMedia {

    /**
     * Writes [seconds] of 8 kHz mono mu-law silence as a WAV file. No decoder takes mu-law here, so
     * the player times playback by its own clock rather than by the host's instant audio output.
     */
    fun tinyWav(dir: File, name: String = "tiny.wav", seconds: Int = 60): File {
        // One byte per sample at 8000 samples a second, so 2 seconds gives 16000 data bytes.
        val data = 8000 * seconds
        // 44 header bytes plus the data; little-endian because WAV stores its integer fields that
        // way.
        val b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size counts everything after its own 8-byte lead, hence 36 + data: 16036 for 2
        // seconds.
        b.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
        // Format chunk of 16 bytes: format tag, one channel, 8000 samples a second, 8000 bytes a
        // second (one byte a sample), block align 1 and 8 bits a sample.
        b.putInt(16).putShort(7).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
        b.put("data".toByteArray()).putInt(data)
        // Fills every data byte with 0xFF up to the buffer's end, which lies exactly data bytes
        // past the header.
        while (b.hasRemaining()) b.put(0xFF.toByte())
        return File(dir, name).apply { writeBytes(b.array()) }
    }

    /**
     * Creates the session service and hands its binder to whoever binds to it; the caller destroys
     * it after the test, as session ids must be unique in the process.
     */
    fun <T : MediaSessionService> bindSessionService(app: Application, cls: Class<T>): ServiceController<T> {
        // The session service action on the intent lets onBind return the session binder for it.
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClass(app, cls)
        val service = Robolectric.buildService(cls, intent).create()
        // Registers the binder under the service's component, so any later bindService for that
        // component, such as a controller connecting, receives this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, cls), service.get().onBind(intent))
        return service
    }

    /** Runs the main looper (and lets the player thread work) until [done] or 60 s real time pass. */
    fun await(done: () -> Boolean): Boolean {
        // Deadline in real nanoseconds, not looper time.
        val end = System.nanoTime() + 60_000_000_000L
        while (System.nanoTime() < end) {
            if (done()) return true
            // Runs tasks due within the next 5 ms of looper time, then sleeps so background
            // threads such as the player's can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(5)
        }
        // One last check, so a condition met during the final sleep still counts.
        return done()
    }
}
