/*
 * Displays a resend-code control with three states: normal, sending and countdown. Normal shows
 * the refresh icon, uses the accent colour and leaves the view enabled. Sending and countdown hide
 * the icon, grey the text and disable the view. Callers move between states with showSending,
 * startCountdown and stopCountdown. The countdown is a Runnable posted to this view that
 * reschedules itself once a second and drops back to normal when the counter falls below 1.
 * Detaching the view cancels any pending tick.
 */
package com.jaltatia.iot.mfa.accountsetting.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import app.accessibility.ThemeColors

class RefreshSendCodeView @JvmOverloads constructor(
    private val context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    private lateinit var refreshIv: ImageView
    private lateinit var refreshTv: TextView
    /**
     * Current visual state, compared in updateViews against normalState (0), sendingState (1) and
     * countdownState (2); a new view starts in the normal state.
     */
    private var state = 0
    private var normalState = 0
    private val sendingState = 1
    private val countdownState = 2

    // Remaining seconds before the code can be resent
    private var countdown = 60
    /**
     * One Runnable instance is reused for every tick, so a single removeCallbacks call cancels
     * whichever tick is pending.
     */
    private val countdownTask: CountdownTask = CountdownTask()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_refersh_resend_code, this)
    }

    /**
     * Accent colour: the theme primary colour when ServiceKeys reports production, otherwise the
     * fixed purple resource; used for the normal-state text and the icon tint.
     */
    private fun getColor(): Int {
        return if (ServiceKeys.isProduction()) {
            ThemeColors.getPrimaryColor(context)
        } else {
            ContextCompat.getColor(context, R.color.common_iot_purple)
        }
    }

    /**
     * The countdown branch leaves the text alone because CountdownTask writes the remaining
     * seconds itself on each tick.
     */
    private fun updateViews() {
        if (state == normalState) {
            refreshIv.visibility = View.VISIBLE
            refreshTv.text = context.getString(R.string.text_resend_code)
            refreshTv.setTextColor(getColor())
        } else if (state == sendingState) {
            refreshIv.visibility = View.GONE
            refreshTv.text = context.getString(R.string.text_resend_code)
            refreshTv.setTextColor(context.resources.getColor(R.color.color_4D3C3C43))
        } else if (state == countdownState) {
            refreshIv.visibility = View.GONE
            refreshTv.setTextColor(context.resources.getColor(R.color.color_4D3C3C43))
        }
    }

    /**
     * Returns the seconds still left; it reads 60 until the first tick and 0 after a countdown
     * runs to completion.
     */
    fun getResendCount(): Int {
        return countdown
    }

    /**
     * Cancels any pending tick and restores the enabled normal state; countdown keeps whatever
     * value it had reached.
     */
    fun stopCountdown() {
        isEnabled = true
        state = normalState
        updateViews()
        removeCallbacks(countdownTask)
    }

    /**
     * Disables the view while a send is in flight; no timer runs in this state.
     */
    fun showSending() {
        isEnabled = false
        state = sendingState
        updateViews()
    }

    fun startCountdown() {
        isEnabled = false
        countdown = 60
        state = countdownState
        updateViews()
        // Removing first keeps a repeated call from starting two tick chains that would each
        // decrement countdown. The first run comes right after the post and shows 59. Each later
        // run follows 1000 ms after the previous one, so 1 is shown about 58 s in and the next run
        // reaches 0 and re-enables the view.
        removeCallbacks(countdownTask)
        post(countdownTask)
    }

    /**
     * Stops a pending tick from firing after the view has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(countdownTask)
    }

    /**
     * The lateinit child references are bound here, and updateViews and CountdownTask both
     * dereference them, so the state methods rely on this having run.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        refreshIv = findViewById(R.id.iv_refresh)
        refreshTv = findViewById(R.id.tv_refresh)
        refreshTv.setTextColor(getColor())
        refreshIv.imageTintList = ColorStateList.valueOf(getColor())
    }

    /**
     * Each run decrements first, then either ends the countdown once the value drops below 1 or
     * shows the new value and schedules itself again one second later.
     */
    private inner class CountdownTask : Runnable {
        override fun run() {
            countdown--
            if (countdown < 1) {
                isEnabled = true
                state = normalState
                updateViews()
            } else {
                refreshTv.text = context.getString(R.string.text_resend_code_timer, countdown)
                postDelayed(countdownTask, 1000L)
            }
        }
    }
}
