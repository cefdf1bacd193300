/*
 * Subclassing activities receive a base context localized by LocaleService to the saved language.
 */
package com.galrito.mediaplayer

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

open class BaseActivityForLanguage: AppCompatActivity() {


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleService.updateBaseContextLocale(newBase))
    }

}
