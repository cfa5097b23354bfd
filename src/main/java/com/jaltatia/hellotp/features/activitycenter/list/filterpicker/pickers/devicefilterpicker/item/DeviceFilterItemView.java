/*
 * Renders one row of the device filter: a label and a checkbox that reflect a
 * DeviceFilterItemViewModel. When a builder is set, the row also adds or removes its device id in
 * the activity filter builder. onFinishInflate finds the label and checkbox, installs the tap
 * handler and fetches the device manager from the application, so bind and taps work only after
 * inflation. A tap flips the checkbox unless the model is locked, then copies the state to the
 * model and reports it. bind copies the model's state to the checkbox and reports it too.
 */
package com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.devicefilterpicker.item;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.ActivityFilterBuilder;
import com.jaltatia.hellotp.device.DeviceManager;
import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

public class DeviceFilterItemView extends ConstraintLayout {

    private ActivityFilterBuilder activityFilterBuilder;
    private DeviceFilterItemViewModel viewModel;
    private DeviceManager deviceManager;
    private TextView aliasText;
    private CheckableImageView checkbox;

    public DeviceFilterItemView(Context context) {
        super(context);
    }

    public DeviceFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceFilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the checkbox, not the model, so callers must update the checkbox first; with no
     * builder the change shows only on screen.
     */
    private void notifyActivityFilterBuilder() {
        if (activityFilterBuilder != null) {
            if (checkbox.isChecked()) {
                activityFilterBuilder.addDeviceId(viewModel.getDeviceId());
            } else {
                activityFilterBuilder.removeDeviceId(viewModel.getDeviceId());
            }
        }
    }

    public void bind(DeviceFilterItemViewModel viewModel) {
        // A model with no device id that is not select-all is ignored, which leaves the previous
        // model and display in place.
        if (viewModel.getDeviceId() != null || viewModel.isSelectAll()) {
            this.viewModel = viewModel;

            if (viewModel.isSelectAll()) {
                aliasText.setText(R.string.activity_center_device_picker_all);
            }
            else{
                DeviceContext deviceContext = deviceManager.getDeviceContext(viewModel.getDeviceId());
                // With no DeviceContext for the id, the label keeps whatever text it had before.
                if (deviceContext != null) {
                    aliasText.setText(deviceContext.getDeviceAlias());
                }
            }
            checkbox.setChecked(viewModel.isChecked());
            notifyActivityFilterBuilder();
        }
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!viewModel.isLocked()) {
                checkbox.toggle();
                viewModel.setChecked(checkbox.isChecked());
                notifyActivityFilterBuilder();
            }
        }
    };

    /**
     * Flips only the checkbox and leaves the model and builder untouched, so the caller must
     * update them, as selectAll in DeviceFilterPicker does.
     */
    public void toggleChecked() {
        checkbox.toggle();
    }

    public boolean isChecked() {
        return checkbox.isChecked();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        aliasText = (TextView) findViewById(R.id.device_alias);
        checkbox = (CheckableImageView) findViewById(R.id.checkbox);
        setOnClickListener(clickListener);
        deviceManager = ((TPApplication)getContext().getApplicationContext()).getDeviceManager();
    }

    public void setActivityFilterBuilder(ActivityFilterBuilder activityFilterBuilder) {
        this.activityFilterBuilder = activityFilterBuilder;
    }
}
