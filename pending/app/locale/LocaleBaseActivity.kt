package app.locale

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.d_2
import java.util.Locale

abstract class LocaleBaseActivity:AppCompatActivity() {

    final override fun attachBaseContext(newBase: Context) {
        // The saved value "empty" means no language was chosen; the system locale and the original
        // context are then kept.
        val selectedLang=d_2.a.getString("key_selected_language","empty") as String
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
