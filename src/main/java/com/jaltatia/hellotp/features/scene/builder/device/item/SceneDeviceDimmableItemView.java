/*
 * Row for a dimmable light in the scene builder. Next to the base check box it shows a control
 * with the preset icon and brightness text, which the presenter loads on bind and again on attach.
 * Tapping the control, or a selected online row, opens a light control screen: the newer one when
 * the device passes the "SUPPORTS_NEW_UI" check, the legacy one otherwise. Results come back as
 * ActivityResult events on the main-thread event bus, which the row listens to only while
 * attached. handleActivityResult reads either screen's result and, when it is for this row's
 * device, hands it to the presenter to update the preset.
 */
package com.jaltatia.hellotp.features.scene.builder.device.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider;
import app.compatibility.UiCompatibility;
import app.compatibility.UiCompatibilityFactory;
import com.jaltatia.hellotp.features.device.detail.light.preset.PresetImageLoader;
import com.jaltatia.hellotp.features.device.light.SysaRiaDisplay;
import com.jaltatia.hellotp.features.device.light.LightStateHolder;
import com.jaltatia.hellotp.features.device.light.LightStateMapper;
import com.jaltatia.hellotp.features.scene.builder.device.light_old.SceneLightControlActivity;
import com.jaltatia.hellotp.features.scene.builder.device.light_old.SceneLightLaunchData;
import app.activity.MainThreadEventBus;
import app.activity.ActivityResult;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

/**
 * View representing a single dimmable device item.
 */
public class SceneDeviceDimmableItemView extends AbstractSceneDeviceItemView implements SceneDeviceDimmableItemContract.View {

    private View controlView;
    private TextView controlTextView;
    private ImageView controlIconView;
    private AppCompatActivity activity2;
    /**
     * Despite its name, this field holds a PresetImageLoader used only to draw preset icons; the
     * MVP presenter comes from getPresenter().
     */
    private PresetImageLoader presenter;

    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    /**
     * Builds the MVP presenter from a display helper over the resources and a LightStateProvider
     * taken from the application's dependency container.
     */
    public SceneDeviceDimmableItemPresenter createPresenter() {
        SysaRiaDisplay sysaRiaDisplay = new SysaRiaDisplay(getResources());
        LightStateProvider sysaRiaRepository = ((TPApplication) getContext().getApplicationContext()).getDependencyContainer().get(LightStateProvider.class);
        return new SceneDeviceDimmableItemPresenter(sysaRiaDisplay, sysaRiaRepository);
    }

    @Override
    protected View getControlsView() {
        return controlView;
    }

    @Override
    public void showPreset(Drawable iconImage, String presetText) {
        controlIconView.setImageDrawable(iconImage);
        controlTextView.setText(presetText);
    }

    /**
     * The preset icon is drawn by the image loader, and the label is the brightness with
     * getOrDefault's fallback of 0; for example, brightness 75 shows "75%".
     */
    @Override
    public void showLightState(SceneDeviceItem sceneDeviceItem, LightState preset) {
        presenter.bindPreset(controlIconView, getDeviceContext(sceneDeviceItem.getDeviceId()), preset, null);
        String brightness = Utils.getOrDefault(preset.getBrightness(), 0) + "%";
        controlTextView.setText(brightness);
    }

    @Override
    public void clearPresetText() {
        controlTextView.setText("");
    }

    private View.OnClickListener controlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            launchControlScreen();
        }
    };

    public SceneDeviceDimmableItemView(Context context) {
        super(context);
        // Keeps its own activity and SysaRiaPresenter because the base class's activity field
        // is private; the context must be an AppCompatActivity.
        bindActivity(context);
    }

    public SceneDeviceDimmableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindActivity(context);
    }

    public SceneDeviceDimmableItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindActivity(context);
    }

    /**
     * Unlike the base bind, this reads device.getDeviceId() whenever a presenter exists, so the
     * item must not be null here.
     */
    @Override
    public void bind(SceneDeviceItem device) {
        super.bind(device);
        if (getPresenter() != null) {
            ((SceneDeviceDimmableItemContract.Presenter) getPresenter()).loadPreset(device, getDeviceContext(device.getDeviceId()));
        }
    }

    @Override
    protected void onItemClick(View view) {
        super.onItemClick(view);
        launchControlScreen();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        controlView = findViewById(R.id.controlView);
        controlIconView = (ImageView) controlView.findViewById(R.id.controlIconView);
        controlTextView = (TextView) controlView.findViewById(R.id.controlTextView);
        controlView.setOnClickListener(controlClickListener);
    }

    /**
     * Loads again using the item set by bind, so bind must have run before attach. The event bus
     * registration is what lets this row receive results from the control screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MainThreadEventBus.getInstance().register(this);
        ((SceneDeviceDimmableItemContract.Presenter) getPresenter()).loadPreset(device, getDeviceContext(device.getDeviceId()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering stops a detached or recycled row from handling results.
        MainThreadEventBus.getInstance().unregister(this);
    }

    /**
     * Every registered row receives every ActivityResult; handleActivityResult filters by request
     * code, result code and device id.
     */
    public void onEventMainThread(ActivityResult event) {
        handleActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
    }

    private DeviceContext getDeviceContext(String deviceId) {
        return ((TPApplication) getContext().getApplicationContext()).getAppManager().findDeviceContext(deviceId);
    }

    /**
     * Without a bound item, nothing opens. Both screens are launched from activity2, the
     * AppCompatActivity kept by this class.
     */
    private void launchControlScreen() {
        if (device != null) {
            SceneLightLaunchData launchData = SceneLightLaunchData
                    .create(device.getDeviceId(), device.getDeviceModel(), device.getName(),
                            device.getDeviceState(), device.getSceneState());
            final DeviceContext deviceContext = getDeviceContext(device.getDeviceId());
            UiCompatibility deviceCompatibilityChecker = UiCompatibilityFactory.forDeviceWithContext(deviceContext, getContext());
            if (deviceCompatibilityChecker.isCompatible(deviceContext, "SUPPORTS_NEW_UI")) {
                // Converts the light settings in the launch data to a LightState for the new
                // screen.
                LightState state = LightStateMapper.toLightState(launchData.getLightSettings());
                com.jaltatia.hellotp.features.scene.builder.device.light.SceneLightControlActivity.launchForResult(activity2, device.getDeviceId(), state);
            } else {
                SceneLightControlActivity.start(activity2, launchData);
            }
        }
    }

    // Results may come from either the legacy or the new light control screen
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        LightStateHolder lightState = null;
        LightState preset = null;
        String deviceId = null;
        // A legacy result sets only lightState and deviceId, leaving preset null. A new-screen
        // result sets all three, with lightState derived from preset.
        if (requestCode == SceneLightControlActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            lightState = SceneLightControlActivity.getResult(data);
            deviceId = SceneLightControlActivity.getSceneId(data);
        } else if (requestCode == com.jaltatia.hellotp.features.scene.builder.device.light.SceneLightControlActivity.requestCode
                && resultCode == Activity.RESULT_OK) {
            preset = com.jaltatia.hellotp.features.scene.builder.device.light.SceneLightControlActivity.getLightStateFromIntent(data);
            lightState = LightStateHolder.fromLightState(preset);
            deviceId = com.jaltatia.hellotp.features.scene.builder.device.light.SceneLightControlActivity.getDeviceIdFromIntent(data);
        }

        // Cancelled or unknown results leave lightState null and are ignored. The id match ignores
        // case and fails on a null deviceId, so a result for another row's device changes nothing
        // here.
        if (lightState != null && device !=null && device.getDeviceId().equalsIgnoreCase(deviceId)) {
            ((SceneDeviceDimmableItemContract.Presenter) getPresenter()).updatePreset(device, lightState, getDeviceContext(device.getDeviceId()), preset);
        }
    }

    /**
     * Runs in each constructor after super and also creates the image loader. There is no
     * edit-mode check, so the cast needs an AppCompatActivity context.
     */
    private void bindActivity(Context context) {
        activity2 = (AppCompatActivity) context;
        presenter = new PresetImageLoader();
    }
}
