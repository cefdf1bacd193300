/*
 * Builds the equalizer screen in code. For each band it adds a frequency label and a SeekBar to
 * equalizer_bands. A slider's position is the band level minus the lowest level, and every change
 * is written straight to the equalizer.
 */
package com.galrito.mediaplayer.ui.equalizer

import android.media.audiofx.Equalizer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galrito.mediaplayer.R

/**
 * The bottom bar's equalizer (the graph's equalizerFragment2): the bands of the output mix's
 * equalizer (audio session 0), one slider each under its centre frequency, setting the band's level.
 */
class EqualizerFragment : Fragment() {

    companion object {
        /** Kept for the process, so the levels set stay in force after the screen is left. */
        val equalizer: Equalizer by lazy { Equalizer(0, 0).apply { enabled = true } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_equalizer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bands = view.findViewById<LinearLayout>(R.id.equalizer_bands)
        // Band levels are in millibels and a SeekBar cannot go below 0, so every position is
        // shifted by min.
        val (min, max) = equalizer.bandLevelRange.let { it[0] to it[1] }
        val levels = equalizer.properties.bandLevels
        for (band in 0 until equalizer.numberOfBands) {
            // getCenterFreq returns milliHertz. For example, 60000 becomes 60 Hz, and 14000000
            // becomes 14000 Hz, shown as 14.0 kHz.
            val hertz = equalizer.getCenterFreq(band.toShort()) / 1000
            bands.addView(TextView(requireContext()).apply {
                text = if (hertz >= 1000) "${hertz / 1000.0} kHz" else "$hertz Hz"
            })
            bands.addView(SeekBar(requireContext()).apply {
                // this.max is the SeekBar's; the bare max and min are the locals. It is set before
                // progress so progress is not clamped to the default 100. With a range of -1500 to
                // 1500, max is 3000 and level 0 sits at 1500.
                this.max = max - min
                progress = levels[band] - min
                // The listener is attached after progress is set, so the starting position writes
                // nothing back.
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        equalizer.setBandLevel(band.toShort(), (progress + min).toShort())
                    }
                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
            })
        }
    }
}
