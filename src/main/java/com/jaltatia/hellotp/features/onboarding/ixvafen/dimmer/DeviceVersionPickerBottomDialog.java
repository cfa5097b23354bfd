/*
 * A bottom sheet holding a wheel of the version labels "V1" and "V2". On every wheel change it
 * writes the label under the wheel to the DeviceVersion singleton. The wheel starts at the entry
 * that matches the stored version, and stores "V1" first if nothing is stored. Done dismisses the
 * sheet, and onDismiss passes the event to the listener given through setDismissListener. The
 * caller reads the stored version at that point.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.dimmer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.ScheduleWheelView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import wheel.ArrayWheelAdapter;

import resources.R;

import app.ixvafen.dimmer.DeviceVersion;

import app.schedule3.ScheduleWheelValueListener;

public class DeviceVersionPickerBottomDialog extends BottomSheetDialogFragment {

    private View doneButton;
    private ScheduleWheelView versionPicker;

    /**
     * These labels are shown on the wheel and also stored unchanged as the version, so an array
     * index equals a wheel position.
     */
    private String[] versions = {"V1", "V2"};

    /**
     * Optional; it stays null unless setDismissListener is called. It is read only at dismissal,
     * so it can be set any time before the sheet closes.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * A null version is replaced by "V1" in the singleton as a side effect, giving index 0.
     */
    private int getSelectedVersionIndex() {
        String version = DeviceVersion.getInstance().getVersion();
        if (version == null) {
            DeviceVersion.getInstance().setVersion(this.versions[0]);
            return 0;
        }

        // Exact string match: "V2" gives 1. A string such as "2.0" matches nothing and falls
        // through to 0 without being written back.
        for (int i = 0; i < this.versions.length; i++) {
            if (this.versions[i].equals(version)) {
                return i;
            }
        }

        // default, 0.

        return 0;
    }

    private ArrayWheelAdapter createAdapter() {
        return new ArrayWheelAdapter(this.versions);
    }

    /**
     * Done is announced as a Button. The wheel's description lambda reads the current item each
     * time it is asked.
     */
    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(doneButton)
                .description(() -> {
                    return getDoneText();
                })
                .withClassName(Button.class.getName());

        AccessibilityUtilsKt.defaultDelegate(versionPicker)
                .description(() -> {
                    return getVersionDescription();
                });
    }

    private String getDoneText() {
        return getString(R.string.common_done);
    }

    /**
     * The index comes from getCurrentItem. It stays within the versions array because the adapter
     * is built from that same array.
     */
    private String getVersionDescription() {
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.text_version),
                this.versions[this.versionPicker.getCurrentItem()]
        );
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.dialog_device_version_picker,
                container,
                false
        );
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.doneButton = view.findViewById(R.id.tv_done);

        this.versionPicker = (ScheduleWheelView)view.findViewById(R.id.version_picker);
        this.versionPicker.setValueTextSize(20);
        this.versionPicker.setItemTextSize(20);
        this.versionPicker.setCenterDrawable(getResources().getDrawable(R.drawable.rule_wheel_time_picker_center));
        this.versionPicker.setAdapter(createAdapter());
        // The wheelIndex and value arguments are ignored; the item is read from getCurrentItem.
        // The chosen label is stored and then announced through a live region.
        this.versionPicker.addValueChangedListener(new ScheduleWheelValueListener() {
            @Override
            public void onWheelValueChanged(ScheduleWheelView scheduleWheelView, int wheelIndex, int value) {
                DeviceVersion.getInstance().setVersion(versions[versionPicker.getCurrentItem()]);
                AccessibilityUtilsKt.makeLiveRegion(versionPicker, versions[versionPicker.getCurrentItem()]);
            }
        });

        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Init data
        this.versionPicker.setCurrentItem(this.getSelectedVersionIndex());

        setupAccessibility();
    }
}
