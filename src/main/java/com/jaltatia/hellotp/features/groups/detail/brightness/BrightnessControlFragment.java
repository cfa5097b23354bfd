/*
 * Shows a brightness picker for a device group and sends each picker change to the group as a
 * brightness action through the presenter. onViewCreated wires the picker, creates the rate
 * limiter and reads the group from the provider set on the base class, so setGroupProvider must be
 * called before the view is created. Drags are sent over UDP and dropped while throttled unless
 * forced, and the first tap sends one forced action.
 */
package com.jaltatia.hellotp.features.groups.detail.brightness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.a_2;
import com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.brightness.BrightnessPicker;
import com.jaltatia.hellotp.features.groups.GroupManager;
import com.jaltatia.hellotp.features.groups.detail.brightness.contract.BrightnessControlView;
import com.jaltatia.hellotp.features.groups.detail.brightness.contract.BrightnessPresenter;
import com.jaltatia.hellotp.features.groups.detail.control.AbstractGroupControlFragment;
import com.jaltatia.hellotp.shared.RateLimiter;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.midetec.devicecapability.actions.Action;
import com.midetec.devicecapability.actions.request.brightness.BrightnessRequest;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.devices.common.Protocol;

public class BrightnessControlFragment extends AbstractGroupControlFragment implements BrightnessControlView {

    protected RateLimiter throttle;
    private BrightnessPicker brightnessPicker;
    private DeviceGroup deviceGroup;

    public BrightnessControlFragment() {}


    /**
     * Both this and d() call createBrightnessPresenter, so each call builds a new presenter rather
     * than reusing one.
     */
    @Override
    public MvpPresenter createPresenter() {
        return createBrightnessPresenter();
    }

    @Override
    public a_2 d() {
        return createBrightnessPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_brightness_control, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        brightnessPicker = (BrightnessPicker) view.findViewById(R.id.brightnessPicker);
        // Every picker change is sent over UDP, and force comes from the picker and lets the
        // change pass the throttle.
        brightnessPicker.setBrightnessChangeListener(new BrightnessPicker.BrightnessChangeListener() {
            @Override
            public void onBrightnessChanged(int brightness, boolean force) {
                Action action = buildBrightnessAction(brightness, true);
                applyAction(action, force);
            }

        });

        // The first tap enables the picker and removes this listener so it runs only once. It then
        // sends the current brightness forced, without setting UDP.
        brightnessPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brightnessPicker.setEnabled(true);
                brightnessPicker.setOnClickListener(null);

                Action action = buildBrightnessAction(brightnessPicker.getBrightness(), false);
                applyAction(action, true);
            }
        });

        throttle = new RateLimiter(1.0, 150.0);
        if(getGroupProvider() != null) {
            deviceGroup = getGroupProvider().getDeviceGroup();
        }
    }

    public BrightnessPresenter createBrightnessPresenter() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(app);
        GroupManager deviceContextProvider = app.getDependencyContainer().get(GroupManager.class);

        return new BrightnessPresenterImpl(appConfig, deviceContextProvider);
    }

    /**
     * The group is read once in onViewCreated, so changes reported here do not update deviceGroup.
     */
    @Override
    public void onGroupDataChanged() {

    }

    @Override
    public void onGroupDataCleared() {

    }


    /**
     * An action is sent when the limiter is not limited or force is set, and only if aW() and
     * deviceGroup are both non-null; otherwise it is dropped with no feedback.
     */
    protected void applyAction(Action action, boolean force) {
        if ((!throttle.isLimited() || force) && aW() != null && deviceGroup != null) {
            ((BrightnessPresenter)aW()).sendAction(deviceGroup, action);
        }
    }

    /**
     * For brightness 40 with useUDP true this yields a BrightnessAbsolute action with brightness
     * 40 and protocol UDP. With useUDP false the protocol is left as the builder set it.
     */
    private Action buildBrightnessAction(int brightness, boolean useUDP) {
        BrightnessRequest brightnessRequest = BrightnessRequest.builder()
                .brightness(brightness)
                .build();
        Action action = Action.Builder.anAction().id("action.devices.BrightnessAbsolute")
                .request(brightnessRequest).build();

        if (useUDP) {
            action.setProtocol(Protocol.UDP);
        }
        return action;
    }
}
