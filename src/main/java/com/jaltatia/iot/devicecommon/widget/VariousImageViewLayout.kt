/*
 * Fills one frame with either an ImageView or a PAGView, showing only one at a time. The ImageView
 * is added at construction; the PAGView is created on the first PAG request and reused. Each
 * setter hides the other view before showing its own.
 */
package com.jaltatia.iot.devicecommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.jaltatia.iot.devicecommon.feature.AnimationDrawableImageViewFeature
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import org.libpag.PAGView

/**
 * Guide image slot that shows a static image, a frame animation played while its owner is resumed, or a PAG animation from the assets.
 */
class VariousImageViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context)

    /**
     * Null until setPAGView first runs; showImage skips it while null.
     */
    private var pagView: PAGView? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setStaticImageResource(@DrawableRes resId: Int) {
        showImage()
        imageView.setImageResource(resId)
    }

    fun setDynamicImageResource(owner: LifecycleOwner, @DrawableRes resId: Int) {
        showImage()
        // A new feature object is made on each call, bound to the given owner.
        AnimationDrawableImageViewFeature.create(owner, imageView).setResource(resId)
    }

    fun setPAGView(fragment: Fragment, pagUrl: String) {
        // Adds the PAGView only once; later calls reuse it with a new URL.
        val view = pagView ?: PAGView(context).also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            pagView = it
        }
        imageView.visibility = View.GONE
        view.visibility = View.VISIBLE
        PAGViewFeature.createForFragment(fragment, view, pagUrl)
    }

    private fun showImage() {
        pagView?.visibility = View.GONE
        imageView.visibility = View.VISIBLE
    }
}
