/*
 * Edits a camera's siren volume and duration through SirenSettingsPresenter. The arguments carry
 * the device id and, optionally, a config the caller already had. onCreateView reads them, and
 * onViewCreated then either shows that config or asks the presenter to load it. Each volume pick
 * is saved with lastSetting false. On back, a changed config is saved with lastSetting true and
 * the press is consumed; closeView then sets finished and sends the back press again, and this
 * time it passes through.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sirensettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.view.KCSirenDurationChoiceView;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.view.KCSirenVolumeChoiceView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

import app.activity.BackPressHandler;
import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.resources4.StringIds;
import com.jaltatia.kasa_android.R;

/**
 * Siren volume and duration of a camera. A new volume is saved at once and sounded briefly so it
 * can be heard; leaving the screen saves the whole config, and the screen closes once the camera
 * took it.
 */
public class KCSirenConfigFragment extends AbstractMvpFragment<SirenConfigView, SirenConfigPresenter>
        implements SirenConfigView, BackPressHandler {
    public static final String TAG = "KCSirenConfigFragment";

    private static final String ARG_DEVICE_ID = "EXTRA_KEY_DEVICE_ID";
    private static final String ARG_ENABLED = "EXTRA_KEY_SIREN_ENABLED";
    private static final String ARG_VOLUME = "EXTRA_KEY_SIREN_VOLUME";
    private static final String ARG_DURATION = "EXTRA_KEY_SIREN_DURATION";

    private DeviceContext deviceContext;
    private CameraSirenConfig config;
    private KCSirenVolumeChoiceView volumeChoiceView;
    private KCSirenDurationChoiceView durationChoiceView;
    /**
     * Set by closeView, so the back press it triggers is not caught a second time.
     */
    private boolean finished;

    /**
     * The config the settings row last showed; null makes the screen load it from the camera.
     */
    public static KCSirenConfigFragment newInstance(String deviceId, CameraSirenConfig config) {
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_ID, deviceId);
        // Without a config no duration key is written, which is how readArguments knows to leave
        // config null.
        if (config != null) {
            args.putBoolean(ARG_ENABLED, config.isEnabled());
            // A null volume is left out of the bundle and read back as null.
            if (config.getSirenVolume() != null) {
                args.putString(ARG_VOLUME, config.getSirenVolume().name());
            }
            args.putInt(ARG_DURATION, config.getSirenDuration().getValue());
        }
        KCSirenConfigFragment fragment = new KCSirenConfigFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // If this lookup yields null, onViewCreated skips loading and onBackPressed lets every
        // press through.
        deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(args.getString(ARG_DEVICE_ID));
        if (args.containsKey(ARG_DURATION)) {
            String volume = args.getString(ARG_VOLUME);
            // The volume name goes back through valueOf, so it must match a Setting constant.
            // CameraSirenConfig maps the duration seconds to a SirenDuration, for example 120 to
            // LONG.
            config = new CameraSirenConfig(args.getBoolean(ARG_ENABLED),
                    volume != null ? AlertSoundVolume.Setting.valueOf(volume) : null,
                    args.getInt(ARG_DURATION));
        }
    }

    @Override
    public SirenConfigPresenter createPresenter() {
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstanceFromApp(AppController.getInstance()));
        return new SirenSettingsPresenter(AppController.getInstance().getAppManager(), deviceContext, userContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before createPresenter, which needs the device.
        readArguments();
        return inflater.inflate(R.layout.fragment_kc_siren_config, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        volumeChoiceView = view.findViewById(R.id.siren_volume_choice);
        durationChoiceView = view.findViewById(R.id.siren_duration_choice);
        // Every volume change is saved right away, but only once a duration is also chosen; until
        // then currentConfig is null and nothing is sent.
        volumeChoiceView.setOnVolumeChangedListener(volume -> {
            CameraSirenConfig edited = currentConfig();
            if (edited != null) {
                getPresenter().saveConfig(edited, false);
            }
        });
        // A config passed in is shown without asking the camera. With none and a known device it
        // is loaded, and the presenter reports it back through showSirenConfig.
        if (config != null) {
            showSirenConfig(config);
        } else if (deviceContext != null) {
            getPresenter().loadConfig();
        }
    }

    /**
     * The config as the screen shows it now; null while nothing is chosen.
     */
    private CameraSirenConfig currentConfig() {
        AlertSoundVolume.Setting volume = volumeChoiceView.getSelectedSirenVolume();
        SirenDuration duration = durationChoiceView.getSelectedSirenDuration();
        if (volume == null || duration == null) {
            return null;
        }
        // The enabled flag is kept from the last config and taken as true when none is known; this
        // screen never changes it.
        return new CameraSirenConfig(config == null || config.isEnabled(), volume, duration.getValue());
    }

    @Override
    public void showSirenConfig(CameraSirenConfig config) {
        this.config = config;
        // The config can arrive before the views exist. It is still stored, so currentConfig and
        // onBackPressed compare against it, and onViewCreated shows it.
        if (volumeChoiceView != null) {
            volumeChoiceView.setSelectedSirenVolume(config.getSirenVolume());
            durationChoiceView.setSelectedSirenDuration(config.getSirenDuration());
        }
    }

    @Override
    public void showError() {
        // The snackbar needs an attached view, so an error that arrives after the screen is gone
        // is dropped.
        if (isFragmentActive() && getView() != null) {
            Snackbar.make(getView(), getString(StringIds.error_try_again_later), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void closeView() {
        finished = true;
        if (getActivity() != null) {
            // Sends the back press again; with finished set, onBackPressed returns false, so this
            // fragment no longer holds it.
            getActivity().onBackPressed();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Without a device nothing can be saved, so the press is not consumed.
        if (finished || deviceContext == null) {
            return false;
        }
        CameraSirenConfig edited = currentConfig();
        // Nothing chosen or nothing changed: leave without a request.
        if (edited == null || (config != null && edited.getSirenVolume() == config.getSirenVolume()
                && edited.getSirenDuration() == config.getSirenDuration())) {
            return false;
        }
        // For example, the last config was LOW and SHORT and the screen shows LOW and LONG: the
        // durations differ, so the config is saved with lastSetting true.
        getPresenter().saveConfig(edited, true);
        // The screen closes through closeView once the camera took the config.
        return true;
    }
}
