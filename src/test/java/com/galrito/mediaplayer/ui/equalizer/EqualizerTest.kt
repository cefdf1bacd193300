/*
 * Opens the equalizer from the home screen and checks that it builds a labelled slider per band
 * and that moving a slider sets that band's level. The band range and centre frequencies are
 * written into the shared EqualizerFragment.equalizer before navigating, so the screen reads them
 * when it is built.
 */
package com.galrito.mediaplayer.ui.equalizer

import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bottom bar's equalizer: a slider per band of the output mix's equalizer, under its centre frequency. */
@RunWith(RobolectricTestRunner::class)
class EqualizerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun closeDatabase() {
        // The activity is destroyed before the database is closed, so its screens stop using app
        // state first.
        StartHost.close()
        StartHost.closeDatabase()
    }

    @Test
    fun aBandsSliderSetsItsLevel() {
        val activity = StartHost.secondStartHome(tmp.newFolder("media").path)
        // The host's output mix reports five bands but no level range or centre frequencies: give
        // them as a device does (PARAM_LEVEL_RANGE 1, PARAM_CENTER_FREQ 3).
        val equalizer = EqualizerFragment.equalizer
        // A range of -1500 to 1500, millibels in the Equalizer API, so the top of a slider should
        // mean 1500.
        equalizer.setParameter(intArrayOf(1), shortArrayOf(-1500, 1500))
        // Centre frequencies in milliHertz grow fourfold per band: band 0 is 60,000 mHz = 60 Hz,
        // band 3 is 60,000 shl 6 = 3,840,000 mHz = 3.84 kHz, band 4 is 15.36 kHz; shl binds looser
        // than *, so the shift is band * 2.
        for (band in 0 until 5) equalizer.setParameter(intArrayOf(3, band), intArrayOf(60_000 shl band * 2))
        activity.findViewById<View>(R.id.equalizerFmt).performClick()
        StartHost.run(1)
        assertEquals("equalizerFragment2", StartHost.destination(activity))

        val bands = activity.findViewById<LinearLayout>(R.id.equalizer_bands)
        val sliders = (0 until bands.childCount).map { bands.getChildAt(it) }.filterIsInstance<SeekBar>()
        assertEquals(equalizer.numberOfBands.toInt(), sliders.size)
        // Labels of bands 0 and 3 as worked out above.
        assertTrue(StartHost.texts(bands).containsAll(listOf("60 Hz", "3.84 kHz")))
        sliders.last().progress = sliders.last().max
        // The last slider at its max gives the last band the top of the range, 1500.
        assertEquals(equalizer.bandLevelRange[1], equalizer.getBandLevel((sliders.size - 1).toShort()))
    }
}
