package com.jaltatia.hellotp.features.devicesettings.common.deviceinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.device.util.AppIotUtils;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;

import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

/** Shows a device's model, hardware and firmware versions and MAC address in the rows it holds. */
public class DeviceInfoComponentView extends LinearLayout {

    public DeviceInfoComponentView(Context context) {
        super(context);
    }

    public DeviceInfoComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindDevice(DeviceContext deviceContext) {
        // the model the device reported ("HS100(US)"); the context's model is the cleaned one ("HS100")
        String model = deviceContext.getDeviceModel();
        setRowValue(ViewIds.layout_model_view, Utils.isEmpty(model) ? deviceContext.getModel() : model);
        setRowValue(ViewIds.layout_hardware_version_view, deviceContext.getHardwareVersion());
        setRowValue(ViewIds.layout_firmware_version_view, deviceContext.getSoftwareVersion());
    }

    /** The address is shown with colons, as the router settings show theirs, whichever form the context holds. */
    public void setMacAddressView(String macAddress) {
        setRowValue(ViewIds.layout_mac_address_view, AppIotUtils.formatMacAddress(macAddress));
    }

    private void setRowValue(int rowId, String value) {
        View row = findViewById(rowId);
        if (row != null) {
            new ControlRow(row).setValueText(value);
        }
    }
}
