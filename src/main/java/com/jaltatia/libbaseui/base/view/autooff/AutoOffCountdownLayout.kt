/*
 * Shows an auto-off countdown as hours, minutes and seconds, driven by a CountDownTimer that ticks
 * every second, plus a cancel button that forwards to a callback supplied by the caller.
 * startCountdown replaces any running timer. On each tick, the remaining milliseconds are rounded
 * up to seconds, the text is updated, the seconds are stored and the accessibility description of
 * the time row is set again. stopCountdown and the timer's own finish both show zero and drop the
 * timer reference.
 */
package com.jaltatia.libbaseui.base.view.autooff

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import app.accessibility.formatDurationWithSeconds
import app.resources.DrawableIds
import app.resources.StringIds
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.AutoOffUtils
import com.jaltatia.libbaseui.databinding.LayoutAutoOffCountdownBinding
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings

class AutoOffCountdownLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the binding is already inflated and attached when init
     * wires up the views.
     */
    private val binding = LayoutAutoOffCountdownBinding.inflate(LayoutInflater.from(context), this, true)

    private var countDownTimer: InnerCountdownTimer? = null
    private var callback: CountdownCallback? = null
    /**
     * The last displayed seconds value, read by the description lambda set up in init.
     */
    private var countdownSeconds: Int = 0

    interface CountdownCallback {
        fun onCancel()
    }

    fun setCallback(callback: CountdownCallback) {
        this.callback = callback
    }

    fun startCountdown(millisInFuture: Long) {
        // Cancels any running timer first, so two timers never write into the same text.
        cancelCountdown()
        countDownTimer = InnerCountdownTimer(millisInFuture).also { it.start() }
    }

    fun stopCountdown() {
        cancelCountdown()
        setCountdownTimeText(0)
    }

    private fun cancelCountdown() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    private fun setCountdownTimeText(seconds: Int) {
        // Example: 3725 s gives h=1, m=(3725 % 3600)/60=2 and s=5, shown as 01 : 02 : 05. Hours
        // are not capped, so 100 hours prints three digits.
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        binding.tvTime.text = String.format("%02d : %02d : %02d", h, m, s)
        countdownSeconds = seconds
        // Sets the row's description again, with a lambda that captures this call's seconds
        // argument.
        binding.llAutoOffTime.defaultDelegate()
            .description { buildCountdownDescription(seconds) }
    }

    /**
     * 构建倒计时描述
     *
     * @param seconds 倒计时秒数
     * @return 倒计时描述
     */
    private fun buildCountdownDescription(seconds: Int): String {
        val countdownHint = context.getString(StringIds.auto_off_countdown_hint)
        val durationDescription = formatDurationWithSeconds(context, seconds)
        return joinStrings(countdownHint, durationDescription)
    }

    private inner class InnerCountdownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounding up shows 4990 ms as 5 rather than 4, so the display starts at the full
            // duration.
            val remainSeconds = AutoOffUtils.millisToCeilSeconds(millisUntilFinished)
            setCountdownTimeText(remainSeconds)
        }

        override fun onFinish() {
            setCountdownTimeText(0)
            // Clears countDownTimer, so a later stopCountdown finds no timer left to cancel.
            cancelCountdown()
        }
    }

    private fun onCancelClicked(view: View) {
        // Only notifies the callback. The countdown keeps running until the owner calls
        // stopCountdown or startCountdown.
        callback?.onCancel()
    }

    private fun buildHintDescription(context: Context): String {
        val countdownHint = context.getString(StringIds.auto_off_countdown_hint)
        val durationDescription = formatDurationWithSeconds(context, countdownSeconds)
        return joinStrings(countdownHint, durationDescription)
    }

    init {
        binding.tvCancel.setOnClickListener { onCancelClicked(it) }

        if (ServiceKeys.isProduction()) {
            binding.llRoot.setBackgroundColor("#FFFFFFFF".toColorInt())
            binding.tvCancel.setBackgroundResource(DrawableIds.auto_off_countdown_bg)
            setBackgroundColor("#FFFFFFFF".toColorInt())
        }

        binding.tvCancel.defaultDelegate()
            .asButton()

        // The lambda reads the countdownSeconds field, which stays 0 until setCountdownTimeText
        // first runs.
        binding.llAutoOffTime.defaultDelegate()
            .description { buildHintDescription(context) }
    }
}
