/*
 * Draws a smart-bulb row in the device list whose preset area holds four numbered slots and one
 * circadian slot. setPreferredStateView first clears all five slots, then paints each saved
 * LightState into the slot named by its index, as an effect image or as a flat color. When the
 * state list is not valid, the empty-preset view is shown instead. Taps on the circadian slot
 * select preset 4, and other taps go to the parent class.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.light

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.jaltatia.hellotp.features.device.detail.light.preset.PresetImageLoader
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel
import com.jaltatia.hellotp.ui.BulbPreferredStateView
import com.midetec.common.utils.Utils
import com.midetec.iot.devices.common.LightState
import app.device3.IotDevice
import app.lighting2.LightColorHelper
import lighting.LightEffectUtils
import app.resources4.ViewIds

class VeldeRixListItemView : SmartBulbListItemView {
    /**
     * Built on first access, and then one loader serves every effect slot of this row.
     */
    private val sysaRiaImageViewRenderer: PresetImageLoader by lazy {
        PresetImageLoader()
    }


    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}


    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs,
            defStyle) {
    }


    /**
     * Shows the preset views and hides the empty preset view, or the reverse.
     */
    private fun setPresetContainerVisible(visible: Boolean) {
        filledPresetView?.visibility = if (visible) View.VISIBLE else View.GONE
        emptyPresetView?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Clears every slot before binding so that a slot with no matching state shows empty rather
     * than an earlier image. A null entry throws NullPointerException.
     */
    private fun setPreferredStateViewEmptyStates(
            preferredStateViews: Array<BulbPreferredStateView?>) {
        for (preferredStateView in preferredStateViews) {
            preferredStateView!!.setImageDrawable(null)
            preferredStateView.setEmptyStateView()
        }
    }

    override fun bindSelectionState(viewModel: IotDevice?) {
        super.bindSelectionState(viewModel)
        // Runs after super so that this line decides statusLayout: it is gone in select mode and
        // visible otherwise.
        statusLayout?.visibility = if (isSelectMode) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
        // Every clicked view must be a ViewGroup, or the cast throws ClassCastException. The
        // circadian slot is recognised by the id of its first child, not by the id of the clicked
        // view.
        val viewGroup = v as ViewGroup
        val viewChild = viewGroup.getChildAt(0)
        if (v.isEnabled && viewChild != null
                && viewChild.id == ViewIds.view_device_lb_item_preferered_circadian) {
            // the circadian preset is the fifth slot
            onPresetSelected(4)
        } else {
            super.onClick(v)
        }
    }

    override fun setPreferredStateView(viewModel: DeviceListItemViewModel,
                                       preferredStates: List<LightState>?) {
        val deviceContext = viewModel.deviceContext
        if (areStatesValid(preferredStates)) {
            setPresetContainerVisible(true)
            // The array position equals the preset index. Indices 0 to 3 are the numbered slots
            // and 4 is the circadian slot, matching onPresetSelected(4) in onClick.
            val preferredStateViews: Array<BulbPreferredStateView?> = arrayOf(
                    preferredView0, preferredView1, preferredView2, preferredView3,
                    preferredCircadianView)

            setPreferredStateViewEmptyStates(preferredStateViews)

            preferredStates?.forEach {
                // A null index falls back to slot 0, so a state with no index overwrites the first
                // slot. An index outside 0..4 throws ArrayIndexOutOfBoundsException. For example,
                // index 4 fills preferredCircadianView.
                val preferredStateView = preferredStateViews[it.index ?: 0]
                preferredStateView!!.setIsDrawNumber(true)
                preferredStateView.setCurrentBrightness(Utils.get(it.brightness, 0))

                // Effect states get an image from the loader, and all other states get one color
                // computed for the device context.
                if (LightEffectUtils.isLightEffect(it)) {
                    sysaRiaImageViewRenderer.bindPresetImage(
                            preferredStateView, deviceContext, it)
                } else {
                    preferredStateView.setColor(
                            LightColorHelper.getColorForState(deviceContext, it))
                }
            }
        } else {
            setPresetContainerVisible(false)
        }
    }

    override fun setupPreferredActionView(preferredActionView: BulbPreferredStateView?) {
        // Makes the slot's container visible rather than the slot itself. Nothing changes if the
        // argument or its parent is null, or if the parent is not a View.
        val bulbPreferredState = preferredActionView?.parent

        (bulbPreferredState as? View)?.visibility = View.VISIBLE
    }

}
