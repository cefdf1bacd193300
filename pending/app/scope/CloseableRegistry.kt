/*
 * Collects AutoCloseable objects in a lock-guarded set; once the registry is marked closed, any
 * newly registered object is closed at once instead of stored.
 */
package app.scope

class CloseableRegistry {
    private val lock = Lock()
    private val keyedCloseables: MutableMap<String, AutoCloseable> = mutableMapOf()
    private val closeables: MutableSet<AutoCloseable> = mutableSetOf()
    @Volatile
    private var closed = false
    fun register(closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) { closeables.add(closeable) }
    }

    companion object {
        fun closeQuietly(closeable: AutoCloseable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                // Any exception from close is rethrown wrapped in RuntimeException; a null
                // argument does nothing.
                throw RuntimeException(e)
            }
        }
    }
}
