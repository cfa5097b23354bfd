/*
 * Device list row that opens the generic device detail screen for its bound device when an action
 * is requested. Binding, selection and the online indicator are handled by the NoMvp base class;
 * the overrides here mostly forward to it. The status image is drawn through the base's
 * status-image path. After inflation the row looks up a child count view, a count label and an
 * arrow image.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.hubdevice.camera;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources4.ViewIds;
import app.device3.IotDevice;

import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.item.NoMvpDeviceListItemView;

public class DorviDorListItemView extends NoMvpDeviceListItemView<DeviceListItemViewModel> {

    private View childCountView;
    private TextView cameraCountView;
    private ImageView rightArrowView;

    public DorviDorListItemView(Context p1) {
        super(p1);
    }

    @Override
    protected void bindSelectionState(IotDevice deviceVM) {
        super.bindSelectionState(deviceVM);
    }

    @Override
    public void bindDevice(IotDevice device) {
        super.bindDevice(device);
        // The cast assumes every device bound to this row is a DeviceListItemViewModel; any other
        // IotDevice throws ClassCastException.
        DeviceListItemViewModel deviceVM = (DeviceListItemViewModel) device;
        deviceVM.isOnline();
    }

    @Override
    public void onDeviceActionRequested(Activity activity, int requestCode) {
        // viewModel is the base class field; with nothing bound the request is ignored, and
        // requestCode is never used.
        IotDevice deviceVM = this.viewModel;
        if (deviceVM != null) {
            DeviceDetailActivity.launch(activity, ((DeviceListItemViewModel) deviceVM).getDeviceContext());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups happen here because the child views only exist once the layout has been
        // inflated.
        this.childCountView = findViewById(ViewIds.view_child_count);
        this.cameraCountView = (TextView) findViewById(ViewIds.tv_camera_count);
        this.rightArrowView = (ImageView) findViewById(ViewIds.tv_right_arrow);
    }

    @Override
    protected void setDeviceImage(IotDevice deviceVM) {
        // Uses the base's updateStatusImage with the flag set to true instead of the base
        // setDeviceImage.
        super.updateStatusImage(deviceVM, true);
    }

    @Override
    protected void setOnlineStateView(IotDevice deviceVM) {
        super.setOnlineStateView(deviceVM);
    }

    public DorviDorListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DorviDorListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
