/*
 * Gives BaseRandom the calling thread's ThreadLocalRandom rather than a shared Random.
 */
package app.random

import app.random.base.BaseRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomSource : BaseRandom() {
    override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
