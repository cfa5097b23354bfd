/*
 * Renders an activity-list row for a camera low-battery event. onFinishInflate caches the message
 * view; bind then formats the alias and battery level into the message and highlights the alias.
 * setupIcon looks up the current device context by id. It shows that device's icon when one is
 * found, or a generic battery-camera icon otherwise. Because messageTextView is lateinit, bind
 * must come after inflation finishes.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.camerabatteryitem

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import app.core.AppController
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import app.util6.CameraActivityHelper
import com.jaltatia.hellotp.features.activitycenterold.list.ActivityNoMvpItemView
import com.jaltatia.hellotp.features.device.DeviceImageResolver
import com.jaltatia.smarthome.model.PortraitManager

class CameraBatteryItemView: ActivityNoMvpItemView<CameraBatteryItemViewModel> {
    private lateinit var messageTextView: TextView

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    private fun setupMessage(viewModel: CameraBatteryItemViewModel) {
        // Example: alias "Front Door" and level 15 are formatted into the low-battery string, with
        // the level passed as the text "15".
        val text = resources.getString(StringIds.low_battery_activity_text, viewModel.deviceContext.deviceAlias, viewModel.batteryLevel.toString())
        // The highlight is applied to the alias text inside the formatted message, using the app's
        // assets.
        val highlightText: SpannableStringBuilder = CameraActivityHelper.highlightSubstringFromAsset(resources.assets, text, viewModel.deviceContext.deviceAlias)
        messageTextView.text = highlightText
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        messageTextView = findViewById(ViewIds.message_text)
    }

    override fun bind(viewModel: CameraBatteryItemViewModel?) {
        super.bind(viewModel)
        // A null view model leaves the previous message text in place.
        viewModel?.let { setupMessage(it) }
    }

    override fun setupIcon(iconView: ImageView?) {
        // Uses the base class's viewModel; the lookup can return null, for example when the device
        // is no longer in the app manager.
        val deviceContext = AppController.getInstance().appManager.getDeviceContextById(
            viewModel.deviceContext.deviceId
        )
        // The icon is marked activated in both branches, whether or not a device context is found.
        iconView?.isActivated = true
        deviceContext?.let {
            val deviceImageResolver = DeviceImageResolver(
                PortraitManager.create(context),
                resources,
                context
            )
            iconView?.setImageDrawable(deviceImageResolver.getIcon(it))
        } ?: run {
            iconView?.isActivated = true
            iconView?.setImageResource(DrawableIds.icon_battery_camera)
        }

    }

}
