/*
 * Supplies the calling thread's ThreadLocalRandom instance as the Provider's Random source.
 */
package app.random

import app.version.Provider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : Provider() {
    override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
