/*
 * Lets the user pick a white-light setting for a device group with a circle picker. In
 * onViewCreated it sets up a rate limiter, captures the group from the provider, wires the picker
 * listeners and asks the presenter to load the group. The presenter then calls setLightType, which
 * installs a picker spec for that light type. Each selection is stored and sent to the presenter's
 * setColor over UDP, unless the limiter drops it. A layout listener puts the stored selection back
 * after the picker lays out again, for example after a spec change.
 */
package com.jaltatia.hellotp.features.groups.detail.whitelight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.a_2;
import com.jaltatia.hellotp.features.device.detail.light.picker.circle.WhiteLightCirclePickerView;
import com.jaltatia.hellotp.features.device.detail.light.picker.circle.WhiteLightCircleSpecFactory;
import com.jaltatia.hellotp.features.device.light.LightType;
import com.jaltatia.hellotp.features.groups.GroupManager;
import com.jaltatia.hellotp.features.groups.detail.control.AbstractGroupControlFragment;
import com.jaltatia.hellotp.shared.RateLimiter;
import app.config.AppConfig;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.kasa_android.R;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.devices.common.Protocol;

public class WhiteLightControlFragment
        extends AbstractGroupControlFragment
        implements WhiteLightControlContract.WhiteLightControlView {

    /**
     * Light type of the spec now in the picker, compared in setLightType to avoid rebuilding an
     * identical spec.
     */
    private LightType lightType;
    /**
     * Created in onViewCreated, before the selection listener is attached, so onColorSelected
     * always finds it set.
     */
    private RateLimiter brightnessThrottle;

    private WhiteLightCirclePickerView circlePicker;
    /**
     * Last selected rect; it stays null until the first selection, and while it is null the layout
     * listener restores nothing.
     */
    private Integer selectedColor;
    private DeviceGroup deviceGroup;

    @Override
    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    @Override
    public a_2 d() {
        return createPresenter();
    }

    @Override
    public void onGroupDataChanged() {
        ((WhiteLightControlContract.WhiteLightControlPresenter) getPresenter()).loadDeviceGroup(deviceGroup);
    }

    @Override
    public void onGroupDataCleared() {
        // Not used.
    }

    public WhiteLightControlContract.WhiteLightControlPresenter createPresenter() {
        // Both dependencies come from the hosting activity field, so the presenter can only be
        // built while that field is set.
        AppConfig appConfig = AppConfig.getOrCreateInstance(activity);
        GroupManager manager = activity.getComponent().get(GroupManager.class);
        return new WhiteLightControlPresenterImpl(appConfig, manager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_group_white_light_control,
                parent,
                false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Limits how often selections are sent
        brightnessThrottle = new RateLimiter(1.0, 150.0);
        if (getGroupProvider() != null) {
            deviceGroup = getGroupProvider().getDeviceGroup();
        }
        circlePicker = (WhiteLightCirclePickerView) view.findViewById(
                R.id.view_white_light_circle_picker);
        circlePicker.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // After a relayout, such as the one requested when the spec changes, the picker
                // gets the stored selection back.
                if (selectedColor != null) {
                    circlePicker.setSelectedRect(selectedColor);
                }
            }
        });

        circlePicker.setSelectionListener(new WhiteLightCirclePickerView.SelectionListener() {
            @Override
            public void onSelectionChanged(Integer selectedRect, boolean keepAlive) {
                // The selection is stored before the throttle check, so a selection that is not
                // sent is still restored on the next layout.
                selectedColor = selectedRect;
                onColorSelected(selectedRect, keepAlive);
            }
        });

        ((WhiteLightControlContract.WhiteLightControlPresenter) getPresenter()).loadDeviceGroup(deviceGroup);
    }

    private void onColorSelected(Integer selectedRect, boolean keepAlive) {
        // A keepAlive selection always goes through. Any other selection is dropped, not queued,
        // while the limiter refuses.
        if (!brightnessThrottle.isAllowed() && !keepAlive) {
            return;
        }

        if (getPresenter() != null) {
            ((WhiteLightControlContract.WhiteLightControlPresenter) getPresenter())
                    .setColor(deviceGroup, selectedRect, Protocol.UDP);
        }
    }

    @Override
    public void setLightType(LightType lightType) {
        // The spec is built on the first call, when the picker has none, and again only when the
        // type differs. A repeat of the same type keeps the current spec and its selection.
        if (!circlePicker.hasSpec() || this.lightType != lightType) {
            WhiteLightCircleSpecFactory.WhiteLightCircleSpec<Integer> spec =  WhiteLightCircleSpecFactory.create(lightType);
            circlePicker.setSpec(spec);
            // requestLayout and invalidate make the picker measure and draw again with the new
            // spec.
            circlePicker.requestLayout();
            circlePicker.invalidate();
        }
        this.lightType = lightType;
    }

}
