/*
 * Shows a battery icon whose outline tint, inner fill and percentage text follow a state code and
 * a 0..100 level. Each setter stores its value and calls updateView, which rebuilds the whole look
 * from state, level and showText, so the last call wins regardless of order; setShowText alone
 * only stores its flag and applies on the next of those calls. The fill is the ivClip image, whose
 * ClipDrawable is cut by level.
 */
package com.jaltatia.iot.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaltatia.iot.databinding.ViewHomeBatteryBinding
import com.jaltatia.kasa_android.R

/**
 * 设备顶部框电池图标
 */
class HomeBatteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Attached to this layout at construction; the view fields below are taken from it once.
     */
    private val binding = ViewHomeBatteryBinding.inflate(LayoutInflater.from(context), this, true)

    private val clipImage: ImageView = binding.ivClip
    private val chargeImage: ImageView = binding.ivCharge
    private val container: FrameLayout = binding.flContainer
    private val percentText: TextView = binding.tvPercent

    private var showText = true
    /**
     * One of the STATE_ constants; any other value leaves the view as it was, since updateView's
     * else branch does nothing.
     */
    private var state: Int = STATE_NORMAL
    /**
     * Kept within 0..100 by clampLevel in every setter; the default 50 shows a half fill and the
     * text 50 at first.
     */
    private var level: Int = 50

    // 电量显示正常
    private val highColor: Int = 0xff1bcbff.toInt()
    /**
     * Each clip colour is its state's tint at alpha 0x33, so the fill is a faint version of the
     * outline; the mid and low pairs follow the same pattern.
     */
    private val highClipColor: Int = 0x331bcbff.toInt()

    // 电量显示偏低
    private val midColor: Int = 0xffff2954.toInt()
    private val midClipColor: Int = 0x33ff2954.toInt()

    // 电量显示告警
    private val lowColor: Int = 0xffffa800.toInt()
    private val lowClipColor: Int = 0x33ffa800.toInt()

    //充电颜色
    private val chargingColor: Int = 0xff0fe087.toInt()
    /**
     * Same value as chargingColor, so the charging fill is fully opaque.
     */
    private val chargingClipColor: Int = 0xff0fe087.toInt()

    /**
     * Each branch sets the background, its tint and the visibility of all three images and text,
     * so switching from any state fully replaces the previous look. The cast requires ivClip's
     * drawable to be a ClipDrawable. ClipDrawable levels run 0..10000, so the percentage is
     * multiplied by 100: level 37 becomes 3700, showing 37% of the image.
     */
    private fun updateView() {
        when (state) {
            STATE_CHARGED -> {
                container.background = ContextCompat.getDrawable(container.context, R.drawable.bg_home_battery_normal)
                container.backgroundTintList = ColorStateList.valueOf(chargingColor)
                chargeImage.visibility = View.VISIBLE
                percentText.visibility = View.GONE
                clipImage.visibility = View.VISIBLE
                (clipImage.drawable as ClipDrawable).let {
                    // Full fill regardless of the stored level.
                    it.level = 100 * 100
                    it.setTint(chargingClipColor)
                }
            }
            STATE_CHARGING -> {
                container.background = ContextCompat.getDrawable(container.context, R.drawable.bg_home_battery_normal)
                container.backgroundTintList = ColorStateList.valueOf(chargingColor)
                chargeImage.visibility = View.VISIBLE
                percentText.visibility = View.GONE
                clipImage.visibility = View.VISIBLE
                (clipImage.drawable as ClipDrawable).let {
                    // Charging fills by the actual level but hides the number.
                    it.level = level * 100
                    it.setTint(chargingClipColor)
                }
            }
            STATE_DEFAULT -> {
                container.background = ContextCompat.getDrawable(container.context, R.drawable.bg_home_battery_default)
                // Clearing the tint lets the default background show its own colours.
                container.backgroundTintList = null
                chargeImage.visibility = View.GONE
                clipImage.visibility = View.GONE
                percentText.visibility = View.GONE
            }
            STATE_LOW -> {
                container.background = ContextCompat.getDrawable(container.context, R.drawable.bg_home_battery_normal)
                container.backgroundTintList = ColorStateList.valueOf(lowColor)
                chargeImage.visibility = View.GONE
                percentText.text = String.format("%d", level)
                percentText.setTextColor(lowColor)
                // Text appears only when showText is set; the fill still follows level either way.
                percentText.visibility = if (showText) View.VISIBLE else View.GONE

                clipImage.visibility = View.VISIBLE
                (clipImage.drawable as ClipDrawable).let {
                    it.level = level * 100
                    it.setTint(lowClipColor)
                }
            }
            STATE_MID -> {
                container.background = ContextCompat.getDrawable(container.context, R.drawable.bg_home_battery_normal)
                container.backgroundTintList = ColorStateList.valueOf(midColor)
                chargeImage.visibility = View.GONE
                percentText.text = String.format("%d", level)
                percentText.setTextColor(midColor)
                percentText.visibility = if (showText) View.VISIBLE else View.GONE
                clipImage.visibility = View.VISIBLE
                (clipImage.drawable as ClipDrawable).let {
                    it.level = level * 100
                    it.setTint(midClipColor)
                }
            }
            STATE_NORMAL -> {
                container.background = ContextCompat.getDrawable(container.context, R.drawable.bg_home_battery_normal)
                container.backgroundTintList = ColorStateList.valueOf(highColor)
                chargeImage.visibility = View.GONE
                percentText.text = String.format("%d", level)
                percentText.setTextColor(highColor)
                percentText.visibility = if (showText) View.VISIBLE else View.GONE

                clipImage.visibility = View.VISIBLE
                (clipImage.drawable as ClipDrawable).let {
                    it.level = level * 100
                    it.setTint(highClipColor)
                }
            }
            else -> {
            }
        }
    }

    fun setLevel(level: Int) {
        this.level = clampLevel(level)
        updateView()
    }

    fun setShowText(showText: Boolean) {
        // Does not redraw; call a state or level setter afterwards to apply it.
        this.showText = showText
    }

    fun setState(state: Int) {
        this.state = state
        updateView()
    }

    /**
     * Sets both before a single updateView, so no frame mixes the new state with the old level.
     */
    fun setStateAndLevel(state: Int, level: Int) {
        this.state = state
        this.level = clampLevel(level)
        updateView()
    }

    /**
     * Out-of-range levels are clamped: 120 becomes 100 and -5 becomes 0.
     */
    private fun clampLevel(level: Int): Int = when {
        level < 0 -> 0
        level > 100 -> 100
        else -> level
    }

    /**
     * Must stay after the property declarations: initializers run in source order, so earlier the
     * view fields would still be unset. It renders the defaults, STATE_NORMAL at level 50.
     */
    init {
        updateView()
    }

    /**
     * State codes accepted by setState and setStateAndLevel; they are plain Ints, so nothing stops
     * other values being passed.
     */
    companion object {
        // 正常
        const val STATE_NORMAL = 1

        // 电池偏低
        const val STATE_MID = 2

        // 电池告警
        const val STATE_LOW = 3

        // 未显示
        const val STATE_DEFAULT = 4

        // 充电中
        const val STATE_CHARGING = 5

        // 充满电
        const val STATE_CHARGED = 6
    }
}
