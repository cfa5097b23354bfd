/*
 * One device row: a label and a checkable image that add or remove the row's device id in a shared
 * DeviceFilterBuilder, and register that builder in a PickerCollection while it has an active
 * filter. The owning picker sets the collection and builder, then calls bindViewModel; without
 * both, changes only update the view. A state with isEnabled true is shown as the all-devices row,
 * and any other state shows the alias of the device named by its label.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.devicefilterpicker.item;

import android.widget.CheckBox;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.activitycenter.filter.PickerCollection;
import app.core.AppController;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.settings.model.ItemState;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;

import devicefilter.DeviceFilterBuilder;

public class DeviceFilterItemView extends ConstraintLayout {
    private TextView deviceAliasView;
    private CheckableImageView checkBox;
    private ItemState viewModel;
    private PickerCollection activityFilterBuilder;
    private DeviceFilterBuilder deviceSearchContext;

    /**
     * Looked up once at inflation and used to turn a device id into its alias.
     */
    private AppManager appManager;

    /**
     * A click acts only while the bound state's checked flag is false. It flips the image and
     * copies the result into the state's visible flag, leaving its checked flag unchanged.
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!viewModel.isChecked()) {
                checkBox.toggle();
                viewModel.setVisible(checkBox.isChecked());
                updateSearchContext();
            }
        }
    };

    public DeviceFilterItemView(Context context) {
        super(context);
    }

    public DeviceFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceFilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String getAliasText() {
        return deviceAliasView.getText().toString();
    }

    private Boolean isCheckBoxChecked() {
        return checkBox.isChecked();
    }

    /**
     * Skipped when either shared object is missing. The image's checked state decides whether the
     * id is added or removed, and registration then follows hasActiveFilter.
     */
    private void updateSearchContext() {
        if (activityFilterBuilder == null || deviceSearchContext == null)
            return;
        if (checkBox.isChecked())
            deviceSearchContext.addDevice(viewModel.getLabel());
        else
            deviceSearchContext.removeDevice(viewModel.getLabel());

        if (deviceSearchContext.hasActiveFilter())
            activityFilterBuilder.addPicker(deviceSearchContext);
        else
            activityFilterBuilder.removePicker(deviceSearchContext);
    }

    /**
     * A state with neither a label nor isEnabled is ignored, and the previous state is kept. The
     * check is set from isVisible and the builder is updated at once, so binding also writes to
     * the filter.
     */
    public void bindViewModel(ItemState item) {

        if (item.getLabel() == null && !item.isEnabled()) {
            return;
        }

        viewModel = item;

        if (item.isEnabled()) {
            deviceAliasView.setText(StringIds.activity_center_device_picker_all);
        } else {
            // If no device is found for the id, the label keeps the text it already had.
            DeviceContext deviceContext = appManager.findDeviceContext(item.getLabel());
            if (deviceContext != null)
                deviceAliasView.setText(deviceContext.getDeviceAlias());
        }

        checkBox.setChecked(item.isVisible());
        updateSearchContext();

        // Accessibility reports the row as a CheckBox. The lambdas read the label and check state
        // only when called, so later changes are reflected.
        AccessibilityUtilsKt.defaultDelegate(this).withClassName(CheckBox.class.getName())
                .description(() -> getAliasText())
                .checkedState(() -> isCheckBoxChecked());
    }

    /**
     * Flips only the image; the state and the builder are left for the caller to update.
     */
    public void toggleCheckBox() {
        checkBox.toggle();
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        deviceAliasView = findViewById(ViewIds.device_alias);
        checkBox = findViewById(ViewIds.checkbox);
        // The whole row is the click target, not just the check image.
        setOnClickListener(itemClickListener);
        appManager = AppController.getInstance().getAppManager();
    }

    public void setActivityFilterBuilder(PickerCollection delegate) {
        this.activityFilterBuilder = delegate;
    }

    public void setDeviceSearchContextBuilder(DeviceFilterBuilder expSearchContext) {
        this.deviceSearchContext = expSearchContext;
    }
}
