/*
 * Callback an intro page invokes when its image area is tapped.
 */
package com.galrito.mediaplayer.ui.intro

interface IntroInterface {
    fun actionPerform()
}
