/*
 * Validates a pasted link and starts the fetch for it when invoked. The first https run in url is
 * copied into the fragment's title field and pendingTitle. With network, a non-cancelable progress
 * dialog is shown, and the link is classified by host into a type from -1 to 9, which goes to
 * mainViewModel.loading. Types -1 and 0 post an error; other types pick an endpoint from
 * EndpointRegistry and launch postUrlTask on the IO dispatcher. A 15-second delayed dismiss of the
 * dialog is then scheduled in every network case. Without network, or without a link, only a toast
 * is shown.
 */
package downloader.tasks

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.DownloaderFragment
import download.AppUtils
import endpoints.EndpointRegistry
import app.viewmodel.postUrlTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Matcher
import java.util.regex.Pattern

class LinkCheckTask(
    private val url: String,
    private val fragment: DownloaderFragment
) : () -> Unit {
    override operator fun invoke() {
        val regex = "https://\\S+"
        val pattern: Pattern = Pattern.compile(regex)
        val matcher: Matcher = pattern.matcher(url)

        val matchedUrl = if (matcher.find()) {
            matcher.group()
        } else {
            "No URL found"
        }

        if (matchedUrl.contains("https://")) {
            fragment.bind.titleView.setText(matchedUrl)
            // pendingTitle is read back from the field rather than taken from matchedUrl, and
            // inputUrl below comes from it.
            fragment.pendingTitle = fragment.bind.titleView.getText().toString()

            if (AppUtils.isNetworkAvailable(fragment.requireContext())) {
                // Inflated with no parent. The layout's root must be a CardView, or the cast below
                // throws.
                val dialogView: View = LayoutInflater.from(fragment.context).inflate(R.layout.sample_d2, null, false)
                fragment.dialog = Dialog(fragment.requireContext()).apply {
                    setContentView(dialogView as CardView)
                    window?.let {
                        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                }
                // Back presses and outside taps cannot close the dialog; only a dismiss call can,
                // such as the delayed one scheduled below.
                fragment.dialog?.setCancelable(false)

                fragment.dialog?.show()

                val viewModel = fragment.mainViewModel
                val inputUrl = fragment.pendingTitle.toString()

                Log.d("test_toa", "checkLinkType: called")

                val result = when {
                    inputUrl.lowercase().run {
                        contains("youtube.com") || contains("youtu.be")
                    } -> {
                        0
                    }

                    inputUrl.lowercase().run {
                        contains("facebook.com") || contains("fb.watch")
                    } -> {
                        1
                    }

                    inputUrl.lowercase().run {
                        contains("instagram.com")
                    } -> {
                        2
                    }

                    inputUrl.lowercase().run {
                        contains("twitter.com") || contains("x.com")
                    } -> {
                        3
                    }

                    inputUrl.lowercase().run {
                        contains("threads.net")
                    } -> {
                        4
                    }

                    inputUrl.lowercase().run {
                        contains("snackvideo.com") || contains("sck.io") || contains("snack.com")
                    } -> {
                        5
                    }

                    inputUrl.lowercase().run {
                        contains("likee.video")
                    } -> {
                        6
                    }

                    inputUrl.lowercase().run {
                        contains("pin.it")
                    } -> {
                        7
                    }

                    inputUrl.lowercase().run {
                        contains("linkedin.com")
                    } -> {
                        8
                    }

                    inputUrl.lowercase().run {
                        contains("tiktok.com")
                    } -> {
                        9
                    }

                    else -> {
                        -1
                    }
                }

                val linkType = result
                val providedLink = inputUrl

                Log.e("LinkInfo", "Link Type: $linkType")
                Log.e("LinkInfo", "Provided Link: $providedLink")


                // Set for every type, -1 included, before the error or request below.
                viewModel.loading.value = linkType

                val error = viewModel.error

                var currentUrl: String?
                when (linkType) {
                    -1 -> {
                        error.setValue("UnSupported Link")
                    }

                    0 -> {
                        error.setValue("Link Can't Processed.")
                    }

                    else -> {
                        // Indexed directly by type, so the registry needs an entry at every index
                        // from 1 to 9; a shorter list throws here.
                        val getEndPoint = EndpointRegistry.endpoints[linkType].endpoint
                        Log.e("api_EndpointObj", "Api Endpoint From OBJ Class: $getEndPoint")
                        Log.e("api_EndpointObj", "Id in OBJ Class: $linkType")

                        currentUrl = getEndPoint
                        viewModel.currentUrl = currentUrl
                        // Runs in the view model's scope, so the request keeps going if the
                        // fragment's view is destroyed.
                        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.postUrlTask(inputUrl) }
                        }
                }


                // Tied to the view's lifecycle, so destroying the view within 15 seconds cancels
                // this dismiss. For types -1 and 0, this is the only dismissal started here.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.delayedDialogDismiss()
                }

                // Re-enabled as soon as the work is launched, not when the request finishes.
                fragment.bind.titleView.isEnabled = true
            } else {
                Toast.makeText(fragment.requireContext(), "No Internet Connection", Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Log.i(fragment.TAG, "invalid link...")
            Toast.makeText(
                fragment.requireContext(),
                "Invalid Link, Please Update your link and try again",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
