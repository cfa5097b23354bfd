/*
 * Shows a device's firmware update screen and moves it through a set of integer display states
 * held in status. onCreate reads the device id hash and sub-G flag from the intent, builds the
 * view model and enters FIRST_ENTER, which starts loading firmware info. LiveData observers then
 * feed firmware details, the download flag, download progress and status changes back into
 * showStatus and handleDownloadProgress. The update button can run a pre-update check and a
 * battery check before startDownload. startDownload either sends an auto-upgrade command and waits
 * out a countdown, or starts a download that is polled once a second until installation. Timed
 * steps share one main-thread Handler, which onDestroy clears along with the auto-upgrade
 * subscription.
 */
package com.jaltatia.iot.kasadevicescommon.iotcommon.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.analytics4.UpdateAnalyticsReporter;
import app.belvilor.DeviceDialogUtils;
import app.support.GsonUtils;
import app.logging2.AppLog;
import app.accessibility.ThemeColors;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.devicefeature.firmware.errorstatus.RestartGuideCheckFragment;
import com.jaltatia.iot.kasadevices.tapoplug.view.update.TapoAutoUpdateKasaStyleActivity;
import com.jaltatia.iot.kasadevicescommon.widget.KasaProgressBarButton;
import com.jaltatia.iot.view.iotplug.update.AutoUpdateActivity;
import com.jaltatia.iot.viewmodel.iotcommon.IoTFirmwareUpdateViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.widget.ListContentLongDialog;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.base.utils.StatusBarUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result.RealTimeBatteryInfoResult;

import java.util.Collections;

import kotlin.Unit;

import event.Event2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import result.ApiResult;

/**
 * 固件更新页面，可以传入设备ID来获取设备。
 * 包含界面展示和具体逻辑处理
 */
public class KasaIoTFirmwareUpdateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys. launchForDevice and launchFromSubGSetup write them and onCreate reads
     * them back, so all three must use the same constants.
     */
    private static final String EXTRA_DEVICE_ID_MD5 = "device_id_md5";
    private static final String EXTRA_KEY_FROM_SUB_G_SETUP = "FromSubGSetupExtra";

    private IoTFirmwareUpdateViewModel viewModel;

    private String deviceIdMd5;
    /**
     * Current display state, one of the int constants at the end of the class. showStatus is the
     * only writer. The exit confirmation, the download-fail toast and the auto-update row enabling
     * all read it.
     */
    private int status = FIRST_ENTER;

    private boolean fromSubGSetup = false; //这个页面有可能从subg设备绑定过程跳转过来

    private ViewGroup loadingLayout;
    private ViewGroup multiUpdateStatusLayout;
    private View subgUpdateHubLayout;
    private View deviceInfoLayout;
    private View autoUpdateLayout;
    private View autoUpdateItem;

    private ImageView topImage;
    private TextView multiTitleText;
    private TextView latestFwVersionText;
    private TextView whatNewText;
    private TextView subDeviceHintText;
    private TextView notPowerOffHintText;

    private TPCircleProgressBar circleProgressBar;
    private TextViewPlus multiButton; //下载、安装前的状态共用的按钮
    private KasaProgressBarButton progressButton; //带下载进度以及安装进度字样的按钮，下载和安装的时共用的按钮
    private TextView restartDeviceText; //查看重启帮助

    private TextView autoUpdateStatusText;

    /**
     * Main-looper handler that carries the one-second download polls and the install or reboot
     * countdowns. onDestroy removes all its callbacks so none of them fire after the activity is
     * gone.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Subscription returned by startAutoUpgrade. It is kept so that onDestroy can dispose it.
     */
    private Disposable autoUpgradeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kasa_iot_firmware_update);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.grey_97));
        deviceIdMd5 = getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5);
        fromSubGSetup = getIntent().getBooleanExtra(EXTRA_KEY_FROM_SUB_G_SETUP, false);
        // The factory receives the device id hash, so the view model is bound to that device. It
        // must exist before initViews, which asks it for hint visibility, name, location and
        // auto-update support.
        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this,
                deviceIdMd5)).get(IoTFirmwareUpdateViewModel.class);
        // initViews must run before setupAccessibility and observeViewModel, because both use the
        // view fields. showStatus(FIRST_ENTER) comes last so that the loadFirmwareInfo call it
        // makes reports to observers that are already registered.
        initViews();
        setupAccessibility();
        observeViewModel();
        showStatus(FIRST_ENTER);
        UpdateAnalyticsReporter.reportPageOpened();
    }

    private void setupAccessibility() {
        // The auto-update row's spoken description is built each time it is needed, from its title
        // and its current status text, and the row is announced as a button.
        AccessibilityUtilsKt.defaultDelegate(autoUpdateItem).description(this::getAutoUpdateAccessibilityText).withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(restartDeviceText).asButton();
        AccessibilityUtilsKt.defaultDelegate(multiButton).asButton();
    }

    private void initViews() {
        loadingLayout = findViewById(R.id.ll_update_loading);
        multiUpdateStatusLayout = findViewById(R.id.ll_update_multi_update_status);
        deviceInfoLayout = findViewById(R.id.ll_update_device_info);
        whatNewText = findViewById(R.id.tv_what_new);

        subgUpdateHubLayout = findViewById(R.id.ll_subg_update_hub);

        topImage = findViewById(R.id.iv_multi_top_img);
        multiTitleText = findViewById(R.id.tv_multi_title);
        TextView deviceTitleText = findViewById(R.id.tv_plug_name);
        TextView locationText = findViewById(R.id.tv_location);
        latestFwVersionText = findViewById(R.id.tv_latest_fw_version);
        notPowerOffHintText = findViewById(R.id.tv_not_power_off_hint);
        if (viewModel.shouldHidePowerOffHint()) {
            notPowerOffHintText.setVisibility(View.GONE);
        }
        // This only changes the hint's text and does not undo the hiding above. If both checks are
        // true, the hint stays gone but carries the restart wording.
        if (viewModel.needRestartAfterUpdate()) {
            notPowerOffHintText.setText(R.string.firmware_update_not_power_off_and_restart);
        }
        circleProgressBar = findViewById(R.id.circle_progress_bar);
        circleProgressBar.setProgressBarColor(ContextCompat.getColor(this, ThemeColors.getSecondaryTextColorId(this)));
        multiButton = findViewById(R.id.btn_multi_button);
        progressButton = findViewById(R.id.progress_button);
        subDeviceHintText = findViewById(R.id.tv_sub_device_hint);
        multiButton.setOnClickListener(this);

        deviceTitleText.setText(viewModel.getDeviceName(this));

        if (!TextUtils.isEmpty(viewModel.getLocation(this))) {
            findViewById(R.id.ll_location).setVisibility(View.VISIBLE);
            locationText.setText(viewModel.getLocation(this));
        } else {
            findViewById(R.id.ll_location).setVisibility(View.GONE);
        }
        restartDeviceText = findViewById(R.id.tv_restart_device);
        // Tapping the restart link opens the restart guide. When the guide finishes, firmware info
        // is reloaded.
        if (restartDeviceText != null) {
            restartDeviceText.setText(getString(R.string.how_to_restart_device));
            restartDeviceText.setOnClickListener(this::showRestartGuide);
        }

        View dividerLine = findViewById(R.id.divider_line);
        if (dividerLine != null) {
            dividerLine.setVisibility(View.GONE);
        }
        autoUpdateLayout = findViewById(R.id.ll_auto_update);
        autoUpdateStatusText = findViewById(R.id.auto_update_status);
        autoUpdateItem = findViewById(R.id.item_auto_update);
        findViewById(R.id.item_auto_update).setOnClickListener(this);
        // The row is shown or hidden from a single read of autoUpdateSupported when the views are
        // set up.
        autoUpdateLayout.setVisibility(viewModel.autoUpdateSupported.get() ? View.VISIBLE : View.GONE);

        // The hub area starts visible only when the screen is opened from the sub-G setup flow.
        // INSTALL_SUCCESS hides it again.
        setSubgHubVisible(fromSubGSetup);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through the same exit check as the back key.
        if (item.getItemId() == android.R.id.home) {
            showExitConfirmation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        showExitConfirmation();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * The View argument is not used. The signature only exists to match the dialog button
     * listener.
     */
    private void dismissAndFinish(View view) {
        finish();
    }

    private void showExitConfirmation() {
        // Outside DOWNLOAD_START and INSTALL_START the activity closes at once. In those two
        // states a dialog says the update continues in the background, and only its button
        // finishes the activity.
        if (status != DOWNLOAD_START && status != INSTALL_START) {
            finish();
        } else {
            new TPMaterialDialogV2.Builder(this).
                    setContentPadding(8, 8)
                    .setMessage(R.string.fw_downloading_background_hint)
                    .setPositiveButton(R.string.share_device_share_device_got_it,
                            ThemeColors.getPrimaryColorId(this), this::dismissAndFinish).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_multi_button:
                onUpdateButtonClicked();
                break;
            case R.id.item_auto_update:
                // Production builds open the Kasa-styled Tapo auto-update screen and other builds
                // open AutoUpdateActivity. Both receive this device's id hash.
                if (ServiceKeys.isProduction()) {
                    gotoActivityByDeviceIdMD5(TapoAutoUpdateKasaStyleActivity.class, deviceIdMd5);
                } else {
                    gotoActivityByDeviceIdMD5(AutoUpdateActivity.class, deviceIdMd5);
                }
                break;
            default:
                break;
        }
    }

    private void onUpdateButtonClicked() {
        // When the view model asks for a pre-update check, the download waits until
        // handleUpgradeResult gets the check result. Otherwise the download starts at once.
        if (viewModel.needPreUpdateCheck) {
            startRefresh();
        } else {
            startDownload();
        }
    }

    private void startRefresh() {
        // This loading dialog stays up until handleUpgradeResult dismisses it.
        DialogUtils.showLoading(this);
        viewModel.checkBeforeUpdate();
    }

    /**
     * Static relays that the anonymous observers in observeViewModel use to reach this activity's
     * private members. Each one only forwards to the matching instance method or field.
     */
    static void applyFirmwareInfo(KasaIoTFirmwareUpdateActivity kasaIoTFirmwareUpdateActivity,
                                  ThingFirmware firmware) {
        kasaIoTFirmwareUpdateActivity.showFirmwareInfo(firmware);
    }

    static void applyDownloadState(KasaIoTFirmwareUpdateActivity kasaIoTFirmwareUpdateActivity,
                                   FirmwareDownloadState state) {
        kasaIoTFirmwareUpdateActivity.handleDownloadProgress(state);
    }

    static void applyStatus(KasaIoTFirmwareUpdateActivity kasaIoTFirmwareUpdateActivity,
                            int status) {
        kasaIoTFirmwareUpdateActivity.showStatus(status);
    }

    static void openDeviceHelp(KasaIoTFirmwareUpdateActivity kasaIoTFirmwareUpdateActivity) {
        kasaIoTFirmwareUpdateActivity.showDeviceHelp();
    }

    static TextView getAutoUpdateStatusText(KasaIoTFirmwareUpdateActivity kasaIoTFirmwareUpdateActivity) {
        return kasaIoTFirmwareUpdateActivity.autoUpdateStatusText;
    }

    static IoTFirmwareUpdateViewModel getViewModel(KasaIoTFirmwareUpdateActivity kasaIoTFirmwareUpdateActivity) {
        return kasaIoTFirmwareUpdateActivity.viewModel;
    }

    //这里展示状态绑定，很多setVisibility的地方在控制多个状态
    private void showStatus(int status) {
        // Every call first hides all state-specific views and resets the top image and spinner.
        // That way each case below only turns on what it needs.
        this.loadingLayout.setVisibility(View.GONE);
        this.multiUpdateStatusLayout.setVisibility(View.GONE);
        this.topImage.setImageResource(R.drawable.ic_firmware_update_kasa);
        this.topImage.setImageTintList(ColorStateList.valueOf(ThemeColors.getPrimaryColor(this)));
        this.circleProgressBar.stopProgress();
        this.deviceInfoLayout.setVisibility(View.GONE);
        this.multiButton.setVisibility(View.GONE);
        this.subDeviceHintText.setVisibility(View.GONE);
        this.progressButton.setVisibility(View.GONE);
        this.restartDeviceText.setVisibility(View.GONE);
        // Going from DOWNLOAD_START back to NEW_FIRMWARE counts as a failed download, so the fail
        // toast is shown. The check reads the old field value before the line below overwrites it.
        if (this.status == DOWNLOAD_START && status == NEW_FIRMWARE) {
            DialogUtils.showTipRes(this, R.string.fw_download_fail_toast_tips);
        }

        this.status = status;
        switch (status) {
            case FIRST_ENTER: {
                this.loadingLayout.setVisibility(View.VISIBLE);
                this.circleProgressBar.startProgress();
                // FIRST_ENTER shows the spinner and starts loading. The result comes back through
                // the getFirmwareInfo and getStatusData observers, which call showStatus again
                // with a new state.
                viewModel.loadFirmwareInfo();
                break;
            }
            case NEW_FIRMWARE:
            case DOWNLOAD_START:
            case INSTALL_START:
            case INSTALL_FAIL:
            case INSTALL_SUCCESS:
            case TRANSFER_SUCCESS:
            case TRANSFER_FAIL: {
                //多个状态共用样式，有差异处单独再赋值
                this.multiUpdateStatusLayout.setVisibility(View.VISIBLE);
                this.deviceInfoLayout.setVisibility(View.VISIBLE);
                this.topImage.setImageResource(R.drawable.ic_firmware_update_kasa);
                this.topImage.setImageTintList(ColorStateList.valueOf(ThemeColors.getPrimaryColor(this)));
                this.multiTitleText.setText(R.string.fw_check_success_title);
                if (NEW_FIRMWARE == status) {
                    this.multiButton.setVisibility(View.VISIBLE);
                    this.multiButton.setText(R.string.fw_update_now);
                } else if (INSTALL_FAIL == status) {
                    this.multiTitleText.setText(R.string.fw_install_fail_title);
                    this.multiButton.setVisibility(View.VISIBLE);
                    // The button is reused as try-again, and a click goes through
                    // onUpdateButtonClicked. The whole check-and-download sequence therefore runs
                    // again, and this failure is reported to analytics as an unsuccessful update.
                    this.multiButton.setText(R.string.iot_philips_hue_bridge_try_again);
                    this.topImage.setImageResource(R.drawable.ic_kasa_problem_info_tip);
                    this.topImage.setImageTintList(ColorStateList.valueOf(ResourceUtils.getColor(R.color.color_on_yellow_container)));
                    DialogUtils.showTipRes(this, R.string.account_login_common_failed_tip);
                    UpdateAnalyticsReporter.reportUpdateResult(deviceIdMd5, false);
                } else if (INSTALL_SUCCESS == status) {
                    // INVISIBLE keeps the hint's space in the layout while hiding its text.
                    this.notPowerOffHintText.setVisibility(View.INVISIBLE);
                    // On success the view model is notified and reloads device info. The device
                    // info block and the hub area are hidden, and a successful result is reported.
                    viewModel.onUpdateSuccess();
                    viewModel.reloadDeviceInfo();
                    this.topImage.setImageResource(R.drawable.ic_selected_kasa_style);
                    this.topImage.setImageTintList(ColorStateList.valueOf(ThemeColors.getPrimaryColor(this)));
                    this.multiTitleText.setText(R.string.fw_install_success_title);
                    this.deviceInfoLayout.setVisibility(View.GONE);
                    setSubgHubVisible(Boolean.FALSE);
                    UpdateAnalyticsReporter.reportUpdateResult(deviceIdMd5, true);
                } else if (TRANSFER_SUCCESS == status) {
                    //已下载但尚未传输到设备
                    this.subDeviceHintText.setVisibility(View.VISIBLE);
                    // In this state no action button is shown, only the hint and the restart link.
                    // The restart guide's callback then reloads firmware info so the state can
                    // move on.
                    this.subDeviceHintText.setText(R.string.firmware_update_downloaded_but_not_transferred_desc);
                    this.restartDeviceText.setVisibility(View.VISIBLE);
                } else if (TRANSFER_FAIL == status) {
                    //传输失败
                    this.topImage.setImageResource(R.mipmap.info_failed);
                    this.topImage.setImageTintList(ColorStateList.valueOf(ThemeColors.getErrorColor(this)));
                    this.multiTitleText.setText(R.string.fw_transfer_failed);
                    this.restartDeviceText.setVisibility(View.VISIBLE);
                } else {
                    // DOWNLOAD_START and INSTALL_START end up here and show the progress button.
                    // Only INSTALL_START sets the installing mode inside showStatus. The download
                    // text is set by startDownload after showStatus returns.
                    this.progressButton.setVisibility(View.VISIBLE);
                    if (INSTALL_START == status) {
                        viewModel.onInstallStarted();
                        this.progressButton.setModeAndTextParams(2,
                                getResources().getString(R.string.fw_installing));
                    }
                }
                break;
            }
            case DOWNLOAD_NORMAL_FAIL: {
                // A failed download check or download shows the error image, a try-again button
                // and the fail toast, and leaves the device info block hidden.
                this.multiUpdateStatusLayout.setVisibility(View.VISIBLE);
                this.topImage.setImageResource(R.mipmap.info_failed);
                this.topImage.setImageTintList(ColorStateList.valueOf(ThemeColors.getErrorColor(this)));
                this.multiTitleText.setText(R.string.download_failed);

                this.multiButton.setVisibility(View.VISIBLE);
                this.multiButton.setText(R.string.iot_philips_hue_bridge_try_again);
                DialogUtils.showTipRes(this, R.string.fw_download_fail_toast_tips);
                break;
            }
            default:
                break;
        }
        // This runs for every state, including unknown values that reach the default branch.
        updateButtonsEnabled(status);
    }

    private void updateButtonsEnabled(int status) {
        // The auto-update row is disabled and drawn at half opacity only during DOWNLOAD_START and
        // INSTALL_START. For example, status 3 gives enable false and alpha 0.5, while status 7
        // gives true and 1.
        boolean enable = !(status == DOWNLOAD_START || status == INSTALL_START);
        autoUpdateItem.setEnabled(enable);
        autoUpdateItem.setAlpha(enable ? 1.f : .5f);
    }


    private void showDeviceHelp() {
        BaseALIoTDevice device = viewModel.getBaseALIoTDevice();
        // With no device there is no type for the help dialog, so an unknown-device tip is shown
        // instead.
        if (device == null) {
            DialogUtils.showTipRes(this, R.string.common_unknown_device);
            return;
        }
        DeviceDialogUtils.showDeviceTypeDialog(device, getSupportFragmentManager());
    }


    private void showLowBatteryDialog() {
        // Shown when the battery check does not allow the upgrade. OK only closes the dialog
        // because its listener is null. The positive button opens the device help dialog through
        // openDeviceHelp.
        new TPMaterialDialogV3.Builder(this)
                .setMessage(R.string.disallow_update_due_to_low_battery)
                .setNegativeButtonRes(R.string.common_ok,
                        ThemeColors.getSecondaryTextColorId(this), null)
                .setPositiveButtonResListener(R.string.trv_how_to_replace_battery,
                        new TPMaterialDialogV3.DialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                openDeviceHelp(KasaIoTFirmwareUpdateActivity.this);
                            }
                        }).show();
    }


    private void showHubUpdateDialog() {
        String parentDeviceIdMD5 = "";
        String parentName = "";
        if (viewModel.getBaseALIoTDevice() != null) {
            parentDeviceIdMD5 = viewModel.getBaseALIoTDevice().getParentDeviceIDMD5();
        }
        // The parent hub is looked up by the parent id hash taken from the current device. Its
        // name becomes the only item listed in the dialog.
        BaseALIoTDevice parentDevice = TPIoTClientManager.getDeviceByIdMd5(parentDeviceIdMD5);
        if (parentDevice != null) {
            parentName = parentDevice.getDeviceName();
        }
        // Copied into an effectively final local so that the OK lambda can capture it. Pressing OK
        // opens this same screen again for the parent hub.
        String finalParentDeviceIDMD5 = parentDeviceIdMD5;
        new ListContentLongDialog.Builder(this)
                .setTitle(getString(R.string.sensor_go_to_update_hub))
                .setContent(getString(R.string.sensor_update_low_hub_version))
                .setCancelText(getString(R.string.common_cancel))
                .setOkText(getString(R.string.sensor_go_to_update_hub))
                .setOkListener(() -> openParentHubUpdate(finalParentDeviceIDMD5))
                .setItems(Collections.singletonList(parentName))
                .create()
                .show();
    }

    private void startDownload() {
        FirmwareDownloadState firmwareDownloadState = viewModel.getDownloadState();
        // Auto-upgrade also needs a known download state, because the countdown length is read
        // from it. Without one, the normal download path is taken.
        if (viewModel.isAutoUpgrade() && firmwareDownloadState != null) {
            //auto upgrade mode
            autoUpgradeDisposable = viewModel.startAutoUpgrade().observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> startCountdownAfterAutoUpgrade(firmwareDownloadState)).doOnError(this::showUpdateError).subscribe();
            this.progressButton.setModeAndTextParams(2, getString(R.string.fw_installing));
            showStatus(INSTALL_START);
        } else {
            //normal mode
            viewModel.downloadFirmware();
            showStatus(DOWNLOAD_START);
            this.progressButton.setProgressModeAndTextParams(0, String.format(getString(R.string.fw_downloading_prefix), "0%"));
        }
        UpdateAnalyticsReporter.reportUpdateStarted();

    }

    private void startCountdownAfterAutoUpgrade(FirmwareDownloadState firmwareDownloadState) {
        AppLog.logAlert("FirmwareUpdate", "startDownload WhenAutoUpgrade send cmd success. Start countdown.");
        // Waits the upgrade time plus the reboot time, treated as seconds. For example, 120 + 60
        // gives 180, posted as 180000 ms, after which INSTALL_SUCCESS is shown without asking the
        // device. The 1000L makes the multiplication use long.
        int delayDuration = firmwareDownloadState.getUpgradeTime() + firmwareDownloadState.getRebootTime();
        mHandler.postDelayed(this::onRebootDelayElapsed, delayDuration * 1000L);
    }

    private void onRebootDelayElapsed() {
        showStatus(INSTALL_SUCCESS);
    }

    private void showUpdateError(Throwable throwable) {
        DialogUtils.showTipRes(this, R.string.common_operation_failed);
    }

    private void observeViewModel() {
        // These observers are raw Observer types, so each onChanged casts to the type it expects.
        // A value of another type would throw ClassCastException. Null values are ignored by the
        // handlers that check for them.
        viewModel.getFirmwareInfo().observe(this, new Observer() {
            public void handleFirmware(ThingFirmware firmware) {
                if (firmware == null) {
                    return;
                }
                applyFirmwareInfo(KasaIoTFirmwareUpdateActivity.this, firmware);
            }

            @Override
            public void onChanged(Object o) {
                handleFirmware((ThingFirmware) o);
            }
        });
        // A true flag starts polling by querying the download state. A false flag moves straight
        // to DOWNLOAD_NORMAL_FAIL.
        viewModel.getCanDownload().observe(this, new Observer() {
            public void handleFlag(Boolean couldDownload) {
                if (couldDownload == null) {
                    return;
                }
                if (couldDownload) {
                    getViewModel(KasaIoTFirmwareUpdateActivity.this).queryDownloadState();
                } else {
                    applyStatus(KasaIoTFirmwareUpdateActivity.this, DOWNLOAD_NORMAL_FAIL);
                }
            }

            @Override
            public void onChanged(Object o) {
                handleFlag((Boolean) o);
            }
        });
        // There is no null check here because handleDownloadProgress ignores null states itself.
        viewModel.getDownloadStateData().observe(this, new Observer() {
            public void handleDownloadState(FirmwareDownloadState downloadState) {
                applyDownloadState(KasaIoTFirmwareUpdateActivity.this, downloadState);
            }

            @Override
            public void onChanged(Object o) {
                handleDownloadState((FirmwareDownloadState) o);
            }
        });
        viewModel.getStatusData().observe(this, new Observer() {
            public void handleStatus(Integer status) {
                if (status == null) {
                    return;
                }
                applyStatus(KasaIoTFirmwareUpdateActivity.this, status);
            }

            @Override
            public void onChanged(Object o) {
                handleStatus((Integer) o);
            }
        });
        // The On or Off text set here is also read by the auto-update row's accessibility
        // description.
        viewModel.getAutoUpdateEnabled().observe(this, new Observer() {
            public void handleSwitch(Boolean aBoolean) {
                if (aBoolean == null) {
                    return;
                }
                getAutoUpdateStatusText(KasaIoTFirmwareUpdateActivity.this).setText(
                        aBoolean ? R.string.common_on : R.string.common_off);

            }

            @Override
            public void onChanged(Object o) {
                handleSwitch((Boolean) o);
            }
        });
        // Results wrapped in Event2 are routed to method references. getPreUpdateCheckResult
        // carries the outcome of the check that startRefresh began.
        viewModel.getAutoUpdateEvent().observe(this, this::handleAutoUpdateSetting);
        viewModel.getBatteryInfoResult().observe(this, this::handleBatteryInfo);
        viewModel.getPreUpdateCheckResult().observe(this, this::handleUpgradeResult);

    }

    private void handleUpgradeResult(Event2 event) {
        // The loading dialog from startRefresh is dismissed before the result is inspected, so it
        // closes even when the event or its content is null.
        DialogUtils.dismissLoadingDialog();

        if (event != null) {
            Integer result = (Integer) event.getContent();
            if (result == null) {
                return;
            }
            // Result 2 shows a failure tip. Result 0 goes on to the battery check, or straight to
            // startDownload when no battery check is needed. Result 1 offers to update the parent
            // hub first. Any other value does nothing.
            if (result == 2) {
                DialogUtils.showTipRes(this, R.string.common_operation_failed);
            } else if (result == 0) {
                if (viewModel.needBatteryCheck) {
                    viewModel.checkBatteryInfo();
                } else {
                    startDownload();
                }
            } else if (result == 1) {
                showHubUpdateDialog();
            }
        }
    }


    private void handleAutoUpdateSetting(Event2 event) {
        if (event != null) {
            Boolean result = (Boolean) event.getContent();
        }
    }

    private void handleBatteryInfo(ApiResult rtBatteryInfoApiResult) {
        AppLog.logAlert("KasaFirmwareUpdate", "handleRealTimeBatteryInfoResult");
        if (rtBatteryInfoApiResult != null) {
            // The error code is used as a progress code. 10 shows a loading dialog while checking,
            // 20 carries the finished result and 30 shows a failure tip. Other codes do nothing.
            // The loading dialog from 10 is dismissed in the 20 branch when data is present.
            int status = rtBatteryInfoApiResult.getErrorCode();
            if (status == 10) {
                AppLog.logAlert("KasaFirmwareUpdate", "handleRealTimeBatteryInfoResult detecting");
                DialogUtils.showLoading(this);
            } else if (status == 20) {
                if (rtBatteryInfoApiResult.getData() != null) {
                    AppLog.logAlert("KasaFirmwareUpdate", "handleRealTimeBatteryInfoResult finish rtBatteryInfo: " + GsonUtils.toJsonCustom(rtBatteryInfoApiResult.getData()));
                    DialogUtils.dismissLoadingDialog();
                    // The data is cast to RealTimeBatteryInfoResult. Its allow-upgrade flag
                    // decides between starting the download and showing the low-battery dialog.
                    if (((RealTimeBatteryInfoResult) rtBatteryInfoApiResult.getData()).getAllowUpgrade()) {
                        AppLog.logAlert("KasaFirmwareUpdate", "handleRealTimeBatteryInfoResult startDownload");
                        startDownload();
                    } else {
                        showLowBatteryDialog();
                    }
                } else {
                    AppLog.logAlert("KasaFirmwareUpdate", "handleRealTimeBatteryInfoResult null result");
                    DialogUtils.showTipRes(this, R.string.common_operation_failed);
                }
            } else if (status == 30) {
                AppLog.logAlert("KasaFirmwareUpdate", "handleRealTimeBatteryInfoResult fail");
                DialogUtils.showTipRes(this, R.string.common_operation_failed);
            }
        }
    }

    private void handleDownloadProgress(FirmwareDownloadState firmwareDownloadState) {
        if (firmwareDownloadState == null) {
            return;
        }
        // States 1 and 2 update the bar and schedule one more query a second later, so polling
        // continues while replies keep either status. State 3 ends polling and starts the install
        // countdown. State 0 moves to DOWNLOAD_NORMAL_FAIL only while in DOWNLOAD_START, then
        // falls through to default. For example, progress 45 formats the prefix with "45%".
        switch (firmwareDownloadState.getStatus()) {
            case 1:
            case 2:
                //下载进度展示
                this.progressButton.setProgressModeAndTextParams(firmwareDownloadState.getDownloadProgress(),
                        String.format(getString(R.string.fw_downloading_prefix), firmwareDownloadState.getDownloadProgress() + "%"));
                // Each reply posts exactly one follow-up query. The chain stops when a reply
                // carries another status or when onDestroy clears the handler.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getViewModel(KasaIoTFirmwareUpdateActivity.this).queryDownloadState();
                    }
                }, 1000);
                break;
            case 3:
                //下载完毕开始进入安装步骤
                startInstalling(firmwareDownloadState.getUpgradeTime() + firmwareDownloadState.getRebootTime());
                break;
            case 0:
                if (this.status == DOWNLOAD_START) {
                    showStatus(DOWNLOAD_NORMAL_FAIL);
                }
            default:
                break;
        }
    }

    /**
     * 开始安装，下载完成后调用
     */
    private void startInstalling(int duration) {
        // 下载结束，准备安装
        this.progressButton.setModeAndTextParams(2, getString(R.string.fw_installing));
        // showStatus(INSTALL_START) also calls onInstallStarted and applies the installing mode
        // again, repeating the setting made on the line above.
        showStatus(INSTALL_START);
        mHandler.postDelayed(this::onInstallDelayElapsed, duration * 1000L);
    }

    private void onInstallDelayElapsed() {
        this.showStatus(INSTALL_SUCCESS);
    }

    /**
     * 设置固件信息，展示固件信息
     */
    private void showFirmwareInfo(ThingFirmware firmware) {
        // A null firmware leaves the text already shown in place.
        if (firmware != null) {
            this.latestFwVersionText.setText(firmware.getFwVer());
            this.whatNewText.setText(firmware.getReleaseNote());
        }
    }

    private void openParentHubUpdate(String parentDeviceIDMD5) {
        // Opens another instance of this screen for the hub, without the sub-G flag, while this
        // instance stays on the back stack.
        launchForDevice(this, parentDeviceIDMD5);
    }

    /**
     * Public entry points. Both put the id hash under the key that onCreate reads. Only
     * launchFromSubGSetup sets the sub-G flag; otherwise onCreate reads it as false.
     */
    public static void launchForDevice(Context context, String deviceIdMd5) {
        Intent intent = new Intent(context, KasaIoTFirmwareUpdateActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMd5);
        context.startActivity(intent);
    }

    public static void launchFromSubGSetup(Context context, String deviceIdMd5, boolean fromSubGSetup) {
        Intent intent = new Intent(context, KasaIoTFirmwareUpdateActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMd5);
        intent.putExtra(EXTRA_KEY_FROM_SUB_G_SETUP, fromSubGSetup);
        context.startActivity(intent);
    }

    //统一设置SubG绑定入口向此界面跳转的时候是否有Hub的TextView展示区域
    private void setSubgHubVisible(boolean fromSubG) {
        // Called with the intent flag at setup and with false on install success.
        subgUpdateHubLayout.setVisibility(fromSubG ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns Unit because the restart callback is a Kotlin function type. Reloading firmware info
     * lets the status observers move the screen out of the transfer states.
     */
    private Unit onRestartGuideDone() {
        viewModel.loadFirmwareInfo();
        return Unit.INSTANCE;
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback keeps the progress polls and install countdowns from
        // calling showStatus after destruction. Disposing keeps the auto-upgrade completion from
        // starting a new countdown.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (autoUpgradeDisposable != null) {
            autoUpgradeDisposable.dispose();
        }
        super.onDestroy();
    }

    private String getAutoUpdateAccessibilityText() {
        String title = getString(R.string.firmware_auto_update);
        // A null status text is replaced before the title and status are joined for the spoken
        // description.
        String autoUpdateStatus = this.autoUpdateStatusText.getText() != null ? this.autoUpdateStatusText.getText().toString() : "";
        return AccessibilityUtilsKt.joinStrings(title, autoUpdateStatus);
    }

    //重启指南，展示状态也在guide done之后绑定
    private void showRestartGuide(View view) {
        // The guide receives the device id hash and model. Its restart callback reloads firmware
        // info through onRestartGuideDone.
        RestartGuideCheckFragment dialog = RestartGuideCheckFragment.newInstance(deviceIdMd5, viewModel.getDeviceModel());
        dialog.setRestartCallback(this::onRestartGuideDone);
        dialog.showSingle(getSupportFragmentManager());
    }

    //展示枚举
    private static final int FIRST_ENTER = 1;

    /**
     * These values are compared only with each other and with status. Numbers from getStatusData
     * are passed straight to showStatus, so the view model must use these same values.
     */
    private static final int NEW_FIRMWARE = 2;

    private static final int DOWNLOAD_START = 3;

    private static final int DOWNLOAD_NORMAL_FAIL = 4;

    private static final int INSTALL_START = 5;

    private static final int INSTALL_FAIL = 6;

    private static final int INSTALL_SUCCESS = 7;

    /**
     * TRANSFER_SUCCESS shows the downloaded-but-not-transferred hint and the restart link, with no
     * action button.
     */
    private static final int TRANSFER_SUCCESS = 8;

    private static final int TRANSFER_FAIL = 9;
}
