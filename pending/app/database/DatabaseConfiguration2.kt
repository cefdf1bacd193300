/*
 * Plain holder of a context, nullable name, callback and data-loss flag.
 */
package app.database

import android.content.Context

class DatabaseConfiguration2(
    val context: Context,
    val name: String?,
    val callback: DatabaseCallback,
    val allowDataLoss: Boolean
)
