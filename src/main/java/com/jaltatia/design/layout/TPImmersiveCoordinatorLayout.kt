/*
 * Optionally lays this coordinator out behind the system bars and applies the bar insets itself.
 * Attributes choose whether this happens, whether the bottom bar is padded, and which toolbar and
 * content views take the top inset; without attributes it stays off. When it is on, one insets
 * listener either moves the toolbar margin and content padding down or pads this whole view at the
 * top. In both cases the listener consumes the insets.
 */
package com.jaltatia.design.layout

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.R
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.resource3.StyleableAttrs

open class TPImmersiveCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.coordinatorLayoutStyle
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private var needFitsSystemWindows = false
    private var fitsNavigationBar = true
    private var insetsListener: androidx.core.view.OnApplyWindowInsetsListener? = null

    private var toolbarId = -1
    private var contentLayoutId = -1

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableAttrs.TPImmersiveCoordinatorLayout)
                .apply {
                    needFitsSystemWindows =
                        getBoolean(
                            StyleableAttrs.TPImmersiveCoordinatorLayout_isNeedFitsSystemWindows,
                            false
                        )
                    fitsNavigationBar =
                        getBoolean(
                            StyleableAttrs.TPImmersiveCoordinatorLayout_fitsNavigationBar,
                            true
                        )
                    toolbarId = getResourceId(StyleableAttrs.TPImmersiveCoordinatorLayout_toolbarId, -1)
                    contentLayoutId = getResourceId(StyleableAttrs.TPImmersiveCoordinatorLayout_contentLayoutId, -1)
                    recycle()
                }
        }
        // The shown code calls this only once, during construction, so the attribute value decides
        // the behavior.
        updateInsetsListener()
    }

    private fun updateInsetsListener() {
        if (needFitsSystemWindows) {
            // Built once and reused on later calls.
            if (insetsListener == null) {
                insetsListener = androidx.core.view.OnApplyWindowInsetsListener { _, insets ->
                    val navigationBars =
                        insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Bottom padding applies only on API 35 and up when fitsNavigationBar is true;
                    // otherwise it is 0.
                    val navigationBar =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && fitsNavigationBar) {
                            navigationBars.bottom
                        } else {
                            0
                        }
                    // With a toolbar or content id, the top inset goes to those views, so this
                    // view's own top padding stays 0.
                    if (contentLayoutId > 0 || toolbarId > 0) {
                        setToolBarMargin(insets)
                        setContentLayoutPadding(insets)
                        setPadding(0, 0, 0, navigationBar)
                    } else {
                        setPadding(0, navigationBars.top, 0, navigationBar)
                    }
                    // Consumed insets are not passed on to child views.
                    return@OnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
                }
            }
            ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener)
            // Lets content extend under the status bar while keeping the inset values stable.
            systemUiVisibility =
                SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            // When off, any listener installed on this view is cleared.
            ViewCompat.setOnApplyWindowInsetsListener(this, null)
        }
    }

    private fun setToolBarMargin(insets: WindowInsetsCompat) {
        if (toolbarId > 0) {
            findViewById<View>(toolbarId)?.run {
                // Only margin layout params can take the top inset; others are left unchanged.
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.systemWindowInsetTop
                }
            }
        }
    }

    private fun setContentLayoutPadding(insets: WindowInsetsCompat) {
        if (contentLayoutId > 0) {
            val contentLayout = findViewById<View>(contentLayoutId)
            // Left, right and bottom padding of the content layout are set to 0.
            contentLayout.setPadding(
                0,
                insets.systemWindowInsetTop,
                0,
                0
            )
        }
    }

}
