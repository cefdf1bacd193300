/*
 * Checks that AppService returns START_STICKY from onStartCommand.
 */
package com.galrito.mediaplayer

import android.app.Service
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The manifest's AppService: started, it asks to be started again after the system kills it. */
@RunWith(RobolectricTestRunner::class)
class AppServiceTest {
    @Test
    fun startedServiceIsSticky() {
        val service = Robolectric.buildService(AppService::class.java).create().get()
        // The null intent is the form a restarted sticky service receives.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1))
    }
}
