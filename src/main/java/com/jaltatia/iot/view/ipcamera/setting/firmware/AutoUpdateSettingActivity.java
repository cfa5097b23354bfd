/*
 * Reads and edits a camera's automatic firmware update switch. onCreate looks up the
 * FirmwareRepository for the device id, hides the update time and hub rows, observes the
 * repository's autoUpdateInfo and starts a fetch. The fetch's success callback is empty, so the
 * screen changes only through that observed LiveData. The toolbar's right button saves, and it is
 * enabled only while the user's choice differs from the loaded value. Every Rx subscription is
 * added to one CompositeDisposable, which is disposed in onDestroy.
 */
package com.jaltatia.iot.view.ipcamera.setting.firmware;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository;
import com.jaltatia.libtapocameranetwork.model.AutoUpdateInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A camera's automatic firmware update switch, read and saved through its FirmwareRepository.
 * Opened from FirmwareCheckFragment with the device id md5. The update time and random range the
 * camera reported are sent back unchanged.
 */
public class AutoUpdateSettingActivity extends BaseActivity {

    private FirmwareRepository repository;
    private ToolBar toolBar;
    private TPSwitchCompat autoUpdateSwitch;
    private CameraLoadingView loadingView;
    /**
     * This holds the fetch and every save, so onDestroy can cancel all of them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot_auto_update);
        repository = RepositoryLookup.forCameraDeviceId(getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5), FirmwareRepository.class);
        toolBar = findViewById(R.id.tool_bar);
        autoUpdateSwitch = findViewById(R.id.auto_update_switch);
        loadingView = findViewById(R.id.loading_view);
        // Only the on/off switch is edited here; the time and random range go back as loaded.
        findViewById(R.id.layout_update_time).setVisibility(View.GONE);
        findViewById(R.id.tv_hub_tip).setVisibility(View.GONE);
        toolBar.setOnRightClickListener(v -> save());
        autoUpdateSwitch.setOnCheckedChangeListener(this::onEnabledChanged);
        repository.autoUpdateInfo.observe(this, this::showInfo);
        disposables.add(repository.fetchAutoUpdateInfo().subscribe(info -> { }, error -> {
            error.printStackTrace();
            // After a failed fetch, both the switch and the save button stay disabled, so a value
            // that was never loaded cannot be saved.
            autoUpdateSwitch.setEnabled(false);
            toolBar.setRightEnabled(false);
            DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed));
        }));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops pending callbacks from reaching views that are being torn
        // down.
        disposables.dispose();
        super.onDestroy();
    }

    private void showInfo(AutoUpdateInfo info) {
        // Null info changes nothing.
        if (info != null) {
            autoUpdateSwitch.setChecked(OptionSwitch.isOn(info.getEnabled()));
            // The switch now matches the loaded value, so there is nothing to save.
            toolBar.setRightEnabled(false);
        }
    }

    private void onEnabledChanged(CompoundButton buttonView, boolean checked) {
        // Only user touches count; values set from loaded data do not enable saving.
        if (buttonView.isPressed()) {
            AutoUpdateInfo loaded = repository.autoUpdateInfo.getValue();
            // For example, with loaded off and the user turning it on, false != true enables
            // saving; turning it back off gives false != false and disables saving again. If
            // nothing was loaded, any touch enables saving.
            toolBar.setRightEnabled(loaded == null || OptionSwitch.isOn(loaded.getEnabled()) != checked);
        }
    }

    private void save() {
        AutoUpdateInfo loaded = repository.autoUpdateInfo.getValue();
        AutoUpdateInfo info = new AutoUpdateInfo(OptionSwitch.fromBoolean(autoUpdateSwitch.isChecked()).getRaw(),
                loaded != null ? loaded.getTime() : null, loaded != null ? loaded.getRandomRange() : null);
        loadingView.show();
        // doFinally hides the loader after either outcome. Success closes the screen, while
        // failure shows a tip and keeps the screen open for another try.
        disposables.add(repository.saveAutoUpdateInfo(info)
                .doFinally(loadingView::hide)
                .subscribe(saved -> finish(),
                        error -> DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed))));
    }
}
