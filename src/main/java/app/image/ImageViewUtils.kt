package app.image

import android.widget.ImageView

object ImageViewUtils {

	/**
	 * Set icon resource
	 * @param resId Resource id which representing icon
	 */
	@JvmStatic
	fun setIconResource(view: ImageView, resId: Int?) {
		// A null resource leaves the current image unchanged.
		resId
		?.let { view.setImageResource(it) }
	}
}
