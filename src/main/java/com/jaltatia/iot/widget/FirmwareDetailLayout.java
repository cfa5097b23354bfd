package com.jaltatia.iot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaltatia.iot.model.firmware.IotSeriesBean;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One part of the firmware update detail: a title and the names of the series' devices that
 * ended in this part's state. The mode picks the part: 1 updated, 2 failed, 3 not allowed for a
 * low battery, 4 not transferred by the hub. The layout hides itself while its part is empty.
 */
public class FirmwareDetailLayout extends LinearLayout {

    public static final int MODE_SUCCESS = 1;
    public static final int MODE_FAILED = 2;
    public static final int MODE_BATTERY_DISALLOW = 3;
    public static final int MODE_TRANSFER_FAILED = 4;

    private int mode = MODE_SUCCESS;
    private IotSeriesBean seriesBean;

    public FirmwareDetailLayout(Context context) {
        this(context, null);
    }

    public FirmwareDetailLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void setMode(int mode) {
        this.mode = mode;
        refresh();
    }

    /** A null series leaves the part as it is. */
    public void setIotSeriesBean(IotSeriesBean seriesBean) {
        if (seriesBean == null) {
            return;
        }
        this.seriesBean = seriesBean;
        refresh();
    }

    private void refresh() {
        if (seriesBean == null) {
            return;
        }
        removeAllViews();
        List<String> deviceIds = getDeviceIds();
        if (deviceIds.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        addLine(getContext().getString(getTitleRes()));
        for (String deviceId : deviceIds) {
            BaseALIoTDevice device = TPIoTClientManager.getDevice(deviceId);
            // A device the list no longer knows is shown by its model.
            addLine(device != null ? device.getDeviceName() : seriesBean.getModel());
        }
        setVisibility(VISIBLE);
    }

    /** Updated devices are those of the series that are in none of the three failure lists. */
    private List<String> getDeviceIds() {
        switch (mode) {
            case MODE_FAILED:
                return seriesBean.getDownloadFailedList();
            case MODE_BATTERY_DISALLOW:
                return seriesBean.getBatteryDisallowList();
            case MODE_TRANSFER_FAILED:
                return seriesBean.getTransferFailedList();
            default:
                List<String> updated = new ArrayList<>(seriesBean.getIoTDeviceStateList());
                updated.removeAll(seriesBean.getDownloadFailedList());
                updated.removeAll(seriesBean.getBatteryDisallowList());
                updated.removeAll(seriesBean.getTransferFailedList());
                return updated;
        }
    }

    private int getTitleRes() {
        switch (mode) {
            case MODE_FAILED:
                return R.string.firmware_update_detail_part_failed;
            case MODE_BATTERY_DISALLOW:
                return R.string.firmware_update_detail_part_battery_disallow;
            case MODE_TRANSFER_FAILED:
                return R.string.firmware_update_detail_part_transfer_failed;
            default:
                return R.string.firmware_update_success;
        }
    }

    private void addLine(String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
