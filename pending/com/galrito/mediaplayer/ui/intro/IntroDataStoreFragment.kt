/*
 * Shows one intro page whose image, title, description, button label and listener are handed in
 * through setData and copied into the inflated binding once the view exists. setData must run
 * before onViewCreated, since the fields are read only there and later values are not shown.
 * Tapping imgFilterBack forwards to the supplied IntroInterface.
 */
package com.galrito.mediaplayer.ui.intro

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.databinding.FragmentIntroDataStoreBinding
import timber.log.Timber

class IntroDataStoreFragment : Fragment() {

    /**
     * Assigned in onCreateView and read in setDataSlider, so touching it earlier throws.
     */
    private lateinit var binding: FragmentIntroDataStoreBinding

    /**
     * Null skips the Glide load, leaving imgIntro as the layout defines it.
     */
    private var drawable: Drawable? = null

    /**
     * Stays empty if setData never runs, so the text views get empty strings.
     */
    private var title: String = ""

    private var description: String = ""

    private var actionButton: String = ""

    private var introInterface: IntroInterface? = null

    /**
     * Only stores values; nothing is drawn until onViewCreated.
     */
    fun setData(
        introInterface: IntroInterface,
        imgdrawable: Drawable? = null,
        title: String,
        description: String,
        actionButton: String,
    ) {
        this.drawable = imgdrawable
        this.title = title
        this.description = description
        this.actionButton = actionButton
        this.introInterface = introInterface
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentIntroDataStoreBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("intro data onView created")
        setDataSlider()

    }

    private fun setDataSlider() {

        if (drawable != null) {

            Glide
                .with(binding.imgIntro.context)
                .load(drawable)
                .into(binding.imgIntro)

        }

        binding.tvTitle.text = title

        binding.tvDesc.text = description

        binding.actionButton.text = actionButton

        // The handler sits on imgFilterBack; actionButton only receives its label here.
        binding.imgFilterBack.setOnClickListener {
            introAction()
        }
    }

    private fun introAction() {
        // Without setData the listener is null and taps do nothing.
        if (introInterface != null) introInterface?.actionPerform()
    }

}
