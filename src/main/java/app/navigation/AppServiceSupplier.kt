/*
 * Supplies one of MyApplication's shared objects on demand, chosen by kind: 0 repository, 1
 * settings, 2 session, and any other value the cache manager.
 */
package app.navigation

import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.MainActivity

class AppServiceSupplier(
    @JvmField val activity: MainActivity,
    @JvmField val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> (activity.applicationContext as MyApplication).repository
        1 -> (activity.applicationContext as MyApplication).settings
        2 -> (activity.applicationContext as MyApplication).session
        else -> (activity.application as MyApplication).cacheManager
    }
}
