/*
 * A spinner view that inflates a single icon and rotates it endlessly while attached and visible.
 * The constructor wraps the context with a Material theme overlay and reads the icon and tint from
 * styled attributes, falling back to the default style resource. One rotation animation is created
 * lazily and reused. Attaching to the window or becoming VISIBLE starts it, while detaching or any
 * other visibility stops and rewinds it.
 */
package com.jaltatia.libtpinappmessaging.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources

import com.google.android.material.theme.overlay.MaterialThemeOverlay

import com.jaltatia.libtpinappmessaging.R

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LoadingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.loadingIndicatorStyle,
    defStyleRes: Int = R.style.Widget_DrariMex_LoadingIndicator,
) : FrameLayout(
    MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes),
    attrs,
    defStyleAttr,
    defStyleRes
) {
    private lateinit var iconView: ImageView
    private val animationLazy = lazy { createLoadingAnimation() }

    init {
        View.inflate(context, R.layout.layout_loading_indicator, this).also {
            iconView = it.findViewById(R.id.icon)
        }
        // Uses this.context, the overlay-wrapped context, so theme overlay values reach these
        // attributes. Both ids are read before recycle. An id of 0 means the attribute was not
        // set, which leaves the layout's own icon and tint in place.
        this.context.obtainStyledAttributes(attrs, R.styleable.LoadingIndicator, defStyleAttr, defStyleRes).also {
            val loadingIcon = it.getResourceId(R.styleable.LoadingIndicator_loadingIcon, 0)
            val loadingIconTint = it.getResourceId(R.styleable.LoadingIndicator_loadingIconTint, 0)
            it.recycle()
            if (loadingIcon != 0) {
                setLoadingIcon(loadingIcon)
            }
            if (loadingIconTint != 0) {
                setLoadingIconTint(loadingIconTint)
            }
        }
    }

    /**
     * Rotates from 0 to 360 degrees about the view's center, one turn per 1000 ms, restarting
     * without end. The linear interpolator keeps the speed constant, so each turn flows into the
     * next with no easing at the seam.
     */
    private fun createLoadingAnimation(): RotateAnimation {
        return RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
            interpolator = LinearInterpolator()
        }
    }

    private fun startLoadingAnimation() {
        iconView.startAnimation(getLoadingAnimation())
    }

    /**
     * Clears the animation from the icon, then resets it so the next start begins again at 0
     * degrees.
     */
    private fun stopLoadingAnimation() {
        iconView.clearAnimation()
        getLoadingAnimation().reset()
    }

    private fun getLoadingAnimation(): Animation = animationLazy.value

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoadingAnimation()
    }

    override fun onDetachedFromWindow() {
        stopLoadingAnimation()
        super.onDetachedFromWindow()
    }

    fun setLoadingIcon(@DrawableRes icon: Int) {
        iconView.setImageResource(icon)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun setLoadingIconTint(@ColorRes color: Int) {
        iconView.imageTintList = AppCompatResources.getColorStateList(context, color)
    }

    /**
     * INVISIBLE and GONE both stop the spinner; only VISIBLE restarts it.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            startLoadingAnimation()
        } else {
            stopLoadingAnimation()
        }
    }

    fun setLoadingIcon(icon: Drawable) {
        iconView.setImageDrawable(icon)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun setLoadingIconTint(colorStateList: ColorStateList) {
        iconView.imageTintList = colorStateList
    }
}
