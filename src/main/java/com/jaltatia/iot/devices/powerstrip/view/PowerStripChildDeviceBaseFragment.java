/*
 * Base for power strip child pages: it reads the child and parent ids from the arguments, inflates
 * the subclass's layout with data binding, and obtains two view models, one per child fragment and
 * one shared across the activity for the parent strip. After the view is created it calls
 * observeDevice so subclasses subscribe once the binding and view models exist. Lifecycle changes
 * are only logged, tagged with the child id.
 */
package com.jaltatia.iot.devices.powerstrip.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.devices.powerstrip.viewmodel.PowerStripChildDetailViewModel;
import com.jaltatia.iot.devices.powerstrip.viewmodel.PowerStripDetailViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import app.logging2.AppLog;

public abstract class PowerStripChildDeviceBaseFragment<T extends ViewDataBinding> extends Fragment {

    protected String deviceIdMd5;
    protected String parentDeviceIdMd5;
    /**
     * Latest device as stored by a subclass; null until the first update arrives.
     */
    protected BaseALIoTDevice device;
    protected T binding;
    protected PowerStripChildDetailViewModel childViewModel;
    protected PowerStripDetailViewModel detailViewModel;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys default to an empty string; with no arguments at all both ids stay null and
        // are passed as null to the view model factories.
        if (getArguments() != null) {
            deviceIdMd5 = getArguments().getString("device_id_md5", "");
            parentDeviceIdMd5 = getArguments().getString("parent_device_id_md5", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Done in onCreateView, before onViewCreated, so the binding and view models are ready
        // when observeDevice runs.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Scoped to the activity, so every child fragment of that activity gets the same detail
        // view model; the parent id given at its first creation is the one it keeps.
        detailViewModel = ViewModelProviders.of(requireActivity(), new IoTViewModelFactory(requireActivity(), parentDeviceIdMd5)).get(PowerStripDetailViewModel.class);
        // Scoped to this fragment, so each child has its own view model keyed by its device id.
        childViewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5)).get(PowerStripChildDetailViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLog.logVerboseTagged("PowerStrip", "onHiddenChanged: " + hidden + " " + deviceIdMd5);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.logVerboseTagged("PowerStrip", "onPause: " + deviceIdMd5);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.logVerboseTagged("PowerStrip", "onResume: " + deviceIdMd5);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeDevice();
    }

    /**
     * Called from onViewCreated each time the view is created, after the binding and both view
     * models are set.
     */
    protected abstract void observeDevice();

    /**
     * Layout inflated in onCreateView; its generated binding class must match T.
     */
    protected abstract int getLayoutId();
}
