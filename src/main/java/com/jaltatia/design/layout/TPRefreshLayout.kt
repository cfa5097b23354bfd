/*
 * Extends SmartRefreshLayout with screen-reader announcements and with header and footer
 * visibility tied to the refresh state. Every non-null multi-listener is wrapped in
 * ListenerDelegate, which shows the header or footer when a pull starts, hides it on cancel or
 * reset, and then forwards the state change. A do-nothing listener is installed at construction,
 * so this happens even when no caller sets one. Descriptions read from attributes or set later are
 * announced when refreshing starts and when finishing is requested, but only while touch
 * exploration is on.
 */
package com.jaltatia.design.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnMultiListener
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import app.resource3.StyleableAttrs

open class TPRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    private var refreshContentDescription: CharSequence? = null
    private var refreshFinishContentDescription: CharSequence? = null

    init {
        // A missing attribute leaves its description null, and nothing is then announced for it.
        context.obtainStyledAttributes(attrs, StyleableAttrs.TPRefreshLayout).run {
            refreshContentDescription =
                getText(StyleableAttrs.TPRefreshLayout_refreshContentDescription)
            refreshFinishContentDescription =
                getText(StyleableAttrs.TPRefreshLayout_refreshFinishContentDescription)
            recycle()
        }
        // Goes through the override below, so the default listener is wrapped too.
        setOnMultiListener(DefaultRefreshListener())
    }

    private fun isAccessibilityActive(): Boolean {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Both must hold, so an enabled service without touch exploration gets no announcements.
        return am.isEnabled && am.isTouchExplorationEnabled
    }

    /**
     * Final so subclasses cannot bypass the wrapping.
     */
    final override fun setOnMultiListener(listener: OnMultiListener?): RefreshLayout {
        if (listener == null) {
            // Null is passed through unwrapped, which also drops the visibility handling.
            return super.setOnMultiListener(null)
        }
        return super.setOnMultiListener(ListenerDelegate(listener))
    }

    override fun finishRefresh(delayed: Int, success: Boolean, noMoreData: Boolean): RefreshLayout {
        // Announces when finishing is requested, before any delay passed to the superclass.
        if (isAccessibilityActive()) {
            refreshFinishContentDescription?.run {
                announceForAccessibility(this)
            }
        }
        return super.finishRefresh(delayed, success, noMoreData)
    }

    override fun setStateRefreshing(notify: Boolean) {
        super.setStateRefreshing(notify)
        // Announces after the superclass has switched to the refreshing state.
        if (isAccessibilityActive()) {
            refreshContentDescription?.run {
                announceForAccessibility(this)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The header starts hidden and is shown by ListenerDelegate once a pull begins.
        getRefreshHeader()?.getView()?.run {
            visibility = INVISIBLE
        }
    }

    open fun setRefreshContentDescription(@StringRes resId: Int) {
        // Resolves the string resource and stores it through the CharSequence overload.
        setRefreshContentDescription(context.getText(resId))
    }

    open fun setRefreshContentDescription(description: CharSequence?) {
        refreshContentDescription = description
    }

    open fun setRefreshFinishContentDescription(@StringRes resId: Int) {
        // The resolved text is stored for the next finish announcement.
        setRefreshFinishContentDescription(context.getText(resId))
    }

    open fun setRefreshFinishContentDescription(description: CharSequence?) {
        refreshFinishContentDescription = description
    }

    /**
     * Adds no behavior of its own; it exists so ListenerDelegate is installed from construction.
     */
    private class DefaultRefreshListener : SimpleMultiListener()

    /**
     * Forwards each callback unchanged except onStateChanged, which first adjusts header and
     * footer visibility.
     */
    private class ListenerDelegate(private val delegate: OnMultiListener) :
        OnMultiListener {
        override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {
            delegate.onHeaderFinish(header, success)
        }

        override fun onRefresh(refreshLayout: RefreshLayout) {
            delegate.onRefresh(refreshLayout)
        }

        override fun onHeaderReleased(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {
            delegate.onHeaderReleased(header, headerHeight, maxDragHeight)
        }

        override fun onFooterMoving(
            footer: RefreshFooter?,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            footerHeight: Int,
            maxDragHeight: Int
        ) {
            delegate.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight)
        }

        override fun onHeaderStartAnimator(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {
            delegate.onHeaderStartAnimator(header, headerHeight, maxDragHeight)
        }

        override fun onHeaderMoving(
            header: RefreshHeader?,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            headerHeight: Int,
            maxDragHeight: Int
        ) {
            delegate.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
        }

        override fun onFooterFinish(footer: RefreshFooter?, success: Boolean) {
            delegate.onFooterFinish(footer, success)
        }

        override fun onFooterReleased(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {
            delegate.onFooterReleased(footer, footerHeight, maxDragHeight)
        }

        override fun onFooterStartAnimator(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {
            delegate.onFooterStartAnimator(footer, footerHeight, maxDragHeight)
        }

        override fun onStateChanged(
            refreshLayout: RefreshLayout,
            oldState: RefreshState,
            newState: RefreshState
        ) {
            refreshLayout.getRefreshHeader()?.getView()?.run {
                // PullDownToRefresh shows the header, and PullDownCanceled and None hide it. Other
                // states, such as refreshing, keep whatever visibility it had.
                when (newState) {
                    RefreshState.PullDownToRefresh -> {
                        visibility = View.VISIBLE
                    }
                    RefreshState.PullDownCanceled, RefreshState.None -> {
                        visibility = View.INVISIBLE
                    }
                    else -> {}
                }
            }

            refreshLayout.getRefreshFooter()?.getView()?.run {
                // Same rule for the footer, using the pull-up states.
                when (newState) {
                    RefreshState.PullUpToLoad -> {
                        visibility = View.VISIBLE
                    }
                    RefreshState.PullUpCanceled, RefreshState.None -> {
                        visibility = View.INVISIBLE
                    }
                    else -> {}
                }
            }
            // Forwarded last, so the wrapped listener sees the updated visibility.
            delegate.onStateChanged(refreshLayout, oldState, newState)
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            delegate.onLoadMore(refreshLayout)
        }
    }
}
