/*
 * Loads a PAG animation from app assets into a PAGView and plays it with the largest repeat count.
 * stopAndRelease stops playback and frees the view's cache.
 */
package app.animation3

import android.content.Context
import org.libpag.PAGFile
import org.libpag.PAGView

class PagLoader {
    companion object PagPlayer {

        fun loadAndPlay(fileName: String, pagView: PAGView, context: Context) {
            val pagFile = PAGFile.Load(context.assets, fileName)
            pagView.apply {
                setRepeatCount(Int.MAX_VALUE)
                setComposition(pagFile)
                play()
            }
        }

        fun stopAndRelease(pagView: PAGView) {
            pagView.stop()
            with(pagView) {
                freeCache()
            }
        }

    }
}
