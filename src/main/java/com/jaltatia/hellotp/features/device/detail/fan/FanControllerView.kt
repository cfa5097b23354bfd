/*
 * Shows the current fan speed level as a text label and passes level changes from the vertical
 * FanLevelControllerView child on to an outside listener. After inflation it finds the label and
 * the slider, registers itself as the slider's listener, and adds accessibility actions that step
 * the level up or down. A preview during a drag only rewrites the label. A committed change also
 * stores the level, notifies the listener and hands the label to makeLiveRegion. setFanLevel
 * updates the label and the slider from outside without notifying the listener.
 */
package com.jaltatia.hellotp.features.device.detail.fan

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.makeLiveRegion
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import app.resources4.StringIds
import app.resources4.ViewIds

class FanControllerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs), FanLevelControllerView.FanLevelChangeListener {

    private lateinit var tvSpeedLevel: TextView
    private lateinit var mFanSpeedLevelControllerView: FanLevelControllerView
    /**
     * Set through setFanModeOrLevelChangeListener; while null, committed changes still update the
     * label but are not reported.
     */
    private var fanModeOrLevelChangeListener: FanModeOrLevelChangeListener? = null

    /**
     * Holds the last committed or set level and starts at 0, so a first accessibility decrease
     * calls setFanLevel(-1), which clamps to 1.
     */
    private var fanLevel: Int = 0

    private fun initAccessibility() {
        markImportantForAccessibility()
        // Expose the view as an adjustable control: increase/decrease step the fan level
        defaultDelegate()
                .description { joinTextViews(tvSpeedLevel) }
                .withScrollForwardAction { increaseLevel() }
                .withScrollBackwardAction { decreaseLevel() }
                .withHint { context.getString(StringIds.talkback_switch_fan_hint) }
    }

    interface FanModeOrLevelChangeListener {
        fun onFanLevelChanged(level: Int)
    }

    /**
     * Called on each drag move past the slop; fanLevel and the listener are left alone until
     * release.
     */
    override fun onLevelPreview(level: Int) {
        tvSpeedLevel.text = context.getString(StringIds.speed_level, level)
    }

    /**
     * Reached both from slider release and from the accessibility steps, so the listener hears
     * about changes from either source.
     */
    override fun onLevelChanged(level: Int) {
        tvSpeedLevel.text = context.getString(StringIds.speed_level, level)
        fanLevel = level
        fanModeOrLevelChangeListener?.onFanLevelChanged(level)
        makeLiveRegion(joinTextViews(tvSpeedLevel))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvSpeedLevel = findViewById(ViewIds.tv_speed_level)
        mFanSpeedLevelControllerView = findViewById(ViewIds.view_device_fan_control)
        // The views are lateinit, so setFanLevel and the accessibility actions must not run before
        // this point.
        mFanSpeedLevelControllerView.setFanLevelChange(this)
        initAccessibility()
    }

    /**
     * Clamps into 1..4, so an input of 7 is shown and stored as 4; the listener is not called, so
     * a level pushed in from outside is not reported back.
     */
    fun setFanLevel(fanLevel: Int) {
        val level = fanLevel.coerceIn(FAN_LEVEL_1, FAN_LEVEL_4)
        tvSpeedLevel.text = context.getString(StringIds.speed_level, level)
        this.fanLevel = level
        mFanSpeedLevelControllerView.setFanLevel(level)
    }

    fun setFanModeOrLevelChangeListener(fanModeOrLevelChangeListener: FanModeOrLevelChangeListener) {
        this.fanModeOrLevelChangeListener = fanModeOrLevelChangeListener
    }

    /**
     * At level 4, setFanLevel(5) clamps back to 4, and onLevelChanged still reports 4 to the
     * listener.
     */
    private fun increaseLevel() {
        setFanLevel(fanLevel + 1)
        onLevelChanged(fanLevel)
    }

    private fun decreaseLevel() {
        setFanLevel(fanLevel - 1)
        onLevelChanged(fanLevel)
    }

    companion object {
        /**
         * These bounds match the slider's levelCount of 4.
         */
        private const val FAN_LEVEL_1 = 1
        private const val FAN_LEVEL_4 = 4
    }
}
