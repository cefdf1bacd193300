package app.fetch

import android.util.Log
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.VideoModel

/**
 * Inserts an updated video or audio model into the [VideoRepository] list
 * at [position] and passes it on to [itemUpdated].
 *
 * The [kind] discriminator selects the model type:
 *   - 0 → a [VideoModel] is inserted.
 *   - anything else → an [AudioModel] is inserted.
 */
class ItemInsertAction(
    private val position: Int,
    private val itemUpdated: (Any?) -> Unit,
    private val selectedVideoModel: Any?,
    /** Media type discriminator: 0 = video, 1 = audio (anything else defaults to audio). */
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * position must be in 0..size of the target list, or add throws IndexOutOfBoundsException;
     * later items shift right. A null or wrongly typed item makes the cast throw before anything
     * is inserted.
     */
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                val updatedModel = item as VideoModel
                VideoRepository.videos.add(this.position, updatedModel)
                this.itemUpdated.invoke(updatedModel)
                // This log casts selectedVideoModel, not the inserted item; if that cast throws,
                // the insert and the callback have already happened.
                Log.d(
                    "test_update",
                    "updateItem new uri: " + (selectedVideoModel as VideoModel).videoUri
                )
            }

            else -> {
                val updatedModel2 = item as AudioModel
                VideoRepository.audios.add(this.position, updatedModel2)
                this.itemUpdated.invoke(updatedModel2)
                Log.d(
                    "test_update",
                    "updateAudioItem new uri: " + (selectedVideoModel as AudioModel).uri
                )
            }
        }
    }
}
