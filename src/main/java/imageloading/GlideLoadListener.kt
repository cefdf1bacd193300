/*
 * Glide request listener that only writes debug logs under the demoGlideTesting tag for failed and
 * finished drawable loads, with the constructor mode choosing which image the message names.
 */
package imageloading

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

// mode 0 logs for the floating button image, any other mode for the dialog image
class GlideLoadListener(
    private val mode: Int
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        when (mode) {
            // When e is null, the safe call makes the message end with the text "null".
            0 -> Log.d("demoGlideTesting", "glide onLoadFailed floatingBtnImageLink. ${e?.message}")
            else -> Log.d("demoGlideTesting", "glide onLoadFailed dialogImageLink. ${e?.message}")
        }
        // Returning false leaves the failure to Glide's normal handling, so the target still gets
        // its own failure callback.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        when (mode) {
            0 -> Log.d("demoGlideTesting", "glide onResourceReady floatingBtnImageLink. $resource")
            else -> Log.d("demoGlideTesting", "glide onResourceReady dialogImageLink. $resource")
        }
        // Returning false lets Glide deliver the drawable to the target as usual instead of
        // treating it as already handled here.
        return false
    }
}
