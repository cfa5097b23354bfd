/*
 * Shows a row of speed-level child views in which one is marked selected, and turns taps or
 * setLevel calls into a 1-based level. The root's children are collected once in init. Clicks on
 * the four tv_level views and setLevel both go through setIndexChecked, which moves the selected
 * flag, notifies the listener and announces the new level for accessibility.
 */
package com.jaltatia.iot.devices.switches.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.databinding.LayoutFanSpeedLevelBinding
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction

class FanSpeedLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    interface OnLevelChangedListener {
        fun onLevelChanged(level: Int)
    }

    private val binding: LayoutFanSpeedLevelBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_fan_speed_level,
        this, true
    )
    private var levelListener: OnLevelChangedListener? = null

    private val levelCount: Int
    private val levelViews: Array<View>
    /**
     * Zero-based index into levelViews, and level adds one, so index 2 is level 3. It starts at 0
     * to match the child selected in init.
     */
    private var selectedIndex: Int = 0

    val level: Int
        get() = selectedIndex + 1

    init {
        binding.setClickListener(this)
        val container = binding.root as ViewGroup
        levelCount = container.childCount
        levelViews = Array(levelCount) { i -> container.children.elementAt(i) }
        levelViews[0].isSelected = true

        // Each delegate reads selectedIndex inside a lambda, so the reported checked state follows
        // later selection changes without rebinding.
        binding.tvLevel1.bindLevelAccessibility(0)
        binding.tvLevel2.bindLevelAccessibility(1)
        binding.tvLevel3.bindLevelAccessibility(2)
        binding.tvLevel4.bindLevelAccessibility(3)
    }

    private fun getAccessibilityText(i: Int): String {
        return context.getString(R.string.speed_level, i + 1)
    }

    private fun View.bindLevelAccessibility(i: Int) {
        defaultDelegate().description { getAccessibilityText(i) }.checkedState { i == selectedIndex }
        setAccessibilityTextAction(getAccessibilityText(i))
    }

    /**
     * Nothing happens when newPos is already selected, so the listener and announcement fire only
     * on a real change. newPos must be a valid index into levelViews.
     */
    private fun setIndexChecked(newPos: Int) {
        if (selectedIndex != newPos) {
            levelViews[selectedIndex].isSelected = false
            levelViews[newPos].isSelected = true
            selectedIndex = newPos
            levelListener?.onLevelChanged(selectedIndex + 1)
            levelViews[newPos].announceAccessibilityEvent(getAccessibilityText(newPos))
        }
    }

    /**
     * Out-of-range levels are ignored. With four children, setLevel(3) selects index 2 and
     * notifies the listener, while setLevel(0) or setLevel(5) change nothing.
     */
    fun setLevel(level: Int) {
        if (level >= 1 && level <= levelCount) {
            setIndexChecked(level - 1)
        }
    }

    /**
     * Click ids map to fixed indices, so tv_level1 to tv_level4 are expected to be children 0 to 3
     * of the root, in that order.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_level1 -> {
                setIndexChecked(0)
            }
            R.id.tv_level2 -> {
                setIndexChecked(1)
            }
            R.id.tv_level3 -> {
                setIndexChecked(2)
            }
            R.id.tv_level4 -> {
                setIndexChecked(3)
            }
        }
    }

    fun setOnItemCheckChangeListener(listener: OnLevelChangedListener) {
        levelListener = listener
    }
}
