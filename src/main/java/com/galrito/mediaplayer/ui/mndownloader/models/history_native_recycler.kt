/*
 * Holds one history list entry: an optional Video and an integer type defaulting to 1.
 */
package com.galrito.mediaplayer.ui.mndownloader.models

import androidx.annotation.Keep

@Keep
data class history_native_recycler(val data: Video? = null,
                                   val type: Int = 1)
