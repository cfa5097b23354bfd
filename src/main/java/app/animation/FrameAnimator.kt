/*
 * Plays the given drawables in array order as one AnimationDrawable, each frame lasting
 * frameDuration milliseconds; attachTo shows it in an ImageView, then start and stop drive
 * playback.
 */
package app.animation

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

class FrameAnimator(
    drawables: Array<Drawable>,
    private var frameDuration: Long) {

    private val frames = AnimationDrawable()

    init {
        drawables.forEach {
            frames.addFrame(it, frameDuration.toInt())
        }
    }

    /**
     * A null view is ignored.
     */
    fun attachTo(view: ImageView?) {
        view?.apply {
            setImageDrawable(frames)
        }
    }

    fun stop() = frames.stop()

    fun start() = frames.start()


}
