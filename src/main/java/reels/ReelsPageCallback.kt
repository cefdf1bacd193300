/*
 * Reacts to each ViewPager2 page change on the reels screen. The selected page either becomes a
 * native-ad slot or gets a new ExoPlayer for the matching entry of AppConfig.entries. The work
 * goes through the fragment's shared state (its binding, player and currentModel), and the
 * previous player is paused and released before any new one is built. Both branches first require
 * a network connection; when offline, a retry dialog is shown and nothing else runs. After a video
 * page is set up, MyApplication.loadReels is asked to preload upcoming positions, and exceptions
 * are logged rather than propagated.
 */
package reels

import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.AppConfig
import app.ads.NativeAdManager
import app.ads2.NativeViewHolder
import app.anim.PopupAnimations
import app.flags.AppFlags
import app.databinding.PlayerViewBinding
import app.splash.MultiActionClickListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mnreels.ReelsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Holds the fragment it drives; all the work happens in onPageSelected, which reads and writes the
 * fragment's members inside apply.
 */
class ReelsPageCallback(private val reelsFragment: ReelsFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        try {
            // This log line also acts as a bounds check: get(position) throws when position is
            // outside the list, and the catch then exits before any view is touched. When entries
            // is null, the get is skipped and work goes on.
            Log.d("maniTesting", "onPageSelected: position: $position. ${AppConfig.entries?.get(position)}")
        } catch (e: java.lang.Exception) {
            Log.d("maniTesting", "exception in reels fragment: ${e.message}" )
            return
        }
        try {
	        reelsFragment.apply {


        // Only position 1 starts a native ad load, and only while NativeAdManager holds no ad, so
        // any later ad slot can find an ad already present.
        if (position == 1) {
            if (NativeAdManager.nativeAd == null) {
                NativeAdManager.loadNativeAd(
		                reelsFragment.requireContext(),
		                viewLifecycleOwner,
		                false
                )
            }
        }
	        // Leaving any page hides the footer animation and the title, and cancelling the
	        // animation stops it from running while hidden.
	        if ((bind.footerSection as LottieAnimationView).visibility == View.VISIBLE || bind.titleView.visibility == View.VISIBLE) {
                (bind.footerSection as LottieAnimationView).visibility = View.GONE
                bind.titleView.visibility = View.GONE
		        (bind.footerSection as LottieAnimationView).cancelAnimation()
	        }
	        // Pause and release previous player
	        player?.let {
		        // The fragment's player reference is not cleared here; on video pages a newly
		        // built instance is passed to setupPlayer further down.
		        it.pause()
		        player?.release()
	        }

	        (bind.itemList as AppCompatImageView).setOnClickListener(ReelsClickListener(reelsFragment,5))

            // When offline, a non-cancelable dialog is shown whose retry button is handed to
            // MultiActionClickListener. return@apply then skips both page branches and the preload
            // loop.
            if (!isNetworkAvailable(requireContext())) {
                val dialog = android.app.Dialog(requireActivity())
                dialog.setContentView(2131558478)
                dialog.window?.attributes?.windowAnimations = 2132083906
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                dialog.setCancelable(false)
                val btnRetry: android.widget.Button = dialog.findViewById(R.id.btnRetry)
                btnRetry.setOnClickListener(MultiActionClickListener(reelsFragment,dialog,8))
                dialog.show()
                return@apply
            }
            (bind.loader as CircularProgressIndicator).visibility = View.VISIBLE

            // Every (cardGap + 1)th page is a native ad slot
            if (AppConfig.cardGap != 0 && (position + 1) % (AppConfig.cardGap + 1) == 0
                && !AppFlags.isPremium && position != 0
            ) {
	            // Ad-slot rule worked through: with cardGap = 4, positions 4, 9 and 14 satisfy
	            // (position + 1) % 5 == 0 and become ad slots. A cardGap of 0 disables slots,
	            // premium users never get them, and position 0 is excluded. On a slot, every video
	            // overlay is hidden and only the header animation plays.
	            bind.rightPanel.root.gone()
                bind.leftPanel.root.gone()
                bind.layoutPopupPremium.gone()
                (bind.badgeView as AppCompatImageView).visibility = View.GONE
                (bind.itemList as AppCompatImageView).visibility = View.GONE
                (bind.emptyLayout as TextView).visibility = View.GONE
                (bind.bodySection as ShapeableImageView).visibility = View.GONE
                bind.captionView.visibility = View.GONE
                (bind.footerLayout as TextView).visibility = View.GONE
                (bind.avatarView as LottieAnimationView).visibility = View.GONE
                bind.subtitleView.visibility = View.GONE
                (bind.headerList as LottieAnimationView).visibility = View.VISIBLE
	            (bind.headerList as LottieAnimationView).playAnimation()

                // Launch a delayed coroutine on Main Dispatcher
                lifecycleScope.launch(Dispatchers.Main) {
                    // After 50 ms the header animation is hidden and the side panels and premium
                    // popup come back. The null-view check avoids touching a destroyed view, and
                    // runCatching swallows any other failure.
                    kotlinx.coroutines.delay(50)
                    kotlin.runCatching {
                        if (reelsFragment.view == null) return@runCatching
                        (bind.headerList as LottieAnimationView).visibility = View.GONE
                        bind.rightPanel.root.visible()
                        bind.leftPanel.root.visible()
                        bind.layoutPopupPremium.visible()
                    }
                }
                // An ad that is already loaded hides the loader at once and ends the slot
                // handling.
                Log.d("maniTesting", "registerOnPageChangeCallback: before check. hasAdShown: ${NativeAdManager.adRequested}")
                if (NativeAdManager.nativeAd != null) {
                    (bind.loader as CircularProgressIndicator).visibility = View.GONE
                    return@apply
                }
                // While a request is marked in flight, the loader is hidden immediately. Otherwise
                // a 3.5 s timer hides it, but only on position cardGap, which is the first ad slot
                // (position 4 when cardGap is 4).
                if (NativeAdManager.adRequested) {
                    (bind.loader as CircularProgressIndicator).visibility = View.GONE
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        kotlinx.coroutines.delay(3500)
                        kotlin.runCatching {
                            if (reelsFragment.view == null) return@runCatching
                            if (position == AppConfig.cardGap) {
                                (bind.loader as CircularProgressIndicator).visibility = View.GONE
                            } else {
                                return@runCatching
                            }
                        }
                    }
                }
                return@apply
            } else {
                // Despite its name, this value is an ExoPlayer.Builder. It gets the cache-backed
                // DefaultMediaSourceFactory only when a cache factory and a SimpleCache exist and
                // the cache already holds at least one key; otherwise the builder keeps its
                // default factory.
                val cache: SimpleCache? = MyApplication.simpleCache
                val mediaSourceFactory = if (MyApplication.cacheDataSourceFactory != null &&
                    cache != null &&
                    cache.getKeys()?.isNotEmpty() == true) {
                    ExoPlayer.Builder(requireActivity(), renderersFactory)
                        .setMediaSourceFactory(
                            DefaultMediaSourceFactory(
                                MyApplication.cacheDataSourceFactory!!)
                        )
                } else { ExoPlayer.Builder(requireActivity(), renderersFactory) }

                mediaSourceFactory.build().apply {
                    // Repeat-one loops the single reel for as long as the page stays selected.
                    repeatMode = Player.REPEAT_MODE_ONE
                    currentModel = AppConfig.entries?.get(position)
                    // A null entry returns from onPageSelected entirely, so the new player is
                    // neither prepared nor attached and no preloading happens.
                    currentModel ?: return
                    val mediaItem = MediaItem.fromUri(currentModel?.videoUrl.toString())
                    // Use cache if available
                    val cache: SimpleCache? = MyApplication.simpleCache
                    if (MyApplication.cacheDataSourceFactory != null &&
                        cache != null &&
                        cache.getKeys()?.isNotEmpty() == true) {
                        // This repeats the cache condition above: the video is read through the
                        // cache factory when possible, otherwise setMediaItem lets the player's
                        // own factory resolve the URI.
                        setMediaSource(ProgressiveMediaSource.Factory(MyApplication.cacheDataSourceFactory!!).createMediaSource(mediaItem))
                    } else {
                        setMediaItem(mediaItem)
                    }
                    prepare()
                    playWhenReady = true

                    addListener(ReelsPlayerListener(reelsFragment))

                    // Attach this player to the PlayerView of the selected page
                    val childAt = (bind.spinnerView as ViewPager2).getChildAt(0)
                    // ViewPager2's first child is its internal RecyclerView. The selected page's
                    // holder gets the player only if it is currently bound as a NativeViewHolder
                    // whose listener is a PlayerViewBinding; if so, its placeholder image is
                    // hidden. Otherwise nothing is attached.
                    val recyclerView = childAt as? RecyclerView
                    val holder = recyclerView?.findViewHolderForAdapterPosition(position) as? NativeViewHolder
                    (holder?.listener as? PlayerViewBinding)?.let { binder ->
                        val playerView = binder.playerView
                        binder.imageView.visibility = View.GONE
                        playerView.player = this@apply
                        playerView.setOnClickListener(MultiActionClickListener(this@apply,binder,9))
                    }

	                bind.rightPanel.root.visible()
	                bind.leftPanel.root.visible()

                    // The premium popup appears only when tickOffset is 1 and the user is neither
                    // subscribed nor premium. The GONE check keeps its entry animation from
                    // restarting on every page.
                    if (AppConfig.tickOffset == 1 && !AppFlags.isSubscribed && !AppFlags.isPremium){
		                if (bind.layoutPopupPremium.visibility == View.GONE) {
			                bind.layoutPopupPremium.visible()
			                PopupAnimations.start(bind.layoutPopupPremium)
		                }
                    }

                    (bind.badgeView as AppCompatImageView).visibility = View.VISIBLE
                    (bind.itemList as AppCompatImageView).visibility = View.VISIBLE
                    (bind.emptyLayout as TextView).visibility = View.VISIBLE
                    (bind.bodySection as ShapeableImageView).visibility = View.VISIBLE
                    bind.captionView.visibility = View.VISIBLE
                    (bind.footerLayout as TextView).visibility = View.VISIBLE
                    (bind.avatarView as LottieAnimationView).visibility = View.VISIBLE
                    bind.subtitleView.visibility = View.VISIBLE
                    (bind.headerList as LottieAnimationView).visibility = View.GONE
                    // The thumbnail is requested from the video URL itself, center-cropped and
                    // sized to 100 by 100.
                    val imageUrl = currentModel?.videoUrl
                    requireContext().let { ctx ->
                        Glide.with(ctx).load(imageUrl).centerCrop().override(100, 100).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate().into(bind.bodySection as ShapeableImageView)
                    }
                    (bind.badgeView as AppCompatImageView).clearColorFilter()
                    (bind.emptyLayout as TextView).text = "${currentModel?.id}"
                    // The category is shown twice: formatted by formatCategory here, and as a
                    // lowercase hashtag in the footer.
                    bind.captionView.text = formatCategory(currentModel?.category)
                    (bind.footerLayout as TextView).text = "#${currentModel?.category?.lowercase()}"

                    // setupPlayer receives the new player only after every view above has been
                    // filled.
                    setupPlayer(this)
                }
            }
            // Worked example: with 20 entries, position 10 passes 10 < 15 and calls loadReels for
            // positions 10 through 14, including the current one. From position 15 on, nothing is
            // preloaded, and with no entries totalSize is 0, so the check always fails.
            val totalSize = AppConfig.entries?.size ?: 0
            if (position < totalSize - 5) {
                // Preload the next reels
                for (i in 0 until 5) {
                    Log.d("maniTesting", "calling loadReel at : position: ${position + i}. after -5: ${(AppConfig.entries?.size ?: 0) - 5}")
                    MyApplication.loadReels(position + i,requireContext())
                }
            }
        }
        } catch (e: java.lang.Exception) {
            // Failures such as requireContext on a detached fragment or a failed cast of a binding
            // view are only logged, and the views stay as they were last set.
            Log.d("maniTesting", "exception in reels fragment: ${e.message}" )
        }


    }

}
