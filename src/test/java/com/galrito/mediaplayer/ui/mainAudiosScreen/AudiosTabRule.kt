/*
 * A JUnit rule for the audio screens that, before each test, zeroes the audios tab's native-ad
 * flags and ad units and binds a playback service controller, then afterwards destroys that
 * service and closes the database.
 */
package com.galrito.mediaplayer.ui.mainAudiosScreen

import ads.AdUnits
import app.ads.AppConfig
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.ui.player.TestMedia
import com.galrito.mediaplayer.ui.player.services.PlaybackService
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController

/** The audio screens' tests: the tab's native slots off and the playback service bound; after, the service and the database closed. */
class AudiosTabRule : ExternalResource() {
    /**
     * Kept between before and after so that the controller bound at the start is the same one
     * destroyed at the end.
     */
    private lateinit var service: ServiceController<PlaybackService>

    override fun before() {
        AppConfig.mainAudiosTopNative = 0; AppConfig.mainAudiosBottomNative = 0
        AdUnits.allAudiosNativeOne = 0; AdUnits.allAudiosNativeTwo = 0
        service = TestMedia.bindSessionService(RuntimeEnvironment.getApplication(), PlaybackService::class.java)
    }

    override fun after() {
        service.destroy()
        StartHost.closeDatabase()
    }
}
