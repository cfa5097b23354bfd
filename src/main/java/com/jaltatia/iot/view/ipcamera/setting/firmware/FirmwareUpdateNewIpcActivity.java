/*
 * Hosts the camera firmware flow for one device. It reads the device id, the upgrade flag and the
 * sub-G flag from the extras written by launchWithSubGFlag. It then opens the check fragment when
 * the firmware is judged up to date and the upgrade fragment otherwise. Hosted fragments call back
 * through getDeviceIdMd5, showFragment and setReturnToMain. The up-to-date test reads
 * FirmwareRepository for devices whose isDorviDor() is true and FirmwareManager for all others.
 */
package com.jaltatia.iot.view.ipcamera.setting.firmware;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

import com.jaltatia.hellotp.activity.MainActivity;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libtapocameraapi.firmware.FirmwareManager;
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository;
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.midetec.R;

import firmware.update.FirmwareUpdateInfo;

public class FirmwareUpdateNewIpcActivity extends BaseActivity {

    private String deviceIdMd5;
    private boolean upgrade;
    private boolean returnToMain = false;
    private boolean fromSubGSetup = false;

    /**
     * Treats missing firmware info as up to date; otherwise the device is up to date only when the
     * info reports no upgrade needed (repository) or is not valid (manager).
     */
    private boolean isFirmwareUpToDate() {
        //Check firmware status
        BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMD5(deviceIdMd5);
        if (device != null && device.isDorviDor()) {
            // This path needs the device to be found by TPIoTClientManager; an unknown id falls
            // through to the FirmwareManager path.
            FirmwareRepository repository = RepositoryLookup.forCameraDeviceId(deviceIdMd5, FirmwareRepository.class);
            LatestFirmwareInfo firmwareInfo = repository.getLatestFirmwareInfo().getValue();
            return firmwareInfo == null || !firmwareInfo.needToUpgrade();
        }
        //Camera/IPC
        FirmwareManager firmwareManager = PresenterProvider.providePresenter(AppContextHolder.getAppContext(), FirmwareManager.class);
        FirmwareUpdateInfo firmwareUpdateInfo = firmwareManager.getFirmwareUpdateInfo(deviceIdMd5);
        return firmwareUpdateInfo == null || !firmwareUpdateInfo.isValid();
    }

    public static void launch(Activity activity, String deviceIdMd5, boolean upgrade) {
        // A plain launch never comes from sub-G setup.
        launchWithSubGFlag(activity, deviceIdMd5, upgrade, false);
    }

    public static void launchWithSubGFlag(Activity activity, String deviceIdMd5, boolean upgrade, boolean fromSubGSetup) {
        Intent intent = new Intent(activity, FirmwareUpdateNewIpcActivity.class);
        // These extra keys must match those read in onCreate.
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("upgrade", upgrade);
        intent.putExtra("Extra.FromSubGSetup", fromSubGSetup);
        activity.startActivity(intent);
    }

    public void showFragment (int fragmentNum) {
        BaseFragment currentFragment = null;
        if (fragmentNum == 0) {
            currentFragment = new FirmwareCheckFragment();
        }
        else if (fragmentNum == 1) {
            currentFragment = new FirmwareUpgradeFragment();
        }
        // Replaces whatever fragment is in the content container, so only one of the two screens
        // is shown at a time, always under the tag "f1".
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, currentFragment, "f1").commit();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // When a fragment has set returnToMain, Back opens MainActivity instead of the default
        // back handling.
        if (returnToMain) {
            startActivity(new Intent(this, MainActivity.class));
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jaltatia.kasa_android.R.layout.activity_blank);
        if (null == getIntent()) {
            finish();
        }

        // A missing device-id extra leaves deviceIdMd5 null, and both flags default to false.
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        upgrade = getIntent().getBooleanExtra("upgrade", false);
        fromSubGSetup = getIntent().getBooleanExtra("Extra.FromSubGSetup", false);

        // The 0/1 numbering matches showFragment: 0 is the check screen and 1 is the upgrade
        // screen.
        int frag = isFirmwareUpToDate() ? 0 : 1;
        showFragment(frag);
    }

    public String getDeviceIdMd5() {
        return deviceIdMd5;
    }

    public boolean isUpgrade() { return upgrade; }

    public boolean isFromSubGSetup() { return fromSubGSetup; }

    /**
     * Only changes how onBackPressed routes the next Back press.
     */
    public void setReturnToMain(boolean returnToMain) {
        this.returnToMain = returnToMain;
    }
}
