/*
 * Device list row for a smart bulb, built on the shared light row and driven by a light presenter
 * assembled from the app controller's services. It reads the bulb's LightDeviceState from the
 * bound view model's device context to supply preset states, decide whether brightness is
 * available and set the power button. A tap on the auto-white child switches the bulb to circadian
 * mode in place of the base click handling. The device action opens either the generic detail
 * screen or the older bulb screen, depending on a compatibility flag.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.light;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import location.CloudStore;
import app.compatibility.UiCompatibilityFactory;
import app.config.AppConfig;
import app.core.AppController;
import app.device.util.DeviceUtils;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.notify.Timeouts;

import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor;
import com.jaltatia.hellotp.domain.device.light.preset.SysaRiaCommand;
import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.light_old.SmartBulbDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListActionListener;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.item.light.common.LightCommonListItemView;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.BulbPreferredStateView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.LightDeviceState;

import java.util.List;

public class SmartBulbListItemView extends LightCommonListItemView<SmartBulbItemView, SmartBulbPresenter>
        implements SmartBulbItemView {

    public SmartBulbListItemView(Context context) {
        super(context);
    }

    /**
     * Builds the UI compatibility checker for this device and context and asks it about the
     * SUPPORTS_AUTO_WHITE_MODE feature.
     */
    private boolean supportsAutoWhite(final DeviceContext deviceContext) {
        return UiCompatibilityFactory.forDeviceWithContext(deviceContext, getContext()).isCompatible(deviceContext, "SUPPORTS_AUTO_WHITE_MODE");
    }

    private String getAutoWhiteText() {
        return getContext().getString(StringIds.scene_bulb_autowhite);
    }

    @Nullable
    private LightDeviceState getLightDeviceState() {
        // With no device context bound this returns null; callers treat null as no light state.
        DeviceContext deviceContext = ((DeviceListItemViewModel) viewModel).getDeviceContext();
        if (deviceContext == null) {
            return null;
        }

        return (LightDeviceState) DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
    }

    @Override
    public SmartBulbPresenter createPresenter() {
        // Dependencies come from the controller singleton and its dependency container, with the
        // container results cast to the requested types.
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        AppController controller = AppController.getInstance();
        AppManager appManager = controller.getAppManager();
        CloudStore cloudManager = controller.getDeviceClient().getLocationStore();
        LightStateProvider lightStateProvider = (LightStateProvider) controller.getDependencyContainer().get(LightStateProvider.class);
        GetLightStateInteractor getLightStateUseCase = (GetLightStateInteractor) controller.getDependencyContainer().get(GetLightStateInteractor.class);
        SysaRiaCommand sysaRiaCommand = (SysaRiaCommand) controller.getDependencyContainer().get(SysaRiaCommand.class);
        // The return type requires LightDeviceListItemPresenter to be a SmartBulbPresenter.
        return new LightDeviceListItemPresenter(
                appConfig,
                appManager.getDiscoveryManager(),
                cloudManager,
                lightStateProvider,
                getLightStateUseCase,
                sysaRiaCommand
        );
    }

    @Override
    @Nullable
    protected LightState getPresetState(int previewIndex) {
        // No light state, or a null or empty preferred list, gives null, meaning no preset for
        // this slot.
        LightState state = null;
        LightDeviceState deviceState = getLightDeviceState();
        if (deviceState == null) {
            return null;
        }

        List<LightState> preferredStates = deviceState.getPreferredState();
        if (preferredStates == null || preferredStates.isEmpty()) {
            return null;
        }

        // Every preferred state is scanned and the last one whose index matches wins, with the
        // index read through Utils.get using -1 as the fallback. Example: states indexed 0, 1, 1
        // with previewIndex 1 return the third.
        for (LightState preferred : preferredStates) {
            if (Utils.get(preferred.getIndex(), -1) == previewIndex) {
                state = preferred;
            }
        }

        return state;
    }

    @Override
    public boolean isBulbPreferredStateVisible(DeviceListItemViewModel deviceListItemVM) {
        // Every bulb row reports the preferred-state panel as visible; setupPreferredActionView
        // decides whether the auto-white control inside it shows.
        return true;
    }

    @Override
    protected boolean isBrightnessSupported() {
        // Brightness is supported only for a LightDeviceState that has a non-null light state and
        // is powered on. An off bulb or any other state type gives false.
        final DeviceState deviceState = ((DeviceListItemViewModel) viewModel).getDeviceContext().getDeviceState();
        if (deviceState instanceof LightDeviceState) {
            final LightDeviceState lightDeviceState = (LightDeviceState) deviceState;
            if (lightDeviceState.getLightState() == null) {
                return false;
            }
            if (!lightDeviceState.isPoweredOn()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDeviceActionRequested(Activity activity, int requestCode) {
        // With no view model bound, no screen is launched.
        if (viewModel == null)
            return;

        DeviceContext deviceContext = ((DeviceListItemViewModel) viewModel).getDeviceContext();
        Context context = getContext();
        // Devices flagged SUPPORTS_NEW_UI open the generic detail screen with the full context;
        // other devices open the older bulb screen by device id only.
        if (UiCompatibilityFactory.forDeviceWithContext(deviceContext, context)
                .isCompatible(deviceContext, "SUPPORTS_NEW_UI")) {
            DeviceDetailActivity.launch(activity, deviceContext);
        } else {
            SmartBulbDetailActivity.start(activity, deviceContext.getDeviceId());
        }
    }

    @Override
    public void onClick(View view) {
        // The cast assumes every clicked view is a ViewGroup, and only its first child's id is
        // checked.
        ViewGroup vg = (ViewGroup) view;
        View childView = vg.getChildAt(0);
        // The circadian shortcut runs only for an enabled view whose first child is the auto-white
        // item and only when a presenter exists. Otherwise, including when the presenter is null,
        // the base click handling runs.
        if (view.isEnabled() && childView != null && childView.getId() == ViewIds.view_device_lb_item_preferered_circadian) {
            showPreviousPanel();
            if (getPresenter() != null) {
                DeviceListActionListener listener = deviceListDelegate;
                if (listener != null) {
                    // The list delegate, if set, receives the eight-second timeout value before
                    // the mode change is sent.
                    listener.selectGroup(Timeouts.EIGHT_SECONDS.intValue());
                }
                getPresenter().setLightMode((DeviceListItemViewModel) viewModel, LightMode.CIRCADIAN);
                // Passes the already-set auto-white text to the accessibility helper for this row
                // after the circadian request is issued.
                AccessibilityUtilsKt.makeLiveRegion(this, getContext().getString(StringIds.already_set_auto_white));
                return;
            }
        }
        super.onClick(view);
    }

    @Override
    @Nullable
    protected void setupPreferredActionView(BulbPreferredStateView preferredActionView) {
        // Without a device context, the preferred action view keeps its current setup.
        final DeviceContext deviceContext = ((DeviceListItemViewModel) viewModel).getDeviceContext();
        if (deviceContext == null) {
            return;
        }

        // The control is always put in circadian mode. Its parent is VISIBLE only when auto-white
        // is supported and INVISIBLE otherwise, so the row layout keeps its space.
        preferredActionView.setIsCircadianMode(true);
        ((View)preferredActionView.getParent()).setVisibility(supportsAutoWhite(deviceContext) ? VISIBLE : INVISIBLE);

        // Supported rows get an accessibility description supplied by a lambda returning the
        // auto-white string; unsupported rows hide the parent from accessibility.
        if (supportsAutoWhite(deviceContext)) {
            final SmartBulbListItemView itemView = this;
            AccessibilityUtilsKt.defaultDelegate((View)preferredActionView.getParent()).description(() -> itemView.getAutoWhiteText());
        } else {
            ((View)preferredActionView.getParent()).setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    @Override
    protected void updateDeviceState(DeviceState deviceState) {
        // Without a device context, the power button is left untouched.
        DeviceContext deviceContext = ((DeviceListItemViewModel) viewModel).getDeviceContext();
        if (deviceContext == null) {
            return;
        }
        // Offline rows get the power button fully off. An online bulb passes its power flag,
        // whether a control command is in progress, and true for online. An online row whose state
        // is null or not a LightDeviceState leaves the button as it was.
        if (!isOnline2(viewModel)) {
            setPowerButtonView(false, false, false);
        } else if (deviceState != null && deviceState instanceof LightDeviceState) {
            setPowerButtonView(((LightDeviceState) deviceState).isPoweredOn(),
                    DeviceUtils.checkControlInProgress(deviceContext), isOnline2(viewModel));
        }
    }

    public SmartBulbListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartBulbListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
