/*
 * Shows a color spectrum picker for a device group and sends each selection to the group as a
 * color action through the presenter. onViewCreated creates the rate limiter, reads the group from
 * the provider set on the base class and registers spectrumListener. Selections then pass through
 * buildColorAction and applyAction, which drops them while the limiter is limited unless the
 * picker marks them forced. Every color action is sent over UDP and carries only hue and
 * saturation.
 */
package com.jaltatia.hellotp.features.groups.detail.color;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.a_2;
import com.jaltatia.hellotp.features.device.detail.light.picker.circle.ColorSpectrumPickerView;
import com.jaltatia.hellotp.features.device.detail.light.picker.circle.SpectrumSelection;
import com.jaltatia.hellotp.features.groups.GroupManager;
import com.jaltatia.hellotp.features.groups.detail.color.contract.ColorControlView;
import com.jaltatia.hellotp.features.groups.detail.color.contract.ColorPresenter;
import com.jaltatia.hellotp.features.groups.detail.control.AbstractGroupControlFragment;
import com.jaltatia.hellotp.shared.RateLimiter;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.midetec.common.color.HSB;
import com.midetec.devicecapability.actions.Action;
import com.midetec.devicecapability.actions.request.color.ColorRequest;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.devices.common.Protocol;

public class ColorControlFragment extends AbstractGroupControlFragment implements ColorControlView {


    private ColorSpectrumPickerView colorSpectrumPicker;

    protected RateLimiter throttle;
    private DeviceGroup deviceGroup;

    public ColorControlFragment() {}

    /**
     * Both this and d() call createColorPresenter, so each call builds a new presenter.
     */
    @Override
    public MvpPresenter createPresenter() {
        return createColorPresenter();
    }

    @Override
    public a_2 d() {
        return createColorPresenter();
    }

    public ColorPresenter createColorPresenter() {

        AppConfig appConfig = AppConfig.getOrCreateInstance(app);
        GroupManager deviceContextProvider =
                app.getDependencyContainer().get(GroupManager.class);

        return new ColorPresenterImpl(appConfig, deviceContextProvider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_color_control, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The limiter and group are set up before the listener is registered below, so no
        // selection can reach applyAction first.
        throttle = new RateLimiter(1.0, 150.0);

        if(getGroupProvider() != null) {
            deviceGroup = getGroupProvider().getDeviceGroup();
        }
        colorSpectrumPicker = (ColorSpectrumPickerView) view.findViewById(
                R.id.color_spectrum_picker);
        colorSpectrumPicker.setSpectrumSelectionListener(spectrumListener);
    }

    /**
     * Created with the fragment but only attached to the picker in onViewCreated; the
     * spectrumSelection argument is not used.
     */
    private ColorSpectrumPickerView.SpectrumSelectionListener spectrumListener =
            new ColorSpectrumPickerView.SpectrumSelectionListener() {
                @Override
                public void onSpectrumSelected(float[] hsv, boolean force,
                        SpectrumSelection spectrumSelection) {

                    Action action = buildColorAction(hsv);
                    applyAction(action, force);
                }
            };

    /**
     * Scales hsv[0] by 360 and hsv[1] by 100 and leaves brightness null, so hsv[2] is ignored. For
     * example, {0.25, 0.5, any} gives hue 90.0 and saturation 50.0 in a ColorAbsolute action.
     */
    private Action buildColorAction(float[] hsv) {
        com.midetec.devicecapability.model.Color color = new com.midetec.devicecapability.model.Color();

        Double hue = Float.valueOf(hsv[0] * 360).doubleValue();
        Double saturation = Float.valueOf(hsv[1] * 100).doubleValue();

        color.setHsb(new HSB(hue, saturation, null));
        ColorRequest colorRequest = ColorRequest.builder().color(color).build();
        Action action = Action.Builder.anAction().id("action.devices.ColorAbsolute")
                .request(colorRequest).build();
        action.setProtocol(Protocol.UDP);
        return action;
    }

    /**
     * Sends when the limiter is not limited or force is set and aW() is non-null, passing
     * deviceGroup as it was read in onViewCreated.
     */
    private void applyAction(Action action, boolean force) {
        if ((!throttle.isLimited() || force) && aW() != null) {
            ((ColorPresenter)aW()).sendAction(deviceGroup, action);
        }
    }

    /**
     * Group updates are not applied here, so the group read in onViewCreated stays in use.
     */
    @Override
    public void onGroupDataChanged() {
    }

    @Override
    public void onGroupDataCleared() {

    }
}
