/*
 * Settings row that opens KasaSetupInfoActivity for the current device, shown only when both a
 * setup code and a payload are stored for it. When they are missing, setDevice hides the row and
 * asks the presenter for them. saveSetupCodes then stores what it receives and shows the row.
 * setDevice uses the presenter, which is created only in onFinishInflate.
 */
package com.jaltatia.hellotp.features.devicesettings.common.thirdpartsetup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.common2.AppPreferences
import app.selrelix.SelreLixSetupInfoContract
import app.selrelix.SelreLixSetupInfoPresenter
import app.selrelix.SelreLixSetupInfoView
import app.resources4.StringIds
import app.resources4.ViewIds
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout
import com.midetec.iot.devices.DeviceContext

class SelreLixSetupInfoComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    AbstractMvpLinearLayout<SelreLixSetupInfoView, SelreLixSetupInfoContract>(
        context,
        attrs
    ),
    SelreLixSetupInfoView {

    private var deviceContext: DeviceContext? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<View>(ViewIds.view_selrelix_setup_info).let {
            // The click reads deviceContext when tapped, so it follows the latest setDevice and
            // does nothing while the device is null.
            ControlRow(it).bind(
                ControlRowModel.Builder()
                    .setName(context.getString(StringIds.selrelix_setup_code))
                    .setClickListener { deviceContext?.let { KasaSetupInfoActivity.start(context, it) } }
                    .build()
            )
        }

        presenter = createPresenter()
    }

    override fun createPresenter(): SelreLixSetupInfoContract {
        return SelreLixSetupInfoPresenter()
    }

    private fun hasSetupCodes(): Boolean {
        // A null device counts as having no codes; both the code and the payload must be
        // non-empty.
        return deviceContext?.let {
            val setupCode = AppPreferences.getSelrelixSetupCode(it.deviceId)
            if (setupCode.isNullOrEmpty()) return false

            val setupPayload = AppPreferences.getSelrelixSetupPayload(it.deviceId)
            if (setupPayload.isNullOrEmpty()) return false

            return true
        } ?: false
    }

    fun setDevice(device: DeviceContext?) {
        deviceContext = device
        if (hasSetupCodes()) {
            // only show component if we have setup codes
            visibility = View.VISIBLE
        } else {
            // With a null device and no codes, the visibility stays as it was and nothing is
            // requested.
            device?.let {
                // fetch setup codes if the device defined
                visibility = View.GONE
                presenter.requestSetupInfo(device)
            }
        }
    }

    override fun saveSetupCodes(setupCode: String?, setupPayload: String?) {
        if (setupCode == null || setupPayload == null) {
            // only save setup codes if both values are defined
            return
        }
        // Stored under the device set most recently by setDevice, which is the same key
        // hasSetupCodes reads next time.
        AppPreferences.setSelrelixSetupCode(deviceContext?.deviceId, setupCode)
        AppPreferences.setSelrelixSetupPayload(deviceContext?.deviceId, setupPayload)

        visibility = View.VISIBLE
    }
}
