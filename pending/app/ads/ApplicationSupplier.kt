/*
 * Supplies the application's cacheManager as a no-argument function result: invoke casts the
 * activity's application to MyApplication and returns its cacheManager, whatever caseIndex holds.
 */
package app.ads

import androidx.fragment.app.FragmentActivity
import com.galrito.mediaplayer.MyApplication
import functions.NoArgFunction

class ApplicationSupplier(val activity: FragmentActivity, val caseIndex: Int) : NoArgFunction {


    override fun invoke(): Any {

        return when (caseIndex) {
            0 -> (activity.application as MyApplication).cacheManager
            1 -> (activity.application as MyApplication).cacheManager
            2 -> (activity.application as MyApplication).cacheManager
            else -> (activity.application as MyApplication).cacheManager
        }
    }
}
