/*
 * Base for the setup screens that give an overview of a multi-outlet device's child outlets.
 * onCreate reads the parent device context from the arguments, and each subclass supplies the
 * layout. On every resume or back stack pop, onBackStackPopped reloads the child devices from the
 * device manager. It then enables the primary button only when at least one outlet is configured.
 * The hosting activity injects the completion and slot listeners through the setters, and
 * subclasses call them.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.fragment.BackStackPopListener;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

import outlet.OutletListUtils;
import outlet.SettingOverviewListener;

/**
 * Abstract Overview Fragment
 */
public abstract class AbstractMultiOutletSettingOverviewFragment extends TPFragment implements BackStackPopListener {
    public static final String TAG = AbstractMultiOutletSettingOverviewFragment.class.getSimpleName();
    /**
     * Argument key for the serialized parent device context. The setup activity fills it when
     * building an overview fragment, and readArguments reads it back.
     */
    public static final String PARENT_DEVICE_CONTEXT_KEY =
            AbstractMultiOutletSettingOverviewFragment.class.getSimpleName() + ".EXTRA_KEY_PARENT_DEVICE_CONTEXT";
    protected DeviceContext deviceContext;
    protected SetupCompleteListener setupCallback;
    protected SettingOverviewListener slotListener;
    protected List childDevices;
    private TextView nextButton;

    private void loadChildDevices() {
        childDevices = app.getDeviceManager().getChildDevices(deviceContext);
    }

    private void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey(PARENT_DEVICE_CONTEXT_KEY)) {
                // The stored value must be a DeviceContextImpl for this cast to succeed. Without
                // arguments or without the key, deviceContext keeps its current value.
                deviceContext = (DeviceContextImpl) getArguments().getSerializable(PARENT_DEVICE_CONTEXT_KEY);
            }
        }

    }

    protected boolean isBothOutletsConfigured() {
        return OutletListUtils.areAllConfigured(childDevices);
    }

    protected boolean isAnyOutletConfigured() {
        return OutletListUtils.isAnyConfigured(childDevices);
    }

    protected void updateNextButton() {
        if (isAnyOutletConfigured()) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    public void setSetupCallback(SetupCompleteListener callback) {
        this.setupCallback = callback;
    }

    public void setSlotListener(SettingOverviewListener slotListener) {
        this.slotListener = slotListener;
    }

    public abstract int getLayoutResId();

    @Override
    public void onBackStackPopped() {
        // The reload must come first because the button state is computed from the new list.
        // Example: after an outlet is configured and its step is popped, next becomes enabled.
        loadChildDevices();
        updateNextButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reuses the pop refresh, so returning from elsewhere also reloads outlet state. onResume
        // follows onViewCreated, so nextButton is already found.
        onBackStackPopped();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextButton = (TextView)view.findViewById(ViewIds.button_primary);
    }
}
