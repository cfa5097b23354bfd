/*
 * Loads an image URL into an ImageView with Glide. The request is skipped, with a log entry, when
 * the context is null or a destroyed Activity. A null view is skipped without a log entry.
 */
package app.image3

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import app.logging2.AppLog
import com.bumptech.glide.Glide

class GlideUtils {
    companion object Loader {
        /**
         * load image with net
         * @param imgUrl  image url
         * @param imgView  target image view
         */
        fun loadImage(context: Context?, imgUrl: String?, imgView: ImageView?) {
            if (context == null || context is Activity && context.isDestroyed) {
                AppLog.logVerboseTagged(
                    "GlideUtils",
                    "Picture loading failed,context is null or activity destroy"
                )
                return
            }
            // A null imgUrl is still passed to Glide as it is.
            if (imgView != null) {
                Glide.with(context)
                    .load(imgUrl)
                    .into(imgView)
            }
        }
    }
}
