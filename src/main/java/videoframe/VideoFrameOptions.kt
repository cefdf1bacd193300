/*
 * Exposes Glide's VideoDecoder frame-time option under a shorter name for thumbnail requests.
 */
package videoframe

import com.bumptech.glide.load.resource.bitmap.VideoDecoder

/** Glide's option for the frame a video thumbnail is taken from (microseconds). */
object VideoFrameOptions {
    val targetFrame = VideoDecoder.TARGET_FRAME
}
