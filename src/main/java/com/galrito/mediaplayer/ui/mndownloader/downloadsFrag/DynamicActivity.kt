/*
 * Shows the app's name in a lone TextView built in code, with no layout resource and no other
 * behaviour.
 */
package com.galrito.mediaplayer.ui.mndownloader.downloadsFrag

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galrito.mediaplayer.R

/** The page the downloader's logo opens: it names the app. */
class DynamicActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = getString(R.string.app_name) })
    }
}
