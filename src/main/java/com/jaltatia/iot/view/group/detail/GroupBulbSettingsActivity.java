/*
 * Shows the settings screen for one device group, named by the "group_id" intent extra, and sends
 * each setting row to its own editing screen. onCreate loads the layout, selects the group in
 * GroupSettingViewModel, wires the click and accessibility handlers, and then subscribes to the
 * view model's LiveData streams. onResume asks the model to refresh the devices and the TRV
 * settings, and each observer writes a short annotation into its row, clearing it when the data is
 * missing. Removing the group goes through a confirmation dialog, a loading dialog and the
 * delete-result observer, which returns to the main screen on success.
 */
package com.jaltatia.iot.view.group.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.TalkbackTextFormatter;
import app.accessibility.ThemeColors;

import app.trv.util.TrvUtils;

import app.util5.GroupInfoUtils;

import com.jaltatia.iot.Utils.iot.GroupUtils;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVScreenSettingActivity;
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVSetFrostProtectionActivity;
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVSetProgressCalibrationActivity;
import com.jaltatia.iot.view.group.info.GroupLocationSelectActivity;
import com.jaltatia.iot.view.group.info.GroupNameActivity;
import com.jaltatia.iot.view.group.trv.GroupKasaTRVNightModeActivity;
import com.jaltatia.iot.view.group.trv.GroupKasaTRVSetChildProtectionActivity;
import com.jaltatia.iot.view.group.trv.GroupKasaTRVSetShutdownModeActivity;
import com.jaltatia.iot.viewmodel.group.GroupSettingViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ChildProtectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ScreenSettingBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ShutdownInfoBean;

import java.util.List;

import result.ApiResult;

public class GroupBulbSettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "group_id" extra in onCreate, then passed to every view model call and to
     * every child screen opened from onClick.
     */
    private String groupId;
    private GroupSettingViewModel viewModel;
    /**
     * Set by the group list observer and null until a matching group arrives, which is why
     * bindGroupInfo checks it.
     */
    private GroupInfo groupInfo;

    private ItemSettingLayout2  nameLayout;
    private ItemSettingLayout2  locationLayout;
    /**
     * Hidden in initViews, but it keeps a click handler that opens the brightness preset screen.
     */
    private View brightnessPresetView;
    /**
     * Container of all the TRV rows; bindGroupInfo shows or hides it according to
     * GroupInfoUtils.isTrvGroup.
     */
    private View trvSettingsView;
    private ItemSettingLayout2 childProtectionLayout;
    private ItemSettingLayout2 frostProtectionLayout;
    private ItemSettingLayout2 nightModeLayout;
    private ItemSettingLayout2 displaySettingsLayout;
    private ItemSettingLayout2 shutdownModeLayout;
    private ItemSettingLayout2 progressCalibrationLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_bulb_settings);
        // getStringExtra returns null when the extra is absent; openGroupBulbSettings always sets
        // it under this key.
        groupId = getIntent().getStringExtra("group_id");
        viewModel = ViewModelProviders.of(this).get(GroupSettingViewModel.class);
        // The group is selected before any observer is registered; LiveData delivers its latest
        // value to an observer once the activity starts, so this order does not lose an early
        // value.
        viewModel.selectGroup(groupId);
        // initViews must run before observeViewModel, because the observers write into the row
        // fields that initViews assigns.
        initViews();
        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These calls sit in onResume, not onCreate, so values changed on the child screens are
        // reloaded when the user returns; each fetch result reaches the matching observer in
        // observeViewModel.
        viewModel.deleteGroupRecord(groupId);
        viewModel.fetchDevices(groupId);
        viewModel.fetchChildProtection(groupId);
        viewModel.fetchFrostProtection(groupId);
        viewModel.fetchNightMode(groupId);
        viewModel.fetchScreenSetting(groupId);
    }

    private void initViews() {
        setToolbarTitle(getString(R.string.group_setting_page));
        nameLayout = findViewById(R.id.item_name);
        locationLayout = findViewById(R.id.item_location);
        brightnessPresetView = findViewById(R.id.item_brightness_preset);
        brightnessPresetView.setVisibility(View.GONE);

        trvSettingsView = findViewById(R.id.ll_trv_setting);
        childProtectionLayout = findViewById(R.id.item_child_protection);
        frostProtectionLayout = findViewById(R.id.item_frost_protection);
        nightModeLayout = findViewById(R.id.item_night_mode);
        displaySettingsLayout = findViewById(R.id.item_display_settings);
        shutdownModeLayout = findViewById(R.id.item_shutdown_mode);
        progressCalibrationLayout = findViewById(R.id.item_progress_calibration);
        // Every row and the remove button share this activity as their listener, and onClick tells
        // them apart by view id.
        childProtectionLayout.setOnClickListener(this);
        frostProtectionLayout.setOnClickListener(this);
        nightModeLayout.setOnClickListener(this);
        displaySettingsLayout.setOnClickListener(this);
        shutdownModeLayout.setOnClickListener(this);
        progressCalibrationLayout.setOnClickListener(this);

        Button removeBtn = findViewById(R.id.btn_remove);

        nameLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        removeBtn.setOnClickListener(this);
        brightnessPresetView.setOnClickListener(this);
        // Must run after frostProtectionLayout is assigned, because the delegate attaches to that
        // view.
        setupAccessibility();
    }

    private void setupAccessibility() {
        // The description is passed as a lambda, so the text is built when the delegate calls it,
        // from whatever annotation the frost observer last wrote.
        AccessibilityUtilsKt.defaultDelegate(frostProtectionLayout)
                .description(() -> getFrostProtectionDescription());
    }

    /**
     * Joins the frost protection title with a spoken form of the temperature text currently shown
     * in the row's right annotation.
     */
    private String getFrostProtectionDescription() {
        String title = getString(R.string.trv_frost_protection);
        return AccessibilityUtilsKt.joinStrings(title,
                TalkbackTextFormatter.getTemperatureText(frostProtectionLayout.getRightAnnotationTv()));
    }

    /**
     * Entry point for other screens; the extra key must match the one read in onCreate.
     */
    public static void openGroupBulbSettings(final Context context, final String groupId) {
        final Intent intent = new Intent(context, GroupBulbSettingsActivity.class);
        intent.putExtra("group_id", groupId);
        context.startActivity(intent);
    }

    private void showOperationFailed() {
        DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed));
    }

    /**
     * The loading dialog shown here is dismissed by the delete-result observer on both success and
     * failure.
     */
    private void deleteGroup() {
        DialogUtils.showLoading(this);
        viewModel.deleteGroup(groupId);
    }

    /**
     * Back presses and outside touches cannot dismiss the dialog, and only the positive button
     * calls deleteGroup.
     */
    private void showRemoveConfirmDialog() {
        // Despite the variable name, this holds the fixed removal warning text, not the group's
        // name.
        final String groupName = getString(R.string.group_remove_tip);
        final TPMaterialDialogV2 materialDialog = new TPMaterialDialogV2.Builder(this)
                .setMessage(groupName)
                .setNegativeButton(R.string.common_cancel, ThemeColors.getSecondaryTextColorId(this), null)
                .setPositiveButton(R.string.common_remove, ThemeColors.getErrorColorId(this), new TPMaterialDialogV2.OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteGroup();
                    }
                })
                .setMargins(8, 8)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create();
        materialDialog.show();
    }

    private void observeViewModel() {
        viewModel.getGroupList().observe(this, new Observer<List<GroupInfo>>() {
            @Override
            public void onChanged(List<GroupInfo> groupInfos) {
                // The list can hold many groups, and only the one matching groupId is bound; if
                // the list lacks it, the previous groupInfo and row texts stay as they were.
                final GroupInfo info = viewModel.findGroupById(groupInfos, groupId);
                if (info != null) {
                    groupInfo = info;
                    bindGroupInfo();
                }
            }
        });

        // An error code of 0 also leaves this screen for the main activity; a null result or any
        // other code shows the failure tip. Either way, any loading dialog is dismissed first.
        viewModel.getSelectedGroup().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                DialogUtils.dismissLoadingDialog();
                if (apiResult != null && apiResult.getErrorCode() == 0) {
                    gotoMainActivity();
                } else {
                    showOperationFailed();
                }
            }
        });

        viewModel.getDeleteResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // The Boolean can be null, and null counts as a failure just as false does; both
                // branches dismiss the loading dialog opened by deleteGroup.
                if (success != null && success) {
                    DialogUtils.dismissLoadingDialog();
                    gotoMainActivity();
                } else {
                    DialogUtils.dismissLoadingDialog();
                    showOperationFailed();
                }
            }
        });

        viewModel.getChildProtection().observe(this, new Observer<ChildProtectionBean>() {
            @Override
            public void onChanged(ChildProtectionBean childProtectionBean) {
                // A null bean blanks the annotation rather than leaving a stale On or Off.
                if (childProtectionBean == null) {
                    childProtectionLayout.setRightAnnotationTv("");
                } else {
                    childProtectionLayout.setRightAnnotationTv(childProtectionBean.getEnable() ?
                            getString(R.string.common_on) :
                            getString(R.string.common_off));
                }
            }
        });

        viewModel.getFrostProtection().observe(this, new Observer<FrostProtectionBean>() {
            @Override
            public void onChanged(FrostProtectionBean frostProtectionBean) {
                if (frostProtectionBean == null) {
                    frostProtectionLayout.setRightAnnotationTv("");
                } else {
                    // Formatted in the unit the bean reports; getFrostProtectionDescription later
                    // reads this same text back for TalkBack.
                    frostProtectionLayout.setRightAnnotationTv(TrvUtils.formatIntTemperature(frostProtectionBean.getMinTemp(), frostProtectionBean.getTempUnit()));
                }
            }
        });

        viewModel.getNightMode().observe(this, new Observer<NightModeInfo>() {
            @Override
            public void onChanged(NightModeInfo nightModeInfo) {
                // getEnable is checked for null, so it is a boxed Boolean here; a null flag blanks
                // the row just as a null bean does.
                if (nightModeInfo != null && nightModeInfo.getEnable() != null){
                    nightModeLayout.setRightAnnotationTv(nightModeInfo.getEnable() ? getString(R.string.common_on) : getString(R.string.common_off));
                }
                else {
                    nightModeLayout.setRightAnnotationTv("");
                }
            }
        });

        viewModel.getScreenSetting().observe(this, new Observer<ScreenSettingBean>() {
            @Override
            public void onChanged(ScreenSettingBean screenSettingBean) {
                if(screenSettingBean != null && screenSettingBean.getLedRotation() != null){
                    // true maps to the horizontal installation text and false to the vertical one.
                    displaySettingsLayout.setRightAnnotationTv(screenSettingBean.getLedRotation() ?
                            getString(R.string.trv_install_horizontal) : getString(R.string.trv_install_vertical));
                }
                else {
                    displaySettingsLayout.setRightAnnotationTv("");
                }
            }
        });

        viewModel.getShutdownInfo().observe(this, new Observer<ShutdownInfoBean>(){
            @Override
            public void onChanged(ShutdownInfoBean shutdownInfoBean) {
                // Same pattern as child protection: null blanks the row, otherwise getEnable
                // chooses On or Off.
                if (shutdownInfoBean == null){
                    shutdownModeLayout.setRightAnnotationTv("");
                }
                else {
                    shutdownModeLayout.setRightAnnotationTv(shutdownInfoBean.getEnable() ? getString(R.string.common_on) : getString(R.string.common_off));
                }
            }
        });
    }

    /**
     * The location row takes its text from GroupUtils.getGroupNameFromInfo, and the name row goes
     * through getGroupNameOrDefault; the TRV section's visibility follows the group type.
     */
    private void bindGroupInfo() {
        if (groupInfo != null) {
            locationLayout.setRightAnnotationTv(GroupUtils.getGroupNameFromInfo(groupInfo));
            nameLayout.setRightAnnotationTv(GroupUtils.getGroupNameOrDefault(this, groupInfo.getName()));
            trvSettingsView.setVisibility(GroupInfoUtils.isTrvGroup(groupInfo) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch hands groupId to the target screen; any other view id reaches default and
        // does nothing.
        switch (view.getId()) {
            case R.id.item_name:
                GroupNameActivity.start(this, groupId);
                break;
            case R.id.item_location:
                GroupLocationSelectActivity.start(this, groupId);
                break;
            case R.id.item_child_protection:
                GroupKasaTRVSetChildProtectionActivity.Companion.start(this, groupId);
                break;
            case R.id.item_frost_protection:
                KasaTRVSetFrostProtectionActivity.Companion.start(this, groupId);
                break;
            case R.id.item_brightness_preset:
                GroupBulbBrightnessPresetActivity.start(this, groupId);
                break;
            case R.id.item_night_mode:
                GroupKasaTRVNightModeActivity.Companion.start(this, groupId);
                break;
            case R.id.item_display_settings:
                KasaTRVScreenSettingActivity.Companion.launch(this, groupId);
                break;
            case R.id.item_shutdown_mode:
                GroupKasaTRVSetShutdownModeActivity.Launcher.start(this, groupId);
                break;
            case R.id.item_progress_calibration:
                KasaTRVSetProgressCalibrationActivity.Companion.start(this, groupId);
                break;
            case R.id.btn_remove:
                showRemoveConfirmDialog();
                break;
            default:
                break;
        }
    }
}
