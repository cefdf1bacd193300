/*
 * Displays the launch intent's NotificationClick string extra as plain text in a TextView built in
 * code.
 */
package com.galrito.mediaplayer.ui.mndownloader.downloadsFrag

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The promoted app's page, opened from the Hide Apps mode with the promotion's id. */
class GoldAdActivity : AppCompatActivity() {
    companion object {
        var NotificationClick = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives null, which shows as empty text.
        setContentView(TextView(this).apply { text = intent.getStringExtra("NotificationClick") })
    }
}
