/*
 * Three stream type values; PlayerViewModel starts with APP selected.
 */
package com.galrito.mediaplayer.ui.player

enum class StreamType {
    NETWORK,
    APP,
    PHONE
}
