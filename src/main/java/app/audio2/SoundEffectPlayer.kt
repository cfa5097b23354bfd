/*
 * Plays one short sound through an Android SoundPool: create() builds a player, load() sets its
 * single sound, play() plays it once at the clamped volume, and release() frees the pool.
 */
package app.audio2

import android.content.Context
import android.media.SoundPool
import kotlin.math.max
import kotlin.math.min

/**
 * SoundEffect播放器
 * **/
class SoundEffectPlayer private constructor() {
    private var soundId = 0
    private val pool = SoundPool.Builder().build()

    fun load(context: Context, resId: Int) {
        soundId = pool.load(context, resId, 1)
    }

    fun play() {
        if (soundId != 0) {
            // Skipped while soundId is 0, which means load() has not been called; plays once with
            // no loop at normal speed.
            pool.play(soundId, volume, volume, 1, 0, 1.0F)
        }
    }

    var volume = 0.0F
        set(value) {
            val v = max(value, 0.0F)
            field = min(1.0F, v)
        }

    fun release() = pool.release()


    companion object {
        fun create(): SoundEffectPlayer {
            return SoundEffectPlayer()
        }
    }
}
