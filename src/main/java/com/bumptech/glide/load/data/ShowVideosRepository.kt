package com.bumptech.glide.load.data

/**
 * The downloaded videos' repository handed to ShowVideosViewModel (an app class, not
 * Glide's); the view model reads the download folder itself through app.videos.VideoFetchFlow.
 */
class ShowVideosRepository
