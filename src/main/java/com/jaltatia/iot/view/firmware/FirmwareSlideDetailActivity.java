/*
 * Shows the firmware update status of one device series and lets the user start, retry or finish
 * the update. The view model feeds three LiveData streams (the series bean, result events and a
 * mode for the failed-devices layout), and every change re-renders the whole screen through
 * bindSeriesBean. bindSeriesBean first caches the device, success and pending-transfer counts in
 * fields, because updateButtonForState and onClick decide from those cached values. The button
 * click either leaves the screen once every device has succeeded, or asks the view model to retry.
 */
package com.jaltatia.iot.view.firmware;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import result.ApiResult;

import app.analytics4.UpdateAnalyticsReporter;
import app.core.AppController;

import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.model.firmware.EnumIoTSeriesState;
import com.jaltatia.iot.model.firmware.IotSeriesBean;
import com.jaltatia.iot.viewmodel.firmware.FirmwareSlideDetailViewModel;
import com.jaltatia.iot.viewmodel.firmware.factory.IotFirmwareViewModelFactory;
import com.jaltatia.iot.widget.FirmwareDetailLayout;
import com.midetec.common.utils.Utils;
import com.jaltatia.iot.widget.ProgressBarButton;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

import event.Event2;

import firmware.IotSeriesUtils;

import java.util.List;

import time.format.TimeFormatUtils;

import dorvetia.FirmwareUpdateDialogs;

public class FirmwareSlideDetailActivity extends BaseActivity implements View.OnClickListener {
  // firmware component
  private ImageView avatarView;
  private TextView nameView;
  private TextView updateInstrView;
  private TextView powerOffHintView;
  private View newVersionInfoView;
  private TextView newVersionView;
  private TextView whatsNewView;
  private FirmwareDetailLayout successLayout;
  private FirmwareDetailLayout failedLayout;
  private FirmwareDetailLayout batteryDisallowLayout;
  private FirmwareDetailLayout transferFailedLayout;
  private ProgressBarButton updateButton;
  private String seriesKey;
  private KasaUserFormFactors userFormFactors;
  private IotSeriesBean seriesBean;
  /**
   * This count and the two below are recomputed on every bind, so the button label, the
   * instruction text and the click handling always agree on one snapshot of the series.
   */
  private int deviceCount;
  private int successCount;
  private int downloadedNotTransferredCount;
  /**
   * Guards against reporting the same SUCCESS result more than once; it is cleared whenever a bind
   * sees any state other than SUCCESS.
   */
  private boolean updateResultReported;
  private FirmwareSlideDetailViewModel viewModel;

  /**
   * Reads successCount, deviceCount and downloadedNotTransferredCount, so it must run after
   * bindSeriesBean has refreshed them, as it does at the end of that method.
   */
  private void updateButtonForState(IotSeriesBean iotSeriesBean) {
    if (iotSeriesBean.getCurrentState() != EnumIoTSeriesState.SUCCESS) {
      updateResultReported = false;
    }
    // update button
    switch (iotSeriesBean.getCurrentState()) {
      case IDLE:
        updateButton.setModeAndTextParams(0,
                getString(R.string.fw_update_now));
        break;
      case CHECKING:
        updateButton.setModeAndTextParams(2,
                getString(R.string.firmware_checking));
        break;
      case DOWNLOADING:
        updateButton
                .setProgressModeAndTextParams(iotSeriesBean.getProgress(), String
                        .format(getString(R.string.fw_downloading_prefix),
                                iotSeriesBean.getProgress() + "%"));
        break;
      case INSTALLING:
        updateButton.setModeAndTextParams(2,
                getString(R.string.fw_installing));
        break;
      case SUCCESS:
        // With 3 devices and 3 successes, 0 pending transfers gives the done label, 1 pending
        // transfer gives the waiting label, and 2 successes out of 3 gives try again.
        if (successCount == deviceCount && downloadedNotTransferredCount == 0) {
          updateButton.setModeAndTextParams(0,
                  getString(R.string.common_done));
        } else if (successCount == deviceCount) {
          updateButton.setModeAndTextParams(4,
                  getString(R.string.common_waiting));
        } else {
          updateButton.setModeAndTextParams(0,
                  getString(R.string.try_again));
        }

        // This runs on every bind while in SUCCESS, so the result is reported only on the first
        // bind after leaving another state.
        if (!updateResultReported) {
          updateResultReported = true;
          UpdateAnalyticsReporter.reportUpdateResult(iotSeriesBean);
        }
        break;
      default:
        break;

    }
  }

  /**
   * All three observers are tied to this activity's lifecycle, and each one ends in a full rebind
   * rather than a partial view update.
   */
  private void observeViewModel() {
    viewModel.getSeriesBeanLiveData().observe(this, this::onSeriesChanged);
    viewModel.getSeriesStateLiveData().observe(this, this::handleUpdateResult);
    viewModel.getProgressLiveData().observe(this, this::onFailedModeChanged);
  }

  private void bindSeriesBean(IotSeriesBean seriesBean) {
    // The failed-mode observer can fire before any bean has arrived, so a null bean is ignored
    // rather than rendered.
    if (seriesBean == null) {
      return;
    }

    // This method only ever hides the hint; nothing here makes it visible again.
    if (IotSeriesUtils.shouldHidePowerOffHint(seriesBean)) {
      powerOffHintView.setVisibility(View.GONE);
    }

    deviceCount = seriesBean.getIoTDeviceStateList().size();
    successCount = seriesBean.getSuccessCount();
    downloadedNotTransferredCount = seriesBean.getDownloadedButNotTransferredList().size();

    // The single-device instruction uses the name built with true, and the multi-device
    // instruction uses the one built with false.
    String bypassName = IotSeriesUtils.getSeriesName(this, seriesBean, true);
    String nonBypassName = IotSeriesUtils.getSeriesName(this, seriesBean, false);
    avatarView.setImageResource(DeviceIconUtils
            .getDeviceImageResId(seriesBean.getCountrySpecs(), seriesBean.getModel(), IotSeriesUtils.getDeviceType(seriesBean),
                    userFormFactors));
    nameView.setText(seriesBean.getModel());
    whatsNewView.setText(seriesBean.getReleaseNote());
    // release notes stay left-to-right in right-to-left layouts
    if(TimeFormatUtils.isRtlLayout(this)){
      whatsNewView.setTextDirection(View.TEXT_DIRECTION_LTR);
      whatsNewView.setGravity(Gravity.RIGHT);
    }
    newVersionView.setText(String.format(getString(R.string.fw_new_firmware_version_with_version),
            Utils.getFirmwareVersionString(seriesBean.getNewVersion())));

    // The new-version block is hidden under the same condition that gives the button its done
    // label: SUCCESS, every device succeeded and no transfers pending.
    boolean visible = !(seriesBean.getCurrentState() == EnumIoTSeriesState.SUCCESS
            && successCount == deviceCount && downloadedNotTransferredCount == 0);
    newVersionInfoView.setVisibility(visible ? View.VISIBLE : View.GONE);

    // update instruction
    if (seriesBean.getCurrentState() != EnumIoTSeriesState.SUCCESS) {
      updateInstrView.setVisibility(View.VISIBLE);
      updateInstrView.setTextColor(ContextCompat.getColor(this, R.color.common_iot_dark_black));
      if (deviceCount == 1) {
        updateInstrView.setText(String.format(getString(R.string.firmware_series_update_text_format_2), bypassName));
      } else {
        updateInstrView.setText(
                String.format(getString(R.string.firmware_series_update_text_format), deviceCount, nonBypassName));
      }
    } else {
      // In SUCCESS, all succeeded shows green complete text and none succeeded shows red failed
      // text. A partial result hides the instruction and leaves the detail layouts to show the
      // split.
      if (successCount == deviceCount) {
        updateInstrView.setVisibility(View.VISIBLE);
        updateInstrView.setTextColor(ContextCompat.getColor(this, R.color.common_iot_green));
        updateInstrView.setText(R.string.firmware_update_complete);
      } else if (successCount == 0) {
        updateInstrView.setVisibility(View.VISIBLE);
        updateInstrView.setTextColor(ContextCompat.getColor(this, R.color.common_iot_red));
        updateInstrView.setText(R.string.firmware_update_failed);
      } else {
        updateInstrView.setVisibility(View.GONE);
      }
    }

    // detail components
    successLayout.setIotSeriesBean(seriesBean);
    failedLayout.setIotSeriesBean(seriesBean);
    batteryDisallowLayout.setIotSeriesBean(seriesBean);
    transferFailedLayout.setIotSeriesBean(seriesBean);

    updateButtonForState(seriesBean);
  }

  /**
   * Events whose content is null are dropped. Error code 2 shows a generic failure toast; code 1
   * opens an update dialog built from the device list in the result and the subset kept by the
   * view model's filter.
   */
  private void handleUpdateResult(Event2 result) {
    if (result != null) {
      ApiResult apiResult = (ApiResult) result.getContent();
      if (apiResult == null) {
        return;
      }

      int type = apiResult.getErrorCode();
      if (type == 2) {
        DialogUtils.showToast(this, R.string.common_operation_failed);
      } else if (type == 1) {
        List deviceInfoList = (List) apiResult.getData();
        List deviceTransportRefList = viewModel.filterDeviceList((List) apiResult.getData());
        FirmwareUpdateDialogs.createUpdateDialog(this, deviceInfoList, deviceTransportRefList, viewModel::isDorviDorDevice).show();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_firmware_slide_detail);

    // The series key from the intent goes into the factory, so the view model is scoped to that
    // one series.
    seriesKey = getIntent().getStringExtra("series_key");
    viewModel = ViewModelProviders
            .of(this, new IotFirmwareViewModelFactory(this, seriesKey))
            .get(FirmwareSlideDetailViewModel.class);
    userFormFactors = AppController.getInstance()
            .getDependencyContainer()
            .get(KasaUserFormFactors.class);
    // Initialised before any binding, because bindSeriesBean passes this object to the device icon
    // lookup.
    userFormFactors.init();

    // The observer callbacks dereference the view fields, so the views are looked up before
    // observation starts.
    initViews();
    observeViewModel();
  }

  private void initViews() {
    setToolbarTitle(R.string.firmware_slide_update_title);

    avatarView = findViewById(R.id.iv_iot_series_avatar);
    nameView = findViewById(R.id.tv_iot_series_name);
    updateInstrView = findViewById(R.id.tv_iot_series_update_instr);
    newVersionInfoView = findViewById(R.id.ll_new_version_info);
    newVersionView = findViewById(R.id.tv_new_version);
    whatsNewView = findViewById(R.id.tv_what_new);
    powerOffHintView = findViewById(R.id.tv_not_power_off_hint);
    successLayout = findViewById(R.id.fdl_success);
    failedLayout = findViewById(R.id.fdl_failed);
    batteryDisallowLayout = findViewById(R.id.fdl_battery_disallow);
    transferFailedLayout = findViewById(R.id.fdl_transfer_failed);
    // Each detail layout gets a fixed starting mode; only failedLayout's mode is replaced later,
    // by onFailedModeChanged.
    successLayout.setMode(1);
    failedLayout.setMode(2);
    batteryDisallowLayout.setMode(3);
    transferFailedLayout.setMode(4);
    updateButton = findViewById(R.id.btn_bottom_update);
    updateButton.setOnClickListener(this);
  }

  private void onSeriesChanged(IotSeriesBean iotSeriesBean) {
    this.seriesBean = iotSeriesBean;
    bindSeriesBean(seriesBean);
  }

  /**
   * Re-renders with the last bean stored by onSeriesChanged, so the new mode is applied together
   * with fresh counts.
   */
  private void onFailedModeChanged(Integer mode) {
    failedLayout.setMode(mode);
    bindSeriesBean(seriesBean);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_bottom_update) {
      // Also true while transfers are still pending (the waiting label), so a click in that state
      // leaves the screen instead of retrying.
      if (seriesBean != null && seriesBean.getCurrentState() == EnumIoTSeriesState.SUCCESS
              && successCount == deviceCount) {
        onBackPressed();
      } else {
        viewModel.retryUpdate();
        UpdateAnalyticsReporter.reportUpdateStarted();
      }
    }
  }
}
