/*
 * Builds a context whose resources use the language stored under key_selected_language, and also
 * sets the process default locale; with no saved value the context is returned unchanged.
 */
package com.galrito.mediaplayer

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build

import com.galrito.mediaplayer.utils.Pref

import java.util.Locale

object LocaleService {


    fun updateBaseContextLocale(context: Context): Context {
        val languageOld = Pref.preferences.getString("key_selected_language","empty") as String

        // "empty" is the default passed to getString, so it means no language has been chosen yet.
        if(languageOld == "empty")
            return context

        val locale = Locale(languageOld)
        Locale.setDefault(locale)

        val context1 = updateResourcesLocale(context,locale)

        // Falls back to the original context if no configured one was produced.
        return context1?:context
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun updateResourcesLocale(context: Context, locale: Locale): Context? {
        val configuration: Configuration = context.resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }


    private fun updateResourcesLocaleLegacy(context: Context, locale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        context.createConfigurationContext(configuration)
        return context
    }

}
