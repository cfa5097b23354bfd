/*
 * Shows one smart plug's power state, title and image, with buttons that open the schedule, away,
 * timer, runtime or usage, and settings screens. onCreateView inflates the subclass layout and
 * resolves the device; onViewCreated binds views; onResume asks the presenter to refresh, redraws
 * and starts a one-minute polling loop that onPause and onDestroy cancel. Presenter callbacks feed
 * results back, with onBackStackPopped as the common redraw path. The device image is resolved on
 * a background AsyncTask that holds the fragment only through a weak reference.
 */
package com.jaltatia.hellotp.features.device.detail.smartplug.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.countdown.DeviceCountDownActivity;
import com.jaltatia.hellotp.features.device.DevicePowerButtonView2;
import com.jaltatia.hellotp.features.device.IconProvider;
import com.jaltatia.hellotp.features.device.detail.common.image.DeviceDetailImageResolver;
import com.jaltatia.hellotp.features.device.deviceportrait.DevicePortraitRepository;
import com.jaltatia.hellotp.features.device.schedule.list.DeviceScheduleActivity;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.features.powerstats.smartextender.RunTimeActivity;
import com.jaltatia.hellotp.features.powerstats.smartplug.SmartPlugUsageActivity;
import com.jaltatia.hellotp.ui.SpotlightView;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.iot.kasadevices.common.feature.AwayModeKasaStyleActivity;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;

import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import app.core.AppController;

import app.devicedetail.ConstantsHolder;

import app.config.AppConfig;

import app.device.util.DeviceUtils;

import relay.ui.RelayControlPresenter;
import relay.ui.RelayControlResultView;
import relay.ui.RelayControlView;

import auth.AuthDialogHelper;

import java.lang.ref.WeakReference;

/**
 * P must be a type that RelayControlPresenter can be cast to, because createPresenter casts to P
 * without a check.
 */
public abstract class AbstractSmartPlugDetailFragment<V extends RelayControlResultView, P extends RelayControlView>
        extends AbstractMvpFragment<V, P> implements ConstantsHolder, RelayControlResultView, View.OnClickListener {
    /**
     * onError uses this tag to find an error dialog that is already added, so repeated errors do
     * not stack dialogs.
     */
    private static final String ERROR_DIALOG_TAG = AbstractSmartPlugDetailFragment.class.getSimpleName() + "_TAG_ERROR_DIALOG";

    private View navActionView;
    private ImageView backgroundImage;
    protected TextView titleText;
    private DevicePowerButtonView2 powerButton;
    private SpotlightView spotlightView;
    private View scheduleButton;
    private View awayButton;
    private View timerButton;
    private View runtimeButton;
    private TextView energyRuntimeText;

    /**
     * This is never null once onCreateView has run, because an empty context is the fallback;
     * presenter refreshes replace it.
     */
    protected DeviceContext deviceContext;
    /**
     * Created lazily on the first image lookup and then reused for later lookups.
     */
    private IconProvider imageResolver;
    /**
     * The same instance is always posted and removed, so removeCallbacks can cancel the pending
     * poll.
     */
    private Runnable refreshRunnable;


    {
        // Re-schedules itself, then refreshes the device state and the screen.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                AbstractSmartPlugDetailFragment.this.schedulePolling();
                refreshPresenterData();
                onBackStackPopped();
            }
        };
    }

    protected abstract int getLayoutId();

    private String getScheduleLabel() {
        return getString(StringIds.device_detail_schedule);
    }

    private String getAwayLabel() {
        return getString(StringIds.device_detail_away);
    }

    private String getTimerLabel() {
        return getString(StringIds.device_detail_timer);
    }

    private String getRuntimeLabel() {
        return getString(StringIds.plug_runtime);
    }

    /**
     * Sends the button's current on state to the presenter and shows loading until
     * onRelayStateChanged or updatePowerState clears it.
     */
    private void togglePower() {
        final boolean isOn = powerButton.isPowerOn();
        powerButton.setLoadingState(true);
        getPresenter().setRelayState(deviceContext, isOn);
    }

    private void setDeviceImage(Drawable imageRes) {
        // A null drawable keeps the previous image instead of clearing it.
        if (imageRes == null) {
            return;
        }
        // The activated flag mirrors the power state, so a state list drawable can show its
        // activated variant when the plug is on.
        backgroundImage.setActivated(powerButton.isPowerOn());
        backgroundImage.setImageDrawable(imageRes);
    }

    private void updateTitle() {
        // Some layouts have no title view, so a missing one is skipped.
        if (titleText == null) {
            return;
        }
        titleText.setText(deviceContext.getDeviceAlias());
        AccessibilityUtilsKt.setTextDescription(titleText, deviceContext.getDeviceAlias());
    }

    /**
     * An empty or missing id, or an id with no known device, leaves deviceContext null here, and
     * it is then replaced by an empty DeviceContextImpl so later calls never see null.
     */
    private void loadDeviceFromArguments() {
        if (getArguments() != null) {
            String deviceId = getArguments().getString("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = AppController.getInstance().getAppManager().getDeviceById(deviceId);
            }
        }
        if (deviceContext == null) {
            deviceContext = new DeviceContextImpl();
        }
    }

    @Override
    public void onDeviceContextRefreshed(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
        if (AuthDialogHelper.needsAuth(deviceContext)) {
            onAuthRequired();
        } else {
            onBackStackPopped();
        }
    }

    @Override
    public void onRelayStateChanged(boolean isOn, boolean isInProgress, boolean isKnown) {
        // An unknown relay state is shown as off, but the spotlight below follows isOn directly.
        if (!isKnown) {
            powerButton.setPowerState(false);
        } else {
            powerButton.setPowerState(isOn);
        }
        powerButton.setLoadingState(isInProgress);
        spotlightView.animateFullScreenLight(isOn);
        // This reads the button after setPowerState, so it matches the state just shown.
        backgroundImage.setActivated(powerButton.isPowerOn());
    }

    protected void refreshPresenterData() {
        // The presenter can be absent early in the lifecycle; its result comes back through
        // onDeviceContextRefreshed.
        if (getPresenter() != null) {
            getPresenter().refreshDeviceContext(deviceContext);
        }
    }

    @Override
    public void onAuthRequired() {
        FragmentManager fm = getChildFragmentManager();
        // The tag lookup in the child fragment manager keeps repeated auth callbacks from adding a
        // second dialog.
        if (fm.findFragmentByTag(AuthDialogHelper.getTag()) == null) {
            DialogFragment df = AuthDialogHelper.create(deviceContext, getContext(), (dialog, which) -> {
                // The dialog's button dismisses it and finishes the host activity, but only while
                // the fragment is still attached.
                if (getActivity() != null) {
                    dialog.dismiss();
                    getActivity().finish();
                }
            });
            // The dialog is shown only while the fragment is in the foreground.
            if (df != null && AbstractSmartPlugDetailFragment.this.inForeground) {
                df.show(fm, AuthDialogHelper.getTag());
            }
        }
    }

    @Override
    public void onBackStackPopped() {
        updateTitle();
        updatePowerState(deviceContext);
        updateSpotlight(deviceContext);
        new DrawableLoadTask(this).execute(new DeviceContext[]{deviceContext});
        updateEnergyLabel(deviceContext);
    }

    private void updateEnergyLabel(DeviceContext deviceContext) {
        // The energy monitoring trait picks the label here, and onClick uses the same check to
        // choose the usage or runtime screen.
        if (energyRuntimeText == null) return;
        if (DeviceUtils.hasTrait(deviceContext, "traits.devices.EnergyMonitoring")) {
            energyRuntimeText.setText(StringIds.usage_energy);
        } else {
            energyRuntimeText.setText(StringIds.runtime_title);
        }
    }

    protected void updatePowerState(DeviceContext deviceContext) {
        SmartPlugDeviceState state = (SmartPlugDeviceState) DeviceUtils.getStateOfClass(deviceContext, SmartPlugDeviceState.class);
        // Without a SmartPlugDeviceState the button keeps its current look.
        if (state == null) {
            return;
        }

        // Any relay value above zero counts as on; for example, 1 gives on and 0 gives off.
        int powerState = Utils.get(state.getRelayState(), 0);
        powerButton.setPowerState(powerState > 0);
        powerButton.setLoadingState(false);
    }

    private void schedulePolling() {
        // Polling needs the root view; before it exists or after it is gone, nothing is scheduled.
        View mainLayout = getView();
        if (mainLayout != null) {
            // Removing the pending run first keeps at most one poll queued. The 60000 ms delay
            // means a poll one minute later.
            mainLayout.removeCallbacks(refreshRunnable);
            mainLayout.postDelayed(refreshRunnable, 60000);
        }
    }

    private void cancelPolling() {
        // Called from onPause and onDestroy so no poll fires while the screen is in the
        // background.
        View mainLayout = getView();
        if (mainLayout != null) {
            mainLayout.removeCallbacks(refreshRunnable);
        }
    }

    private void updateSpotlight(DeviceContext deviceContext) {
        // Uses the same relay rule as updatePowerState, but sets the light without the animation
        // used in onRelayStateChanged.
        SmartPlugDeviceState state = (SmartPlugDeviceState) DeviceUtils.getStateOfClass(deviceContext, SmartPlugDeviceState.class);
        if (state == null) {
            return;
        }

        int powerState = Utils.get(state.getRelayState(), 0);
        spotlightView.setFullScreenLight(powerState > 0);
    }

    private StateListDrawable resolveDeviceDrawable(Context context, DeviceContext deviceContext) {
        // This runs inside DrawableLoadTask.doInBackground; a null context, from a detached
        // fragment, yields no image.
        if (context == null) {
            return null;
        }

        if (imageResolver == null) {
            DevicePortraitRepository devicePortraitRepository = new DevicePortraitRepository(context);
            imageResolver = new DeviceDetailImageResolver(context, devicePortraitRepository);
        }

        return imageResolver.getIcon(deviceContext);
    }

    @Override
    public void onError(IOTResponse iotResponse) {
        // Without an activity or its fragment manager, no dialog can be shown, so the error is
        // dropped.
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
            return;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        AlertStyleDialogFragment df = (AlertStyleDialogFragment)fm.findFragmentByTag(ERROR_DIALOG_TAG);
        // A new dialog is built only when none with the tag exists. It cannot be cancelled, so its
        // OK button is the only way to close it.
        if (df == null) {
            AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getContext());
            String title = getResources().getString(StringIds.alert_device_unreachable_title);
            String message = getResources().getString(StringIds.alert_device_unreachable_message);
            builder.setPositiveButton(StringIds.button_ok_uppercase, (dialog, which) -> dialog.dismiss());
            df = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder);
            df.setCancelable(false);
            // The dialog is shown only in the foreground and only if it is not already visible or
            // added.
            if (inForeground && !df.isVisible() && !df.isAdded()) {
                df.showSafely(getActivity(), ERROR_DIALOG_TAG);
            }
        }
    }

    @Override
    public P createPresenter() {
        return (P)new RelayControlPresenter(AppConfig.getOrCreateInstance(getContext()), AppController.getInstance().getAppManager());
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; every listener set in onViewCreated points back here.
        int id = v.getId();

        if (id == ViewIds.button_power) {
            togglePower();
        } else if (id == ViewIds.button_runtime) {
            // Plugs with energy monitoring open the usage screen; others open the runtime screen.
            if (DeviceUtils.hasTrait(deviceContext, "traits.devices.EnergyMonitoring")) {
                SmartPlugUsageActivity.start(getActivity(), deviceContext.getDeviceId());
            } else {
                RunTimeActivity.launch(getActivity(), deviceContext.getDeviceId());
            }
        } else if (id == ViewIds.button_schedule) {
            DeviceScheduleActivity.Companion.start(getActivity(), deviceContext);
        } else if (id == ViewIds.button_away) {
            AwayModeKasaStyleActivity.start(getActivity(), deviceContext.getDeviceId());
        } else if (id == ViewIds.button_timer) {
            DeviceCountDownActivity.start(getActivity(), deviceContext.getDeviceId());
        } else if (id == ViewIds.image_nav_action_icon) {
            DeviceSettingActivity.startWithIndex(getActivity(), deviceContext, StyleIds.AppTheme2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it. The device is resolved here so
        // deviceContext exists before onViewCreated and onResume use it.
        View linearLayout = inflater.inflate(getLayoutId(), container, false);
        loadDeviceFromArguments();
        return linearLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelPolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelPolling();
    }

    @Override
    public void onResume() {
        // The presenter is asked for fresh data, the screen is redrawn at once from the data
        // already held, and then polling starts, so the first poll fires a minute later.
        super.onResume();
        refreshPresenterData();
        onBackStackPopped();
        schedulePolling();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The nav icon and runtime button are optional and null-checked. The other views must be
        // in the layout, or the listener calls throw.
        navActionView = view.findViewById(ViewIds.image_nav_action_icon);
        if (navActionView != null) {
            navActionView.setOnClickListener(this);
        }

        backgroundImage = (ImageView) view.findViewById(ViewIds.image_device_background);
        titleText = (TextView) view.findViewById(ViewIds.text_title);
        powerButton = (DevicePowerButtonView2) view.findViewById(ViewIds.button_device_power);
        powerButton.setOnClickListener(this);
        scheduleButton = view.findViewById(ViewIds.button_schedule);
        scheduleButton.setOnClickListener(this);
        // The descriptions are given as method references rather than fixed strings.
        AccessibilityUtilsKt.defaultDelegate(scheduleButton).asButton().description(this::getScheduleLabel);
        awayButton = view.findViewById(ViewIds.button_away);
        awayButton.setOnClickListener(this);
        AccessibilityUtilsKt.defaultDelegate(awayButton).asButton().description(this::getAwayLabel);
        timerButton = view.findViewById(ViewIds.button_timer);
        timerButton.setOnClickListener(this);
        AccessibilityUtilsKt.defaultDelegate(timerButton).asButton().description(this::getTimerLabel);
        runtimeButton = view.findViewById(ViewIds.button_runtime);
        if (runtimeButton != null) {
            runtimeButton.setOnClickListener(this);
            AccessibilityUtilsKt.defaultDelegate(runtimeButton).asButton().description(this::getRuntimeLabel);
        }
        energyRuntimeText = view.findViewById(ViewIds.text_energy_runtime);
        spotlightView = view.findViewById(ViewIds.view_spotlight);
    }

    /**
     * Holds the fragment only weakly, so a pending load does not keep it alive. doInBackground
     * resolves the drawable off the main thread, and onPostExecute applies it.
     */
    private static class DrawableLoadTask extends AsyncTask {
        private WeakReference fragmentRef;

        DrawableLoadTask(AbstractSmartPlugDetailFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }
        
        protected StateListDrawable loadDrawable(DeviceContext... devices) {
            // Only the first device is used; with none passed, or with the fragment already
            // collected, the result is null.
            if (devices.length < 1)
                return null;
            DeviceContext deviceContext = devices[0];
            AbstractSmartPlugDetailFragment fragment = (AbstractSmartPlugDetailFragment)fragmentRef.get();
            if (fragment == null) {
                return null;
            }


            return fragment.resolveDeviceDrawable(fragment.getActivity(), deviceContext);
        }

        protected void showDrawable(StateListDrawable drawable) {
            super.onPostExecute(drawable);
            // The image is applied only if one was found and the fragment still exists and is in
            // the foreground.
            if (drawable == null) {
                return;
            }
            AbstractSmartPlugDetailFragment fragment = (AbstractSmartPlugDetailFragment)fragmentRef.get();
            if (fragment == null || !fragment.inForeground) {
                return;
            }


            fragment.setDeviceImage(drawable);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadDrawable((DeviceContext[])objects);
        }

        @Override
        protected void onPostExecute(Object object) {
            showDrawable((StateListDrawable)object);
        }
    }
}
