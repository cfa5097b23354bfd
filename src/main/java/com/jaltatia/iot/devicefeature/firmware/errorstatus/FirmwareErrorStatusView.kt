/*
 * A compound FrameLayout that shows the firmware error card, with an underlined restart link and a
 * refresh icon; the layout used depends on ServiceKeys.isProduction(). A tap on the link goes
 * straight to ActionListener.onRestartClick. A tap on refresh first switches to the checking
 * state, where a rotating spinner replaces the refresh icon, and then calls onRefreshClick. The
 * view never leaves the checking state by itself: its owner must call showChecking to stop the
 * animation and bring back the refresh icon.
 */
package com.jaltatia.iot.devicefeature.firmware.errorstatus

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

/**
 * 固件请求状态异常修复功能视图
 */

class FirmwareErrorStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * The views are nullable because findViewById returns null for any id missing from the
     * inflated layout, and every later use goes through ?.
     */
    private var cardView: CardView? = null
    private var restartText: TextView? = null
    private var checkingIcon: ImageView? = null
    private var refreshIcon: ImageView? = null
    private var checkingLayout: View? = null
    /**
     * Until setCallback is called, the restart link does nothing, and refresh still enters the
     * checking state but notifies no one.
     */
    private var callback: ActionListener? = null
    /**
     * The same Animation instance is reused for each checking cycle.
     */
    private val rotateAnimation =
        AnimationUtils.loadAnimation(context, R.anim.anim_common_roate)

    interface ActionListener {

        /**
         * 重启点击事件
         */
        fun onRestartClick()

        /**
         * 刷新点击事件
         */
        fun onRefreshClick()
    }

    init {
        // Passing this as the root attaches the layout as a child and returns this view, so the
        // findViewById calls below search this view.
        inflate(
            context,
            if (ServiceKeys.isProduction()) R.layout.view_firmware_error_status_kasaui else R.layout.view_firmware_error_status,
            this
        ).apply {
            cardView = findViewById(R.id.cv_firmware_error)
            restartText = findViewById(R.id.tv_restart)
            checkingIcon = findViewById(R.id.iv_checking)
            refreshIcon = findViewById(R.id.iv_refresh)
            checkingLayout = findViewById(R.id.ll_checking)
            SpannableTextUtils.setClickableUnderlineText(
                restartText,
                context.getString(R.string.how_to_restart_device),
                ContextCompat.getColor(context, R.color.common_iot_purple)
            ) {
                // The link's click handler reads callback when it is tapped, so a listener set
                // after init is still used.
                callback?.onRestartClick()
            }
            refreshIcon?.setOnClickListener(this@FirmwareErrorStatusView)
        }
    }

    /**
     * Only the refresh icon registers this listener, so other ids fall through with no effect.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_refresh -> startChecking()
        }
    }

    /**
     * 设置Checking状态页面
     */
    private fun updateCheckingVisibility(isChecking: Boolean) {
        // The refresh icon is always shown in the opposite state to the checking layout and
        // spinner.
        checkingLayout?.visibility = if (isChecking) View.VISIBLE else View.GONE
        checkingIcon?.visibility = if (isChecking) View.VISIBLE else View.GONE
        refreshIcon?.visibility = if (isChecking) View.GONE else View.VISIBLE
    }

    /**
     * 开始Checking
     */
    private fun startChecking() {
        // The spinner is shown and started before the listener is notified, so a reply that calls
        // showChecking right away still finds it in a state it can reset.
        updateCheckingVisibility(true)
        checkingIcon?.startAnimation(rotateAnimation)
        callback?.onRefreshClick()
    }

    /**
     * 显示Checking结果，此时为Checking空闲状态
     */
    fun showChecking() {
        // The animation is cleared before the spinner is hidden, so it does not keep running on a
        // hidden view.
        checkingIcon?.clearAnimation()
        updateCheckingVisibility(false)
    }

    fun setCallback(callback: ActionListener) {
        this.callback = callback
    }

    fun setCardRadius(radius: Float) {
        cardView?.radius = radius
    }
}
