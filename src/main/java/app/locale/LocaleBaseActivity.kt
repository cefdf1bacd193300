/*
 * Applies the language saved under key_selected_language to every activity that extends it. It
 * sets the default Locale and wraps the base context in a configuration using that locale before
 * the activity attaches. The marker "empty" keeps the system locale, and final stops subclasses
 * from bypassing this.
 */
package app.locale

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale
import com.galrito.mediaplayer.utils.Pref

abstract class LocaleBaseActivity:AppCompatActivity() {

    final override fun attachBaseContext(newBase: Context) {
        val selectedLang=Pref.preferences.getString("key_selected_language","empty") as String
        var newContext=newBase
        if (selectedLang!="empty"){
            val  locale:Locale= Locale(selectedLang)
            Locale.setDefault(locale)
            val config=newContext.resources.configuration
            config.setLocale(locale)
            newContext=newContext.createConfigurationContext(config) ?: newContext
        }
        super.attachBaseContext(newContext)

    }
}
