/*
 * Shows one intro slide: a background image, title and description set by the host before display.
 * setSlideContent stores them, onCreateView inflates the layout and binds its three required
 * views, and onViewCreated copies the stored values into them and wires the image to advance the
 * intro. Values set after onViewCreated are not shown until the view is recreated.
 */
package app.intro

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import binding.ImageTextBinding
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.intro.IntroFragment
import logging.AppLogger
import androidx.viewbinding.ViewBindings

class IntroSlideFragment : Fragment() {
    @JvmField
    var background: Drawable? = null
    @JvmField
    var title: String? = ""
    @JvmField
    var description: String? = ""
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ImageTextBinding
    @JvmField
    var introFragment: IntroFragment? = null

    fun setSlideContent(
        intro: IntroFragment,
        resId: Drawable?,
        title: String?,
        description: String?,
        permission: String?
    ) {
        // A null drawable throws NullPointerException here, so callers must always pass one;
        // permission is not stored.
        this.background = resId!!
        this.title = title
        this.description = description
        this.introFragment = intro
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_intro_slide, parent, false)

        // Each missing view fails fast with its resource name instead of returning a half-built
        // binding.
        val ivBackground = ViewBindings.findChildViewById(rootView, R.id.iv_background) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.iv_background)
            )
        val tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tv_description)
            )
        val tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tv_title)
            )

        // Binding slots: first is the background image, second the description, third the title.
        this.binding = ImageTextBinding(rootView as ConstraintLayout, ivBackground, tvDescription, tvTitle)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.log()

        val bg = this.background
        if (bg != null) {
            (binding.first as ImageView).setImageDrawable(bg)
        }
        (binding.third as TextView).text = this.title
        (binding.second as TextView).text = this.description
        (binding.first as ImageView).setOnClickListener(ClickHandler(this, 0))
    }
}
