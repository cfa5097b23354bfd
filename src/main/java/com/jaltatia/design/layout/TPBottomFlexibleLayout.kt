/*
 * Lays out a scrolling content view with a bottom view that either scrolls with the content or
 * stays pinned below it. The constructor inflates a fixed layout holding a NestedScrollView and a
 * content container, reads the two required child ids, then posts a rearrangement that runs after
 * layout, when measured heights exist. The rearrangement compares the bottom view's height with
 * targetHeight, whose value depends on heightMode. It runs again on each configuration change.
 */
package com.jaltatia.design.layout

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.resource3.IdRes2
import app.resource3.LayoutRes2
import app.resource3.StyleableAttrs

class TPBottomFlexibleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var heightMode = 0
    var targetHeight = 0
        get() {
            when (heightMode) {
                0 -> {
                    return measuredHeight / 4
                }
                1 -> {
                    return (getScreenHeight(context) - getStatusBarHeight(context)) / 4
                }
                else -> return field
            }
        }
        set(value) {
            field = value
        }
    private var contentViewId: Int = 0
    private var bottomViewId: Int = 0

    init {
        orientation = VERTICAL
        LayoutInflater.from(context)
            .inflate(LayoutRes2.tpds_layout_bottom_flexible, this, true)
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.TPBottomFlexibleLayout,
            0,
            0
        ).apply {
            contentViewId =
                getResourceId(StyleableAttrs.TPBottomFlexibleLayout_contentViewId, 0)
            bottomViewId =
                getResourceId(StyleableAttrs.TPBottomFlexibleLayout_bottomViewId, 0)
            recycle()
        }
        // Both ids default to 0, so leaving either attribute out fails construction.
        if (contentViewId == 0 || bottomViewId == 0) {
            throw IllegalArgumentException("No contentViewId or bottomViewId in TPBottomFlexibleLayout!")
        }

        scheduleRearrange()
    }

    fun setHeightMode(heightMode: Int) {
        this.heightMode = heightMode
    }

    private fun getScreenHeight(context: Context): Int {
        // API 31 and up reads the current window bounds; older versions use display metrics.
        if (Build.VERSION.SDK_INT > 30) {
            return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics.bounds.height()
        } else {
            val displayMetrics = context.resources.displayMetrics
            return displayMetrics.heightPixels
        }
    }

    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId: Int =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Gives 0 when the platform has no such dimension.
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    private fun scheduleRearrange() {
        post {
            // Puts the bottom view inside the scroll content when it is tall enough,
            // otherwise pins it below the scroll view.
            val scrollView = findViewById<NestedScrollView>(IdRes2.layout_scroll)
            val scrollContentView = findViewById<LinearLayout>(IdRes2.layout_content)
            val contentView = findViewById<View>(contentViewId) ?: return@post
            val bottomView = findViewById<View>(bottomViewId) ?: return@post

            // Hidden while it moves between parents and shown again at the end.
            bottomView.visibility = GONE
            // Clearing first lets repeated runs start from an empty container.
            scrollContentView.removeAllViews()
            (contentView.parent as? ViewGroup)?.removeView(contentView)
            (bottomView.parent as? ViewGroup)?.removeView(bottomView)
            scrollContentView.addView(contentView)
            // With targetHeight 576, a 600 px bottom view goes into the scroll content and a 400
            // px one is pinned below.
            if (bottomView.measuredHeight >= targetHeight) {
                scrollContentView.addView(bottomView)
                scrollView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            } else {
                addView(bottomView)
                val scrollViewParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0
                )
                // Zero height with weight 1 lets the scroll view fill whatever space the pinned
                // bottom view leaves.
                scrollViewParams.weight = 1f
                scrollView.layoutParams = scrollViewParams
            }
            bottomView.visibility = VISIBLE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Screen height and orientation may change, so the placement is redone.
        scheduleRearrange()
    }

    companion object
}
