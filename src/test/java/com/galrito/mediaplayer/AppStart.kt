/*
 * Launches MainActivity with a media folder from a system property and runs the main looper for
 * the given seconds. It prints the destination shown and the texts on screen, then draws the
 * window's decor view into a bitmap and writes it as a PNG. It optionally starts the media API
 * server first and stops it at the end.
 */
package com.galrito.mediaplayer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.MediaApiServer

/**
 * The start command (README): `mvn -o -B test -Dtest=AppStart -Dmedia.dir=FOLDER`. Launches
 * MainActivity on the Robolectric host with the host's stand-ins (the MediaStore over FOLDER), runs
 * the main looper for `-Dstart.seconds` (default 12) seconds, prints the destination shown and the
 * texts on screen, and saves the screen as a PNG (`-Dscreenshot`, default target/screen.png).
 * `-Dreels.dir` (and `-Dposts.dir`) start the media and reels API stand-in over those folders.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppStart {

    @Test
    fun start() {
        // The media and reels API stand-in over the folders -Dposts.dir and -Dreels.dir, when given.
        val server = System.getProperty("reels.dir")?.let { MediaApiServer.start(File(System.getProperty("posts.dir", it)), File(it)) }
        val controller = StartHost.launch(System.getProperty("media.dir"))
        StartHost.run(System.getProperty("start.seconds", "12").toLong())
        val activity = controller.get()
        val decor = activity.window.decorView
        println("destination: " + StartHost.destination(activity))
        println("texts: " + StartHost.texts(decor))
        // Each side is at least 1 because createBitmap rejects a zero width or height, which an
        // unlaid-out decor view would give.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot", "target/screen.png"))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
        // The server is stopped only when every step above succeeds.
        server?.stop()
    }
}
