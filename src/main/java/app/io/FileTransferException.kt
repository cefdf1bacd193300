/*
 * An IOException whose message each constructor builds its own way: from a file pair, a buffer
 * overflow, a status code, or plain text.
 */
package app.io

import java.io.File
import java.io.IOException

class FileTransferException : IOException {
    constructor(
        file: File, newFile: File?, message: String?
    ) : super(
        StringBuilder(file.toString())
            .apply {
                // Null parts are skipped, so file a.txt, newFile b.txt, message denied gives
                // "a.txt -> b.txt: denied".
                if (newFile != null) {
                    append(" -> $newFile")
                }
                if (message != null) {
                    append(": $message")
                }
            }
            .toString()
    )

    constructor(e: IndexOutOfBoundsException) : super("CodedOutputStream was writing to a flat byte array and ran out of space.", e)
    /**
     * For example, "Upload failed" with code 500 gives "Upload failed, status code: 500".
     */
    constructor(message: String, code: Int, cause: IOException?) : super("$message, status code: $code", cause)
    constructor(message: String?) : super(message)
}
