package com.galrito.mediaplayer.ui.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.session.MediaSessionService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** Test helpers: a tiny silent WAV written at run time, service binding, and waiting on loopers. */
object TestMedia {

    /** Writes [seconds] of 8 kHz mono 16-bit silence as a WAV file. */
    fun tinyWav(dir: File, name: String = "tiny.wav", seconds: Int = 10): File {
        val data = 8000 * 2 * seconds
        val b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
        b.putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
        b.put("data".toByteArray()).putInt(data)
        return File(dir, name).apply { writeBytes(b.array()) }
    }

    /** Creates the session service and hands its binder to whoever binds to it. */
    fun bindSessionService(app: Application, cls: Class<out MediaSessionService>) {
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClass(app, cls)
        val service = Robolectric.buildService(cls, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, cls), service.onBind(intent))
    }

    /** Runs the main looper (and lets the player thread work) until [done] or 30 s real time pass. */
    fun await(done: () -> Boolean): Boolean {
        val end = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < end) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        return done()
    }
}
