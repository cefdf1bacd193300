package extensions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** True when every one of the given permissions is granted to the app. */
fun Context.hasPermission(vararg permissions: String): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
