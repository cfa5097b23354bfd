/*
 * Adapts the calling thread's ThreadLocalRandom to Kotlin's Random API; the suppression lets this
 * class extend the internal AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import android.annotation.SuppressLint
import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

@SuppressLint("NewApi")
internal class ThreadLocalRandomImpl: AbstractPlatformRandom() {
    /**
     * Looked up on every access, so each call uses the calling thread's generator instead of one
     * instance shared across threads.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)
}
