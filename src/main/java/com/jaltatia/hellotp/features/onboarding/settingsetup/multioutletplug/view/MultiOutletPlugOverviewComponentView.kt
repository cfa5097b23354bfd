/*
 * Builds one control row for each child device of a parent power strip and reports which outlet
 * the user taps. onFinishInflate resolves the three strip images and the row container, so
 * bindParentDevice must only run after the layout is inflated. bindParentDevice rebuilds the rows
 * and records each row's generated view id against its zero-based position in viewIdToIndex.
 * onClick reads that map back and passes the position to settingOverviewListener.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.set
import androidx.core.view.ViewCompat

import app.core.AppController
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel

import com.jaltatia.hellotp.features.devicesettings.smartplug.multioutlet.swap.powerstrip.PowerStripDrawables
import com.midetec.iot.devices.DeviceContext

import outlet.OutletListUtils
import outlet.SettingOverviewListener

class MultiOutletPlugOverviewComponentView : ConstraintLayout, View.OnClickListener {
    private lateinit var ivMiddlePower: ImageView
    private lateinit var ivTopPower: ImageView
    private lateinit var ivBottomPower: ImageView
    private var powerStripProvider: PowerStripDrawables? = null
    /**
     * Holds the row and divider views; bindParentDevice clears and refills it on every call.
     */
    private lateinit var plugContainer: LinearLayout
    // Maps each generated row view id to its zero-based outlet index
    private val viewIdToIndex = SparseIntArray()
    /**
     * Receives the zero-based outlet index of a tapped row; while it is null, taps are ignored.
     */
    var settingOverviewListener: SettingOverviewListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivMiddlePower = findViewById(ViewIds.image_middle_power_strip)
        ivTopPower = findViewById(ViewIds.image_top_power_strip)
        ivBottomPower = findViewById(ViewIds.image_bottom_power_strip)
        plugContainer = findViewById(ViewIds.plug_row_container)
    }

    /**
     * A null device context leaves the current images and rows as they are.
     */
    fun bindParentDevice(parentDeviceContext: DeviceContext?) {
        parentDeviceContext?.let { deviceContext ->
            if (powerStripProvider == null) {
                powerStripProvider = AppController.getInstance().dependencyContainer
                        .get(PowerStripDrawables::class.java)
            }
            powerStripProvider?.let {
                ivMiddlePower.setImageDrawable(it.getImageDrawable(context, deviceContext))
            }

            ivTopPower.setImageDrawable(PowerStripDrawables.getTopDrawable(context, deviceContext))
            ivBottomPower.setImageDrawable(PowerStripDrawables.getBottomDrawable(context, deviceContext))

            // Clearing both the rows and the id map first keeps a rebind from duplicating rows or
            // keeping ids of views that were removed.
            plugContainer.removeAllViews()
            viewIdToIndex.clear()
            AppController.getInstance().deviceManager.getChildDevices(deviceContext)
                    .forEachIndexed { index, childDevice ->
                        val rawControlRowView = inflate(context, LayoutRes2.layout_setting_control_row_view_template, null).apply {
                            // A freshly generated id gives every row a distinct key in
                            // viewIdToIndex, and it is set before the map entry is written.
                            val generatedId = ViewCompat.generateViewId()
                            id = generatedId
                        }
                        val plug = ControlRow(rawControlRowView).also {
                            // The title is the device alias when OutletListUtils allows it,
                            // otherwise the numbered string. The title fallback and the subtext
                            // both use the one-based number, so the child at index 2 shows 3.
                            val name: String =
                                    if (OutletListUtils.shouldUseAlias(childDevice)) {
                                        childDevice.deviceAlias
                                    }
                                    else {
                                        resources.getString(StringIds.plug_hs107_add_plug_n, index + 1)
                                    }
                            ControlRowModel.Builder()
                                    .setName(name)
                                    .setSubtext(resources.getString(StringIds.device_settings_plug_n, index + 1))
                                    .setClickListener(this)
                                    .build()
                                    .let { model -> it.bind(model) }
                        }
                        // Each child adds two views, a row and then a divider, so three outlets
                        // give six children in the container.
                        val divider = inflate(context, LayoutRes2.view_list_divider_with_margin_20, null)
                        viewIdToIndex[rawControlRowView.id] = index
                        plugContainer.addView(rawControlRowView)
                        plugContainer.addView(divider)
                    }
        }
    }

    /**
     * Every row uses this view as its click listener, and the clicked view's id maps back to its
     * position, so tapping the third row reports 2.
     */
    override fun onClick(v: View?) {
        v?.let {
            // SparseIntArray returns 0 for an id that was never stored.
            val index = viewIdToIndex[it.id]
            settingOverviewListener?.onSlotSelected(index)
        }
    }
}
