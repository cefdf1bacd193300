/*
 * Extension properties alias the generated binding fields, and each getter just reads the field it
 * names. For example, gridView is recyclerRecentPlayed and permissionButton is
 * imgFilterPermissionAllow.
 */
package com.galrito.mediaplayer.ui.home

import app.databinding.NativeAdLayoutBinding
import com.galrito.mediaplayer.databinding.FragmentHomeBinding
import com.galrito.mediaplayer.databinding.IncludeLayoutPermissionBinding

/** The names HomeFragment gives the views of fragment_home (FragmentHomeBinding). */
val FragmentHomeBinding.loader get() = includePermission
val IncludeLayoutPermissionBinding.permissionButton get() = imgFilterPermissionAllow

/** The recent videos row, the all-videos row and the playlists row. */
val FragmentHomeBinding.gridView get() = recyclerRecentPlayed
val FragmentHomeBinding.headerList get() = gridLayout
val FragmentHomeBinding.itemList get() = gridLayoutPlaylist

/** The network-stream header: its icon, title, subtitle, caption and badge, each opening the URL dialog. */
val FragmentHomeBinding.avatarView get() = imgNetworkStream
val FragmentHomeBinding.badgeView get() = imgSettings
val FragmentHomeBinding.titleView get() = textView
val FragmentHomeBinding.subtitleView get() = textView2
val FragmentHomeBinding.captionView get() = tvSeeAll
val FragmentHomeBinding.footerSection get() = includeNativeMain

/** The two ad slots, each a native_ad_layout included in its frame. */
val FragmentHomeBinding.leftPanel get() = NativeAdLayoutBinding.bind(viewTopBannerNative.getChildAt(0))
val FragmentHomeBinding.rightPanel get() = NativeAdLayoutBinding.bind(viewNativeBanner.getChildAt(0))
