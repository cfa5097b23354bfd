/*
 * Adapts a list of LightStatePickerViewModel items into picker rows that show a bulb's default
 * light states. onCreateViewHolder inflates each row and gives its holder the adapter's selection
 * manager and device context. ViewHolder.bind fills in the check mark, title, description, icon
 * and accessibility label. onDeviceUpdated runs bind again when the state listener reports a
 * change. Circadian and last-status rows get fixed strings and icons, while other rows show a
 * colour or effect name with brightness, a 1-based preset number and a preset image.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb.defaultstates

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.iot.device.DeviceStateListener
import app.iot.device.IoTDevice
import app.lighting2.LightColorHelper
import app.lighting2.isLightingEffectActive
import app.resources4.ColorRes2
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import selection.MultiSelector
import com.jaltatia.hellotp.features.device.detail.light.preset.PresetImageLoader
import com.jaltatia.hellotp.ui.CheckableImageView
import com.jaltatia.hellotp.ui.Size
import com.jaltatia.hellotp.ui.adapter.SimpleSwappingHolder
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerListAdapter
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState

/**
 * Presents a list of default states
 */
class SmartBulbLightStatePickerAdapter(
    context: Context?,
    selectionMode: Boolean,
    private var deviceContext: DeviceContext?
) : AbstractPickerListAdapter<LightStatePickerViewModel, SmartBulbLightStatePickerAdapter.ViewHolder>(
    context, selectionMode
) {

    companion object {
        private val TAG = SmartBulbLightStatePickerAdapter::class.java.simpleName
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        val swipeLayout = LayoutInflater.from(parent.context).inflate(
            LayoutRes2.item_sb_default_light_state,
            parent, false
        ) as View
        // Each holder keeps the deviceContext value that was current when it was created.
        return ViewHolder(swipeLayout, selectionManager, deviceContext)
    }

    /**
     * A view holder that displays a given [LightStatePickerViewModel].
     */
    class ViewHolder(
        view: View,
        multiSelector: MultiSelector,
        private var deviceContext: DeviceContext?
    ) : SimpleSwappingHolder(view, multiSelector), DeviceStateListener {

        private var checkableImage: CheckableImageView = itemView
            .findViewById(ViewIds.checkable)

        private var titleText: TextView = itemView.findViewById(ViewIds.item_smartbulb_default_state_name)
        private var descriptionText: TextView = itemView.findViewById(ViewIds.item_smartbulb_default_state_desc)
        private val iconImage: ImageView = itemView.findViewById(ViewIds.item_smartbulb_default_state_icon)

        /**
         * Lazy, so a loader is created only for holders that reach the preset branch of
         * updateIcon.
         */
        private val presetHelper: PresetImageLoader by lazy { createPresetHelper() }

        /**
         * The holder's enabled state is stored as checkableImage's selected flag rather than as
         * View enabled, and isEnabled reads the same flag back.
         */
        override fun setEnabled(enabled: Boolean) {
            return checkableImage.setSelected(enabled)
        }

        override fun isEnabled(): Boolean {
            return checkableImage.isSelected()
        }

        /**
         * Precondition: the reported device must be a LightStatePickerViewModel, and it is cast
         * before being rebound.
         */
        override fun onDeviceUpdated(device: IoTDevice?) {
            device as LightStatePickerViewModel
            bind(device)
        }

        /**
         * Returns an empty string when there is no light state, and updateDescription then hides
         * the text. For other modes the stored zero-based index is shown one-based, so index 2 is
         * formatted as preset 3.
         */
        private fun getDescription(pickerViewModel: LightStatePickerViewModel): String {
            val lightState: LightState = pickerViewModel.lightState ?: return ""
            return when (lightState.mode) {
                LightMode.CIRCADIAN -> itemView.context.getString(StringIds.bulb_circadian_default_states_desc)
                LightMode.LAST_STATUS -> itemView.context.getString(StringIds.bulb_last_on_state_message)
                else -> itemView.context.getString(StringIds.bulb_preset, lightState.index.toInt() + 1)
            }
        }

        /**
         * With no light state this returns an empty string, and updateTitle then shows the
         * empty-preset placeholder. An active lighting effect gives the effect name, a space, the
         * brightness and "%", for example brightness 80 gives "<name> 80%". Otherwise the colour
         * string is built with any missing hue, saturation or colour temperature treated as 0.
         */
        private fun getTitle(pickerViewModel: LightStatePickerViewModel): String {
            val lightState: LightState = pickerViewModel.lightState ?: return ""
            when (lightState.mode) {
                LightMode.CIRCADIAN -> return itemView.context.getString(StringIds.bulb_circadian_mode)
                LightMode.LAST_STATUS -> return itemView.context.getString(StringIds.bulb_last_on_state)
                else -> {}
            }

            if (lightState.isLightingEffectActive) {
                return lightState.lightingEffectState.name + " " + lightState.brightness + "%"
            }

            val hue = lightState.hue ?: 0
            val saturation = lightState.saturation ?: 0
            val colorTemperature = lightState.colorTemperature ?: 0
            return LightColorHelper.getLightColorString(itemView.context, hue, saturation, colorTemperature) + " " + lightState.brightness + "%"
        }

        private fun createPresetHelper(): PresetImageLoader {
            return PresetImageLoader()
        }

        private fun updateAccessibility(pickerViewModel: LightStatePickerViewModel) {
            itemView.defaultDelegate()
                .description { buildAccessibilityLabel(pickerViewModel) }
        }

        /**
         * The label joins the same title and description that are shown, even when either one is
         * empty.
         */
        private fun buildAccessibilityLabel(pickerViewModel: LightStatePickerViewModel): String {
            return joinWithOptionalSpace(
                getTitle(pickerViewModel),
                getDescription(pickerViewModel)
            )
        }

        /**
         * Circadian and last-status rows get fixed icons. A missing state and every other mode
         * start from the plain circle, so a recycled holder does not keep another row's icon.
         */
        private fun updateIcon(pickerViewModel: LightStatePickerViewModel) {
            val lightState: LightState? = pickerViewModel.lightState

            if (lightState == null) {
                iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        DrawableIds.shape_preset_circle
                    )
                )
                return
            }
            when (lightState.mode) {
                LightMode.CIRCADIAN -> iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        DrawableIds.ic_auto_white_button
                    )
                )

                LightMode.LAST_STATUS -> iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        DrawableIds.icon_last_state
                    )
                )

                else -> {
                    iconImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            DrawableIds.shape_preset_circle
                        )
                    )

                    // The preset loader draws the state's image into the icon at 28 by 28.
                    presetHelper.bindPresetImage(iconImage, deviceContext, lightState, size = Size(28, 28, 0))
                }
            }
        }

        /**
         * Visibility is set in both branches because holders are recycled across rows that do and
         * do not have a description.
         */
        private fun updateDescription(pickerViewModel: LightStatePickerViewModel) {
            val description = getDescription(pickerViewModel)

            if (!TextUtils.isEmpty(description)) {
                descriptionText.text = description
                descriptionText.visibility = View.VISIBLE
            } else {
                descriptionText.visibility = View.GONE
            }
        }

        /**
         * Text size and colour are set in both branches so a recycled row never keeps the other
         * style: 17sp with the title colour for a real title, 13sp with the empty-preset colour
         * for the placeholder.
         */
        private fun updateTitle(pickerViewModel: LightStatePickerViewModel) {
            val title = getTitle(pickerViewModel)

            if (!TextUtils.isEmpty(title)) {
                titleText.text = title
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                titleText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ColorRes2.sb_default_states_title_color
                    )
                )
            } else {
                titleText.text = itemView.context.getString(StringIds.smart_light_empty_preset)
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                titleText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ColorRes2.sb_default_states_empty_preset
                    )
                )
            }
        }

        /**
         * The check mark is hidden entirely when the model is not visible. Its checked state comes
         * from isSelected, separately from the selected flag used by setEnabled.
         */
        fun bind(viewModel: LightStatePickerViewModel) {
            checkableImage.visibility =
                if (viewModel.isVisible) View.VISIBLE else View.GONE
            checkableImage.isChecked = viewModel.isSelected
            updateTitle(viewModel)
            updateDescription(viewModel)
            updateIcon(viewModel)
            updateAccessibility(viewModel)
        }

    }
}
