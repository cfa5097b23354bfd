/*
 * Standalone extension helpers for views and activities. They cover underlining, radio selection,
 * brief switch disabling, theme drawable lookup, showing and hiding the soft keyboard,
 * RecyclerView change animations, scrolling when the keyboard opens, status bar and toolbar
 * colour, and visibility. Each function acts only on its receiver or arguments, and several return
 * silently when given null.
 */
@file:JvmName("ViewUtilsKt")

package com.jaltatia.iot.Utils.extension

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat
import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar
import com.midetec.R

fun TextView?.underlineText() {
    this?.paint?.run {
        // The underline flag is added to the existing paint flags, such as anti-aliasing.
        flags = flags or Paint.UNDERLINE_TEXT_FLAG
    }
}

/**
 * 判断[RadioGroup]中存在可见[RadioButton]时，选中该[RadioButton]
 */
fun RadioGroup.checkFirstVisibleRadioButton() {
    // Children are visited in layout order, and views that are not RadioButtons are skipped. If no
    // RadioButton is visible, the checked state is left unchanged.
    for (radioButton in this.children) {
        if (radioButton is RadioButton && radioButton.visibility == View.VISIBLE) {
            this.check(radioButton.id)
            break
        }
    }
}

/**
 * The switch is disabled and re-enabled after delay milliseconds, 800 by default, through a
 * runnable posted to the view. Each call posts its own re-enable.
 */
fun TPSwitchCompat.disableForDelay(delay: Long = 800L) {
    this.isEnabled = false
    this.postDelayed(delay) {
        this.isEnabled = true
    }
}

/**
 * Get Theme attr drawable
 *
 * @param res theme attr id
 * @return [Drawable]
 */
fun Context.getThemeDrawable(@AttrRes res: Int): Drawable? {
    val typedValue = TypedValue()
    // With resolveRefs set to true, the resource id points to the final resource rather than to an
    // intermediate attribute reference.
    theme.resolveAttribute(res, typedValue, true)
    return ContextCompat.getDrawable(this, typedValue.resourceId)
}

/**
 * 关闭键盘
 *
 * @param showFlag
 */
fun Activity.hideSoftInput(showFlag: Int = 0) {
    // The decor view's window token is used, and the call does nothing if there is no input method
    // service or no window.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    window?.decorView?.let {
        imm?.hideSoftInputFromWindow(it.windowToken, showFlag)
    }
}

/**
 * 关闭键盘
 *
 * @param view
 * @param showFlag
 */
fun Activity.hideSoftInputFromView(view: View, showFlag: Int = 0) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(view.windowToken, showFlag)
}

/**
 * 设置RecyclerView item更新不闪烁
 */
fun RecyclerView.disableChangeAnimations() {
    (this.itemAnimator as? SimpleItemAnimator)?.apply {
        // Turning off change animations stops items from cross-fading when they are updated in
        // place.
        supportsChangeAnimations = false
    }
}

/**
 * 使[ScrollView]在键盘弹起时自动滚到底部
 *
 * @param activity 宿主 [Activity]
 * @param scrollView 需要滚到底部的[ScrollView]
 */
fun scrollOnLayoutChange(activity: Activity?, scrollView: ScrollView?) {
    activity ?: return
    if (scrollView == null) {
        return
    }

    val rootLayout = activity.findViewById<View?>(android.R.id.content)
    // Each call adds another listener to the content root, and none is removed here.
    rootLayout?.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, oldBottom ->
        if (bottom < oldBottom) {
            scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}

/**
 * 设置控件的点击背景
 */
fun View?.setItemBackground() {
    if (this == null) return
    val value = context.getThemeDrawable(R.attr.actionBarItemBackground)
    this.background = value
}

/**
 * Set progress bar color
 *
 * @param color color id
 */
fun TPCircleProgressBar?.setProgressColor(@ColorRes color: Int) {
    this?.setProgressBarColor(ContextCompat.getColor(this.context, color))
}

/**
 * 设置页面状态栏和Toolbar的颜色
 *
 * @param color
 */
fun Activity.setStatusAndToolbarColor(color: Int) {
    window?.run {
        // The translucent status flag is cleared and system bar background drawing is enabled so
        // that statusBarColor takes effect.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
    }
    // If the activity has no toolbar with this id, only the status bar colour changes.
    findViewById<Toolbar>(com.jaltatia.kasa_android.R.id.toolbar)?.setBackgroundColor(color)
}

/**
 * Set textview text or hide it if the text is null or empty
 *
 * @param textView The [textView] view
 * @param text The text
 */
fun setTextOrHide(textView: TextView?, text: String?) {
    textView?.let {
        it.text = text
        // The text is set even when the view is hidden, so null or empty text hides the view and
        // clears it.
        it.visibility =
            if (text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }
}

/**
 * 显示键盘
 *
 * @param showFlag
 */
fun Activity.showSoftInput(showFlag: Int) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    if (imm != null && currentFocus != null) {
        imm.showSoftInput(currentFocus, showFlag)
    }
}

/**
 * 显示键盘
 */
fun Activity.showSoftInput() {
    // SHOW_IMPLICIT asks for the keyboard without forcing it.
    showSoftInput(InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideView() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    // Unlike hideView, INVISIBLE keeps the view's layout space.
    visibility = View.INVISIBLE
}

fun View.showView() {
    visibility = View.VISIBLE
}
