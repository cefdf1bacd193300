package app.playlist3

import android.util.Log

suspend fun AudioPlaylistRepository.removeAudioFromPlaylistIfExists(audioPath: String?) {
    try {
        val pAudioDao = playListAudioItemDao
        val playlistCounterDao = playlistDao
        // Rows are read before the delete so each affected playlist id is still known.
        val tmpVal = pAudioDao.findListById(audioPath)

        if (tmpVal.size > 0) {
            pAudioDao.deleteListById(audioPath)
        }
        // Each playlist that held the audio loses one entry and gets a new thumbnail if it still has items
        tmpVal.forEach { playlistAudioItemModel ->
            val model =
                playlistCounterDao.findPlaylistById(playlistAudioItemModel.playlistId)!!
            model.audiosCounter--
            if (model.audiosCounter > 0) {
                model.playlistThumb =
                    pAudioDao.findByPlaylistId(model.playlistId)!!.audioPath
            }
            playlistCounterDao.update(model)
        }
    } catch (e: Exception) {
        // Any failure is only logged; counters already saved before it stay saved.
        Log.v("audioRepo", "removeFromPlaylistIfExists. ${e.message}")
    }
}
