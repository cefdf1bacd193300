/*
 * Yields recentRepository.recentVideos when index is 0 and playlistRepository.playlists for every
 * other index.
 */
package app.home.ui

class ViewModelAccessor(val viewModel: HomeViewModel, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> return viewModel.recentRepository.recentVideos
            else -> return viewModel.playlistRepository.playlists

        }
    }
}
