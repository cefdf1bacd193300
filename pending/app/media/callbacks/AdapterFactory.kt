/*
 * Supplies a PlaylistViewModelFactory built from the application's session, passing 0 when variant
 * is 0 and 1 for any other variant.
 */
package app.media.callbacks

import com.galrito.mediaplayer.MyApplication
import app.navigation2.PlaylistViewModelFactory
import core.functions.NoArgFunction

class AdapterFactory(
    val fragment: PlaylistSheetFragment,
    val variant: Int
) : NoArgFunction {

    override fun invoke(): Any {
        when (variant) {
            0 -> {
                // A detached fragment has a null context, and then this cast throws, as it does
                // for any application that is not MyApplication.
                val application = fragment.context?.applicationContext as MyApplication
                return PlaylistViewModelFactory(
                    application.getSession(),
                    0
                )
            }
            else -> {
                val application2 = fragment.context?.applicationContext as MyApplication
                return PlaylistViewModelFactory(
                    application2.getSession(),
                    1
                )
            }
        }
    }
}
