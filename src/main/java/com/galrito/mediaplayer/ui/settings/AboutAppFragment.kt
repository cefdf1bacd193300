/*
 * Inflates fragment_about_app, fills in the version text and wires the back view to pop the
 * navigation back stack.
 */
package com.galrito.mediaplayer.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.R

/** Settings' about option (the graph's aboutAppFragment): the app's name and version, with back. */
class AboutAppFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_about_app, container, false)

    /**
     * The version is a literal passed as about_version's format argument, so it does not follow
     * the installed package's version.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version settings shows (SettingFragment's versionText).
        view.findViewById<TextView>(R.id.about_version).text = getString(R.string.about_version, "1.6.9")
        // popBackStack returns to the destination below, which is settings when the screen was
        // opened from there.
        view.findViewById<View>(R.id.about_back).setOnClickListener { findNavController().popBackStack() }
    }
}
