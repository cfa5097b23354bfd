/*
 * A WebView that claims every touch sequence for itself and stops the nearest scrolling ancestor
 * from taking it over.
 */
package com.jaltatia.iot.robot.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

/**
 * 触摸时让最近的可滚动父容器不拦截事件，由 WebView 自行处理滑动
 */
class RobotFAQWebView : WebView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The result of super is ignored: returning true means this view intercepts every touch
        // aimed at its own child views.
        super.onInterceptTouchEvent(ev)
        findInterceptingParent(this)?.requestDisallowInterceptTouchEvent(true)
        return true
    }

    /**
     * Walks up the parents recursively. Example: a WebView in a LinearLayout inside a ScrollView
     * returns the ScrollView. It returns null at a view with no parent, and returns the first
     * parent that is not a View if no listed type is met first.
     */
    private fun findInterceptingParent(view: View): ViewParent? {
        var view = view
        var viewParent = view.parent
        if (viewParent == null) {
            return viewParent
        }
        if (viewParent is ViewPager || viewParent is AbsListView || viewParent is ScrollView
            || viewParent is HorizontalScrollView || viewParent is GridView || viewParent is CoordinatorLayout
        ) {
            return viewParent
        }
        if (viewParent is View) {
            view = viewParent
            return findInterceptingParent(view)
        }
        return viewParent
    }
}
