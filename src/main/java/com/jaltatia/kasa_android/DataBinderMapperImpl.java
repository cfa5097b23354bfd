package com.jaltatia.kasa_android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.databinding.ActivityKasaDebugBindingImpl;
import com.jaltatia.hellotp.databinding.ActivityKasaDeviceDebugBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageMultiLayerTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentObChooseCorrectVersionBindingImpl;
import com.jaltatia.iot.databinding.ActivityAutoLightControlBindingImpl;
import com.jaltatia.iot.databinding.LayoutTimeHmsPickerBindingImpl;
import com.jaltatia.iot.databinding.ActivityBaseIotDeviceDetailBindingImpl;
import com.jaltatia.iot.databinding.ActivityBaseOnboardingFlowBindingImpl;
import com.jaltatia.iot.databinding.ActivityDorviDorSirenSettingBindingImpl;
import com.jaltatia.iot.databinding.ActivityFeaturedActionHostBindingImpl;
import com.jaltatia.iot.databinding.ActivityFragmentContainerHostBindingImpl;
import com.jaltatia.iot.databinding.ActivityFragmentContainerNoToolbarBindingImpl;
import com.jaltatia.iot.databinding.ActivityFurtherSelectDeviceModelBindingImpl;
import com.jaltatia.iot.databinding.ActivityGroupKasaTrvNightModeBindingImpl;
import com.jaltatia.iot.databinding.ActivityGroupKasaTrvSetAntiBlockBindingImpl;
import com.jaltatia.iot.databinding.ActivityGroupKasaTrvSetChildProtectionBindingImpl;
import com.jaltatia.iot.databinding.ActivityGroupLorleTecBindingImpl;
import com.jaltatia.iot.databinding.ActivityGroupReportChooseTrvListBindingImpl;
import com.jaltatia.iot.databinding.ActivityGroupSmartControlSyncBindingImpl;
import com.jaltatia.iot.databinding.ActivityGroupSmartControlSyncRecordBindingImpl;
import com.jaltatia.iot.databinding.ActivityHubAlarmSoundSettingsBindingImpl;
import com.jaltatia.iot.databinding.ActivityIotFirmwareDownloadAndInstallMultiStatusBindingImpl;
import com.jaltatia.iot.databinding.ActivityIotFirmwareLoadingBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaKe110ScreenSettingBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvSetChildProtectionBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvSetHoldTemperatureBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvSetOffsetBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvSetPowerSaveBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvSetProgressCalibrationBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvTroubleShootingBindingImpl;
import com.jaltatia.iot.databinding.ActivityKe110HistoryDataBindingImpl;
import com.jaltatia.iot.databinding.ActivityLedBrightnessTypeBindingImpl;
import com.jaltatia.iot.databinding.ActivityPowerProtectionBindingImpl;
import com.jaltatia.iot.databinding.ActivityPowerProtectionKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.ActivityPowerStripDetailKasauiBindingImpl;
import com.jaltatia.iot.databinding.ActivityPowerStripGroupSettingKasauiBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotAreaUnitBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotAutoUpdateBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotChildLockBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotFirmwareUpdateBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotGeneralSettingsBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotLedControlsBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotNameBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotScheduleAlarmBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotScheduleCustomBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotScheduleRepeatModeBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotSettingBindingImpl;
import com.jaltatia.iot.databinding.ActivitySensorAlarmVolumeBindingImpl;
import com.jaltatia.iot.databinding.ActivitySmartSwitchBindingImpl;
import com.jaltatia.iot.databinding.ActivitySwitchStripDefaultStatesKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.ActivitySwitchStripGroupSettingKasauiBindingImpl;
import com.jaltatia.iot.databinding.ActivityTapoRemodelKasaSensorBindingImpl;
import com.jaltatia.iot.databinding.ActivityThsEffectiveRangeTestBindingImpl;
import com.jaltatia.iot.databinding.ActivityThsHistoryDataBindingImpl;
import com.jaltatia.iot.databinding.ActivityThsReportModeBindingImpl;
import com.jaltatia.iot.databinding.ActivityThsTipsForUseBindingImpl;
import com.jaltatia.iot.databinding.ActivityTrvEarlyStartBindingImpl;
import com.jaltatia.iot.databinding.ActivityTrvSetRemoveScaleBindingImpl;
import com.jaltatia.iot.databinding.ActivityTrvSetWindowOpenBindingImpl;
import com.jaltatia.iot.databinding.ActivityWifiSwitchDimmingTestBindingImpl;
import com.jaltatia.iot.databinding.ActivityWifiSwitchDimmingTestResultBindingImpl;
import com.jaltatia.iot.databinding.ActivityWifiSwitchFindMinLightLevelBindingImpl;
import com.jaltatia.iot.databinding.ActivityWifiSwitchLightOnOffGraduallyBindingImpl;
import com.jaltatia.iot.databinding.FragmentBaseTapoRemodelDeviceBindingImpl;
import com.jaltatia.iot.databinding.FragmentBoostDurationDialogBindingImpl;
import com.jaltatia.iot.databinding.FragmentBoostHeatingGuideDialogBindingImpl;
import com.jaltatia.iot.databinding.FragmentButtonReplaceBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentButtonRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraC420MountToWallGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentContactSensorReplaceBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentContactSensorRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentDeviceRemoveBindingImpl;
import com.jaltatia.iot.databinding.FragmentDimmerSwitchKasauiBindingImpl;
import com.jaltatia.iot.databinding.FragmentDorviDorSirenSettingBindingImpl;
import com.jaltatia.iot.databinding.FragmentDorviDorSirenSoundBindingImpl;
import com.jaltatia.iot.databinding.FragmentHeatingTimeReportHelpDialogBindingImpl;
import com.jaltatia.iot.databinding.FragmentHoldOnDurationDialogBindingImpl;
import com.jaltatia.iot.databinding.FragmentHomeOfflineDeviceActionBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaHubLoadMaxBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaKe110BindTrvBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaKe110InstallBaseLayoutBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaKe110InstallNotBlinkingHelpBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaKe110InstallPlaceDeviceBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaKe110SetupDoneBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaSubgDisplaySettingBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaSubgHubEmptyBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaSubgNoFoundBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaSubgQsFirmwareDoneBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaSubgSearchingDeviceBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvBindKe110GuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvInstallChooseProperAdapterBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvInstallNewValveBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvInstallWirelessLedNotBlinkingBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvReplaceBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvSetupDoneBindingImpl;
import com.jaltatia.iot.databinding.FragmentMotionSensorReplaceBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentMotionSensorRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentOverheatProtectionHelpBindingImpl;
import com.jaltatia.iot.databinding.FragmentOverheatProtectionHelpKasaUiBindingImpl;
import com.jaltatia.iot.databinding.FragmentPast30CalendarDialogBindingImpl;
import com.jaltatia.iot.databinding.FragmentPowerProtectionHelpKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.FragmentPowerStripChildPlugKasauiBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotAboutMapBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotAboutMapDetailBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotAboutMapManagementBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotBeforeYouStartBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotFaqBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotMapExceptionBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotMapHintBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotMapIntroduceBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotMapSelectorBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotNotFoundBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotPrepareBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotScheduleQuestionBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotWifiCannotFindBindingImpl;
import com.jaltatia.iot.databinding.FragmentSmartControlGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentSunsetSunriseOffsetPickerBindingImpl;
import com.jaltatia.iot.databinding.FragmentSwitchRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentTempHmdtSensorReplaceBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentTempHmdtSensorRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentTimeAmPmPickerBindingImpl;
import com.jaltatia.iot.databinding.FragmentTrvReplaceBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentWaterLeakSensorReplaceBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentWaterLeakSensorRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentWifiSwitchDimmingJudgeBindingImpl;
import com.jaltatia.iot.databinding.FragmentWifiSwitchDimmingSecondTestBindingImpl;
import com.jaltatia.iot.databinding.FragmentWifiSwitchWhatIsThisBindingImpl;
import com.jaltatia.iot.databinding.ItemGroupFuncFailedDeviceBindingImpl;
import com.jaltatia.iot.databinding.ItemGroupReportTrvBindingImpl;
import com.jaltatia.iot.databinding.ItemGroupSyncSmartControlBindingImpl;
import com.jaltatia.iot.databinding.ItemRadioListBindingImpl;
import com.jaltatia.iot.databinding.ItemRadioListWithExplainBindingImpl;
import com.jaltatia.iot.databinding.ItemRobotLanguageBindingImpl;
import com.jaltatia.iot.databinding.ItemRobotMaintenanceBindingImpl;
import com.jaltatia.iot.databinding.ItemRobotMapInManageBindingImpl;
import com.jaltatia.iot.databinding.ItemRobotMapShortcutBindingImpl;
import com.jaltatia.iot.databinding.ItemRobotReportBindingImpl;
import com.jaltatia.iot.databinding.ItemRobotReportPeriodBindingImpl;
import com.jaltatia.iot.databinding.ItemRobotRoomCleanOrderBindingImpl;
import com.jaltatia.iot.databinding.ItemRobotScheduleBindingImpl;
import com.jaltatia.iot.databinding.LayoutBrightnessControllerBindingImpl;
import com.jaltatia.iot.databinding.LayoutBubbleTipBindingImpl;
import com.jaltatia.iot.databinding.LayoutDefaultStatesSettingKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.LayoutDeviceOverheatTipsBindingImpl;
import com.jaltatia.iot.databinding.LayoutDeviceOverheatTipsKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.LayoutFailedToLoadDataBindingImpl;
import com.jaltatia.iot.databinding.LayoutHourMinuteTimePickerViewBindingImpl;
import com.jaltatia.iot.databinding.LayoutHubConnectedDevicesBubbleBindingImpl;
import com.jaltatia.iot.databinding.LayoutHubVersionLowerTipCardBindingImpl;
import com.jaltatia.iot.databinding.LayoutHubVersionLowerTipDetailCardBindingImpl;
import com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBindingImpl;
import com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightTextArrowBindingImpl;
import com.jaltatia.iot.databinding.LayoutKasaHubConnectedDevicesBubbleBindingImpl;
import com.jaltatia.iot.databinding.LayoutKasaOnboardingSelectInheritInfoBindingImpl;
import com.jaltatia.iot.databinding.LayoutLabelSeekbarBindingImpl;
import com.jaltatia.iot.databinding.LayoutListAddNewItemBindingImpl;
import com.jaltatia.iot.databinding.LayoutListItemPickDeviceBindingImpl;
import com.jaltatia.iot.databinding.LayoutListItemPickTrvBindingImpl;
import com.jaltatia.iot.databinding.LayoutMeNotificationSwitchCloseTipsBindingImpl;
import com.jaltatia.iot.databinding.LayoutOptionNumberBindingImpl;
import com.jaltatia.iot.databinding.LayoutPowerStripDetailContentExtBindingImpl;
import com.jaltatia.iot.databinding.LayoutPowerStripGroupSettingItemBindingImpl;
import com.jaltatia.iot.databinding.LayoutPowerStripSettingsFeatureExtBindingImpl;
import com.jaltatia.iot.databinding.LayoutPowerStripSettingsItemBindingImpl;
import com.jaltatia.iot.databinding.LayoutRePowerSettingKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.LayoutRectLoadingBindingImpl;
import com.jaltatia.iot.databinding.LayoutRobotBatteryViewBindingImpl;
import com.jaltatia.iot.databinding.LayoutRobotScheduleCleanConfigBindingImpl;
import com.jaltatia.iot.databinding.LayoutTimeAmPmPickerBindingImpl;
import com.jaltatia.iot.databinding.LayoutTitleListItemDeviceBindingImpl;
import com.jaltatia.iot.databinding.LayoutToolbarTrvLeftArrowCenterTitleRightSaveBindingImpl;
import com.jaltatia.iot.databinding.LayoutTrvSunriseOffsetPickBindingImpl;
import com.jaltatia.iot.databinding.LoginRecordItemBindingImpl;
import com.jaltatia.iot.databinding.NumberWithUnitPickerBindingImpl;
import com.jaltatia.iot.databinding.ViewEnergyMonitoringV2BindingImpl;
import com.jaltatia.iot.databinding.ViewHomeBatteryBindingImpl;
import com.jaltatia.iot.databinding.ViewItemSettingTitleLayoutNewBindingImpl;
import com.jaltatia.libbaseui.databinding.ActivityCloudConnectGetStateBindingImpl;
import com.jaltatia.libbaseui.databinding.ActivityCloudConnectSuccessBindingImpl;
import com.jaltatia.libbaseui.databinding.ActivityCloudConnectingBindingImpl;
import com.jaltatia.libbaseui.databinding.FragmentBottomPickerBindingImpl;
import com.jaltatia.libbaseui.databinding.LayoutAutoOffCountdownBindingImpl;
import com.jaltatia.libbaseui.databinding.LayoutFanSpeedLevelBindingImpl;
import com.jaltatia.iot.databinding.ActivitySleepModeBindingImpl;
import com.jaltatia.iot.databinding.FragmentThsComfortableTipsBindingImpl;
import com.jaltatia.iot.databinding.ActivityPlugPowerStatisticBindingImpl;
import com.jaltatia.iot.databinding.FragmentPowerStripChildBulbBindingImpl;
import com.jaltatia.iot.databinding.FragmentButtonIxvaFenBindingImpl;
import com.jaltatia.iot.databinding.FragmentButtonS200dIxvaFenBindingImpl;
import com.jaltatia.iot.databinding.LayoutFirmwareAutoUpdateItemBindingImpl;
import com.jaltatia.iot.databinding.ViewKasaTrvCurrentSelectRuleCardBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotReportListBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotScheduleBindingImpl;
import com.jaltatia.iot.databinding.ActivityScheduleListKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.DialogHourMinuteTimePickerBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvSmartControlPreviewDialogBindingImpl;
import com.jaltatia.iot.databinding.FragmentKe110HistoryDataMonthAndYearBindingImpl;
import com.jaltatia.iot.databinding.FragmentThsDownloadDataBindingImpl;
import com.jaltatia.iot.databinding.FragmentThsHistoryDataBindingImpl;
import com.jaltatia.iot.databinding.FragmentDeviceTriggerContainerCardUiBindingImpl;
import com.jaltatia.iot.databinding.FragmentDeviceTriggerSingleChoiceBindingImpl;
import com.jaltatia.iot.databinding.FragmentIotHubTriggerBindingImpl;
import com.jaltatia.iot.databinding.LayoutGeofencingLearnMoreDialogBindingImpl;
import com.jaltatia.iot.databinding.ActivityGeofecingAllowLocationBindingImpl;
import com.jaltatia.iot.databinding.ActivityGeofencingSettingBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraControlTypeBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraPatrolModeControlBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraPrivacyModeControlBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraSoundAlarmDurationBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraTargetTrackControlBindingImpl;
import com.jaltatia.iot.databinding.FragmentGroupControlBindingImpl;
import com.jaltatia.iot.databinding.FragmentPatrolModeUserGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentTaskDorviDorControlBindingImpl;
import com.jaltatia.iot.databinding.FragmentTerminalTriggerContainerBindingImpl;
import com.jaltatia.iot.databinding.FragmentTriggerEffectiveRemindDialogBindingImpl;
import com.jaltatia.iot.databinding.FragmentTurnOnCustomDurationBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubgLedNotBlinkingHelpBindingImpl;
import com.jaltatia.iot.databinding.ActivityPowerStripNameIconBindingImpl;
import com.jaltatia.iot.databinding.FragmentBillAllSetDoneKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.ActivityAutoLightControlCustomBrightnessBindingImpl;
import com.jaltatia.iot.databinding.ActivityBaseKasaDeviceSettingsBindingImpl;
import com.jaltatia.libbaseui.databinding.ActivityCloudConnectBindingImpl;
import com.jaltatia.iot.databinding.ActivityDorviDorDetailBindingImpl;
import com.jaltatia.iot.databinding.ActivityDoubleClickBindingImpl;
import com.jaltatia.iot.databinding.ActivityEnergyDataLandBindingImpl;
import com.jaltatia.iot.databinding.ActivityEvdaFenConfigKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.ActivityGroupKasaTrvSetShutDownModeBindingImpl;
import com.jaltatia.iot.databinding.ActivityIotDefaultStatesKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaHubAlarmSoundSettingsBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaHubSettingsBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaKe110CopyScheduleBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvEditRulesBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvNightModeBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvNightModeEffectiveTimeBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvNightModeOffsetSettingBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvScreenSettingBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvSelectAntiBlockingScheduleBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvSetBoostTemperatureBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvSetFrostProtectionBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvSetShutdownModeBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvSetWorkModeBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvSmartControlSelectScheduleModeBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaTrvTemperatureCorrectionBindingImpl;
import com.jaltatia.hellotp.databinding.ActivityLinkTapoWithKasaBindingImpl;
import com.jaltatia.hellotp.databinding.ActivityLinkieOnSettingBindingImpl;
import com.jaltatia.iot.databinding.ActivityPowerDataLandBindingImpl;
import com.jaltatia.iot.databinding.ActivityPowerDataLandKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotAdvancedCleanConfigBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotCarpetCleaningBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotDetailBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotInfoBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotLanguageBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotMapManageBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotScheduleDetailBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotSetupBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotSpotCleaningBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotVolumeBindingImpl;
import com.jaltatia.iot.databinding.ActivityStripDetailKasauiBindingImpl;
import com.jaltatia.iot.databinding.ActivityThsPlacementGuideBindingImpl;
import com.jaltatia.iot.databinding.ActivityWifiSwitchCalibrationCompleteBindingImpl;
import com.jaltatia.iot.databinding.ActivityWifiSwitchLightOnOffGraduallyKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.ActivityWifiSwitchLightSetDurationBindingImpl;
import com.jaltatia.iot.databinding.DialogFormatProcessBindingImpl;
import com.jaltatia.iot.databinding.FragmentAlarmSoundSettingsBindingImpl;
import com.jaltatia.iot.databinding.FragmentBaseIotChildDeviceDetailKasauiBindingImpl;
import com.jaltatia.iot.databinding.FragmentBaseIotDeviceDetailKasauiBindingImpl;
import com.jaltatia.iot.databinding.FragmentBillCustomizePeriodBindingImpl;
import com.jaltatia.iot.databinding.FragmentBillCustomizePeriodKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.FragmentBillSeasonConfigBindingImpl;
import com.jaltatia.iot.databinding.FragmentBillSeasonConfigKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.FragmentBillSettingBindingImpl;
import com.jaltatia.iot.databinding.FragmentBillSettingKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.FragmentBillSyncToPlugsBindingImpl;
import com.jaltatia.iot.databinding.FragmentBillSyncToPlugsKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.FragmentBillTypeBindingImpl;
import com.jaltatia.iot.databinding.FragmentBillTypeKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.FragmentBindTrvProcessBindingImpl;
import com.jaltatia.iot.databinding.FragmentBottomScrollPicker2BindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraLightingControlBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraSoundAlarmControlBindingImpl;
import com.jaltatia.iot.databinding.FragmentCommonRenameBottomBindingImpl;
import com.jaltatia.iot.databinding.FragmentDimmerDefaultStatesBindingImpl;
import com.jaltatia.iot.databinding.FragmentEditMaxPowerBindingImpl;
import com.jaltatia.iot.databinding.FragmentEnergyDataBindingImpl;
import com.jaltatia.iot.databinding.FragmentEnergyDataKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.FragmentEnergyDataLandBindingImpl;
import com.jaltatia.iot.databinding.FragmentEnergyDataSingleChartBindingImpl;
import com.jaltatia.iot.databinding.FragmentEnergyMonitoringBindingImpl;
import com.jaltatia.iot.databinding.FragmentEvdaFenHelpKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.FragmentFanDefaultStatesBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaHubAlarmSoundSettingsBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaSensorDetailNewBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaSubgCompleteBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaSubgHubListBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaSubgQsFirmwareBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaSubgQsFirmwareRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaThsDetailBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvBindKe110BindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvBindSingleKe110BindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvInstallPowerOnValveBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvStartBoostGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentKe110HistoryDataDayBindingImpl;
import com.jaltatia.iot.databinding.FragmentMarkPositionAddBindingImpl;
import com.jaltatia.iot.databinding.FragmentMatterBindToMatterBindingImpl;
import com.jaltatia.iot.databinding.FragmentMatterSetupCodeBindingImpl;
import com.jaltatia.iot.databinding.FragmentPowerDataBindingImpl;
import com.jaltatia.iot.databinding.FragmentPowerDataKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.FragmentPowerDataLandBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotAddCustomCleanBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotAutoUpdateBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotCheckStatusBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotCompleteBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotConnectApBleFailBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotConnectDeviceBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotEditRoomInfoBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotGuideInstallBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotGuideRemoveStripsBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotGuideResetBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotPairingFailedBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotRemoteControlCleanSettingsBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotRoomCustomBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotRoomSelectBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotSearchAfterSetupBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotSetAvatarBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotUpdateFwFailBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotUpdateFwSuccessBindingImpl;
import com.jaltatia.iot.databinding.FragmentScheduleRuleClockBindingImpl;
import com.jaltatia.iot.databinding.FragmentSecBottomScrollPickerBindingImpl;
import com.jaltatia.iot.databinding.FragmentSelectTrvToBindBindingImpl;
import com.jaltatia.iot.databinding.FragmentLormeLorDetailCardUiBindingImpl;
import com.jaltatia.iot.databinding.FragmentSmartSwitchKasauiBindingImpl;
import com.jaltatia.iot.databinding.FragmentSwitchCustomActionSettingBindingImpl;
import com.jaltatia.iot.databinding.FragmentSwitchGentleOnOffSettingBindingImpl;
import com.jaltatia.iot.databinding.FragmentTapoDeviceRemoveKasaPromptBindingImpl;
import com.jaltatia.iot.databinding.FragmentThsComfortConfigBindingImpl;
import com.jaltatia.iot.databinding.FragmentThsComfortConfigKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.FragmentThsTriggerBindingImpl;
import com.jaltatia.iot.databinding.FragmentTurnOnCustomLightingBindingImpl;
import com.jaltatia.iot.databinding.FragmentWifiSwitchDimmerConfigurationBindingImpl;
import com.jaltatia.iot.databinding.LayoutDimmerPlugDetailBottomExtBindingImpl;
import com.jaltatia.iot.databinding.LayoutDimmerPlugDetailContentExtBindingImpl;
import com.jaltatia.iot.databinding.LayoutHubDetailContentExtBindingImpl;
import com.jaltatia.iot.databinding.LayoutHubSettingsFeatureExtBindingImpl;
import com.jaltatia.iot.databinding.LayoutHubSettingsOtherExtBindingImpl;
import com.jaltatia.iot.databinding.LayoutKasaOnboardingQsAvatarBindingImpl;
import com.jaltatia.iot.databinding.LayoutKasaOnboardingQsLocationCustomBindingImpl;
import com.jaltatia.iot.databinding.LayoutKasaOnboardingQsLocationSelectBindingImpl;
import com.jaltatia.iot.databinding.LayoutKasaOnboardingQsNicknameBindingImpl;
import com.jaltatia.iot.databinding.LayoutMatterSetupInfoCardBindingImpl;
import com.jaltatia.iot.databinding.LayoutPowerStripSettingsFeatureExtKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.LayoutRobotCleanSettingBindingImpl;
import com.jaltatia.iot.databinding.LayoutRobotDetailStatusInfoBindingImpl;
import com.jaltatia.iot.databinding.LayoutRobotScheduleCleanSettingsBindingImpl;
import com.jaltatia.iot.databinding.LayoutSwitchDetailBottomExtBindingImpl;
import com.jaltatia.iot.databinding.LayoutSwitchDetailContentExtBindingImpl;
import com.jaltatia.iot.databinding.LayoutSwitchSettingsFeatureExtBindingImpl;
import com.jaltatia.iot.databinding.LayoutThsDetailContentExtBindingImpl;
import com.jaltatia.iot.databinding.LayoutThsSettingsFeatureExtBindingImpl;
import com.jaltatia.iot.databinding.LayoutThsSettingsFeatureExtKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.LayoutTrvKasaSettingsFeatureExtBindingImpl;
import com.jaltatia.iot.databinding.LayoutWifiSwitchDetailBottomExtBindingImpl;
import com.jaltatia.iot.databinding.LayoutWifiSwitchDetailContentExtBindingImpl;
import com.jaltatia.hellotp.databinding.ViewAtTimePickerBindingImpl;
import com.jaltatia.iot.databinding.ActivityAlarmSoundBindingImpl;
import com.jaltatia.iot.databinding.ActivityCameraPreviewEmptyBindingImpl;
import com.jaltatia.iot.databinding.ActivityCameraV2OnboardingBindingImpl;
import com.jaltatia.iot.databinding.DialogVolumeControlBindingImpl;
import com.jaltatia.iot.databinding.DialogVolumeControlFullScreenBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraConnectTypeBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraOnboardingFwUpdateBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraV2CheckStatusBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraV2ConnectApBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraV2IxvaFenItemLayoutBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraV2NotFoundBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraV2PairingFailedBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraV2RescanWifiBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraV2ResetBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraV2RoomCustomBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraV2RoomSelectBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraV2SdHintBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraV2SearchAfterSetupBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraWiredConnectApBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraWiredConnectingBindingImpl;
import com.jaltatia.iot.databinding.FragmentCameraWiredSetWirelessFailedBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvInstallActivateNewValveBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvInstallBeforeYouStartBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotConnectApBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotWifiListBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotWifiRescanBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubCameraChargeBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubCameraCompleteBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubCameraEnablePairingModeBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubCameraFinalCompleteBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubCameraInstallChargeBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubCameraInstallMountOnWallBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubCameraInstallPlaceGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubCameraInstallPrepareToolsBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubCameraInstallTestSignalBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubCameraLedStillOffBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubCameraPairingDeviceListBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubCameraPowerUpBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubCameraResetDeviceBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubCameraWpsQuickPairGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubGNoFoundBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubGPairingModeGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubgEnablePairingModeBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubgLedNotBlinkingHelpV2BindingImpl;
import com.jaltatia.iot.databinding.FragmentSubgPowerUpDeviceBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubgQsFirmwareBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubgQsFirmwareDoneBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubgQsFirmwareRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubgQsFirmwareTransferFailBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubgRemoveBatteryInsulationTabBindingImpl;
import com.jaltatia.iot.databinding.FragmentVoiceCallBindingImpl;
import com.jaltatia.iot.databinding.ItemRegionListTitleBindingImpl;
import com.jaltatia.iot.databinding.LayoutCameraSdCardHintBindingImpl;
import com.jaltatia.iot.databinding.LayoutDefaultStatesSettingBindingImpl;
import com.jaltatia.iot.databinding.LayoutRobotEditBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubGCompleteBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubGHubEmptyBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubGHubFirmwareUpdateBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubGHubListBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubGMoreHelpBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubGT100CheckLedBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubGSaveSettingBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubGSearchingDeviceBindingImpl;
import com.jaltatia.iot.databinding.FragmentSubGSetupLocationSelectBindingImpl;
import com.jaltatia.iot.databinding.ActivityAlexaBindBindingImpl;
import com.jaltatia.iot.databinding.ActivityAntiTheftFunctionBindingImpl;
import com.jaltatia.iot.databinding.ActivityCameraPreviewCloudVideoServerBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotDoNotDisturbModeBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotEmptyingSettingsBindingImpl;
import com.jaltatia.iot.databinding.ActivityRobotMaintenanceBindingImpl;
import com.jaltatia.iot.databinding.ActivityTemperatureUnitsBindingImpl;
import com.jaltatia.iot.databinding.ActivityTemperatureUnitsKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.ActivityWhitelampConfigV3BindingImpl;
import com.jaltatia.iot.databinding.ActivityWhitelampDurationConfigBindingImpl;
import com.jaltatia.iot.databinding.FragmentRobotSetNameBindingImpl;
import com.jaltatia.iot.databinding.ItemPatrolMarkPointBindingImpl;
import com.jaltatia.iot.databinding.ItemRobotPartitionIconBindingImpl;
import com.jaltatia.iot.databinding.LayoutCameraMenuButtonDayNightModeBindingImpl;
import com.jaltatia.iot.databinding.LayoutCameraMenuButtonWhiteLampBindingImpl;
import com.jaltatia.iot.databinding.LayoutCameraMenuDefinitionBindingImpl;
import com.jaltatia.iot.databinding.LayoutCameraMenuSettingsBindingImpl;
import com.jaltatia.iot.databinding.LayoutRobotDetailExtendedPanelBindingImpl;
import com.jaltatia.iot.databinding.MenuSaveKasaBindingImpl;
import com.jaltatia.iot.databinding.WidgetTipsBarBindingImpl;
import com.jaltatia.iot.databinding.ActivityAreaIntrusionBindingImpl;
import com.jaltatia.iot.databinding.ActivityAwayModeKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.ActivityCameraPreviewModePartBindingImpl;
import com.jaltatia.iot.databinding.ActivityKasaBaseIotDeviceInfoBindingImpl;
import com.jaltatia.iot.databinding.ActivityManageTrustedDevicesBindingImpl;
import com.jaltatia.iot.databinding.ActivityNotificationTypeBindingImpl;
import com.jaltatia.iot.databinding.DialogMusicRhythmFreqSensitivitySheetBindingImpl;
import com.jaltatia.iot.databinding.FragmentContactSensorResetDeviceGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentLormeLorDetailInfoBindingImpl;
import com.jaltatia.iot.databinding.FragmentPowerStripChildPlugBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app module's mapper: its layout ids to binding classes, after a check of the root view's
 * tag. It lists the layouts whose file in res/layout is written for its binding (root tag
 * "layout/<name>_0"); the other layouts' bindings join here as their files are written.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LOGINRECORDITEM = 1;
  private static final int LAYOUT_FRAGMENTCONTACTSENSORREPLACEBATTERY = 2;
  private static final int LAYOUT_FRAGMENTCONTACTSENSORRESTARTGUIDE = 3;
  private static final int LAYOUT_FRAGMENTKASATRVREPLACEBATTERY = 4;
  private static final int LAYOUT_FRAGMENTKASATRVRESTARTGUIDE = 5;
  private static final int LAYOUT_FRAGMENTTEMPHMDTSENSORREPLACEBATTERY = 6;
  private static final int LAYOUT_FRAGMENTTRVREPLACEBATTERY = 7;
  private static final int LAYOUT_FRAGMENTWATERLEAKSENSORREPLACEBATTERY = 8;
  private static final int LAYOUT_FRAGMENTWATERLEAKSENSORRESTARTGUIDE = 9;
  private static final int LAYOUT_VIEWITEMSETTINGTITLELAYOUTNEW = 10;
  private static final int LAYOUT_ACTIVITYFURTHERSELECTDEVICEMODEL = 11;
  private static final int LAYOUT_FRAGMENTBUTTONREPLACEBATTERY = 12;
  private static final int LAYOUT_FRAGMENTBUTTONRESTARTGUIDE = 13;
  private static final int LAYOUT_FRAGMENTMOTIONSENSORREPLACEBATTERY = 14;
  private static final int LAYOUT_FRAGMENTMOTIONSENSORRESTARTGUIDE = 15;
  private static final int LAYOUT_FRAGMENTSWITCHRESTARTGUIDE = 16;
  private static final int LAYOUT_FRAGMENTTEMPHMDTSENSORRESTARTGUIDE = 17;
  private static final int LAYOUT_FRAGMENTDEVICEREMOVE = 18;
  private static final int LAYOUT_LAYOUTREPOWERSETTINGKASASTYLE = 19;
  private static final int LAYOUT_LAYOUTDEFAULTSTATESSETTINGKASASTYLE = 20;
  private static final int LAYOUT_ACTIVITYBASEIOTDEVICEDETAIL = 21;
  private static final int LAYOUT_ACTIVITYCLOUDCONNECTGETSTATE = 23;
  private static final int LAYOUT_ACTIVITYCLOUDCONNECTSUCCESS = 24;
  private static final int LAYOUT_ACTIVITYCLOUDCONNECTING = 25;
  private static final int LAYOUT_ACTIVITYFEATUREDACTIONHOST = 27;
  private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINERHOST = 28;
  private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINERNOTOOLBAR = 29;
  private static final int LAYOUT_ACTIVITYGROUPKASATRVNIGHTMODE = 30;
  private static final int LAYOUT_ACTIVITYGROUPKASATRVSETANTIBLOCK = 31;
  private static final int LAYOUT_ACTIVITYGROUPKASATRVSETCHILDPROTECTION = 32;
  private static final int LAYOUT_ACTIVITYGROUPLIGHTINGEFFECTS = 33;
  private static final int LAYOUT_ACTIVITYGROUPREPORTCHOOSETRVLIST = 34;
  private static final int LAYOUT_ACTIVITYGROUPSMARTCONTROLSYNC = 35;
  private static final int LAYOUT_ACTIVITYGROUPSMARTCONTROLSYNCRECORD = 36;
  private static final int LAYOUT_ACTIVITYHUBALARMSOUNDSETTINGS = 37;
  private static final int LAYOUT_ACTIVITYKASADEBUG = 38;
  private static final int LAYOUT_ACTIVITYKASADEVICEDEBUG = 39;
  private static final int LAYOUT_ACTIVITYKASATRVSETCHILDPROTECTION = 41;
  private static final int LAYOUT_ACTIVITYKASATRVSETHOLDTEMPERATURE = 43;
  private static final int LAYOUT_ACTIVITYKASATRVSETOFFSET = 44;
  private static final int LAYOUT_ACTIVITYKASATRVSETPOWERSAVE = 45;
  private static final int LAYOUT_ACTIVITYKASATRVSETPROGRESSCALIBRATION = 46;
  private static final int LAYOUT_ACTIVITYKASATRVTROUBLESHOOTING = 47;
  private static final int LAYOUT_ACTIVITYKE110HISTORYDATA = 48;
  private static final int LAYOUT_ACTIVITYLEDBRIGHTNESSTYPE = 49;
  private static final int LAYOUT_ACTIVITYPOWERPROTECTION = 50;
  private static final int LAYOUT_ACTIVITYPOWERPROTECTIONKASASTYLE = 51;
  private static final int LAYOUT_ACTIVITYPOWERSTRIPDETAILKASAUI = 52;
  private static final int LAYOUT_ACTIVITYROBOTAREAUNIT = 54;
  private static final int LAYOUT_ACTIVITYROBOTAUTOUPDATE = 55;
  private static final int LAYOUT_ACTIVITYROBOTCHILDLOCK = 57;
  private static final int LAYOUT_ACTIVITYROBOTSCHEDULEREPEATMODE = 59;
  private static final int LAYOUT_ACTIVITYROBOTSETTING = 60;
  private static final int LAYOUT_ACTIVITYSWITCHSTRIPDEFAULTSTATESKASASTYLE = 64;
  private static final int LAYOUT_ACTIVITYTHSREPORTMODE = 66;
  private static final int LAYOUT_ACTIVITYTHSTIPSFORUSE = 67;
  private static final int LAYOUT_ACTIVITYTRVSETREMOVESCALE = 68;
  private static final int LAYOUT_ACTIVITYWIFISWITCHDIMMINGTEST = 69;
  private static final int LAYOUT_ACTIVITYWIFISWITCHDIMMINGTESTRESULT = 70;
  private static final int LAYOUT_ACTIVITYWIFISWITCHFINDMINLIGHTLEVEL = 71;
  private static final int LAYOUT_ACTIVITYWIFISWITCHLIGHTONOFFGRADUALLY = 72;
  private static final int LAYOUT_FRAGMENTBOOSTDURATIONDIALOG = 75;
  private static final int LAYOUT_FRAGMENTBOOSTHEATINGGUIDEDIALOG = 76;
  private static final int LAYOUT_FRAGMENTBOTTOMPICKER = 77;
  private static final int LAYOUT_FRAGMENTCAMERAC420MOUNTTOWALLGUIDE = 78;
  private static final int LAYOUT_FRAGMENTCOMMONPAGEMULTILAYERTEMPLATE = 79;
  private static final int LAYOUT_FRAGMENTCOMMONPAGETEMPLATE = 80;
  private static final int LAYOUT_FRAGMENTDIMMERSWITCHKASAUI = 82;
  private static final int LAYOUT_FRAGMENTDORVIDORSIRENSETTING = 83;
  private static final int LAYOUT_FRAGMENTDORVIDORSIRENSOUND = 84;
  private static final int LAYOUT_FRAGMENTHOLDONDURATIONDIALOG = 85;
  private static final int LAYOUT_FRAGMENTHOMEOFFLINEDEVICEACTION = 86;
  private static final int LAYOUT_FRAGMENTKASAHUBLOADMAX = 87;
  private static final int LAYOUT_FRAGMENTKASAKE110BINDTRV = 88;
  private static final int LAYOUT_FRAGMENTKASAKE110INSTALLBASELAYOUT = 89;
  private static final int LAYOUT_FRAGMENTKASAKE110INSTALLNOTBLINKINGHELP = 90;
  private static final int LAYOUT_FRAGMENTKASAKE110INSTALLPLACEDEVICE = 91;
  private static final int LAYOUT_FRAGMENTKASAKE110SETUPDONE = 92;
  private static final int LAYOUT_FRAGMENTKASASUBGDISPLAYSETTING = 94;
  private static final int LAYOUT_FRAGMENTKASASUBGHUBEMPTY = 95;
  private static final int LAYOUT_FRAGMENTOBCHOOSECORRECTVERSION = 97;
  private static final int LAYOUT_FRAGMENTOVERHEATPROTECTIONHELP = 98;
  private static final int LAYOUT_FRAGMENTOVERHEATPROTECTIONHELPKASAUI = 99;
  private static final int LAYOUT_FRAGMENTROBOTABOUTMAP = 100;
  private static final int LAYOUT_FRAGMENTROBOTABOUTMAPDETAIL = 101;
  private static final int LAYOUT_FRAGMENTROBOTABOUTMAPMANAGEMENT = 102;
  private static final int LAYOUT_FRAGMENTROBOTMAPEXCEPTION = 103;
  private static final int LAYOUT_FRAGMENTROBOTMAPHINT = 104;
  private static final int LAYOUT_FRAGMENTROBOTNOTFOUND = 105;
  private static final int LAYOUT_FRAGMENTROBOTPREPARE = 107;
  private static final int LAYOUT_FRAGMENTSUNSETSUNRISEOFFSETPICKER = 110;
  private static final int LAYOUT_FRAGMENTTIMEAMPMPICKER = 115;
  private static final int LAYOUT_FRAGMENTWIFISWITCHDIMMINGJUDGE = 116;
  private static final int LAYOUT_FRAGMENTWIFISWITCHDIMMINGSECONDTEST = 117;
  private static final int LAYOUT_FRAGMENTWIFISWITCHWHATISTHIS = 118;
  private static final int LAYOUT_ITEMGROUPFUNCFAILEDDEVICE = 119;
  private static final int LAYOUT_ITEMGROUPREPORTTRV = 120;
  private static final int LAYOUT_ITEMGROUPSYNCSMARTCONTROL = 121;
  private static final int LAYOUT_ITEMRADIOLISTWITHEXPLAIN = 122;
  private static final int LAYOUT_ITEMROBOTLANGUAGE = 123;
  private static final int LAYOUT_ITEMROBOTMAINTENANCE = 124;
  private static final int LAYOUT_ITEMROBOTMAPINMANAGE = 125;
  private static final int LAYOUT_ITEMROBOTMAPSHORTCUT = 126;
  private static final int LAYOUT_LAYOUTAUTOOFFCOUNTDOWN = 127;
  private static final int LAYOUT_LAYOUTBRIGHTNESSCONTROLLER = 128;
  private static final int LAYOUT_LAYOUTBUBBLETIP = 129;
  private static final int LAYOUT_LAYOUTDEVICEOVERHEATTIPS = 130;
  private static final int LAYOUT_LAYOUTDEVICEOVERHEATTIPSKASASTYLE = 131;
  private static final int LAYOUT_LAYOUTFANSPEEDLEVEL = 132;
  private static final int LAYOUT_LAYOUTHUBVERSIONLOWERTIPDETAILCARD = 133;
  private static final int LAYOUT_LAYOUTITEMTRVLEFTTEXTRIGHTCHECKMARK = 134;
  private static final int LAYOUT_LAYOUTITEMTRVLEFTTEXTRIGHTTEXTARROW = 135;
  private static final int LAYOUT_LAYOUTLISTADDNEWITEM = 136;
  private static final int LAYOUT_LAYOUTLISTITEMPICKDEVICE = 137;
  private static final int LAYOUT_LAYOUTPOWERSTRIPDETAILCONTENTEXT = 138;
  private static final int LAYOUT_LAYOUTPOWERSTRIPGROUPSETTINGITEM = 139;
  private static final int LAYOUT_LAYOUTPOWERSTRIPSETTINGSFEATUREEXT = 140;
  private static final int LAYOUT_LAYOUTPOWERSTRIPSETTINGSITEM = 142;
  private static final int LAYOUT_LAYOUTRECTLOADING = 143;
  private static final int LAYOUT_LAYOUTROBOTBATTERYVIEW = 144;
  private static final int LAYOUT_LAYOUTROBOTSCHEDULECLEANCONFIG = 145;
  private static final int LAYOUT_LAYOUTTIMEAMPMPICKER = 146;
  private static final int LAYOUT_LAYOUTTITLELISTITEMDEVICE = 147;
  private static final int LAYOUT_LAYOUTTOOLBARTRVLEFTARROWCENTERTITLERIGHTSAVE = 148;
  private static final int LAYOUT_LAYOUTTRVSUNRISEOFFSETPICK = 149;
  private static final int LAYOUT_VIEWENERGYMONITORINGV2 = 150;
  private static final int LAYOUT_VIEWHOMEBATTERY = 151;
  private static final int LAYOUT_ACTIVITYSWITCHSTRIPGROUPSETTINGKASAUI = 152;
  private static final int LAYOUT_ACTIVITYIOTFIRMWAREDOWNLOADANDINSTALLMULTISTATUS = 153;
  private static final int LAYOUT_ACTIVITYIOTFIRMWARELOADING = 154;
  private static final int LAYOUT_ACTIVITYAUTOLIGHTCONTROL = 155;
  private static final int LAYOUT_ACTIVITYPOWERSTRIPGROUPSETTINGKASAUI = 156;
  private static final int LAYOUT_ACTIVITYROBOTSCHEDULEALARM = 157;
  private static final int LAYOUT_ACTIVITYSMARTSWITCH = 158;
  private static final int LAYOUT_ACTIVITYTHSEFFECTIVERANGETEST = 159;
  private static final int LAYOUT_ACTIVITYTRVEARLYSTART = 160;
  private static final int LAYOUT_ACTIVITYTRVSETWINDOWOPEN = 161;
  private static final int LAYOUT_FRAGMENTROBOTBEFOREYOUSTART = 162;
  private static final int LAYOUT_FRAGMENTROBOTMAPINTRODUCE = 163;
  private static final int LAYOUT_FRAGMENTROBOTSCHEDULEQUESTION = 164;
  private static final int LAYOUT_ITEMROBOTREPORT = 165;
  private static final int LAYOUT_LAYOUTFAILEDTOLOADDATA = 166;
  private static final int LAYOUT_LAYOUTLISTITEMPICKTRV = 170;
  private static final int LAYOUT_LAYOUTMENOTIFICATIONSWITCHCLOSETIPS = 171;
  private static final int LAYOUT_ACTIVITYBASEONBOARDINGFLOW = 172;
  private static final int LAYOUT_ACTIVITYDORVIDORSIRENSETTING = 173;
  private static final int LAYOUT_ACTIVITYKASAKE110SCREENSETTING = 174;
  private static final int LAYOUT_ACTIVITYROBOTFIRMWAREUPDATE = 175;
  private static final int LAYOUT_ACTIVITYROBOTGENERALSETTINGS = 176;
  private static final int LAYOUT_ACTIVITYROBOTLEDCONTROLS = 177;
  private static final int LAYOUT_ACTIVITYROBOTNAME = 178;
  private static final int LAYOUT_ACTIVITYROBOTSCHEDULECUSTOM = 179;
  private static final int LAYOUT_ACTIVITYSENSORALARMVOLUME = 180;
  private static final int LAYOUT_ACTIVITYTAPOREMODELKASASENSOR = 181;
  private static final int LAYOUT_ACTIVITYTHSHISTORYDATA = 182;
  private static final int LAYOUT_FRAGMENTBASETAPOREMODELDEVICE = 183;
  private static final int LAYOUT_FRAGMENTHEATINGTIMEREPORTHELPDIALOG = 184;
  private static final int LAYOUT_FRAGMENTKASASUBGNOFOUND = 185;
  private static final int LAYOUT_FRAGMENTKASASUBGQSFIRMWAREDONE = 186;
  private static final int LAYOUT_FRAGMENTKASASUBGSEARCHINGDEVICE = 187;
  private static final int LAYOUT_FRAGMENTKASATRVBINDKE110GUIDE = 188;
  private static final int LAYOUT_FRAGMENTKASATRVINSTALLCHOOSEPROPERADAPTER = 189;
  private static final int LAYOUT_FRAGMENTKASATRVINSTALLNEWVALVE = 190;
  private static final int LAYOUT_FRAGMENTKASATRVINSTALLWIRELESSLEDNOTBLINKING = 191;
  private static final int LAYOUT_FRAGMENTKASATRVSETUPDONE = 192;
  private static final int LAYOUT_FRAGMENTPAST30CALENDARDIALOG = 193;
  private static final int LAYOUT_FRAGMENTPOWERPROTECTIONHELPKASASTYLE = 194;
  private static final int LAYOUT_FRAGMENTPOWERSTRIPCHILDPLUGKASAUI = 195;
  private static final int LAYOUT_FRAGMENTROBOTFAQ = 196;
  private static final int LAYOUT_FRAGMENTROBOTMAPSELECTOR = 197;
  private static final int LAYOUT_FRAGMENTROBOTWIFICANNOTFIND = 198;
  private static final int LAYOUT_FRAGMENTSMARTCONTROLGUIDE = 199;
  private static final int LAYOUT_ITEMRADIOLIST = 200;
  private static final int LAYOUT_ITEMROBOTREPORTPERIOD = 201;
  private static final int LAYOUT_ITEMROBOTROOMCLEANORDER = 202;
  private static final int LAYOUT_ITEMROBOTSCHEDULE = 203;
  private static final int LAYOUT_LAYOUTHOURMINUTETIMEPICKERVIEW = 204;
  private static final int LAYOUT_LAYOUTHUBCONNECTEDDEVICESBUBBLE = 205;
  private static final int LAYOUT_LAYOUTHUBVERSIONLOWERTIPCARD = 206;
  private static final int LAYOUT_LAYOUTKASAHUBCONNECTEDDEVICESBUBBLE = 207;
  private static final int LAYOUT_LAYOUTKASAONBOARDINGSELECTINHERITINFO = 208;
  private static final int LAYOUT_LAYOUTLABELSEEKBAR = 209;
  private static final int LAYOUT_LAYOUTOPTIONNUMBER = 210;
  private static final int LAYOUT_NUMBERWITHUNITPICKER = 211;
  private static final int LAYOUT_ACTIVITYSLEEPMODE = 212;
  private static final int LAYOUT_FRAGMENTTHSCOMFORTABLETIPS = 213;
  private static final int LAYOUT_ACTIVITYPLUGPOWERSTATISTIC = 214;
  private static final int LAYOUT_FRAGMENTPOWERSTRIPCHILDBULB = 215;
  private static final int LAYOUT_FRAGMENTBUTTONINSTALLGUIDE = 218;
  private static final int LAYOUT_FRAGMENTBUTTONS200DINSTALLGUIDE = 219;
  private static final int LAYOUT_LAYOUTFIRMWAREAUTOUPDATEITEM = 221;
  private static final int LAYOUT_VIEWKASATRVCURRENTSELECTRULECARD = 223;
  private static final int LAYOUT_ACTIVITYROBOTREPORTLIST = 271;
  private static final int LAYOUT_ACTIVITYROBOTSCHEDULE = 272;
  private static final int LAYOUT_ACTIVITYSCHEDULELISTKASASTYLE = 278;
  private static final int LAYOUT_DIALOGHOURMINUTETIMEPICKER = 289;
  private static final int LAYOUT_FRAGMENTKASATRVSMARTCONTROLPREVIEWDIALOG = 315;
  private static final int LAYOUT_FRAGMENTKE110HISTORYDATAMONTHANDYEAR = 318;
  private static final int LAYOUT_FRAGMENTTHSDOWNLOADDATA = 359;
  private static final int LAYOUT_FRAGMENTTHSHISTORYDATA = 360;
  private static final int LAYOUT_LAYOUTTIMEHMSPICKER = 361;
  private static final int LAYOUT_FRAGMENTDEVICETRIGGERCONTAINERCARDUI = 362;
  private static final int LAYOUT_FRAGMENTDEVICETRIGGERSINGLECHOICE = 363;
  private static final int LAYOUT_FRAGMENTIOTHUBTRIGGER = 364;
  private static final int LAYOUT_LAYOUTGEOFENCINGLEARNMOREDIALOG = 503;
  private static final int LAYOUT_ACTIVITYGEOFECINGALLOWLOCATION = 504;
  private static final int LAYOUT_ACTIVITYGEOFENCINGSETTING = 505;
  private static final int LAYOUT_FRAGMENTCAMERACONTROLTYPE = 506;
  private static final int LAYOUT_FRAGMENTCAMERAPATROLMODECONTROL = 507;
  private static final int LAYOUT_FRAGMENTCAMERAPRIVACYMODECONTROL = 508;
  private static final int LAYOUT_FRAGMENTCAMERASOUNDALARMDURATION = 510;
  private static final int LAYOUT_FRAGMENTCAMERATARGETTRACKCONTROL = 511;
  private static final int LAYOUT_FRAGMENTGROUPCONTROL = 512;
  private static final int LAYOUT_FRAGMENTPATROLMODEUSERGUIDE = 514;
  private static final int LAYOUT_FRAGMENTTASKCAMERAHUBCONTROL = 515;
  private static final int LAYOUT_FRAGMENTTERMINALTRIGGERCONTAINER = 516;
  private static final int LAYOUT_FRAGMENTTRIGGEREFFECTIVEREMINDDIALOG = 517;
  private static final int LAYOUT_FRAGMENTTURNONCUSTOMDURATION = 518;
  private static final int LAYOUT_FRAGMENTSUBGLEDNOTBLINKINGHELP = 519;
  private static final int LAYOUT_ACTIVITYPOWERSTRIPNAMEICON = 520;
  private static final int LAYOUT_FRAGMENTBILLALLSETDONEKASASTYLE = 521;
  private static final int LAYOUT_ACTIVITYAUTOLIGHTCONTROLCUSTOMBRIGHTNESS = 522;
  private static final int LAYOUT_ACTIVITYBASEKASADEVICESETTINGS = 528;
  private static final int LAYOUT_ACTIVITYCLOUDCONNECT = 530;
  private static final int LAYOUT_ACTIVITYDORVIDORDETAIL = 531;
  private static final int LAYOUT_ACTIVITYDOUBLECLICK = 533;
  private static final int LAYOUT_ACTIVITYENERGYDATALAND = 534;
  private static final int LAYOUT_ACTIVITYEVDAFENCONFIGKASASTYLE = 535;
  private static final int LAYOUT_ACTIVITYGROUPKASATRVSETSHUTDOWNMODE = 536;
  private static final int LAYOUT_ACTIVITYIOTDEFAULTSTATESKASASTYLE = 537;
  private static final int LAYOUT_ACTIVITYKASAHUBALARMSOUNDSETTINGS = 538;
  private static final int LAYOUT_ACTIVITYKASAHUBSETTINGS = 540;
  private static final int LAYOUT_ACTIVITYKASAKE110COPYSCHEDULE = 541;
  private static final int LAYOUT_ACTIVITYKASATRVEDITRULES = 544;
  private static final int LAYOUT_ACTIVITYKASATRVNIGHTMODE = 545;
  private static final int LAYOUT_ACTIVITYKASATRVNIGHTMODEEFFECTIVETIME = 546;
  private static final int LAYOUT_ACTIVITYKASATRVNIGHTMODEOFFSETSETTING = 547;
  private static final int LAYOUT_ACTIVITYKASATRVSCREENSETTING = 548;
  private static final int LAYOUT_ACTIVITYKASATRVSELECTANTIBLOCKINGSCHEDULE = 549;
  private static final int LAYOUT_ACTIVITYKASATRVSETBOOSTTEMPERATURE = 550;
  private static final int LAYOUT_ACTIVITYKASATRVSETFROSTPROTECTION = 551;
  private static final int LAYOUT_ACTIVITYKASATRVSETSHUTDOWNMODE = 552;
  private static final int LAYOUT_ACTIVITYKASATRVSETWORKMODE = 553;
  private static final int LAYOUT_ACTIVITYKASATRVSMARTCONTROLSELECTSCHEDULEMODE = 555;
  private static final int LAYOUT_ACTIVITYKASATRVTEMPERATURECORRECTION = 556;
  private static final int LAYOUT_ACTIVITYLINKTAPOWITHKASA = 557;
  private static final int LAYOUT_ACTIVITYLINKIEONSETTING = 558;
  private static final int LAYOUT_ACTIVITYPOWERDATALAND = 559;
  private static final int LAYOUT_ACTIVITYPOWERDATALANDKASASTYLE = 560;
  private static final int LAYOUT_ACTIVITYROBOTADVANCEDCLEANCONFIG = 561;
  private static final int LAYOUT_ACTIVITYROBOTCARPETCLEANING = 562;
  private static final int LAYOUT_ACTIVITYROBOTDETAIL = 564;
  private static final int LAYOUT_ACTIVITYROBOTINFO = 567;
  private static final int LAYOUT_ACTIVITYROBOTLANGUAGE = 568;
  private static final int LAYOUT_ACTIVITYROBOTMAPMANAGE = 571;
  private static final int LAYOUT_ACTIVITYROBOTSCHEDULEDETAIL = 575;
  private static final int LAYOUT_ACTIVITYROBOTSETUP = 576;
  private static final int LAYOUT_ACTIVITYROBOTSPOTCLEANING = 577;
  private static final int LAYOUT_ACTIVITYROBOTVOLUME = 578;
  private static final int LAYOUT_ACTIVITYSTRIPDETAILKASAUI = 580;
  private static final int LAYOUT_ACTIVITYTHSPLACEMENTGUIDE = 585;
  private static final int LAYOUT_ACTIVITYWIFISWITCHCALIBRATIONCOMPLETE = 587;
  private static final int LAYOUT_ACTIVITYWIFISWITCHLIGHTONOFFGRADUALLYKASASTYLE = 588;
  private static final int LAYOUT_ACTIVITYWIFISWITCHLIGHTSETDURATION = 589;
  private static final int LAYOUT_DIALOGFORMATPROCESS = 590;
  private static final int LAYOUT_FRAGMENTALARMSOUNDSETTINGS = 592;
  private static final int LAYOUT_FRAGMENTBASEIOTCHILDDEVICEDETAILKASAUI = 593;
  private static final int LAYOUT_FRAGMENTBASEIOTDEVICEDETAILKASAUI = 594;
  private static final int LAYOUT_FRAGMENTBILLCUSTOMIZEPERIOD = 595;
  private static final int LAYOUT_FRAGMENTBILLCUSTOMIZEPERIODKASASTYLE = 596;
  private static final int LAYOUT_FRAGMENTBILLSEASONCONFIG = 597;
  private static final int LAYOUT_FRAGMENTBILLSEASONCONFIGKASASTYLE = 598;
  private static final int LAYOUT_FRAGMENTBILLSETTING = 599;
  private static final int LAYOUT_FRAGMENTBILLSETTINGKASASTYLE = 600;
  private static final int LAYOUT_FRAGMENTBILLSYNCTOPLUGS = 601;
  private static final int LAYOUT_FRAGMENTBILLSYNCTOPLUGSKASASTYLE = 602;
  private static final int LAYOUT_FRAGMENTBILLTYPE = 603;
  private static final int LAYOUT_FRAGMENTBILLTYPEKASASTYLE = 604;
  private static final int LAYOUT_FRAGMENTBINDTRVPROCESS = 605;
  private static final int LAYOUT_FRAGMENTBOTTOMSCROLLPICKER2 = 606;
  private static final int LAYOUT_FRAGMENTCAMERALIGHTINGCONTROL = 607;
  private static final int LAYOUT_FRAGMENTCAMERASOUNDALARMCONTROL = 608;
  private static final int LAYOUT_FRAGMENTCOMMONRENAMEBOTTOM = 610;
  private static final int LAYOUT_FRAGMENTDIMMERDEFAULTSTATES = 611;
  private static final int LAYOUT_FRAGMENTEDITMAXPOWER = 612;
  private static final int LAYOUT_FRAGMENTENERGYDATA = 613;
  private static final int LAYOUT_FRAGMENTENERGYDATAKASASTYLE = 614;
  private static final int LAYOUT_FRAGMENTENERGYDATALAND = 615;
  private static final int LAYOUT_FRAGMENTENERGYDATASINGLECHART = 616;
  private static final int LAYOUT_FRAGMENTENERGYMONITORING = 617;
  private static final int LAYOUT_FRAGMENTEVDAFENHELPKASASTYLE = 618;
  private static final int LAYOUT_FRAGMENTFANDEFAULTSTATES = 619;
  private static final int LAYOUT_FRAGMENTKASAHUBALARMSOUNDSETTINGS = 622;
  private static final int LAYOUT_FRAGMENTKASASENSORDETAILNEW = 623;
  private static final int LAYOUT_FRAGMENTKASASUBGCOMPLETE = 624;
  private static final int LAYOUT_FRAGMENTKASASUBGHUBLIST = 625;
  private static final int LAYOUT_FRAGMENTKASASUBGQSFIRMWARE = 626;
  private static final int LAYOUT_FRAGMENTKASASUBGQSFIRMWARERESTARTGUIDE = 627;
  private static final int LAYOUT_FRAGMENTKASATHSDETAIL = 629;
  private static final int LAYOUT_FRAGMENTKASATRVBINDKE110 = 630;
  private static final int LAYOUT_FRAGMENTKASATRVBINDSINGLEKE110 = 631;
  private static final int LAYOUT_FRAGMENTKASATRVINSTALLPOWERONVALVE = 634;
  private static final int LAYOUT_FRAGMENTKASATRVSTARTBOOSTGUIDE = 635;
  private static final int LAYOUT_FRAGMENTKE110HISTORYDATADAY = 636;
  private static final int LAYOUT_FRAGMENTMARKPOSITIONADD = 637;
  private static final int LAYOUT_FRAGMENTMATTERBINDTOMATTER = 638;
  private static final int LAYOUT_FRAGMENTMATTERSETUPCODE = 639;
  private static final int LAYOUT_FRAGMENTPOWERDATA = 640;
  private static final int LAYOUT_FRAGMENTPOWERDATAKASASTYLE = 641;
  private static final int LAYOUT_FRAGMENTPOWERDATALAND = 642;
  private static final int LAYOUT_FRAGMENTROBOTADDCUSTOMCLEAN = 643;
  private static final int LAYOUT_FRAGMENTROBOTAUTOUPDATE = 645;
  private static final int LAYOUT_FRAGMENTROBOTCHECKSTATUS = 646;
  private static final int LAYOUT_FRAGMENTROBOTCOMPLETE = 647;
  private static final int LAYOUT_FRAGMENTROBOTCONNECTAPBLEFAIL = 649;
  private static final int LAYOUT_FRAGMENTROBOTCONNECTDEVICE = 650;
  private static final int LAYOUT_FRAGMENTROBOTEDITROOMINFO = 652;
  private static final int LAYOUT_FRAGMENTROBOTGUIDEINSTALL = 654;
  private static final int LAYOUT_FRAGMENTROBOTGUIDEREMOVESTRIPS = 655;
  private static final int LAYOUT_FRAGMENTROBOTGUIDERESET = 656;
  private static final int LAYOUT_FRAGMENTROBOTPAIRINGFAILED = 657;
  private static final int LAYOUT_FRAGMENTROBOTREMOTECONTROLCLEANSETTINGS = 658;
  private static final int LAYOUT_FRAGMENTROBOTROOMCUSTOM = 659;
  private static final int LAYOUT_FRAGMENTROBOTROOMSELECT = 660;
  private static final int LAYOUT_FRAGMENTROBOTSEARCHAFTERSETUP = 661;
  private static final int LAYOUT_FRAGMENTROBOTSETAVATAR = 662;
  private static final int LAYOUT_FRAGMENTROBOTUPDATEFWFAIL = 664;
  private static final int LAYOUT_FRAGMENTROBOTUPDATEFWSUCCESS = 665;
  private static final int LAYOUT_FRAGMENTSCHEDULERULECLOCK = 670;
  private static final int LAYOUT_FRAGMENTSECBOTTOMSCROLLPICKER = 671;
  private static final int LAYOUT_FRAGMENTSELECTTRVTOBIND = 672;
  private static final int LAYOUT_FRAGMENTSMARTACTIONDETAILCARDUI = 673;
  private static final int LAYOUT_FRAGMENTSMARTSWITCHKASAUI = 674;
  private static final int LAYOUT_FRAGMENTSWITCHCUSTOMACTIONSETTING = 683;
  private static final int LAYOUT_FRAGMENTSWITCHGENTLEONOFFSETTING = 684;
  private static final int LAYOUT_FRAGMENTTAPODEVICEREMOVEKASAPROMPT = 685;
  private static final int LAYOUT_FRAGMENTTHSCOMFORTCONFIG = 686;
  private static final int LAYOUT_FRAGMENTTHSCOMFORTCONFIGKASASTYLE = 687;
  private static final int LAYOUT_FRAGMENTTHSTRIGGER = 688;
  private static final int LAYOUT_FRAGMENTTURNONCUSTOMLIGHTING = 689;
  private static final int LAYOUT_FRAGMENTWIFISWITCHDIMMERCONFIGURATION = 690;
  private static final int LAYOUT_LAYOUTDIMMERPLUGDETAILBOTTOMEXT = 692;
  private static final int LAYOUT_LAYOUTDIMMERPLUGDETAILCONTENTEXT = 693;
  private static final int LAYOUT_LAYOUTHUBDETAILCONTENTEXT = 698;
  private static final int LAYOUT_LAYOUTHUBSETTINGSFEATUREEXT = 699;
  private static final int LAYOUT_LAYOUTHUBSETTINGSOTHEREXT = 700;
  private static final int LAYOUT_LAYOUTKASAONBOARDINGQSAVATAR = 701;
  private static final int LAYOUT_LAYOUTKASAONBOARDINGQSLOCATIONCUSTOM = 702;
  private static final int LAYOUT_LAYOUTKASAONBOARDINGQSLOCATIONSELECT = 703;
  private static final int LAYOUT_LAYOUTKASAONBOARDINGQSNICKNAME = 704;
  private static final int LAYOUT_LAYOUTMATTERSETUPINFOCARD = 705;
  private static final int LAYOUT_LAYOUTPOWERSTRIPSETTINGSFEATUREEXTKASASTYLE = 706;
  private static final int LAYOUT_LAYOUTROBOTCLEANSETTING = 707;
  private static final int LAYOUT_LAYOUTROBOTDETAILSTATUSINFO = 709;
  private static final int LAYOUT_LAYOUTROBOTSCHEDULECLEANSETTINGS = 710;
  private static final int LAYOUT_LAYOUTSWITCHDETAILBOTTOMEXT = 712;
  private static final int LAYOUT_LAYOUTSWITCHDETAILCONTENTEXT = 713;
  private static final int LAYOUT_LAYOUTSWITCHSETTINGSFEATUREEXT = 714;
  private static final int LAYOUT_LAYOUTTHSDETAILCONTENTEXT = 717;
  private static final int LAYOUT_LAYOUTTHSSETTINGSFEATUREEXT = 718;
  private static final int LAYOUT_LAYOUTTHSSETTINGSFEATUREEXTKASASTYLE = 719;
  private static final int LAYOUT_LAYOUTTRVKASASETTINGSFEATUREEXT = 720;
  private static final int LAYOUT_LAYOUTWIFISWITCHDETAILBOTTOMEXT = 721;
  private static final int LAYOUT_LAYOUTWIFISWITCHDETAILCONTENTEXT = 722;
  private static final int LAYOUT_VIEWATTIMEPICKER = 725;
  private static final int LAYOUT_ACTIVITYALARMSOUND = 726;
  private static final int LAYOUT_ACTIVITYCAMERAPREVIEWEMPTY = 727;
  private static final int LAYOUT_ACTIVITYCAMERAV2ONBOARDING = 728;
  private static final int LAYOUT_DIALOGVOLUMECONTROL = 729;
  private static final int LAYOUT_DIALOGVOLUMECONTROLFULLSCREEN = 730;
  private static final int LAYOUT_FRAGMENTCAMERACONNECTTYPE = 731;
  private static final int LAYOUT_FRAGMENTCAMERAONBOARDINGFWUPDATE = 732;
  private static final int LAYOUT_FRAGMENTCAMERAV2CHECKSTATUS = 733;
  private static final int LAYOUT_FRAGMENTCAMERAV2CONNECTAP = 734;
  private static final int LAYOUT_FRAGMENTCAMERAV2IXVAFENITEMLAYOUT = 735;
  private static final int LAYOUT_FRAGMENTCAMERAV2NOTFOUND = 736;
  private static final int LAYOUT_FRAGMENTCAMERAV2PAIRINGFAILED = 737;
  private static final int LAYOUT_FRAGMENTCAMERAV2RESCANWIFI = 738;
  private static final int LAYOUT_FRAGMENTCAMERAV2RESET = 739;
  private static final int LAYOUT_FRAGMENTCAMERAV2ROOMCUSTOM = 740;
  private static final int LAYOUT_FRAGMENTCAMERAV2ROOMSELECT = 741;
  private static final int LAYOUT_FRAGMENTCAMERAV2SDHINT = 742;
  private static final int LAYOUT_FRAGMENTCAMERAV2SEARCHAFTERSETUP = 743;
  private static final int LAYOUT_FRAGMENTCAMERAWIREDCONNECTAP = 744;
  private static final int LAYOUT_FRAGMENTCAMERAWIREDCONNECTING = 745;
  private static final int LAYOUT_FRAGMENTCAMERAWIREDSETWIRELESSFAILED = 746;
  private static final int LAYOUT_FRAGMENTKASATRVINSTALLACTIVATENEWVALVE = 747;
  private static final int LAYOUT_FRAGMENTKASATRVINSTALLBEFOREYOUSTART = 748;
  private static final int LAYOUT_FRAGMENTROBOT = 749;
  private static final int LAYOUT_FRAGMENTROBOTCONNECTAP = 750;
  private static final int LAYOUT_FRAGMENTROBOTWIFILIST = 751;
  private static final int LAYOUT_FRAGMENTROBOTWIFIRESCAN = 752;
  private static final int LAYOUT_FRAGMENTSUBCAMERACHARGEBATTERY = 753;
  private static final int LAYOUT_FRAGMENTSUBCAMERACOMPLETE = 754;
  private static final int LAYOUT_FRAGMENTSUBCAMERAENABLEPAIRINGMODE = 755;
  private static final int LAYOUT_FRAGMENTSUBCAMERAFINALCOMPLETE = 756;
  private static final int LAYOUT_FRAGMENTSUBCAMERAINSTALLCHARGEBATTERY = 757;
  private static final int LAYOUT_FRAGMENTSUBCAMERAINSTALLMOUNTONWALL = 758;
  private static final int LAYOUT_FRAGMENTSUBCAMERAINSTALLPLACEGUIDE = 759;
  private static final int LAYOUT_FRAGMENTSUBCAMERAINSTALLPREPARETOOLS = 760;
  private static final int LAYOUT_FRAGMENTSUBCAMERAINSTALLTESTSIGNAL = 761;
  private static final int LAYOUT_FRAGMENTSUBCAMERALEDSTILLOFF = 762;
  private static final int LAYOUT_FRAGMENTSUBCAMERAPAIRINGDEVICELIST = 763;
  private static final int LAYOUT_FRAGMENTSUBCAMERAPOWERUP = 764;
  private static final int LAYOUT_FRAGMENTSUBCAMERARESETDEVICE = 765;
  private static final int LAYOUT_FRAGMENTSUBCAMERAWPSQUICKPAIRGUIDE = 766;
  private static final int LAYOUT_FRAGMENTSUBGNOFOUND = 767;
  private static final int LAYOUT_FRAGMENTSUBGPAIRINGMODEGUIDE = 768;
  private static final int LAYOUT_FRAGMENTSUBGENABLEPAIRINGMODE = 769;
  private static final int LAYOUT_FRAGMENTSUBGLEDNOTBLINKINGHELPV2 = 770;
  private static final int LAYOUT_FRAGMENTSUBGPOWERUPDEVICE = 771;
  private static final int LAYOUT_FRAGMENTSUBGQSFIRMWARE = 772;
  private static final int LAYOUT_FRAGMENTSUBGQSFIRMWAREDONE = 773;
  private static final int LAYOUT_FRAGMENTSUBGQSFIRMWARERESTARTGUIDE = 774;
  private static final int LAYOUT_FRAGMENTSUBGQSFIRMWARETRANSFERFAIL = 775;
  private static final int LAYOUT_FRAGMENTSUBGREMOVEBATTERYINSULATIONTAB = 776;
  private static final int LAYOUT_FRAGMENTVOICECALL = 777;
  private static final int LAYOUT_ITEMREGIONLISTTITLE = 778;
  private static final int LAYOUT_LAYOUTCAMERASDCARDHINT = 779;
  private static final int LAYOUT_LAYOUTDEFAULTSTATESSETTING = 780;
  private static final int LAYOUT_LAYOUTROBOTEDIT = 781;
  private static final int LAYOUT_FRAGMENTSUBGCOMPLETE = 782;
  private static final int LAYOUT_FRAGMENTSUBGHUBEMPTY = 783;
  private static final int LAYOUT_FRAGMENTSUBGHUBFIRMWAREUPDATE = 784;
  private static final int LAYOUT_FRAGMENTSUBGHUBLIST = 785;
  private static final int LAYOUT_FRAGMENTSUBGMOREHELP = 786;
  private static final int LAYOUT_FRAGMENTSUBGT100CHECKLED = 787;
  private static final int LAYOUT_FRAGMENTSUBGSAVESETTING = 788;
  private static final int LAYOUT_FRAGMENTSUBGSEARCHINGDEVICE = 789;
  private static final int LAYOUT_FRAGMENTSUBGSETUPLOCATIONSELECT = 790;
  private static final int LAYOUT_ACTIVITYALEXABIND = 791;
  private static final int LAYOUT_ACTIVITYANTITHEFTFUNCTION = 792;
  private static final int LAYOUT_ACTIVITYCAMERAPREVIEWCLOUDVIDEOSERVER = 796;
  private static final int LAYOUT_ACTIVITYROBOTDONOTDISTURBMODE = 797;
  private static final int LAYOUT_ACTIVITYROBOTEMPTYINGSETTINGS = 798;
  private static final int LAYOUT_ACTIVITYROBOTMAINTENANCE = 799;
  private static final int LAYOUT_ACTIVITYTEMPERATUREUNITS = 801;
  private static final int LAYOUT_ACTIVITYTEMPERATUREUNITSKASASTYLE = 802;
  private static final int LAYOUT_ACTIVITYWHITELAMPCONFIGV3 = 804;
  private static final int LAYOUT_ACTIVITYWHITELAMPDURATIONCONFIG = 805;
  private static final int LAYOUT_FRAGMENTROBOTSETNAME = 807;
  private static final int LAYOUT_ITEMPATROLMARKPOINT = 809;
  private static final int LAYOUT_ITEMROBOTPARTITIONICON = 810;
  private static final int LAYOUT_LAYOUTCAMERAMENUBUTTONDAYNIGHTMODE = 811;
  private static final int LAYOUT_LAYOUTCAMERAMENUBUTTONWHITELAMP = 812;
  private static final int LAYOUT_LAYOUTCAMERAMENUDEFINITION = 813;
  private static final int LAYOUT_LAYOUTCAMERAMENUSETTINGS = 814;
  private static final int LAYOUT_LAYOUTROBOTDETAILEXTENDEDPANEL = 816;
  private static final int LAYOUT_MENUSAVEKASA = 817;
  private static final int LAYOUT_WIDGETTIPSBAR = 819;
  private static final int LAYOUT_ACTIVITYAREAINTRUSION = 820;
  private static final int LAYOUT_ACTIVITYAWAYMODEKASASTYLE = 821;
  private static final int LAYOUT_ACTIVITYCAMERAPREVIEWMODEPART = 822;
  private static final int LAYOUT_ACTIVITYKASABASEIOTDEVICEINFO = 824;
  private static final int LAYOUT_ACTIVITYMANAGETRUSTEDDEVICES = 825;
  private static final int LAYOUT_ACTIVITYNOTIFICATIONTYPE = 826;
  private static final int LAYOUT_DIALOGMUSICRHYTHMFREQSENSITIVITYSHEET = 829;
  private static final int LAYOUT_FRAGMENTCONTACTSENSORRESETDEVICEGUIDE = 831;
  private static final int LAYOUT_FRAGMENTLORMELORDETAILINFO = 832;
  private static final int LAYOUT_FRAGMENTPOWERSTRIPCHILDPLUG = 833;

  /**
   * Local codes start at 1: SparseIntArray.get returns 0 for a layout id of another module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(460);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_record_item, LAYOUT_LOGINRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_sensor_replace_battery, LAYOUT_FRAGMENTCONTACTSENSORREPLACEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_sensor_restart_guide, LAYOUT_FRAGMENTCONTACTSENSORRESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_replace_battery, LAYOUT_FRAGMENTKASATRVREPLACEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_restart_guide, LAYOUT_FRAGMENTKASATRVRESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_temp_hmdt_sensor_replace_battery, LAYOUT_FRAGMENTTEMPHMDTSENSORREPLACEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trv_replace_battery, LAYOUT_FRAGMENTTRVREPLACEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_water_leak_sensor_replace_battery, LAYOUT_FRAGMENTWATERLEAKSENSORREPLACEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_water_leak_sensor_restart_guide, LAYOUT_FRAGMENTWATERLEAKSENSORRESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_setting_title_layout_new, LAYOUT_VIEWITEMSETTINGTITLELAYOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_further_select_device_model, LAYOUT_ACTIVITYFURTHERSELECTDEVICEMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_button_replace_battery, LAYOUT_FRAGMENTBUTTONREPLACEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_button_restart_guide, LAYOUT_FRAGMENTBUTTONRESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_motion_sensor_replace_battery, LAYOUT_FRAGMENTMOTIONSENSORREPLACEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_motion_sensor_restart_guide, LAYOUT_FRAGMENTMOTIONSENSORRESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_restart_guide, LAYOUT_FRAGMENTSWITCHRESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_temp_hmdt_sensor_restart_guide, LAYOUT_FRAGMENTTEMPHMDTSENSORRESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_remove, LAYOUT_FRAGMENTDEVICEREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_re_power_setting_kasa_style, LAYOUT_LAYOUTREPOWERSETTINGKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_default_states_setting_kasa_style, LAYOUT_LAYOUTDEFAULTSTATESSETTINGKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_iot_device_detail, LAYOUT_ACTIVITYBASEIOTDEVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_connect_get_state, LAYOUT_ACTIVITYCLOUDCONNECTGETSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_connect_success, LAYOUT_ACTIVITYCLOUDCONNECTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_connecting, LAYOUT_ACTIVITYCLOUDCONNECTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_featured_action_host, LAYOUT_ACTIVITYFEATUREDACTIONHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_container_host, LAYOUT_ACTIVITYFRAGMENTCONTAINERHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_container_no_toolbar, LAYOUT_ACTIVITYFRAGMENTCONTAINERNOTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_kasa_trv_night_mode, LAYOUT_ACTIVITYGROUPKASATRVNIGHTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_kasa_trv_set_anti_block, LAYOUT_ACTIVITYGROUPKASATRVSETANTIBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_kasa_trv_set_child_protection, LAYOUT_ACTIVITYGROUPKASATRVSETCHILDPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_lighting_effects, LAYOUT_ACTIVITYGROUPLIGHTINGEFFECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_report_choose_trv_list, LAYOUT_ACTIVITYGROUPREPORTCHOOSETRVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_smart_control_sync, LAYOUT_ACTIVITYGROUPSMARTCONTROLSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_smart_control_sync_record, LAYOUT_ACTIVITYGROUPSMARTCONTROLSYNCRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hub_alarm_sound_settings, LAYOUT_ACTIVITYHUBALARMSOUNDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_debug, LAYOUT_ACTIVITYKASADEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_device_debug, LAYOUT_ACTIVITYKASADEVICEDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_set_child_protection, LAYOUT_ACTIVITYKASATRVSETCHILDPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_set_hold_temperature, LAYOUT_ACTIVITYKASATRVSETHOLDTEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_set_offset, LAYOUT_ACTIVITYKASATRVSETOFFSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_set_power_save, LAYOUT_ACTIVITYKASATRVSETPOWERSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_set_progress_calibration, LAYOUT_ACTIVITYKASATRVSETPROGRESSCALIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_trouble_shooting, LAYOUT_ACTIVITYKASATRVTROUBLESHOOTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ke110_history_data, LAYOUT_ACTIVITYKE110HISTORYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_led_brightness_type, LAYOUT_ACTIVITYLEDBRIGHTNESSTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_protection, LAYOUT_ACTIVITYPOWERPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_protection_kasa_style, LAYOUT_ACTIVITYPOWERPROTECTIONKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_strip_detail_kasaui, LAYOUT_ACTIVITYPOWERSTRIPDETAILKASAUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_area_unit, LAYOUT_ACTIVITYROBOTAREAUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_auto_update, LAYOUT_ACTIVITYROBOTAUTOUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_child_lock, LAYOUT_ACTIVITYROBOTCHILDLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_schedule_repeat_mode, LAYOUT_ACTIVITYROBOTSCHEDULEREPEATMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_setting, LAYOUT_ACTIVITYROBOTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_strip_default_states_kasa_style, LAYOUT_ACTIVITYSWITCHSTRIPDEFAULTSTATESKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ths_report_mode, LAYOUT_ACTIVITYTHSREPORTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ths_tips_for_use, LAYOUT_ACTIVITYTHSTIPSFORUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trv_set_remove_scale, LAYOUT_ACTIVITYTRVSETREMOVESCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_switch_dimming_test, LAYOUT_ACTIVITYWIFISWITCHDIMMINGTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_switch_dimming_test_result, LAYOUT_ACTIVITYWIFISWITCHDIMMINGTESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_switch_find_min_light_level, LAYOUT_ACTIVITYWIFISWITCHFINDMINLIGHTLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_switch_light_on_off_gradually, LAYOUT_ACTIVITYWIFISWITCHLIGHTONOFFGRADUALLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_boost_duration_dialog, LAYOUT_FRAGMENTBOOSTDURATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_boost_heating_guide_dialog, LAYOUT_FRAGMENTBOOSTHEATINGGUIDEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_picker, LAYOUT_FRAGMENTBOTTOMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_c420_mount_to_wall_guide, LAYOUT_FRAGMENTCAMERAC420MOUNTTOWALLGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_page_multi_layer_template, LAYOUT_FRAGMENTCOMMONPAGEMULTILAYERTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_page_template, LAYOUT_FRAGMENTCOMMONPAGETEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dimmer_switch_kasaui, LAYOUT_FRAGMENTDIMMERSWITCHKASAUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dorvi_dor_siren_setting, LAYOUT_FRAGMENTDORVIDORSIRENSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dorvi_dor_siren_sound, LAYOUT_FRAGMENTDORVIDORSIRENSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hold_on_duration_dialog, LAYOUT_FRAGMENTHOLDONDURATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_offline_device_action, LAYOUT_FRAGMENTHOMEOFFLINEDEVICEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_hub_load_max, LAYOUT_FRAGMENTKASAHUBLOADMAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_ke110_bind_trv, LAYOUT_FRAGMENTKASAKE110BINDTRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_ke110_install_base_layout, LAYOUT_FRAGMENTKASAKE110INSTALLBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_ke110_install_not_blinking_help, LAYOUT_FRAGMENTKASAKE110INSTALLNOTBLINKINGHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_ke110_install_place_device, LAYOUT_FRAGMENTKASAKE110INSTALLPLACEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_ke110_setup_done, LAYOUT_FRAGMENTKASAKE110SETUPDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_subg_display_setting, LAYOUT_FRAGMENTKASASUBGDISPLAYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_subg_hub_empty, LAYOUT_FRAGMENTKASASUBGHUBEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ob_choose_correct_version, LAYOUT_FRAGMENTOBCHOOSECORRECTVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overheat_protection_help, LAYOUT_FRAGMENTOVERHEATPROTECTIONHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overheat_protection_help_kasa_ui, LAYOUT_FRAGMENTOVERHEATPROTECTIONHELPKASAUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_about_map, LAYOUT_FRAGMENTROBOTABOUTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_about_map_detail, LAYOUT_FRAGMENTROBOTABOUTMAPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_about_map_management, LAYOUT_FRAGMENTROBOTABOUTMAPMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_map_exception, LAYOUT_FRAGMENTROBOTMAPEXCEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_map_hint, LAYOUT_FRAGMENTROBOTMAPHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_not_found, LAYOUT_FRAGMENTROBOTNOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_prepare, LAYOUT_FRAGMENTROBOTPREPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sunset_sunrise_offset_picker, LAYOUT_FRAGMENTSUNSETSUNRISEOFFSETPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_am_pm_picker, LAYOUT_FRAGMENTTIMEAMPMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi_switch_dimming_judge, LAYOUT_FRAGMENTWIFISWITCHDIMMINGJUDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi_switch_dimming_second_test, LAYOUT_FRAGMENTWIFISWITCHDIMMINGSECONDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi_switch_what_is_this, LAYOUT_FRAGMENTWIFISWITCHWHATISTHIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_func_failed_device, LAYOUT_ITEMGROUPFUNCFAILEDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_report_trv, LAYOUT_ITEMGROUPREPORTTRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_sync_smart_control, LAYOUT_ITEMGROUPSYNCSMARTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_radio_list_with_explain, LAYOUT_ITEMRADIOLISTWITHEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_robot_language, LAYOUT_ITEMROBOTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_robot_maintenance, LAYOUT_ITEMROBOTMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_robot_map_in_manage, LAYOUT_ITEMROBOTMAPINMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_robot_map_shortcut, LAYOUT_ITEMROBOTMAPSHORTCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_auto_off_countdown, LAYOUT_LAYOUTAUTOOFFCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_brightness_controller, LAYOUT_LAYOUTBRIGHTNESSCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bubble_tip, LAYOUT_LAYOUTBUBBLETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_overheat_tips, LAYOUT_LAYOUTDEVICEOVERHEATTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_overheat_tips_kasa_style, LAYOUT_LAYOUTDEVICEOVERHEATTIPSKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fan_speed_level, LAYOUT_LAYOUTFANSPEEDLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hub_version_lower_tip_detail_card, LAYOUT_LAYOUTHUBVERSIONLOWERTIPDETAILCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_trv_left_text_right_checkmark, LAYOUT_LAYOUTITEMTRVLEFTTEXTRIGHTCHECKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_trv_left_text_right_text_arrow, LAYOUT_LAYOUTITEMTRVLEFTTEXTRIGHTTEXTARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_add_new_item, LAYOUT_LAYOUTLISTADDNEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_item_pick_device, LAYOUT_LAYOUTLISTITEMPICKDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_power_strip_detail_content_ext, LAYOUT_LAYOUTPOWERSTRIPDETAILCONTENTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_power_strip_group_setting_item, LAYOUT_LAYOUTPOWERSTRIPGROUPSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_power_strip_settings_feature_ext, LAYOUT_LAYOUTPOWERSTRIPSETTINGSFEATUREEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_power_strip_settings_item, LAYOUT_LAYOUTPOWERSTRIPSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rect_loading, LAYOUT_LAYOUTRECTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_robot_battery_view, LAYOUT_LAYOUTROBOTBATTERYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_robot_schedule_clean_config, LAYOUT_LAYOUTROBOTSCHEDULECLEANCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_time_am_pm_picker, LAYOUT_LAYOUTTIMEAMPMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_list_item_device, LAYOUT_LAYOUTTITLELISTITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_trv_left_arrow_center_title_right_save, LAYOUT_LAYOUTTOOLBARTRVLEFTARROWCENTERTITLERIGHTSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trv_sunrise_offset_pick, LAYOUT_LAYOUTTRVSUNRISEOFFSETPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_energy_monitoring_v2, LAYOUT_VIEWENERGYMONITORINGV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_battery, LAYOUT_VIEWHOMEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_strip_group_setting_kasaui, LAYOUT_ACTIVITYSWITCHSTRIPGROUPSETTINGKASAUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iot_firmware_download_and_install__multi_status, LAYOUT_ACTIVITYIOTFIRMWAREDOWNLOADANDINSTALLMULTISTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iot_firmware_loading, LAYOUT_ACTIVITYIOTFIRMWARELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_light_control, LAYOUT_ACTIVITYAUTOLIGHTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_strip_group_setting_kasaui, LAYOUT_ACTIVITYPOWERSTRIPGROUPSETTINGKASAUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_schedule_alarm, LAYOUT_ACTIVITYROBOTSCHEDULEALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_switch, LAYOUT_ACTIVITYSMARTSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ths_effective_range_test, LAYOUT_ACTIVITYTHSEFFECTIVERANGETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trv_early_start, LAYOUT_ACTIVITYTRVEARLYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trv_set_window_open, LAYOUT_ACTIVITYTRVSETWINDOWOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_before_you_start, LAYOUT_FRAGMENTROBOTBEFOREYOUSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_map_introduce, LAYOUT_FRAGMENTROBOTMAPINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_schedule_question, LAYOUT_FRAGMENTROBOTSCHEDULEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_robot_report, LAYOUT_ITEMROBOTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_failed_to_load_data, LAYOUT_LAYOUTFAILEDTOLOADDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_item_pick_trv, LAYOUT_LAYOUTLISTITEMPICKTRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_me_notification_switch_close_tips, LAYOUT_LAYOUTMENOTIFICATIONSWITCHCLOSETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_onboarding_flow, LAYOUT_ACTIVITYBASEONBOARDINGFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dorvi_dor_siren_setting, LAYOUT_ACTIVITYDORVIDORSIRENSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_ke110_screen_setting, LAYOUT_ACTIVITYKASAKE110SCREENSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_firmware_update, LAYOUT_ACTIVITYROBOTFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_general_settings, LAYOUT_ACTIVITYROBOTGENERALSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_led_controls, LAYOUT_ACTIVITYROBOTLEDCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_name, LAYOUT_ACTIVITYROBOTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_schedule_custom, LAYOUT_ACTIVITYROBOTSCHEDULECUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sensor_alarm_volume, LAYOUT_ACTIVITYSENSORALARMVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tapo_remodel_kasa_sensor, LAYOUT_ACTIVITYTAPOREMODELKASASENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ths_history_data, LAYOUT_ACTIVITYTHSHISTORYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_tapo_remodel_device, LAYOUT_FRAGMENTBASETAPOREMODELDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_heating_time_report_help_dialog, LAYOUT_FRAGMENTHEATINGTIMEREPORTHELPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_subg_no_found, LAYOUT_FRAGMENTKASASUBGNOFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_subg_qs_firmware_done, LAYOUT_FRAGMENTKASASUBGQSFIRMWAREDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_subg_searching_device, LAYOUT_FRAGMENTKASASUBGSEARCHINGDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_bind_ke110_guide, LAYOUT_FRAGMENTKASATRVBINDKE110GUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_install_choose_proper_adapter, LAYOUT_FRAGMENTKASATRVINSTALLCHOOSEPROPERADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_install_new_valve, LAYOUT_FRAGMENTKASATRVINSTALLNEWVALVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_install_wireless_led_not_blinking, LAYOUT_FRAGMENTKASATRVINSTALLWIRELESSLEDNOTBLINKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_setup_done, LAYOUT_FRAGMENTKASATRVSETUPDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_past30_calendar_dialog, LAYOUT_FRAGMENTPAST30CALENDARDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_power_protection_help_kasa_style, LAYOUT_FRAGMENTPOWERPROTECTIONHELPKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_power_strip_child_plug_kasaui, LAYOUT_FRAGMENTPOWERSTRIPCHILDPLUGKASAUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_faq, LAYOUT_FRAGMENTROBOTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_map_selector, LAYOUT_FRAGMENTROBOTMAPSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_wifi_cannot_find, LAYOUT_FRAGMENTROBOTWIFICANNOTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_control_guide, LAYOUT_FRAGMENTSMARTCONTROLGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_radio_list, LAYOUT_ITEMRADIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_robot_report_period, LAYOUT_ITEMROBOTREPORTPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_robot_room_clean_order, LAYOUT_ITEMROBOTROOMCLEANORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_robot_schedule, LAYOUT_ITEMROBOTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hour_minute_time_picker_view, LAYOUT_LAYOUTHOURMINUTETIMEPICKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hub_connected_devices_bubble, LAYOUT_LAYOUTHUBCONNECTEDDEVICESBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hub_version_lower_tip_card, LAYOUT_LAYOUTHUBVERSIONLOWERTIPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_kasa_hub_connected_devices_bubble, LAYOUT_LAYOUTKASAHUBCONNECTEDDEVICESBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_kasa_onboarding_select_inherit_info, LAYOUT_LAYOUTKASAONBOARDINGSELECTINHERITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_label_seekbar, LAYOUT_LAYOUTLABELSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_option_number, LAYOUT_LAYOUTOPTIONNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.number_with_unit_picker, LAYOUT_NUMBERWITHUNITPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sleep_mode, LAYOUT_ACTIVITYSLEEPMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ths_comfortable_tips, LAYOUT_FRAGMENTTHSCOMFORTABLETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plug_power_statistic, LAYOUT_ACTIVITYPLUGPOWERSTATISTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_power_strip_child_bulb, LAYOUT_FRAGMENTPOWERSTRIPCHILDBULB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_button_install_guide, LAYOUT_FRAGMENTBUTTONINSTALLGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_button_s200d_install_guide, LAYOUT_FRAGMENTBUTTONS200DINSTALLGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_firmware_auto_update_item, LAYOUT_LAYOUTFIRMWAREAUTOUPDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kasa_trv_current_select_rule_card, LAYOUT_VIEWKASATRVCURRENTSELECTRULECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_report_list, LAYOUT_ACTIVITYROBOTREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_schedule, LAYOUT_ACTIVITYROBOTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_list_kasa_style, LAYOUT_ACTIVITYSCHEDULELISTKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hour_minute_time_picker, LAYOUT_DIALOGHOURMINUTETIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_smart_control_preview_dialog, LAYOUT_FRAGMENTKASATRVSMARTCONTROLPREVIEWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ke110_history_data_month_and_year, LAYOUT_FRAGMENTKE110HISTORYDATAMONTHANDYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ths_download_data, LAYOUT_FRAGMENTTHSDOWNLOADDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ths_history_data, LAYOUT_FRAGMENTTHSHISTORYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_time_hms_picker, LAYOUT_LAYOUTTIMEHMSPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_trigger_container_card_ui, LAYOUT_FRAGMENTDEVICETRIGGERCONTAINERCARDUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_trigger_single_choice, LAYOUT_FRAGMENTDEVICETRIGGERSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iot_hub_trigger, LAYOUT_FRAGMENTIOTHUBTRIGGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_geofencing_learn_more_dialog, LAYOUT_LAYOUTGEOFENCINGLEARNMOREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_geofecing_allow_location, LAYOUT_ACTIVITYGEOFECINGALLOWLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_geofencing_setting, LAYOUT_ACTIVITYGEOFENCINGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_control_type, LAYOUT_FRAGMENTCAMERACONTROLTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_patrol_mode_control, LAYOUT_FRAGMENTCAMERAPATROLMODECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_privacy_mode_control, LAYOUT_FRAGMENTCAMERAPRIVACYMODECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_sound_alarm_duration, LAYOUT_FRAGMENTCAMERASOUNDALARMDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_target_track_control, LAYOUT_FRAGMENTCAMERATARGETTRACKCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_control, LAYOUT_FRAGMENTGROUPCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_patrol_mode_user_guide, LAYOUT_FRAGMENTPATROLMODEUSERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_camera_hub_control, LAYOUT_FRAGMENTTASKCAMERAHUBCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_trigger_container, LAYOUT_FRAGMENTTERMINALTRIGGERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trigger_effective_remind_dialog, LAYOUT_FRAGMENTTRIGGEREFFECTIVEREMINDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_turn_on_custom_duration, LAYOUT_FRAGMENTTURNONCUSTOMDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subg_led_not_blinking_help, LAYOUT_FRAGMENTSUBGLEDNOTBLINKINGHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_strip_name_icon, LAYOUT_ACTIVITYPOWERSTRIPNAMEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_all_set_done_kasa_style, LAYOUT_FRAGMENTBILLALLSETDONEKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_light_control_custom_brightness, LAYOUT_ACTIVITYAUTOLIGHTCONTROLCUSTOMBRIGHTNESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_kasa_device_settings, LAYOUT_ACTIVITYBASEKASADEVICESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_connect, LAYOUT_ACTIVITYCLOUDCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dorvi_dor_detail, LAYOUT_ACTIVITYDORVIDORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_double_click, LAYOUT_ACTIVITYDOUBLECLICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_energy_data_land, LAYOUT_ACTIVITYENERGYDATALAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evda_fen_config_kasa_style, LAYOUT_ACTIVITYEVDAFENCONFIGKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_kasa_trv_set_shut_down_mode, LAYOUT_ACTIVITYGROUPKASATRVSETSHUTDOWNMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iot_default_states_kasa_style, LAYOUT_ACTIVITYIOTDEFAULTSTATESKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_hub_alarm_sound_settings, LAYOUT_ACTIVITYKASAHUBALARMSOUNDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_hub_settings, LAYOUT_ACTIVITYKASAHUBSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_ke110_copy_schedule, LAYOUT_ACTIVITYKASAKE110COPYSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_edit_rules, LAYOUT_ACTIVITYKASATRVEDITRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_night_mode, LAYOUT_ACTIVITYKASATRVNIGHTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_night_mode_effective_time, LAYOUT_ACTIVITYKASATRVNIGHTMODEEFFECTIVETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_night_mode_offset_setting, LAYOUT_ACTIVITYKASATRVNIGHTMODEOFFSETSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_screen_setting, LAYOUT_ACTIVITYKASATRVSCREENSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_select_anti_blocking_schedule, LAYOUT_ACTIVITYKASATRVSELECTANTIBLOCKINGSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_set_boost_temperature, LAYOUT_ACTIVITYKASATRVSETBOOSTTEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_set_frost_protection, LAYOUT_ACTIVITYKASATRVSETFROSTPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_set_shutdown_mode, LAYOUT_ACTIVITYKASATRVSETSHUTDOWNMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_set_work_mode, LAYOUT_ACTIVITYKASATRVSETWORKMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_smart_control_select_schedule_mode, LAYOUT_ACTIVITYKASATRVSMARTCONTROLSELECTSCHEDULEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_trv_temperature_correction, LAYOUT_ACTIVITYKASATRVTEMPERATURECORRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_tapo_with_kasa, LAYOUT_ACTIVITYLINKTAPOWITHKASA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_linkie_on_setting, LAYOUT_ACTIVITYLINKIEONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_data_land, LAYOUT_ACTIVITYPOWERDATALAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_data_land_kasa_style, LAYOUT_ACTIVITYPOWERDATALANDKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_advanced_clean_config, LAYOUT_ACTIVITYROBOTADVANCEDCLEANCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_carpet_cleaning, LAYOUT_ACTIVITYROBOTCARPETCLEANING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_detail, LAYOUT_ACTIVITYROBOTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_info, LAYOUT_ACTIVITYROBOTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_language, LAYOUT_ACTIVITYROBOTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_map_manage, LAYOUT_ACTIVITYROBOTMAPMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_schedule_detail, LAYOUT_ACTIVITYROBOTSCHEDULEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_setup, LAYOUT_ACTIVITYROBOTSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_spot_cleaning, LAYOUT_ACTIVITYROBOTSPOTCLEANING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_volume, LAYOUT_ACTIVITYROBOTVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_strip_detail_kasaui, LAYOUT_ACTIVITYSTRIPDETAILKASAUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ths_placement_guide, LAYOUT_ACTIVITYTHSPLACEMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_switch_calibration_complete, LAYOUT_ACTIVITYWIFISWITCHCALIBRATIONCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_switch_light_on_off_gradually_kasa_style, LAYOUT_ACTIVITYWIFISWITCHLIGHTONOFFGRADUALLYKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_switch_light_set_duration, LAYOUT_ACTIVITYWIFISWITCHLIGHTSETDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_format_process, LAYOUT_DIALOGFORMATPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm_sound_settings, LAYOUT_FRAGMENTALARMSOUNDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_iot_child_device_detail_kasaui, LAYOUT_FRAGMENTBASEIOTCHILDDEVICEDETAILKASAUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_iot_device_detail_kasaui, LAYOUT_FRAGMENTBASEIOTDEVICEDETAILKASAUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_customize_period, LAYOUT_FRAGMENTBILLCUSTOMIZEPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_customize_period_kasa_style, LAYOUT_FRAGMENTBILLCUSTOMIZEPERIODKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_season_config, LAYOUT_FRAGMENTBILLSEASONCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_season_config_kasa_style, LAYOUT_FRAGMENTBILLSEASONCONFIGKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_setting, LAYOUT_FRAGMENTBILLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_setting_kasa_style, LAYOUT_FRAGMENTBILLSETTINGKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_sync_to_plugs, LAYOUT_FRAGMENTBILLSYNCTOPLUGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_sync_to_plugs_kasa_style, LAYOUT_FRAGMENTBILLSYNCTOPLUGSKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_type, LAYOUT_FRAGMENTBILLTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_type_kasa_style, LAYOUT_FRAGMENTBILLTYPEKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_trv_process, LAYOUT_FRAGMENTBINDTRVPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_scroll_picker2, LAYOUT_FRAGMENTBOTTOMSCROLLPICKER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_lighting_control, LAYOUT_FRAGMENTCAMERALIGHTINGCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_sound_alarm_control, LAYOUT_FRAGMENTCAMERASOUNDALARMCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_rename_bottom, LAYOUT_FRAGMENTCOMMONRENAMEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dimmer_default_states, LAYOUT_FRAGMENTDIMMERDEFAULTSTATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_max_power, LAYOUT_FRAGMENTEDITMAXPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_energy_data, LAYOUT_FRAGMENTENERGYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_energy_data_kasa_style, LAYOUT_FRAGMENTENERGYDATAKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_energy_data_land, LAYOUT_FRAGMENTENERGYDATALAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_energy_data_single_chart, LAYOUT_FRAGMENTENERGYDATASINGLECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_energy_monitoring, LAYOUT_FRAGMENTENERGYMONITORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evda_fen_help_kasa_style, LAYOUT_FRAGMENTEVDAFENHELPKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fan_default_states, LAYOUT_FRAGMENTFANDEFAULTSTATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_hub_alarm_sound_settings, LAYOUT_FRAGMENTKASAHUBALARMSOUNDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_sensor_detail_new, LAYOUT_FRAGMENTKASASENSORDETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_subg_complete, LAYOUT_FRAGMENTKASASUBGCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_subg_hub_list, LAYOUT_FRAGMENTKASASUBGHUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_subg_qs_firmware, LAYOUT_FRAGMENTKASASUBGQSFIRMWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_subg_qs_firmware_restart_guide, LAYOUT_FRAGMENTKASASUBGQSFIRMWARERESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_ths_detail, LAYOUT_FRAGMENTKASATHSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_bind_ke110, LAYOUT_FRAGMENTKASATRVBINDKE110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_bind_single_ke110, LAYOUT_FRAGMENTKASATRVBINDSINGLEKE110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_install_power_on_valve, LAYOUT_FRAGMENTKASATRVINSTALLPOWERONVALVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_start_boost_guide, LAYOUT_FRAGMENTKASATRVSTARTBOOSTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ke110_history_data_day, LAYOUT_FRAGMENTKE110HISTORYDATADAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mark_position_add, LAYOUT_FRAGMENTMARKPOSITIONADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_matter_bind_to_matter, LAYOUT_FRAGMENTMATTERBINDTOMATTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_matter_setup_code, LAYOUT_FRAGMENTMATTERSETUPCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_power_data, LAYOUT_FRAGMENTPOWERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_power_data_kasa_style, LAYOUT_FRAGMENTPOWERDATAKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_power_data_land, LAYOUT_FRAGMENTPOWERDATALAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_add_custom_clean, LAYOUT_FRAGMENTROBOTADDCUSTOMCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_auto_update, LAYOUT_FRAGMENTROBOTAUTOUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_check_status, LAYOUT_FRAGMENTROBOTCHECKSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_complete, LAYOUT_FRAGMENTROBOTCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_connect_ap_ble_fail, LAYOUT_FRAGMENTROBOTCONNECTAPBLEFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_connect_device, LAYOUT_FRAGMENTROBOTCONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_edit_room_info, LAYOUT_FRAGMENTROBOTEDITROOMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_guide_install, LAYOUT_FRAGMENTROBOTGUIDEINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_guide_remove_strips, LAYOUT_FRAGMENTROBOTGUIDEREMOVESTRIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_guide_reset, LAYOUT_FRAGMENTROBOTGUIDERESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_pairing_failed, LAYOUT_FRAGMENTROBOTPAIRINGFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_remote_control_clean_settings, LAYOUT_FRAGMENTROBOTREMOTECONTROLCLEANSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_room_custom, LAYOUT_FRAGMENTROBOTROOMCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_room_select, LAYOUT_FRAGMENTROBOTROOMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_search_after_setup, LAYOUT_FRAGMENTROBOTSEARCHAFTERSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_set_avatar, LAYOUT_FRAGMENTROBOTSETAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_update_fw_fail, LAYOUT_FRAGMENTROBOTUPDATEFWFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_update_fw_success, LAYOUT_FRAGMENTROBOTUPDATEFWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_rule_clock, LAYOUT_FRAGMENTSCHEDULERULECLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sec_bottom_scroll_picker, LAYOUT_FRAGMENTSECBOTTOMSCROLLPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_trv_to_bind, LAYOUT_FRAGMENTSELECTTRVTOBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_action_detail_card_ui, LAYOUT_FRAGMENTSMARTACTIONDETAILCARDUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_switch_kasaui, LAYOUT_FRAGMENTSMARTSWITCHKASAUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_custom_action_setting, LAYOUT_FRAGMENTSWITCHCUSTOMACTIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_gentle_on_off_setting, LAYOUT_FRAGMENTSWITCHGENTLEONOFFSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tapo_device_remove_kasa_prompt, LAYOUT_FRAGMENTTAPODEVICEREMOVEKASAPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ths_comfort_config, LAYOUT_FRAGMENTTHSCOMFORTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ths_comfort_config_kasa_style, LAYOUT_FRAGMENTTHSCOMFORTCONFIGKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ths_trigger, LAYOUT_FRAGMENTTHSTRIGGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_turn_on_custom_lighting, LAYOUT_FRAGMENTTURNONCUSTOMLIGHTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi_switch_dimmer_configuration, LAYOUT_FRAGMENTWIFISWITCHDIMMERCONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dimmer_plug_detail_bottom_ext, LAYOUT_LAYOUTDIMMERPLUGDETAILBOTTOMEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dimmer_plug_detail_content_ext, LAYOUT_LAYOUTDIMMERPLUGDETAILCONTENTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hub_detail_content_ext, LAYOUT_LAYOUTHUBDETAILCONTENTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hub_settings_feature_ext, LAYOUT_LAYOUTHUBSETTINGSFEATUREEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hub_settings_other_ext, LAYOUT_LAYOUTHUBSETTINGSOTHEREXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_kasa_onboarding_qs_avatar, LAYOUT_LAYOUTKASAONBOARDINGQSAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_kasa_onboarding_qs_location_custom, LAYOUT_LAYOUTKASAONBOARDINGQSLOCATIONCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_kasa_onboarding_qs_location_select, LAYOUT_LAYOUTKASAONBOARDINGQSLOCATIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_kasa_onboarding_qs_nickname, LAYOUT_LAYOUTKASAONBOARDINGQSNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_matter_setup_info_card, LAYOUT_LAYOUTMATTERSETUPINFOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_power_strip_settings_feature_ext_kasa_style, LAYOUT_LAYOUTPOWERSTRIPSETTINGSFEATUREEXTKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_robot_clean_setting, LAYOUT_LAYOUTROBOTCLEANSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_robot_detail_status_info, LAYOUT_LAYOUTROBOTDETAILSTATUSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_robot_schedule_clean_settings, LAYOUT_LAYOUTROBOTSCHEDULECLEANSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_switch_detail_bottom_ext, LAYOUT_LAYOUTSWITCHDETAILBOTTOMEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_switch_detail_content_ext, LAYOUT_LAYOUTSWITCHDETAILCONTENTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_switch_settings_feature_ext, LAYOUT_LAYOUTSWITCHSETTINGSFEATUREEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ths_detail_content_ext, LAYOUT_LAYOUTTHSDETAILCONTENTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ths_settings_feature_ext, LAYOUT_LAYOUTTHSSETTINGSFEATUREEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ths_settings_feature_ext_kasa_style, LAYOUT_LAYOUTTHSSETTINGSFEATUREEXTKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trv_kasa_settings_feature_ext, LAYOUT_LAYOUTTRVKASASETTINGSFEATUREEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wifi_switch_detail_bottom_ext, LAYOUT_LAYOUTWIFISWITCHDETAILBOTTOMEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wifi_switch_detail_content_ext, LAYOUT_LAYOUTWIFISWITCHDETAILCONTENTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_at_time_picker, LAYOUT_VIEWATTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_sound, LAYOUT_ACTIVITYALARMSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_preview_empty, LAYOUT_ACTIVITYCAMERAPREVIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_v2_onboarding, LAYOUT_ACTIVITYCAMERAV2ONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_volume_control, LAYOUT_DIALOGVOLUMECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_volume_control_full_screen, LAYOUT_DIALOGVOLUMECONTROLFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_connect_type, LAYOUT_FRAGMENTCAMERACONNECTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_onboarding_fw_update, LAYOUT_FRAGMENTCAMERAONBOARDINGFWUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_v2_check_status, LAYOUT_FRAGMENTCAMERAV2CHECKSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_v2_connect_ap, LAYOUT_FRAGMENTCAMERAV2CONNECTAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_v2_ixva_fen_item_layout, LAYOUT_FRAGMENTCAMERAV2IXVAFENITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_v2_not_found, LAYOUT_FRAGMENTCAMERAV2NOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_v2_pairing_failed, LAYOUT_FRAGMENTCAMERAV2PAIRINGFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_v2_rescan_wifi, LAYOUT_FRAGMENTCAMERAV2RESCANWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_v2_reset, LAYOUT_FRAGMENTCAMERAV2RESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_v2_room_custom, LAYOUT_FRAGMENTCAMERAV2ROOMCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_v2_room_select, LAYOUT_FRAGMENTCAMERAV2ROOMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_v2_sd_hint, LAYOUT_FRAGMENTCAMERAV2SDHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_v2_search_after_setup, LAYOUT_FRAGMENTCAMERAV2SEARCHAFTERSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_wired_connect_ap, LAYOUT_FRAGMENTCAMERAWIREDCONNECTAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_wired_connecting, LAYOUT_FRAGMENTCAMERAWIREDCONNECTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_wired_set_wireless_failed, LAYOUT_FRAGMENTCAMERAWIREDSETWIRELESSFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_install_activate_new_valve, LAYOUT_FRAGMENTKASATRVINSTALLACTIVATENEWVALVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_install_before_you_start, LAYOUT_FRAGMENTKASATRVINSTALLBEFOREYOUSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot, LAYOUT_FRAGMENTROBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_connect_ap, LAYOUT_FRAGMENTROBOTCONNECTAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_wifi_list, LAYOUT_FRAGMENTROBOTWIFILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_wifi_rescan, LAYOUT_FRAGMENTROBOTWIFIRESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_camera_charge_battery, LAYOUT_FRAGMENTSUBCAMERACHARGEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_camera_complete, LAYOUT_FRAGMENTSUBCAMERACOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_camera_enable_pairing_mode, LAYOUT_FRAGMENTSUBCAMERAENABLEPAIRINGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_camera_final_complete, LAYOUT_FRAGMENTSUBCAMERAFINALCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_camera_install_charge_battery, LAYOUT_FRAGMENTSUBCAMERAINSTALLCHARGEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_camera_install_mount_on_wall, LAYOUT_FRAGMENTSUBCAMERAINSTALLMOUNTONWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_camera_install_place_guide, LAYOUT_FRAGMENTSUBCAMERAINSTALLPLACEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_camera_install_prepare_tools, LAYOUT_FRAGMENTSUBCAMERAINSTALLPREPARETOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_camera_install_test_signal, LAYOUT_FRAGMENTSUBCAMERAINSTALLTESTSIGNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_camera_led_still_off, LAYOUT_FRAGMENTSUBCAMERALEDSTILLOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_camera_pairing_device_list, LAYOUT_FRAGMENTSUBCAMERAPAIRINGDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_camera_power_up, LAYOUT_FRAGMENTSUBCAMERAPOWERUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_camera_reset_device, LAYOUT_FRAGMENTSUBCAMERARESETDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_camera_wps_quick_pair_guide, LAYOUT_FRAGMENTSUBCAMERAWPSQUICKPAIRGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_g_no_found, LAYOUT_FRAGMENTSUBGNOFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_g_pairing_mode_guide, LAYOUT_FRAGMENTSUBGPAIRINGMODEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subg_enable_pairing_mode, LAYOUT_FRAGMENTSUBGENABLEPAIRINGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subg_led_not_blinking_help_v2, LAYOUT_FRAGMENTSUBGLEDNOTBLINKINGHELPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subg_power_up_device, LAYOUT_FRAGMENTSUBGPOWERUPDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subg_qs_firmware, LAYOUT_FRAGMENTSUBGQSFIRMWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subg_qs_firmware_done, LAYOUT_FRAGMENTSUBGQSFIRMWAREDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subg_qs_firmware_restart_guide, LAYOUT_FRAGMENTSUBGQSFIRMWARERESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subg_qs_firmware_transfer_fail, LAYOUT_FRAGMENTSUBGQSFIRMWARETRANSFERFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subg_remove_battery_insulation_tab, LAYOUT_FRAGMENTSUBGREMOVEBATTERYINSULATIONTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_call, LAYOUT_FRAGMENTVOICECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_region_list_title, LAYOUT_ITEMREGIONLISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_sd_card_hint, LAYOUT_LAYOUTCAMERASDCARDHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_default_states_setting, LAYOUT_LAYOUTDEFAULTSTATESSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_robot_edit, LAYOUT_LAYOUTROBOTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_g_complete, LAYOUT_FRAGMENTSUBGCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_g_hub_empty, LAYOUT_FRAGMENTSUBGHUBEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_g_hub_firmware_update, LAYOUT_FRAGMENTSUBGHUBFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_g_hub_list, LAYOUT_FRAGMENTSUBGHUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_g_more_help, LAYOUT_FRAGMENTSUBGMOREHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_g_t100_check_led, LAYOUT_FRAGMENTSUBGT100CHECKLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_g_save_setting, LAYOUT_FRAGMENTSUBGSAVESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_g_searching_device, LAYOUT_FRAGMENTSUBGSEARCHINGDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_g_setup_location_select, LAYOUT_FRAGMENTSUBGSETUPLOCATIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alexa_bind, LAYOUT_ACTIVITYALEXABIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anti_theft_function, LAYOUT_ACTIVITYANTITHEFTFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_preview_cloud_video_server, LAYOUT_ACTIVITYCAMERAPREVIEWCLOUDVIDEOSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_do_not_disturb_mode, LAYOUT_ACTIVITYROBOTDONOTDISTURBMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_emptying_settings, LAYOUT_ACTIVITYROBOTEMPTYINGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_maintenance, LAYOUT_ACTIVITYROBOTMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_temperature_units, LAYOUT_ACTIVITYTEMPERATUREUNITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_temperature_units_kasa_style, LAYOUT_ACTIVITYTEMPERATUREUNITSKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_whitelamp_config_v3, LAYOUT_ACTIVITYWHITELAMPCONFIGV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_whitelamp_duration_config, LAYOUT_ACTIVITYWHITELAMPDURATIONCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_robot_set_name, LAYOUT_FRAGMENTROBOTSETNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_patrol_mark_point, LAYOUT_ITEMPATROLMARKPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_robot_partition_icon, LAYOUT_ITEMROBOTPARTITIONICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_menu_button_day_night_mode, LAYOUT_LAYOUTCAMERAMENUBUTTONDAYNIGHTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_menu_button_white_lamp, LAYOUT_LAYOUTCAMERAMENUBUTTONWHITELAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_menu_definition, LAYOUT_LAYOUTCAMERAMENUDEFINITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_menu_settings, LAYOUT_LAYOUTCAMERAMENUSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_robot_detail_extended_panel, LAYOUT_LAYOUTROBOTDETAILEXTENDEDPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_save_kasa, LAYOUT_MENUSAVEKASA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_tips_bar, LAYOUT_WIDGETTIPSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area_intrusion, LAYOUT_ACTIVITYAREAINTRUSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_away_mode_kasa_style, LAYOUT_ACTIVITYAWAYMODEKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_preview_mode_part, LAYOUT_ACTIVITYCAMERAPREVIEWMODEPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kasa_base_iot_device_info, LAYOUT_ACTIVITYKASABASEIOTDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_trusted_devices, LAYOUT_ACTIVITYMANAGETRUSTEDDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_type, LAYOUT_ACTIVITYNOTIFICATIONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_music_rhythm_freq_sensitivity_sheet, LAYOUT_DIALOGMUSICRHYTHMFREQSENSITIVITYSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_sensor_reset_device_guide, LAYOUT_FRAGMENTCONTACTSENSORRESETDEVICEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lorme_lor_detail_info, LAYOUT_FRAGMENTLORMELORDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_power_strip_child_plug, LAYOUT_FRAGMENTPOWERSTRIPCHILDPLUG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The library modules' mappers that are built.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtplivemedia.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtpp2plocalserver.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINRECORDITEM: {
          if ("layout/login_record_item_0".equals(tag)) {
            return new LoginRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTSENSORREPLACEBATTERY: {
          if ("layout/fragment_contact_sensor_replace_battery_0".equals(tag)) {
            return new FragmentContactSensorReplaceBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_sensor_replace_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTSENSORRESTARTGUIDE: {
          if ("layout/fragment_contact_sensor_restart_guide_0".equals(tag)) {
            return new FragmentContactSensorRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_sensor_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVREPLACEBATTERY: {
          if ("layout/fragment_kasa_trv_replace_battery_0".equals(tag)) {
            return new FragmentKasaTrvReplaceBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_replace_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVRESTARTGUIDE: {
          if ("layout/fragment_kasa_trv_restart_guide_0".equals(tag)) {
            return new FragmentKasaTrvRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPHMDTSENSORREPLACEBATTERY: {
          if ("layout/fragment_temp_hmdt_sensor_replace_battery_0".equals(tag)) {
            return new FragmentTempHmdtSensorReplaceBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_temp_hmdt_sensor_replace_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRVREPLACEBATTERY: {
          if ("layout/fragment_trv_replace_battery_0".equals(tag)) {
            return new FragmentTrvReplaceBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trv_replace_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWATERLEAKSENSORREPLACEBATTERY: {
          if ("layout/fragment_water_leak_sensor_replace_battery_0".equals(tag)) {
            return new FragmentWaterLeakSensorReplaceBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_water_leak_sensor_replace_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWATERLEAKSENSORRESTARTGUIDE: {
          if ("layout/fragment_water_leak_sensor_restart_guide_0".equals(tag)) {
            return new FragmentWaterLeakSensorRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_water_leak_sensor_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMSETTINGTITLELAYOUTNEW: {
          if ("layout/view_item_setting_title_layout_new_0".equals(tag)) {
            return new ViewItemSettingTitleLayoutNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_setting_title_layout_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFURTHERSELECTDEVICEMODEL: {
          if ("layout/activity_further_select_device_model_0".equals(tag)) {
            return new ActivityFurtherSelectDeviceModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_further_select_device_model is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUTTONREPLACEBATTERY: {
          if ("layout/fragment_button_replace_battery_0".equals(tag)) {
            return new FragmentButtonReplaceBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_button_replace_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUTTONRESTARTGUIDE: {
          if ("layout/fragment_button_restart_guide_0".equals(tag)) {
            return new FragmentButtonRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_button_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOTIONSENSORREPLACEBATTERY: {
          if ("layout/fragment_motion_sensor_replace_battery_0".equals(tag)) {
            return new FragmentMotionSensorReplaceBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_motion_sensor_replace_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOTIONSENSORRESTARTGUIDE: {
          if ("layout/fragment_motion_sensor_restart_guide_0".equals(tag)) {
            return new FragmentMotionSensorRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_motion_sensor_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWITCHRESTARTGUIDE: {
          if ("layout/fragment_switch_restart_guide_0".equals(tag)) {
            return new FragmentSwitchRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPHMDTSENSORRESTARTGUIDE: {
          if ("layout/fragment_temp_hmdt_sensor_restart_guide_0".equals(tag)) {
            return new FragmentTempHmdtSensorRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_temp_hmdt_sensor_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEREMOVE: {
          if ("layout/fragment_device_remove_0".equals(tag)) {
            return new FragmentDeviceRemoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_remove is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPOWERSETTINGKASASTYLE: {
          if ("layout/layout_re_power_setting_kasa_style_0".equals(tag)) {
            return new LayoutRePowerSettingKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_re_power_setting_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEFAULTSTATESSETTINGKASASTYLE: {
          if ("layout/layout_default_states_setting_kasa_style_0".equals(tag)) {
            return new LayoutDefaultStatesSettingKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_default_states_setting_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASEIOTDEVICEDETAIL: {
          if ("layout/activity_base_iot_device_detail_0".equals(tag)) {
            return new ActivityBaseIotDeviceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_iot_device_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDCONNECTGETSTATE: {
          if ("layout/activity_cloud_connect_get_state_0".equals(tag)) {
            return new ActivityCloudConnectGetStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_connect_get_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDCONNECTSUCCESS: {
          if ("layout/activity_cloud_connect_success_0".equals(tag)) {
            return new ActivityCloudConnectSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_connect_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDCONNECTING: {
          if ("layout/activity_cloud_connecting_0".equals(tag)) {
            return new ActivityCloudConnectingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_connecting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEATUREDACTIONHOST: {
          if ("layout/activity_featured_action_host_0".equals(tag)) {
            return new ActivityFeaturedActionHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_featured_action_host is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTCONTAINERHOST: {
          if ("layout/activity_fragment_container_host_0".equals(tag)) {
            return new ActivityFragmentContainerHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_container_host is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTCONTAINERNOTOOLBAR: {
          if ("layout/activity_fragment_container_no_toolbar_0".equals(tag)) {
            return new ActivityFragmentContainerNoToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_container_no_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPKASATRVNIGHTMODE: {
          if ("layout/activity_group_kasa_trv_night_mode_0".equals(tag)) {
            return new ActivityGroupKasaTrvNightModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_kasa_trv_night_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPKASATRVSETANTIBLOCK: {
          if ("layout/activity_group_kasa_trv_set_anti_block_0".equals(tag)) {
            return new ActivityGroupKasaTrvSetAntiBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_kasa_trv_set_anti_block is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPKASATRVSETCHILDPROTECTION: {
          if ("layout/activity_group_kasa_trv_set_child_protection_0".equals(tag)) {
            return new ActivityGroupKasaTrvSetChildProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_kasa_trv_set_child_protection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPLIGHTINGEFFECTS: {
          if ("layout/activity_group_lighting_effects_0".equals(tag)) {
            return new ActivityGroupLorleTecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_lighting_effects is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPREPORTCHOOSETRVLIST: {
          if ("layout/activity_group_report_choose_trv_list_0".equals(tag)) {
            return new ActivityGroupReportChooseTrvListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_report_choose_trv_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPSMARTCONTROLSYNC: {
          if ("layout/activity_group_smart_control_sync_0".equals(tag)) {
            return new ActivityGroupSmartControlSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_smart_control_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPSMARTCONTROLSYNCRECORD: {
          if ("layout/activity_group_smart_control_sync_record_0".equals(tag)) {
            return new ActivityGroupSmartControlSyncRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_smart_control_sync_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHUBALARMSOUNDSETTINGS: {
          if ("layout/activity_hub_alarm_sound_settings_0".equals(tag)) {
            return new ActivityHubAlarmSoundSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hub_alarm_sound_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASADEBUG: {
          if ("layout/activity_kasa_debug_0".equals(tag)) {
            return new ActivityKasaDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASADEVICEDEBUG: {
          if ("layout/activity_kasa_device_debug_0".equals(tag)) {
            return new ActivityKasaDeviceDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_device_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVSETCHILDPROTECTION: {
          if ("layout/activity_kasa_trv_set_child_protection_0".equals(tag)) {
            return new ActivityKasaTrvSetChildProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_set_child_protection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVSETHOLDTEMPERATURE: {
          if ("layout/activity_kasa_trv_set_hold_temperature_0".equals(tag)) {
            return new ActivityKasaTrvSetHoldTemperatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_set_hold_temperature is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVSETOFFSET: {
          if ("layout/activity_kasa_trv_set_offset_0".equals(tag)) {
            return new ActivityKasaTrvSetOffsetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_set_offset is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVSETPOWERSAVE: {
          if ("layout/activity_kasa_trv_set_power_save_0".equals(tag)) {
            return new ActivityKasaTrvSetPowerSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_set_power_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVSETPROGRESSCALIBRATION: {
          if ("layout/activity_kasa_trv_set_progress_calibration_0".equals(tag)) {
            return new ActivityKasaTrvSetProgressCalibrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_set_progress_calibration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVTROUBLESHOOTING: {
          if ("layout/activity_kasa_trv_trouble_shooting_0".equals(tag)) {
            return new ActivityKasaTrvTroubleShootingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_trouble_shooting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKE110HISTORYDATA: {
          if ("layout/activity_ke110_history_data_0".equals(tag)) {
            return new ActivityKe110HistoryDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ke110_history_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEDBRIGHTNESSTYPE: {
          if ("layout/activity_led_brightness_type_0".equals(tag)) {
            return new ActivityLedBrightnessTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_led_brightness_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERPROTECTION: {
          if ("layout/activity_power_protection_0".equals(tag)) {
            return new ActivityPowerProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_protection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERPROTECTIONKASASTYLE: {
          if ("layout/activity_power_protection_kasa_style_0".equals(tag)) {
            return new ActivityPowerProtectionKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_protection_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERSTRIPDETAILKASAUI: {
          if ("layout/activity_power_strip_detail_kasaui_0".equals(tag)) {
            return new ActivityPowerStripDetailKasauiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_strip_detail_kasaui is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTAREAUNIT: {
          if ("layout/activity_robot_area_unit_0".equals(tag)) {
            return new ActivityRobotAreaUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_area_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTAUTOUPDATE: {
          if ("layout/activity_robot_auto_update_0".equals(tag)) {
            return new ActivityRobotAutoUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_auto_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTCHILDLOCK: {
          if ("layout/activity_robot_child_lock_0".equals(tag)) {
            return new ActivityRobotChildLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_child_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTSCHEDULEREPEATMODE: {
          if ("layout/activity_robot_schedule_repeat_mode_0".equals(tag)) {
            return new ActivityRobotScheduleRepeatModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_schedule_repeat_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTSETTING: {
          if ("layout/activity_robot_setting_0".equals(tag)) {
            return new ActivityRobotSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWITCHSTRIPDEFAULTSTATESKASASTYLE: {
          if ("layout/activity_switch_strip_default_states_kasa_style_0".equals(tag)) {
            return new ActivitySwitchStripDefaultStatesKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switch_strip_default_states_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHSREPORTMODE: {
          if ("layout/activity_ths_report_mode_0".equals(tag)) {
            return new ActivityThsReportModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ths_report_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHSTIPSFORUSE: {
          if ("layout/activity_ths_tips_for_use_0".equals(tag)) {
            return new ActivityThsTipsForUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ths_tips_for_use is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRVSETREMOVESCALE: {
          if ("layout/activity_trv_set_remove_scale_0".equals(tag)) {
            return new ActivityTrvSetRemoveScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trv_set_remove_scale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFISWITCHDIMMINGTEST: {
          if ("layout/activity_wifi_switch_dimming_test_0".equals(tag)) {
            return new ActivityWifiSwitchDimmingTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_switch_dimming_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFISWITCHDIMMINGTESTRESULT: {
          if ("layout/activity_wifi_switch_dimming_test_result_0".equals(tag)) {
            return new ActivityWifiSwitchDimmingTestResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_switch_dimming_test_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFISWITCHFINDMINLIGHTLEVEL: {
          if ("layout/activity_wifi_switch_find_min_light_level_0".equals(tag)) {
            return new ActivityWifiSwitchFindMinLightLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_switch_find_min_light_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFISWITCHLIGHTONOFFGRADUALLY: {
          if ("layout/activity_wifi_switch_light_on_off_gradually_0".equals(tag)) {
            return new ActivityWifiSwitchLightOnOffGraduallyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_switch_light_on_off_gradually is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOSTDURATIONDIALOG: {
          if ("layout/fragment_boost_duration_dialog_0".equals(tag)) {
            return new FragmentBoostDurationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boost_duration_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOSTHEATINGGUIDEDIALOG: {
          if ("layout/fragment_boost_heating_guide_dialog_0".equals(tag)) {
            return new FragmentBoostHeatingGuideDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boost_heating_guide_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMPICKER: {
          if ("layout/fragment_bottom_picker_0".equals(tag)) {
            return new FragmentBottomPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAC420MOUNTTOWALLGUIDE: {
          if ("layout/fragment_camera_c420_mount_to_wall_guide_0".equals(tag)) {
            return new FragmentCameraC420MountToWallGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_c420_mount_to_wall_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONPAGEMULTILAYERTEMPLATE: {
          if ("layout/fragment_common_page_multi_layer_template_0".equals(tag)) {
            return new FragmentCommonPageMultiLayerTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_page_multi_layer_template is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONPAGETEMPLATE: {
          if ("layout/fragment_common_page_template_0".equals(tag)) {
            return new FragmentCommonPageTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_page_template is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIMMERSWITCHKASAUI: {
          if ("layout/fragment_dimmer_switch_kasaui_0".equals(tag)) {
            return new FragmentDimmerSwitchKasauiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dimmer_switch_kasaui is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDORVIDORSIRENSETTING: {
          if ("layout/fragment_dorvi_dor_siren_setting_0".equals(tag)) {
            return new FragmentDorviDorSirenSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dorvi_dor_siren_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDORVIDORSIRENSOUND: {
          if ("layout/fragment_dorvi_dor_siren_sound_0".equals(tag)) {
            return new FragmentDorviDorSirenSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dorvi_dor_siren_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOLDONDURATIONDIALOG: {
          if ("layout/fragment_hold_on_duration_dialog_0".equals(tag)) {
            return new FragmentHoldOnDurationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hold_on_duration_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEOFFLINEDEVICEACTION: {
          if ("layout/fragment_home_offline_device_action_0".equals(tag)) {
            return new FragmentHomeOfflineDeviceActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_offline_device_action is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASAHUBLOADMAX: {
          if ("layout/fragment_kasa_hub_load_max_0".equals(tag)) {
            return new FragmentKasaHubLoadMaxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_hub_load_max is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASAKE110BINDTRV: {
          if ("layout/fragment_kasa_ke110_bind_trv_0".equals(tag)) {
            return new FragmentKasaKe110BindTrvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_ke110_bind_trv is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASAKE110INSTALLBASELAYOUT: {
          if ("layout/fragment_kasa_ke110_install_base_layout_0".equals(tag)) {
            return new FragmentKasaKe110InstallBaseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_ke110_install_base_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASAKE110INSTALLNOTBLINKINGHELP: {
          if ("layout/fragment_kasa_ke110_install_not_blinking_help_0".equals(tag)) {
            return new FragmentKasaKe110InstallNotBlinkingHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_ke110_install_not_blinking_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASAKE110INSTALLPLACEDEVICE: {
          if ("layout/fragment_kasa_ke110_install_place_device_0".equals(tag)) {
            return new FragmentKasaKe110InstallPlaceDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_ke110_install_place_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASAKE110SETUPDONE: {
          if ("layout/fragment_kasa_ke110_setup_done_0".equals(tag)) {
            return new FragmentKasaKe110SetupDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_ke110_setup_done is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASASUBGDISPLAYSETTING: {
          if ("layout/fragment_kasa_subg_display_setting_0".equals(tag)) {
            return new FragmentKasaSubgDisplaySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_subg_display_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASASUBGHUBEMPTY: {
          if ("layout/fragment_kasa_subg_hub_empty_0".equals(tag)) {
            return new FragmentKasaSubgHubEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_subg_hub_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOBCHOOSECORRECTVERSION: {
          if ("layout/fragment_ob_choose_correct_version_0".equals(tag)) {
            return new FragmentObChooseCorrectVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ob_choose_correct_version is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERHEATPROTECTIONHELP: {
          if ("layout/fragment_overheat_protection_help_0".equals(tag)) {
            return new FragmentOverheatProtectionHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overheat_protection_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERHEATPROTECTIONHELPKASAUI: {
          if ("layout/fragment_overheat_protection_help_kasa_ui_0".equals(tag)) {
            return new FragmentOverheatProtectionHelpKasaUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overheat_protection_help_kasa_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTABOUTMAP: {
          if ("layout/fragment_robot_about_map_0".equals(tag)) {
            return new FragmentRobotAboutMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_about_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTABOUTMAPDETAIL: {
          if ("layout/fragment_robot_about_map_detail_0".equals(tag)) {
            return new FragmentRobotAboutMapDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_about_map_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTABOUTMAPMANAGEMENT: {
          if ("layout/fragment_robot_about_map_management_0".equals(tag)) {
            return new FragmentRobotAboutMapManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_about_map_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTMAPEXCEPTION: {
          if ("layout/fragment_robot_map_exception_0".equals(tag)) {
            return new FragmentRobotMapExceptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_map_exception is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTMAPHINT: {
          if ("layout/fragment_robot_map_hint_0".equals(tag)) {
            return new FragmentRobotMapHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_map_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTNOTFOUND: {
          if ("layout/fragment_robot_not_found_0".equals(tag)) {
            return new FragmentRobotNotFoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTPREPARE: {
          if ("layout/fragment_robot_prepare_0".equals(tag)) {
            return new FragmentRobotPrepareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_prepare is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUNSETSUNRISEOFFSETPICKER: {
          if ("layout/fragment_sunset_sunrise_offset_picker_0".equals(tag)) {
            return new FragmentSunsetSunriseOffsetPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sunset_sunrise_offset_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMEAMPMPICKER: {
          if ("layout/fragment_time_am_pm_picker_0".equals(tag)) {
            return new FragmentTimeAmPmPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_time_am_pm_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIFISWITCHDIMMINGJUDGE: {
          if ("layout/fragment_wifi_switch_dimming_judge_0".equals(tag)) {
            return new FragmentWifiSwitchDimmingJudgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wifi_switch_dimming_judge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIFISWITCHDIMMINGSECONDTEST: {
          if ("layout/fragment_wifi_switch_dimming_second_test_0".equals(tag)) {
            return new FragmentWifiSwitchDimmingSecondTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wifi_switch_dimming_second_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIFISWITCHWHATISTHIS: {
          if ("layout/fragment_wifi_switch_what_is_this_0".equals(tag)) {
            return new FragmentWifiSwitchWhatIsThisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wifi_switch_what_is_this is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPFUNCFAILEDDEVICE: {
          if ("layout/item_group_func_failed_device_0".equals(tag)) {
            return new ItemGroupFuncFailedDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_func_failed_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPREPORTTRV: {
          if ("layout/item_group_report_trv_0".equals(tag)) {
            return new ItemGroupReportTrvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_report_trv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPSYNCSMARTCONTROL: {
          if ("layout/item_group_sync_smart_control_0".equals(tag)) {
            return new ItemGroupSyncSmartControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_sync_smart_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRADIOLISTWITHEXPLAIN: {
          if ("layout/item_radio_list_with_explain_0".equals(tag)) {
            return new ItemRadioListWithExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_radio_list_with_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROBOTLANGUAGE: {
          if ("layout/item_robot_language_0".equals(tag)) {
            return new ItemRobotLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_robot_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROBOTMAINTENANCE: {
          if ("layout/item_robot_maintenance_0".equals(tag)) {
            return new ItemRobotMaintenanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_robot_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROBOTMAPINMANAGE: {
          if ("layout/item_robot_map_in_manage_0".equals(tag)) {
            return new ItemRobotMapInManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_robot_map_in_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROBOTMAPSHORTCUT: {
          if ("layout/item_robot_map_shortcut_0".equals(tag)) {
            return new ItemRobotMapShortcutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_robot_map_shortcut is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAUTOOFFCOUNTDOWN: {
          if ("layout/layout_auto_off_countdown_0".equals(tag)) {
            return new LayoutAutoOffCountdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_auto_off_countdown is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBRIGHTNESSCONTROLLER: {
          if ("layout/layout_brightness_controller_0".equals(tag)) {
            return new LayoutBrightnessControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_brightness_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUBBLETIP: {
          if ("layout/layout_bubble_tip_0".equals(tag)) {
            return new LayoutBubbleTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bubble_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVICEOVERHEATTIPS: {
          if ("layout/layout_device_overheat_tips_0".equals(tag)) {
            return new LayoutDeviceOverheatTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_overheat_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVICEOVERHEATTIPSKASASTYLE: {
          if ("layout/layout_device_overheat_tips_kasa_style_0".equals(tag)) {
            return new LayoutDeviceOverheatTipsKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_overheat_tips_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFANSPEEDLEVEL: {
          if ("layout/layout_fan_speed_level_0".equals(tag)) {
            return new LayoutFanSpeedLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fan_speed_level is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHUBVERSIONLOWERTIPDETAILCARD: {
          if ("layout/layout_hub_version_lower_tip_detail_card_0".equals(tag)) {
            return new LayoutHubVersionLowerTipDetailCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hub_version_lower_tip_detail_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMTRVLEFTTEXTRIGHTCHECKMARK: {
          if ("layout/layout_item_trv_left_text_right_checkmark_0".equals(tag)) {
            return new LayoutItemTrvLeftTextRightCheckmarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_trv_left_text_right_checkmark is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMTRVLEFTTEXTRIGHTTEXTARROW: {
          if ("layout/layout_item_trv_left_text_right_text_arrow_0".equals(tag)) {
            return new LayoutItemTrvLeftTextRightTextArrowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_trv_left_text_right_text_arrow is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTADDNEWITEM: {
          if ("layout/layout_list_add_new_item_0".equals(tag)) {
            return new LayoutListAddNewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_add_new_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTITEMPICKDEVICE: {
          if ("layout/layout_list_item_pick_device_0".equals(tag)) {
            return new LayoutListItemPickDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_item_pick_device is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOWERSTRIPDETAILCONTENTEXT: {
          if ("layout/layout_power_strip_detail_content_ext_0".equals(tag)) {
            return new LayoutPowerStripDetailContentExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_power_strip_detail_content_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOWERSTRIPGROUPSETTINGITEM: {
          if ("layout/layout_power_strip_group_setting_item_0".equals(tag)) {
            return new LayoutPowerStripGroupSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_power_strip_group_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOWERSTRIPSETTINGSFEATUREEXT: {
          if ("layout/layout_power_strip_settings_feature_ext_0".equals(tag)) {
            return new LayoutPowerStripSettingsFeatureExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_power_strip_settings_feature_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOWERSTRIPSETTINGSITEM: {
          if ("layout/layout_power_strip_settings_item_0".equals(tag)) {
            return new LayoutPowerStripSettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_power_strip_settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECTLOADING: {
          if ("layout/layout_rect_loading_0".equals(tag)) {
            return new LayoutRectLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rect_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROBOTBATTERYVIEW: {
          if ("layout/layout_robot_battery_view_0".equals(tag)) {
            return new LayoutRobotBatteryViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_robot_battery_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROBOTSCHEDULECLEANCONFIG: {
          if ("layout/layout_robot_schedule_clean_config_0".equals(tag)) {
            return new LayoutRobotScheduleCleanConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_robot_schedule_clean_config is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTIMEAMPMPICKER: {
          if ("layout/layout_time_am_pm_picker_0".equals(tag)) {
            return new LayoutTimeAmPmPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_time_am_pm_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLELISTITEMDEVICE: {
          if ("layout/layout_title_list_item_device_0".equals(tag)) {
            return new LayoutTitleListItemDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_list_item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARTRVLEFTARROWCENTERTITLERIGHTSAVE: {
          if ("layout/layout_toolbar_trv_left_arrow_center_title_right_save_0".equals(tag)) {
            return new LayoutToolbarTrvLeftArrowCenterTitleRightSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_trv_left_arrow_center_title_right_save is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRVSUNRISEOFFSETPICK: {
          if ("layout/layout_trv_sunrise_offset_pick_0".equals(tag)) {
            return new LayoutTrvSunriseOffsetPickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trv_sunrise_offset_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWENERGYMONITORINGV2: {
          if ("layout/view_energy_monitoring_v2_0".equals(tag)) {
            return new ViewEnergyMonitoringV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_energy_monitoring_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEBATTERY: {
          if ("layout/view_home_battery_0".equals(tag)) {
            return new ViewHomeBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWITCHSTRIPGROUPSETTINGKASAUI: {
          if ("layout/activity_switch_strip_group_setting_kasaui_0".equals(tag)) {
            return new ActivitySwitchStripGroupSettingKasauiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switch_strip_group_setting_kasaui is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIOTFIRMWAREDOWNLOADANDINSTALLMULTISTATUS: {
          if ("layout/activity_iot_firmware_download_and_install__multi_status_0".equals(tag)) {
            return new ActivityIotFirmwareDownloadAndInstallMultiStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iot_firmware_download_and_install__multi_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIOTFIRMWARELOADING: {
          if ("layout/activity_iot_firmware_loading_0".equals(tag)) {
            return new ActivityIotFirmwareLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iot_firmware_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTOLIGHTCONTROL: {
          if ("layout/activity_auto_light_control_0".equals(tag)) {
            return new ActivityAutoLightControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_light_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERSTRIPGROUPSETTINGKASAUI: {
          if ("layout/activity_power_strip_group_setting_kasaui_0".equals(tag)) {
            return new ActivityPowerStripGroupSettingKasauiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_strip_group_setting_kasaui is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTSCHEDULEALARM: {
          if ("layout/activity_robot_schedule_alarm_0".equals(tag)) {
            return new ActivityRobotScheduleAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_schedule_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTSWITCH: {
          if ("layout/activity_smart_switch_0".equals(tag)) {
            return new ActivitySmartSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHSEFFECTIVERANGETEST: {
          if ("layout/activity_ths_effective_range_test_0".equals(tag)) {
            return new ActivityThsEffectiveRangeTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ths_effective_range_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRVEARLYSTART: {
          if ("layout/activity_trv_early_start_0".equals(tag)) {
            return new ActivityTrvEarlyStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trv_early_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRVSETWINDOWOPEN: {
          if ("layout/activity_trv_set_window_open_0".equals(tag)) {
            return new ActivityTrvSetWindowOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trv_set_window_open is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTBEFOREYOUSTART: {
          if ("layout/fragment_robot_before_you_start_0".equals(tag)) {
            return new FragmentRobotBeforeYouStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_before_you_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTMAPINTRODUCE: {
          if ("layout/fragment_robot_map_introduce_0".equals(tag)) {
            return new FragmentRobotMapIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_map_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTSCHEDULEQUESTION: {
          if ("layout/fragment_robot_schedule_question_0".equals(tag)) {
            return new FragmentRobotScheduleQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_schedule_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROBOTREPORT: {
          if ("layout/item_robot_report_0".equals(tag)) {
            return new ItemRobotReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_robot_report is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFAILEDTOLOADDATA: {
          if ("layout/layout_failed_to_load_data_0".equals(tag)) {
            return new LayoutFailedToLoadDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_failed_to_load_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTITEMPICKTRV: {
          if ("layout/layout_list_item_pick_trv_0".equals(tag)) {
            return new LayoutListItemPickTrvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_item_pick_trv is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMENOTIFICATIONSWITCHCLOSETIPS: {
          if ("layout/layout_me_notification_switch_close_tips_0".equals(tag)) {
            return new LayoutMeNotificationSwitchCloseTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_me_notification_switch_close_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASEONBOARDINGFLOW: {
          if ("layout/activity_base_onboarding_flow_0".equals(tag)) {
            return new ActivityBaseOnboardingFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_onboarding_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDORVIDORSIRENSETTING: {
          if ("layout/activity_dorvi_dor_siren_setting_0".equals(tag)) {
            return new ActivityDorviDorSirenSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dorvi_dor_siren_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASAKE110SCREENSETTING: {
          if ("layout/activity_kasa_ke110_screen_setting_0".equals(tag)) {
            return new ActivityKasaKe110ScreenSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_ke110_screen_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTFIRMWAREUPDATE: {
          if ("layout/activity_robot_firmware_update_0".equals(tag)) {
            return new ActivityRobotFirmwareUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_firmware_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTGENERALSETTINGS: {
          if ("layout/activity_robot_general_settings_0".equals(tag)) {
            return new ActivityRobotGeneralSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_general_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTLEDCONTROLS: {
          if ("layout/activity_robot_led_controls_0".equals(tag)) {
            return new ActivityRobotLedControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_led_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTNAME: {
          if ("layout/activity_robot_name_0".equals(tag)) {
            return new ActivityRobotNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTSCHEDULECUSTOM: {
          if ("layout/activity_robot_schedule_custom_0".equals(tag)) {
            return new ActivityRobotScheduleCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_schedule_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENSORALARMVOLUME: {
          if ("layout/activity_sensor_alarm_volume_0".equals(tag)) {
            return new ActivitySensorAlarmVolumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sensor_alarm_volume is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAPOREMODELKASASENSOR: {
          if ("layout/activity_tapo_remodel_kasa_sensor_0".equals(tag)) {
            return new ActivityTapoRemodelKasaSensorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tapo_remodel_kasa_sensor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHSHISTORYDATA: {
          if ("layout/activity_ths_history_data_0".equals(tag)) {
            return new ActivityThsHistoryDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ths_history_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASETAPOREMODELDEVICE: {
          if ("layout/fragment_base_tapo_remodel_device_0".equals(tag)) {
            return new FragmentBaseTapoRemodelDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_tapo_remodel_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEATINGTIMEREPORTHELPDIALOG: {
          if ("layout/fragment_heating_time_report_help_dialog_0".equals(tag)) {
            return new FragmentHeatingTimeReportHelpDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heating_time_report_help_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASASUBGNOFOUND: {
          if ("layout/fragment_kasa_subg_no_found_0".equals(tag)) {
            return new FragmentKasaSubgNoFoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_subg_no_found is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASASUBGQSFIRMWAREDONE: {
          if ("layout/fragment_kasa_subg_qs_firmware_done_0".equals(tag)) {
            return new FragmentKasaSubgQsFirmwareDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_subg_qs_firmware_done is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASASUBGSEARCHINGDEVICE: {
          if ("layout/fragment_kasa_subg_searching_device_0".equals(tag)) {
            return new FragmentKasaSubgSearchingDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_subg_searching_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVBINDKE110GUIDE: {
          if ("layout/fragment_kasa_trv_bind_ke110_guide_0".equals(tag)) {
            return new FragmentKasaTrvBindKe110GuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_bind_ke110_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVINSTALLCHOOSEPROPERADAPTER: {
          if ("layout/fragment_kasa_trv_install_choose_proper_adapter_0".equals(tag)) {
            return new FragmentKasaTrvInstallChooseProperAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_install_choose_proper_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVINSTALLNEWVALVE: {
          if ("layout/fragment_kasa_trv_install_new_valve_0".equals(tag)) {
            return new FragmentKasaTrvInstallNewValveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_install_new_valve is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVINSTALLWIRELESSLEDNOTBLINKING: {
          if ("layout/fragment_kasa_trv_install_wireless_led_not_blinking_0".equals(tag)) {
            return new FragmentKasaTrvInstallWirelessLedNotBlinkingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_install_wireless_led_not_blinking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVSETUPDONE: {
          if ("layout/fragment_kasa_trv_setup_done_0".equals(tag)) {
            return new FragmentKasaTrvSetupDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_setup_done is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAST30CALENDARDIALOG: {
          if ("layout/fragment_past30_calendar_dialog_0".equals(tag)) {
            return new FragmentPast30CalendarDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_past30_calendar_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOWERPROTECTIONHELPKASASTYLE: {
          if ("layout/fragment_power_protection_help_kasa_style_0".equals(tag)) {
            return new FragmentPowerProtectionHelpKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_power_protection_help_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOWERSTRIPCHILDPLUGKASAUI: {
          if ("layout/fragment_power_strip_child_plug_kasaui_0".equals(tag)) {
            return new FragmentPowerStripChildPlugKasauiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_power_strip_child_plug_kasaui is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTFAQ: {
          if ("layout/fragment_robot_faq_0".equals(tag)) {
            return new FragmentRobotFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTMAPSELECTOR: {
          if ("layout/fragment_robot_map_selector_0".equals(tag)) {
            return new FragmentRobotMapSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_map_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTWIFICANNOTFIND: {
          if ("layout/fragment_robot_wifi_cannot_find_0".equals(tag)) {
            return new FragmentRobotWifiCannotFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_wifi_cannot_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTCONTROLGUIDE: {
          if ("layout/fragment_smart_control_guide_0".equals(tag)) {
            return new FragmentSmartControlGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_control_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRADIOLIST: {
          if ("layout/item_radio_list_0".equals(tag)) {
            return new ItemRadioListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_radio_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROBOTREPORTPERIOD: {
          if ("layout/item_robot_report_period_0".equals(tag)) {
            return new ItemRobotReportPeriodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_robot_report_period is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROBOTROOMCLEANORDER: {
          if ("layout/item_robot_room_clean_order_0".equals(tag)) {
            return new ItemRobotRoomCleanOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_robot_room_clean_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROBOTSCHEDULE: {
          if ("layout/item_robot_schedule_0".equals(tag)) {
            return new ItemRobotScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_robot_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOURMINUTETIMEPICKERVIEW: {
          if ("layout/layout_hour_minute_time_picker_view_0".equals(tag)) {
            return new LayoutHourMinuteTimePickerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hour_minute_time_picker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHUBCONNECTEDDEVICESBUBBLE: {
          if ("layout/layout_hub_connected_devices_bubble_0".equals(tag)) {
            return new LayoutHubConnectedDevicesBubbleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hub_connected_devices_bubble is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHUBVERSIONLOWERTIPCARD: {
          if ("layout/layout_hub_version_lower_tip_card_0".equals(tag)) {
            return new LayoutHubVersionLowerTipCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hub_version_lower_tip_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKASAHUBCONNECTEDDEVICESBUBBLE: {
          if ("layout/layout_kasa_hub_connected_devices_bubble_0".equals(tag)) {
            return new LayoutKasaHubConnectedDevicesBubbleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kasa_hub_connected_devices_bubble is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKASAONBOARDINGSELECTINHERITINFO: {
          if ("layout/layout_kasa_onboarding_select_inherit_info_0".equals(tag)) {
            return new LayoutKasaOnboardingSelectInheritInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kasa_onboarding_select_inherit_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLABELSEEKBAR: {
          if ("layout/layout_label_seekbar_0".equals(tag)) {
            return new LayoutLabelSeekbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_label_seekbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOPTIONNUMBER: {
          if ("layout/layout_option_number_0".equals(tag)) {
            return new LayoutOptionNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_option_number is invalid. Received: " + tag);
        }
        case  LAYOUT_NUMBERWITHUNITPICKER: {
          if ("layout/number_with_unit_picker_0".equals(tag)) {
            return new NumberWithUnitPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for number_with_unit_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSLEEPMODE: {
          if ("layout/activity_sleep_mode_0".equals(tag)) {
            return new ActivitySleepModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sleep_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHSCOMFORTABLETIPS: {
          if ("layout/fragment_ths_comfortable_tips_0".equals(tag)) {
            return new FragmentThsComfortableTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ths_comfortable_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLUGPOWERSTATISTIC: {
          if ("layout/activity_plug_power_statistic_0".equals(tag)) {
            return new ActivityPlugPowerStatisticBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plug_power_statistic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOWERSTRIPCHILDBULB: {
          if ("layout/fragment_power_strip_child_bulb_0".equals(tag)) {
            return new FragmentPowerStripChildBulbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_power_strip_child_bulb is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUTTONINSTALLGUIDE: {
          if ("layout/fragment_button_install_guide_0".equals(tag)) {
            return new FragmentButtonIxvaFenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_button_install_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUTTONS200DINSTALLGUIDE: {
          if ("layout/fragment_button_s200d_install_guide_0".equals(tag)) {
            return new FragmentButtonS200dIxvaFenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_button_s200d_install_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFIRMWAREAUTOUPDATEITEM: {
          if ("layout/layout_firmware_auto_update_item_0".equals(tag)) {
            return new LayoutFirmwareAutoUpdateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_firmware_auto_update_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKASATRVCURRENTSELECTRULECARD: {
          if ("layout/view_kasa_trv_current_select_rule_card_0".equals(tag)) {
            return new ViewKasaTrvCurrentSelectRuleCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kasa_trv_current_select_rule_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTREPORTLIST: {
          if ("layout/activity_robot_report_list_0".equals(tag)) {
            return new ActivityRobotReportListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_report_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTSCHEDULE: {
          if ("layout/activity_robot_schedule_0".equals(tag)) {
            return new ActivityRobotScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEDULELISTKASASTYLE: {
          if ("layout/activity_schedule_list_kasa_style_0".equals(tag)) {
            return new ActivityScheduleListKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule_list_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOURMINUTETIMEPICKER: {
          if ("layout/dialog_hour_minute_time_picker_0".equals(tag)) {
            return new DialogHourMinuteTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hour_minute_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVSMARTCONTROLPREVIEWDIALOG: {
          if ("layout/fragment_kasa_trv_smart_control_preview_dialog_0".equals(tag)) {
            return new FragmentKasaTrvSmartControlPreviewDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_smart_control_preview_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKE110HISTORYDATAMONTHANDYEAR: {
          if ("layout/fragment_ke110_history_data_month_and_year_0".equals(tag)) {
            return new FragmentKe110HistoryDataMonthAndYearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ke110_history_data_month_and_year is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHSDOWNLOADDATA: {
          if ("layout/fragment_ths_download_data_0".equals(tag)) {
            return new FragmentThsDownloadDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ths_download_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHSHISTORYDATA: {
          if ("layout/fragment_ths_history_data_0".equals(tag)) {
            return new FragmentThsHistoryDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ths_history_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTIMEHMSPICKER: {
          if ("layout/layout_time_hms_picker_0".equals(tag)) {
            return new LayoutTimeHmsPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_time_hms_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICETRIGGERCONTAINERCARDUI: {
          if ("layout/fragment_device_trigger_container_card_ui_0".equals(tag)) {
            return new FragmentDeviceTriggerContainerCardUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_trigger_container_card_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICETRIGGERSINGLECHOICE: {
          if ("layout/fragment_device_trigger_single_choice_0".equals(tag)) {
            return new FragmentDeviceTriggerSingleChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_trigger_single_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIOTHUBTRIGGER: {
          if ("layout/fragment_iot_hub_trigger_0".equals(tag)) {
            return new FragmentIotHubTriggerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_iot_hub_trigger is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGEOFENCINGLEARNMOREDIALOG: {
          if ("layout/layout_geofencing_learn_more_dialog_0".equals(tag)) {
            return new LayoutGeofencingLearnMoreDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_geofencing_learn_more_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGEOFECINGALLOWLOCATION: {
          if ("layout/activity_geofecing_allow_location_0".equals(tag)) {
            return new ActivityGeofecingAllowLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_geofecing_allow_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGEOFENCINGSETTING: {
          if ("layout/activity_geofencing_setting_0".equals(tag)) {
            return new ActivityGeofencingSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_geofencing_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERACONTROLTYPE: {
          if ("layout/fragment_camera_control_type_0".equals(tag)) {
            return new FragmentCameraControlTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_control_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAPATROLMODECONTROL: {
          if ("layout/fragment_camera_patrol_mode_control_0".equals(tag)) {
            return new FragmentCameraPatrolModeControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_patrol_mode_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAPRIVACYMODECONTROL: {
          if ("layout/fragment_camera_privacy_mode_control_0".equals(tag)) {
            return new FragmentCameraPrivacyModeControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_privacy_mode_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERASOUNDALARMDURATION: {
          if ("layout/fragment_camera_sound_alarm_duration_0".equals(tag)) {
            return new FragmentCameraSoundAlarmDurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_sound_alarm_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERATARGETTRACKCONTROL: {
          if ("layout/fragment_camera_target_track_control_0".equals(tag)) {
            return new FragmentCameraTargetTrackControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_target_track_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPCONTROL: {
          if ("layout/fragment_group_control_0".equals(tag)) {
            return new FragmentGroupControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPATROLMODEUSERGUIDE: {
          if ("layout/fragment_patrol_mode_user_guide_0".equals(tag)) {
            return new FragmentPatrolModeUserGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patrol_mode_user_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKCAMERAHUBCONTROL: {
          if ("layout/fragment_task_camera_hub_control_0".equals(tag)) {
            return new FragmentTaskDorviDorControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_camera_hub_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMINALTRIGGERCONTAINER: {
          if ("layout/fragment_terminal_trigger_container_0".equals(tag)) {
            return new FragmentTerminalTriggerContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terminal_trigger_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIGGEREFFECTIVEREMINDDIALOG: {
          if ("layout/fragment_trigger_effective_remind_dialog_0".equals(tag)) {
            return new FragmentTriggerEffectiveRemindDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trigger_effective_remind_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTURNONCUSTOMDURATION: {
          if ("layout/fragment_turn_on_custom_duration_0".equals(tag)) {
            return new FragmentTurnOnCustomDurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_turn_on_custom_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGLEDNOTBLINKINGHELP: {
          if ("layout/fragment_subg_led_not_blinking_help_0".equals(tag)) {
            return new FragmentSubgLedNotBlinkingHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subg_led_not_blinking_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERSTRIPNAMEICON: {
          if ("layout/activity_power_strip_name_icon_0".equals(tag)) {
            return new ActivityPowerStripNameIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_strip_name_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLALLSETDONEKASASTYLE: {
          if ("layout/fragment_bill_all_set_done_kasa_style_0".equals(tag)) {
            return new FragmentBillAllSetDoneKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill_all_set_done_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTOLIGHTCONTROLCUSTOMBRIGHTNESS: {
          if ("layout/activity_auto_light_control_custom_brightness_0".equals(tag)) {
            return new ActivityAutoLightControlCustomBrightnessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_light_control_custom_brightness is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASEKASADEVICESETTINGS: {
          if ("layout/activity_base_kasa_device_settings_0".equals(tag)) {
            return new ActivityBaseKasaDeviceSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_kasa_device_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDCONNECT: {
          if ("layout/activity_cloud_connect_0".equals(tag)) {
            return new ActivityCloudConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDORVIDORDETAIL: {
          if ("layout/activity_dorvi_dor_detail_0".equals(tag)) {
            return new ActivityDorviDorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dorvi_dor_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOUBLECLICK: {
          if ("layout/activity_double_click_0".equals(tag)) {
            return new ActivityDoubleClickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_double_click is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENERGYDATALAND: {
          if ("layout/activity_energy_data_land_0".equals(tag)) {
            return new ActivityEnergyDataLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_energy_data_land is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVDAFENCONFIGKASASTYLE: {
          if ("layout/activity_evda_fen_config_kasa_style_0".equals(tag)) {
            return new ActivityEvdaFenConfigKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_evda_fen_config_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPKASATRVSETSHUTDOWNMODE: {
          if ("layout/activity_group_kasa_trv_set_shut_down_mode_0".equals(tag)) {
            return new ActivityGroupKasaTrvSetShutDownModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_kasa_trv_set_shut_down_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIOTDEFAULTSTATESKASASTYLE: {
          if ("layout/activity_iot_default_states_kasa_style_0".equals(tag)) {
            return new ActivityIotDefaultStatesKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iot_default_states_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASAHUBALARMSOUNDSETTINGS: {
          if ("layout/activity_kasa_hub_alarm_sound_settings_0".equals(tag)) {
            return new ActivityKasaHubAlarmSoundSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_hub_alarm_sound_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASAHUBSETTINGS: {
          if ("layout/activity_kasa_hub_settings_0".equals(tag)) {
            return new ActivityKasaHubSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_hub_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASAKE110COPYSCHEDULE: {
          if ("layout/activity_kasa_ke110_copy_schedule_0".equals(tag)) {
            return new ActivityKasaKe110CopyScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_ke110_copy_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVEDITRULES: {
          if ("layout/activity_kasa_trv_edit_rules_0".equals(tag)) {
            return new ActivityKasaTrvEditRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_edit_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVNIGHTMODE: {
          if ("layout/activity_kasa_trv_night_mode_0".equals(tag)) {
            return new ActivityKasaTrvNightModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_night_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVNIGHTMODEEFFECTIVETIME: {
          if ("layout/activity_kasa_trv_night_mode_effective_time_0".equals(tag)) {
            return new ActivityKasaTrvNightModeEffectiveTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_night_mode_effective_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVNIGHTMODEOFFSETSETTING: {
          if ("layout/activity_kasa_trv_night_mode_offset_setting_0".equals(tag)) {
            return new ActivityKasaTrvNightModeOffsetSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_night_mode_offset_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVSCREENSETTING: {
          if ("layout/activity_kasa_trv_screen_setting_0".equals(tag)) {
            return new ActivityKasaTrvScreenSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_screen_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVSELECTANTIBLOCKINGSCHEDULE: {
          if ("layout/activity_kasa_trv_select_anti_blocking_schedule_0".equals(tag)) {
            return new ActivityKasaTrvSelectAntiBlockingScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_select_anti_blocking_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVSETBOOSTTEMPERATURE: {
          if ("layout/activity_kasa_trv_set_boost_temperature_0".equals(tag)) {
            return new ActivityKasaTrvSetBoostTemperatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_set_boost_temperature is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVSETFROSTPROTECTION: {
          if ("layout/activity_kasa_trv_set_frost_protection_0".equals(tag)) {
            return new ActivityKasaTrvSetFrostProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_set_frost_protection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVSETSHUTDOWNMODE: {
          if ("layout/activity_kasa_trv_set_shutdown_mode_0".equals(tag)) {
            return new ActivityKasaTrvSetShutdownModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_set_shutdown_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVSETWORKMODE: {
          if ("layout/activity_kasa_trv_set_work_mode_0".equals(tag)) {
            return new ActivityKasaTrvSetWorkModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_set_work_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVSMARTCONTROLSELECTSCHEDULEMODE: {
          if ("layout/activity_kasa_trv_smart_control_select_schedule_mode_0".equals(tag)) {
            return new ActivityKasaTrvSmartControlSelectScheduleModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_smart_control_select_schedule_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASATRVTEMPERATURECORRECTION: {
          if ("layout/activity_kasa_trv_temperature_correction_0".equals(tag)) {
            return new ActivityKasaTrvTemperatureCorrectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_trv_temperature_correction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKTAPOWITHKASA: {
          if ("layout/activity_link_tapo_with_kasa_0".equals(tag)) {
            return new ActivityLinkTapoWithKasaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_tapo_with_kasa is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKIEONSETTING: {
          if ("layout/activity_linkie_on_setting_0".equals(tag)) {
            return new ActivityLinkieOnSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_linkie_on_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERDATALAND: {
          if ("layout/activity_power_data_land_0".equals(tag)) {
            return new ActivityPowerDataLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_data_land is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERDATALANDKASASTYLE: {
          if ("layout/activity_power_data_land_kasa_style_0".equals(tag)) {
            return new ActivityPowerDataLandKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_data_land_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTADVANCEDCLEANCONFIG: {
          if ("layout/activity_robot_advanced_clean_config_0".equals(tag)) {
            return new ActivityRobotAdvancedCleanConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_advanced_clean_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTCARPETCLEANING: {
          if ("layout/activity_robot_carpet_cleaning_0".equals(tag)) {
            return new ActivityRobotCarpetCleaningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_carpet_cleaning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTDETAIL: {
          if ("layout/activity_robot_detail_0".equals(tag)) {
            return new ActivityRobotDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTINFO: {
          if ("layout/activity_robot_info_0".equals(tag)) {
            return new ActivityRobotInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTLANGUAGE: {
          if ("layout/activity_robot_language_0".equals(tag)) {
            return new ActivityRobotLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTMAPMANAGE: {
          if ("layout/activity_robot_map_manage_0".equals(tag)) {
            return new ActivityRobotMapManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_map_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTSCHEDULEDETAIL: {
          if ("layout/activity_robot_schedule_detail_0".equals(tag)) {
            return new ActivityRobotScheduleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_schedule_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTSETUP: {
          if ("layout/activity_robot_setup_0".equals(tag)) {
            return new ActivityRobotSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTSPOTCLEANING: {
          if ("layout/activity_robot_spot_cleaning_0".equals(tag)) {
            return new ActivityRobotSpotCleaningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_spot_cleaning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTVOLUME: {
          if ("layout/activity_robot_volume_0".equals(tag)) {
            return new ActivityRobotVolumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_volume is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTRIPDETAILKASAUI: {
          if ("layout/activity_strip_detail_kasaui_0".equals(tag)) {
            return new ActivityStripDetailKasauiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_strip_detail_kasaui is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHSPLACEMENTGUIDE: {
          if ("layout/activity_ths_placement_guide_0".equals(tag)) {
            return new ActivityThsPlacementGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ths_placement_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFISWITCHCALIBRATIONCOMPLETE: {
          if ("layout/activity_wifi_switch_calibration_complete_0".equals(tag)) {
            return new ActivityWifiSwitchCalibrationCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_switch_calibration_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFISWITCHLIGHTONOFFGRADUALLYKASASTYLE: {
          if ("layout/activity_wifi_switch_light_on_off_gradually_kasa_style_0".equals(tag)) {
            return new ActivityWifiSwitchLightOnOffGraduallyKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_switch_light_on_off_gradually_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFISWITCHLIGHTSETDURATION: {
          if ("layout/activity_wifi_switch_light_set_duration_0".equals(tag)) {
            return new ActivityWifiSwitchLightSetDurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_switch_light_set_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFORMATPROCESS: {
          if ("layout/dialog_format_process_0".equals(tag)) {
            return new DialogFormatProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_format_process is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMSOUNDSETTINGS: {
          if ("layout/fragment_alarm_sound_settings_0".equals(tag)) {
            return new FragmentAlarmSoundSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_sound_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEIOTCHILDDEVICEDETAILKASAUI: {
          if ("layout/fragment_base_iot_child_device_detail_kasaui_0".equals(tag)) {
            return new FragmentBaseIotChildDeviceDetailKasauiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_iot_child_device_detail_kasaui is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEIOTDEVICEDETAILKASAUI: {
          if ("layout/fragment_base_iot_device_detail_kasaui_0".equals(tag)) {
            return new FragmentBaseIotDeviceDetailKasauiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_iot_device_detail_kasaui is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLCUSTOMIZEPERIOD: {
          if ("layout/fragment_bill_customize_period_0".equals(tag)) {
            return new FragmentBillCustomizePeriodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill_customize_period is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLCUSTOMIZEPERIODKASASTYLE: {
          if ("layout/fragment_bill_customize_period_kasa_style_0".equals(tag)) {
            return new FragmentBillCustomizePeriodKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill_customize_period_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLSEASONCONFIG: {
          if ("layout/fragment_bill_season_config_0".equals(tag)) {
            return new FragmentBillSeasonConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill_season_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLSEASONCONFIGKASASTYLE: {
          if ("layout/fragment_bill_season_config_kasa_style_0".equals(tag)) {
            return new FragmentBillSeasonConfigKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill_season_config_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLSETTING: {
          if ("layout/fragment_bill_setting_0".equals(tag)) {
            return new FragmentBillSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLSETTINGKASASTYLE: {
          if ("layout/fragment_bill_setting_kasa_style_0".equals(tag)) {
            return new FragmentBillSettingKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill_setting_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLSYNCTOPLUGS: {
          if ("layout/fragment_bill_sync_to_plugs_0".equals(tag)) {
            return new FragmentBillSyncToPlugsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill_sync_to_plugs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLSYNCTOPLUGSKASASTYLE: {
          if ("layout/fragment_bill_sync_to_plugs_kasa_style_0".equals(tag)) {
            return new FragmentBillSyncToPlugsKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill_sync_to_plugs_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLTYPE: {
          if ("layout/fragment_bill_type_0".equals(tag)) {
            return new FragmentBillTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLTYPEKASASTYLE: {
          if ("layout/fragment_bill_type_kasa_style_0".equals(tag)) {
            return new FragmentBillTypeKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill_type_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDTRVPROCESS: {
          if ("layout/fragment_bind_trv_process_0".equals(tag)) {
            return new FragmentBindTrvProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_trv_process is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSCROLLPICKER2: {
          if ("layout/fragment_bottom_scroll_picker2_0".equals(tag)) {
            return new FragmentBottomScrollPicker2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_scroll_picker2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERALIGHTINGCONTROL: {
          if ("layout/fragment_camera_lighting_control_0".equals(tag)) {
            return new FragmentCameraLightingControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_lighting_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERASOUNDALARMCONTROL: {
          if ("layout/fragment_camera_sound_alarm_control_0".equals(tag)) {
            return new FragmentCameraSoundAlarmControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_sound_alarm_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONRENAMEBOTTOM: {
          if ("layout/fragment_common_rename_bottom_0".equals(tag)) {
            return new FragmentCommonRenameBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_rename_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIMMERDEFAULTSTATES: {
          if ("layout/fragment_dimmer_default_states_0".equals(tag)) {
            return new FragmentDimmerDefaultStatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dimmer_default_states is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITMAXPOWER: {
          if ("layout/fragment_edit_max_power_0".equals(tag)) {
            return new FragmentEditMaxPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_max_power is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENERGYDATA: {
          if ("layout/fragment_energy_data_0".equals(tag)) {
            return new FragmentEnergyDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_energy_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENERGYDATAKASASTYLE: {
          if ("layout/fragment_energy_data_kasa_style_0".equals(tag)) {
            return new FragmentEnergyDataKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_energy_data_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENERGYDATALAND: {
          if ("layout/fragment_energy_data_land_0".equals(tag)) {
            return new FragmentEnergyDataLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_energy_data_land is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENERGYDATASINGLECHART: {
          if ("layout/fragment_energy_data_single_chart_0".equals(tag)) {
            return new FragmentEnergyDataSingleChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_energy_data_single_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENERGYMONITORING: {
          if ("layout/fragment_energy_monitoring_0".equals(tag)) {
            return new FragmentEnergyMonitoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_energy_monitoring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVDAFENHELPKASASTYLE: {
          if ("layout/fragment_evda_fen_help_kasa_style_0".equals(tag)) {
            return new FragmentEvdaFenHelpKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_evda_fen_help_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFANDEFAULTSTATES: {
          if ("layout/fragment_fan_default_states_0".equals(tag)) {
            return new FragmentFanDefaultStatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fan_default_states is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASAHUBALARMSOUNDSETTINGS: {
          if ("layout/fragment_kasa_hub_alarm_sound_settings_0".equals(tag)) {
            return new FragmentKasaHubAlarmSoundSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_hub_alarm_sound_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASASENSORDETAILNEW: {
          if ("layout/fragment_kasa_sensor_detail_new_0".equals(tag)) {
            return new FragmentKasaSensorDetailNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_sensor_detail_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASASUBGCOMPLETE: {
          if ("layout/fragment_kasa_subg_complete_0".equals(tag)) {
            return new FragmentKasaSubgCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_subg_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASASUBGHUBLIST: {
          if ("layout/fragment_kasa_subg_hub_list_0".equals(tag)) {
            return new FragmentKasaSubgHubListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_subg_hub_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASASUBGQSFIRMWARE: {
          if ("layout/fragment_kasa_subg_qs_firmware_0".equals(tag)) {
            return new FragmentKasaSubgQsFirmwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_subg_qs_firmware is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASASUBGQSFIRMWARERESTARTGUIDE: {
          if ("layout/fragment_kasa_subg_qs_firmware_restart_guide_0".equals(tag)) {
            return new FragmentKasaSubgQsFirmwareRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_subg_qs_firmware_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATHSDETAIL: {
          if ("layout/fragment_kasa_ths_detail_0".equals(tag)) {
            return new FragmentKasaThsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_ths_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVBINDKE110: {
          if ("layout/fragment_kasa_trv_bind_ke110_0".equals(tag)) {
            return new FragmentKasaTrvBindKe110BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_bind_ke110 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVBINDSINGLEKE110: {
          if ("layout/fragment_kasa_trv_bind_single_ke110_0".equals(tag)) {
            return new FragmentKasaTrvBindSingleKe110BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_bind_single_ke110 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVINSTALLPOWERONVALVE: {
          if ("layout/fragment_kasa_trv_install_power_on_valve_0".equals(tag)) {
            return new FragmentKasaTrvInstallPowerOnValveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_install_power_on_valve is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVSTARTBOOSTGUIDE: {
          if ("layout/fragment_kasa_trv_start_boost_guide_0".equals(tag)) {
            return new FragmentKasaTrvStartBoostGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_start_boost_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKE110HISTORYDATADAY: {
          if ("layout/fragment_ke110_history_data_day_0".equals(tag)) {
            return new FragmentKe110HistoryDataDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ke110_history_data_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKPOSITIONADD: {
          if ("layout/fragment_mark_position_add_0".equals(tag)) {
            return new FragmentMarkPositionAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mark_position_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATTERBINDTOMATTER: {
          if ("layout/fragment_matter_bind_to_matter_0".equals(tag)) {
            return new FragmentMatterBindToMatterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_matter_bind_to_matter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATTERSETUPCODE: {
          if ("layout/fragment_matter_setup_code_0".equals(tag)) {
            return new FragmentMatterSetupCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_matter_setup_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOWERDATA: {
          if ("layout/fragment_power_data_0".equals(tag)) {
            return new FragmentPowerDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_power_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOWERDATAKASASTYLE: {
          if ("layout/fragment_power_data_kasa_style_0".equals(tag)) {
            return new FragmentPowerDataKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_power_data_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOWERDATALAND: {
          if ("layout/fragment_power_data_land_0".equals(tag)) {
            return new FragmentPowerDataLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_power_data_land is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTADDCUSTOMCLEAN: {
          if ("layout/fragment_robot_add_custom_clean_0".equals(tag)) {
            return new FragmentRobotAddCustomCleanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_add_custom_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTAUTOUPDATE: {
          if ("layout/fragment_robot_auto_update_0".equals(tag)) {
            return new FragmentRobotAutoUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_auto_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTCHECKSTATUS: {
          if ("layout/fragment_robot_check_status_0".equals(tag)) {
            return new FragmentRobotCheckStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_check_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTCOMPLETE: {
          if ("layout/fragment_robot_complete_0".equals(tag)) {
            return new FragmentRobotCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTCONNECTAPBLEFAIL: {
          if ("layout/fragment_robot_connect_ap_ble_fail_0".equals(tag)) {
            return new FragmentRobotConnectApBleFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_connect_ap_ble_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTCONNECTDEVICE: {
          if ("layout/fragment_robot_connect_device_0".equals(tag)) {
            return new FragmentRobotConnectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_connect_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTEDITROOMINFO: {
          if ("layout/fragment_robot_edit_room_info_0".equals(tag)) {
            return new FragmentRobotEditRoomInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_edit_room_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTGUIDEINSTALL: {
          if ("layout/fragment_robot_guide_install_0".equals(tag)) {
            return new FragmentRobotGuideInstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_guide_install is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTGUIDEREMOVESTRIPS: {
          if ("layout/fragment_robot_guide_remove_strips_0".equals(tag)) {
            return new FragmentRobotGuideRemoveStripsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_guide_remove_strips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTGUIDERESET: {
          if ("layout/fragment_robot_guide_reset_0".equals(tag)) {
            return new FragmentRobotGuideResetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_guide_reset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTPAIRINGFAILED: {
          if ("layout/fragment_robot_pairing_failed_0".equals(tag)) {
            return new FragmentRobotPairingFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_pairing_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTREMOTECONTROLCLEANSETTINGS: {
          if ("layout/fragment_robot_remote_control_clean_settings_0".equals(tag)) {
            return new FragmentRobotRemoteControlCleanSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_remote_control_clean_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTROOMCUSTOM: {
          if ("layout/fragment_robot_room_custom_0".equals(tag)) {
            return new FragmentRobotRoomCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_room_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTROOMSELECT: {
          if ("layout/fragment_robot_room_select_0".equals(tag)) {
            return new FragmentRobotRoomSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_room_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTSEARCHAFTERSETUP: {
          if ("layout/fragment_robot_search_after_setup_0".equals(tag)) {
            return new FragmentRobotSearchAfterSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_search_after_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTSETAVATAR: {
          if ("layout/fragment_robot_set_avatar_0".equals(tag)) {
            return new FragmentRobotSetAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_set_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTUPDATEFWFAIL: {
          if ("layout/fragment_robot_update_fw_fail_0".equals(tag)) {
            return new FragmentRobotUpdateFwFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_update_fw_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTUPDATEFWSUCCESS: {
          if ("layout/fragment_robot_update_fw_success_0".equals(tag)) {
            return new FragmentRobotUpdateFwSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_update_fw_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULERULECLOCK: {
          if ("layout/fragment_schedule_rule_clock_0".equals(tag)) {
            return new FragmentScheduleRuleClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_rule_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSECBOTTOMSCROLLPICKER: {
          if ("layout/fragment_sec_bottom_scroll_picker_0".equals(tag)) {
            return new FragmentSecBottomScrollPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sec_bottom_scroll_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTTRVTOBIND: {
          if ("layout/fragment_select_trv_to_bind_0".equals(tag)) {
            return new FragmentSelectTrvToBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_trv_to_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTACTIONDETAILCARDUI: {
          if ("layout/fragment_smart_action_detail_card_ui_0".equals(tag)) {
            return new FragmentLormeLorDetailCardUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_action_detail_card_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTSWITCHKASAUI: {
          if ("layout/fragment_smart_switch_kasaui_0".equals(tag)) {
            return new FragmentSmartSwitchKasauiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_switch_kasaui is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWITCHCUSTOMACTIONSETTING: {
          if ("layout/fragment_switch_custom_action_setting_0".equals(tag)) {
            return new FragmentSwitchCustomActionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_custom_action_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWITCHGENTLEONOFFSETTING: {
          if ("layout/fragment_switch_gentle_on_off_setting_0".equals(tag)) {
            return new FragmentSwitchGentleOnOffSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_gentle_on_off_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAPODEVICEREMOVEKASAPROMPT: {
          if ("layout/fragment_tapo_device_remove_kasa_prompt_0".equals(tag)) {
            return new FragmentTapoDeviceRemoveKasaPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tapo_device_remove_kasa_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHSCOMFORTCONFIG: {
          if ("layout/fragment_ths_comfort_config_0".equals(tag)) {
            return new FragmentThsComfortConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ths_comfort_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHSCOMFORTCONFIGKASASTYLE: {
          if ("layout/fragment_ths_comfort_config_kasa_style_0".equals(tag)) {
            return new FragmentThsComfortConfigKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ths_comfort_config_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHSTRIGGER: {
          if ("layout/fragment_ths_trigger_0".equals(tag)) {
            return new FragmentThsTriggerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ths_trigger is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTURNONCUSTOMLIGHTING: {
          if ("layout/fragment_turn_on_custom_lighting_0".equals(tag)) {
            return new FragmentTurnOnCustomLightingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_turn_on_custom_lighting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIFISWITCHDIMMERCONFIGURATION: {
          if ("layout/fragment_wifi_switch_dimmer_configuration_0".equals(tag)) {
            return new FragmentWifiSwitchDimmerConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wifi_switch_dimmer_configuration is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIMMERPLUGDETAILBOTTOMEXT: {
          if ("layout/layout_dimmer_plug_detail_bottom_ext_0".equals(tag)) {
            return new LayoutDimmerPlugDetailBottomExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dimmer_plug_detail_bottom_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIMMERPLUGDETAILCONTENTEXT: {
          if ("layout/layout_dimmer_plug_detail_content_ext_0".equals(tag)) {
            return new LayoutDimmerPlugDetailContentExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dimmer_plug_detail_content_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHUBDETAILCONTENTEXT: {
          if ("layout/layout_hub_detail_content_ext_0".equals(tag)) {
            return new LayoutHubDetailContentExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hub_detail_content_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHUBSETTINGSFEATUREEXT: {
          if ("layout/layout_hub_settings_feature_ext_0".equals(tag)) {
            return new LayoutHubSettingsFeatureExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hub_settings_feature_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHUBSETTINGSOTHEREXT: {
          if ("layout/layout_hub_settings_other_ext_0".equals(tag)) {
            return new LayoutHubSettingsOtherExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hub_settings_other_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKASAONBOARDINGQSAVATAR: {
          if ("layout/layout_kasa_onboarding_qs_avatar_0".equals(tag)) {
            return new LayoutKasaOnboardingQsAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kasa_onboarding_qs_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKASAONBOARDINGQSLOCATIONCUSTOM: {
          if ("layout/layout_kasa_onboarding_qs_location_custom_0".equals(tag)) {
            return new LayoutKasaOnboardingQsLocationCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kasa_onboarding_qs_location_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKASAONBOARDINGQSLOCATIONSELECT: {
          if ("layout/layout_kasa_onboarding_qs_location_select_0".equals(tag)) {
            return new LayoutKasaOnboardingQsLocationSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kasa_onboarding_qs_location_select is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKASAONBOARDINGQSNICKNAME: {
          if ("layout/layout_kasa_onboarding_qs_nickname_0".equals(tag)) {
            return new LayoutKasaOnboardingQsNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kasa_onboarding_qs_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMATTERSETUPINFOCARD: {
          if ("layout/layout_matter_setup_info_card_0".equals(tag)) {
            return new LayoutMatterSetupInfoCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_matter_setup_info_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOWERSTRIPSETTINGSFEATUREEXTKASASTYLE: {
          if ("layout/layout_power_strip_settings_feature_ext_kasa_style_0".equals(tag)) {
            return new LayoutPowerStripSettingsFeatureExtKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_power_strip_settings_feature_ext_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROBOTCLEANSETTING: {
          if ("layout/layout_robot_clean_setting_0".equals(tag)) {
            return new LayoutRobotCleanSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_robot_clean_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROBOTDETAILSTATUSINFO: {
          if ("layout/layout_robot_detail_status_info_0".equals(tag)) {
            return new LayoutRobotDetailStatusInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_robot_detail_status_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROBOTSCHEDULECLEANSETTINGS: {
          if ("layout/layout_robot_schedule_clean_settings_0".equals(tag)) {
            return new LayoutRobotScheduleCleanSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_robot_schedule_clean_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSWITCHDETAILBOTTOMEXT: {
          if ("layout/layout_switch_detail_bottom_ext_0".equals(tag)) {
            return new LayoutSwitchDetailBottomExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_switch_detail_bottom_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSWITCHDETAILCONTENTEXT: {
          if ("layout/layout_switch_detail_content_ext_0".equals(tag)) {
            return new LayoutSwitchDetailContentExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_switch_detail_content_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSWITCHSETTINGSFEATUREEXT: {
          if ("layout/layout_switch_settings_feature_ext_0".equals(tag)) {
            return new LayoutSwitchSettingsFeatureExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_switch_settings_feature_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTHSDETAILCONTENTEXT: {
          if ("layout/layout_ths_detail_content_ext_0".equals(tag)) {
            return new LayoutThsDetailContentExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ths_detail_content_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTHSSETTINGSFEATUREEXT: {
          if ("layout/layout_ths_settings_feature_ext_0".equals(tag)) {
            return new LayoutThsSettingsFeatureExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ths_settings_feature_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTHSSETTINGSFEATUREEXTKASASTYLE: {
          if ("layout/layout_ths_settings_feature_ext_kasa_style_0".equals(tag)) {
            return new LayoutThsSettingsFeatureExtKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ths_settings_feature_ext_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRVKASASETTINGSFEATUREEXT: {
          if ("layout/layout_trv_kasa_settings_feature_ext_0".equals(tag)) {
            return new LayoutTrvKasaSettingsFeatureExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trv_kasa_settings_feature_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIFISWITCHDETAILBOTTOMEXT: {
          if ("layout/layout_wifi_switch_detail_bottom_ext_0".equals(tag)) {
            return new LayoutWifiSwitchDetailBottomExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wifi_switch_detail_bottom_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIFISWITCHDETAILCONTENTEXT: {
          if ("layout/layout_wifi_switch_detail_content_ext_0".equals(tag)) {
            return new LayoutWifiSwitchDetailContentExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wifi_switch_detail_content_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWATTIMEPICKER: {
          if ("layout/view_at_time_picker_0".equals(tag)) {
            return new ViewAtTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_at_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALARMSOUND: {
          if ("layout/activity_alarm_sound_0".equals(tag)) {
            return new ActivityAlarmSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAPREVIEWEMPTY: {
          if ("layout/activity_camera_preview_empty_0".equals(tag)) {
            return new ActivityCameraPreviewEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_preview_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAV2ONBOARDING: {
          if ("layout/activity_camera_v2_onboarding_0".equals(tag)) {
            return new ActivityCameraV2OnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_v2_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVOLUMECONTROL: {
          if ("layout/dialog_volume_control_0".equals(tag)) {
            return new DialogVolumeControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_volume_control is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVOLUMECONTROLFULLSCREEN: {
          if ("layout/dialog_volume_control_full_screen_0".equals(tag)) {
            return new DialogVolumeControlFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_volume_control_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERACONNECTTYPE: {
          if ("layout/fragment_camera_connect_type_0".equals(tag)) {
            return new FragmentCameraConnectTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_connect_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAONBOARDINGFWUPDATE: {
          if ("layout/fragment_camera_onboarding_fw_update_0".equals(tag)) {
            return new FragmentCameraOnboardingFwUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_onboarding_fw_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAV2CHECKSTATUS: {
          if ("layout/fragment_camera_v2_check_status_0".equals(tag)) {
            return new FragmentCameraV2CheckStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_v2_check_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAV2CONNECTAP: {
          if ("layout/fragment_camera_v2_connect_ap_0".equals(tag)) {
            return new FragmentCameraV2ConnectApBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_v2_connect_ap is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAV2IXVAFENITEMLAYOUT: {
          if ("layout/fragment_camera_v2_ixva_fen_item_layout_0".equals(tag)) {
            return new FragmentCameraV2IxvaFenItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_v2_ixva_fen_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAV2NOTFOUND: {
          if ("layout/fragment_camera_v2_not_found_0".equals(tag)) {
            return new FragmentCameraV2NotFoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_v2_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAV2PAIRINGFAILED: {
          if ("layout/fragment_camera_v2_pairing_failed_0".equals(tag)) {
            return new FragmentCameraV2PairingFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_v2_pairing_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAV2RESCANWIFI: {
          if ("layout/fragment_camera_v2_rescan_wifi_0".equals(tag)) {
            return new FragmentCameraV2RescanWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_v2_rescan_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAV2RESET: {
          if ("layout/fragment_camera_v2_reset_0".equals(tag)) {
            return new FragmentCameraV2ResetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_v2_reset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAV2ROOMCUSTOM: {
          if ("layout/fragment_camera_v2_room_custom_0".equals(tag)) {
            return new FragmentCameraV2RoomCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_v2_room_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAV2ROOMSELECT: {
          if ("layout/fragment_camera_v2_room_select_0".equals(tag)) {
            return new FragmentCameraV2RoomSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_v2_room_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAV2SDHINT: {
          if ("layout/fragment_camera_v2_sd_hint_0".equals(tag)) {
            return new FragmentCameraV2SdHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_v2_sd_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAV2SEARCHAFTERSETUP: {
          if ("layout/fragment_camera_v2_search_after_setup_0".equals(tag)) {
            return new FragmentCameraV2SearchAfterSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_v2_search_after_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAWIREDCONNECTAP: {
          if ("layout/fragment_camera_wired_connect_ap_0".equals(tag)) {
            return new FragmentCameraWiredConnectApBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_wired_connect_ap is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAWIREDCONNECTING: {
          if ("layout/fragment_camera_wired_connecting_0".equals(tag)) {
            return new FragmentCameraWiredConnectingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_wired_connecting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAWIREDSETWIRELESSFAILED: {
          if ("layout/fragment_camera_wired_set_wireless_failed_0".equals(tag)) {
            return new FragmentCameraWiredSetWirelessFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_wired_set_wireless_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVINSTALLACTIVATENEWVALVE: {
          if ("layout/fragment_kasa_trv_install_activate_new_valve_0".equals(tag)) {
            return new FragmentKasaTrvInstallActivateNewValveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_install_activate_new_valve is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVINSTALLBEFOREYOUSTART: {
          if ("layout/fragment_kasa_trv_install_before_you_start_0".equals(tag)) {
            return new FragmentKasaTrvInstallBeforeYouStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_install_before_you_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOT: {
          if ("layout/fragment_robot_0".equals(tag)) {
            return new FragmentRobotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTCONNECTAP: {
          if ("layout/fragment_robot_connect_ap_0".equals(tag)) {
            return new FragmentRobotConnectApBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_connect_ap is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTWIFILIST: {
          if ("layout/fragment_robot_wifi_list_0".equals(tag)) {
            return new FragmentRobotWifiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_wifi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTWIFIRESCAN: {
          if ("layout/fragment_robot_wifi_rescan_0".equals(tag)) {
            return new FragmentRobotWifiRescanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_wifi_rescan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCAMERACHARGEBATTERY: {
          if ("layout/fragment_sub_camera_charge_battery_0".equals(tag)) {
            return new FragmentSubCameraChargeBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_camera_charge_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCAMERACOMPLETE: {
          if ("layout/fragment_sub_camera_complete_0".equals(tag)) {
            return new FragmentSubCameraCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_camera_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCAMERAENABLEPAIRINGMODE: {
          if ("layout/fragment_sub_camera_enable_pairing_mode_0".equals(tag)) {
            return new FragmentSubCameraEnablePairingModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_camera_enable_pairing_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCAMERAFINALCOMPLETE: {
          if ("layout/fragment_sub_camera_final_complete_0".equals(tag)) {
            return new FragmentSubCameraFinalCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_camera_final_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCAMERAINSTALLCHARGEBATTERY: {
          if ("layout/fragment_sub_camera_install_charge_battery_0".equals(tag)) {
            return new FragmentSubCameraInstallChargeBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_camera_install_charge_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCAMERAINSTALLMOUNTONWALL: {
          if ("layout/fragment_sub_camera_install_mount_on_wall_0".equals(tag)) {
            return new FragmentSubCameraInstallMountOnWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_camera_install_mount_on_wall is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCAMERAINSTALLPLACEGUIDE: {
          if ("layout/fragment_sub_camera_install_place_guide_0".equals(tag)) {
            return new FragmentSubCameraInstallPlaceGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_camera_install_place_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCAMERAINSTALLPREPARETOOLS: {
          if ("layout/fragment_sub_camera_install_prepare_tools_0".equals(tag)) {
            return new FragmentSubCameraInstallPrepareToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_camera_install_prepare_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCAMERAINSTALLTESTSIGNAL: {
          if ("layout/fragment_sub_camera_install_test_signal_0".equals(tag)) {
            return new FragmentSubCameraInstallTestSignalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_camera_install_test_signal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCAMERALEDSTILLOFF: {
          if ("layout/fragment_sub_camera_led_still_off_0".equals(tag)) {
            return new FragmentSubCameraLedStillOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_camera_led_still_off is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCAMERAPAIRINGDEVICELIST: {
          if ("layout/fragment_sub_camera_pairing_device_list_0".equals(tag)) {
            return new FragmentSubCameraPairingDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_camera_pairing_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCAMERAPOWERUP: {
          if ("layout/fragment_sub_camera_power_up_0".equals(tag)) {
            return new FragmentSubCameraPowerUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_camera_power_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCAMERARESETDEVICE: {
          if ("layout/fragment_sub_camera_reset_device_0".equals(tag)) {
            return new FragmentSubCameraResetDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_camera_reset_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCAMERAWPSQUICKPAIRGUIDE: {
          if ("layout/fragment_sub_camera_wps_quick_pair_guide_0".equals(tag)) {
            return new FragmentSubCameraWpsQuickPairGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_camera_wps_quick_pair_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGNOFOUND: {
          if ("layout/fragment_sub_g_no_found_0".equals(tag)) {
            return new FragmentSubGNoFoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_g_no_found is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGPAIRINGMODEGUIDE: {
          if ("layout/fragment_sub_g_pairing_mode_guide_0".equals(tag)) {
            return new FragmentSubGPairingModeGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_g_pairing_mode_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGENABLEPAIRINGMODE: {
          if ("layout/fragment_subg_enable_pairing_mode_0".equals(tag)) {
            return new FragmentSubgEnablePairingModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subg_enable_pairing_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGLEDNOTBLINKINGHELPV2: {
          if ("layout/fragment_subg_led_not_blinking_help_v2_0".equals(tag)) {
            return new FragmentSubgLedNotBlinkingHelpV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subg_led_not_blinking_help_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGPOWERUPDEVICE: {
          if ("layout/fragment_subg_power_up_device_0".equals(tag)) {
            return new FragmentSubgPowerUpDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subg_power_up_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGQSFIRMWARE: {
          if ("layout/fragment_subg_qs_firmware_0".equals(tag)) {
            return new FragmentSubgQsFirmwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subg_qs_firmware is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGQSFIRMWAREDONE: {
          if ("layout/fragment_subg_qs_firmware_done_0".equals(tag)) {
            return new FragmentSubgQsFirmwareDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subg_qs_firmware_done is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGQSFIRMWARERESTARTGUIDE: {
          if ("layout/fragment_subg_qs_firmware_restart_guide_0".equals(tag)) {
            return new FragmentSubgQsFirmwareRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subg_qs_firmware_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGQSFIRMWARETRANSFERFAIL: {
          if ("layout/fragment_subg_qs_firmware_transfer_fail_0".equals(tag)) {
            return new FragmentSubgQsFirmwareTransferFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subg_qs_firmware_transfer_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGREMOVEBATTERYINSULATIONTAB: {
          if ("layout/fragment_subg_remove_battery_insulation_tab_0".equals(tag)) {
            return new FragmentSubgRemoveBatteryInsulationTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subg_remove_battery_insulation_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICECALL: {
          if ("layout/fragment_voice_call_0".equals(tag)) {
            return new FragmentVoiceCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREGIONLISTTITLE: {
          if ("layout/item_region_list_title_0".equals(tag)) {
            return new ItemRegionListTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_region_list_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAMERASDCARDHINT: {
          if ("layout/layout_camera_sd_card_hint_0".equals(tag)) {
            return new LayoutCameraSdCardHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_sd_card_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEFAULTSTATESSETTING: {
          if ("layout/layout_default_states_setting_0".equals(tag)) {
            return new LayoutDefaultStatesSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_default_states_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROBOTEDIT: {
          if ("layout/layout_robot_edit_0".equals(tag)) {
            return new LayoutRobotEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_robot_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGCOMPLETE: {
          if ("layout/fragment_sub_g_complete_0".equals(tag)) {
            return new FragmentSubGCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_g_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGHUBEMPTY: {
          if ("layout/fragment_sub_g_hub_empty_0".equals(tag)) {
            return new FragmentSubGHubEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_g_hub_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGHUBFIRMWAREUPDATE: {
          if ("layout/fragment_sub_g_hub_firmware_update_0".equals(tag)) {
            return new FragmentSubGHubFirmwareUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_g_hub_firmware_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGHUBLIST: {
          if ("layout/fragment_sub_g_hub_list_0".equals(tag)) {
            return new FragmentSubGHubListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_g_hub_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGMOREHELP: {
          if ("layout/fragment_sub_g_more_help_0".equals(tag)) {
            return new FragmentSubGMoreHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_g_more_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGT100CHECKLED: {
          if ("layout/fragment_sub_g_t100_check_led_0".equals(tag)) {
            return new FragmentSubGT100CheckLedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_g_t100_check_led is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGSAVESETTING: {
          if ("layout/fragment_sub_g_save_setting_0".equals(tag)) {
            return new FragmentSubGSaveSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_g_save_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGSEARCHINGDEVICE: {
          if ("layout/fragment_sub_g_searching_device_0".equals(tag)) {
            return new FragmentSubGSearchingDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_g_searching_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBGSETUPLOCATIONSELECT: {
          if ("layout/fragment_sub_g_setup_location_select_0".equals(tag)) {
            return new FragmentSubGSetupLocationSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_g_setup_location_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALEXABIND: {
          if ("layout/activity_alexa_bind_0".equals(tag)) {
            return new ActivityAlexaBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alexa_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANTITHEFTFUNCTION: {
          if ("layout/activity_anti_theft_function_0".equals(tag)) {
            return new ActivityAntiTheftFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_anti_theft_function is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAPREVIEWCLOUDVIDEOSERVER: {
          if ("layout/activity_camera_preview_cloud_video_server_0".equals(tag)) {
            return new ActivityCameraPreviewCloudVideoServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_preview_cloud_video_server is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTDONOTDISTURBMODE: {
          if ("layout/activity_robot_do_not_disturb_mode_0".equals(tag)) {
            return new ActivityRobotDoNotDisturbModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_do_not_disturb_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTEMPTYINGSETTINGS: {
          if ("layout/activity_robot_emptying_settings_0".equals(tag)) {
            return new ActivityRobotEmptyingSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_emptying_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTMAINTENANCE: {
          if ("layout/activity_robot_maintenance_0".equals(tag)) {
            return new ActivityRobotMaintenanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPERATUREUNITS: {
          if ("layout/activity_temperature_units_0".equals(tag)) {
            return new ActivityTemperatureUnitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_temperature_units is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPERATUREUNITSKASASTYLE: {
          if ("layout/activity_temperature_units_kasa_style_0".equals(tag)) {
            return new ActivityTemperatureUnitsKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_temperature_units_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWHITELAMPCONFIGV3: {
          if ("layout/activity_whitelamp_config_v3_0".equals(tag)) {
            return new ActivityWhitelampConfigV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_whitelamp_config_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWHITELAMPDURATIONCONFIG: {
          if ("layout/activity_whitelamp_duration_config_0".equals(tag)) {
            return new ActivityWhitelampDurationConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_whitelamp_duration_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROBOTSETNAME: {
          if ("layout/fragment_robot_set_name_0".equals(tag)) {
            return new FragmentRobotSetNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_robot_set_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPATROLMARKPOINT: {
          if ("layout/item_patrol_mark_point_0".equals(tag)) {
            return new ItemPatrolMarkPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_patrol_mark_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROBOTPARTITIONICON: {
          if ("layout/item_robot_partition_icon_0".equals(tag)) {
            return new ItemRobotPartitionIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_robot_partition_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAMERAMENUBUTTONDAYNIGHTMODE: {
          if ("layout/layout_camera_menu_button_day_night_mode_0".equals(tag)) {
            return new LayoutCameraMenuButtonDayNightModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_menu_button_day_night_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAMERAMENUBUTTONWHITELAMP: {
          if ("layout/layout_camera_menu_button_white_lamp_0".equals(tag)) {
            return new LayoutCameraMenuButtonWhiteLampBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_menu_button_white_lamp is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAMERAMENUDEFINITION: {
          if ("layout/layout_camera_menu_definition_0".equals(tag)) {
            return new LayoutCameraMenuDefinitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_menu_definition is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAMERAMENUSETTINGS: {
          if ("layout/layout_camera_menu_settings_0".equals(tag)) {
            return new LayoutCameraMenuSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_menu_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROBOTDETAILEXTENDEDPANEL: {
          if ("layout/layout_robot_detail_extended_panel_0".equals(tag)) {
            return new LayoutRobotDetailExtendedPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_robot_detail_extended_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSAVEKASA: {
          if ("layout/menu_save_kasa_0".equals(tag)) {
            return new MenuSaveKasaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_save_kasa is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETTIPSBAR: {
          if ("layout/widget_tips_bar_0".equals(tag)) {
            return new WidgetTipsBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_tips_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAREAINTRUSION: {
          if ("layout/activity_area_intrusion_0".equals(tag)) {
            return new ActivityAreaIntrusionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area_intrusion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAWAYMODEKASASTYLE: {
          if ("layout/activity_away_mode_kasa_style_0".equals(tag)) {
            return new ActivityAwayModeKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_away_mode_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAPREVIEWMODEPART: {
          if ("layout/activity_camera_preview_mode_part_0".equals(tag)) {
            return new ActivityCameraPreviewModePartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_preview_mode_part is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKASABASEIOTDEVICEINFO: {
          if ("layout/activity_kasa_base_iot_device_info_0".equals(tag)) {
            return new ActivityKasaBaseIotDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kasa_base_iot_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGETRUSTEDDEVICES: {
          if ("layout/activity_manage_trusted_devices_0".equals(tag)) {
            return new ActivityManageTrustedDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_trusted_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONTYPE: {
          if ("layout/activity_notification_type_0".equals(tag)) {
            return new ActivityNotificationTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMUSICRHYTHMFREQSENSITIVITYSHEET: {
          if ("layout/dialog_music_rhythm_freq_sensitivity_sheet_0".equals(tag)) {
            return new DialogMusicRhythmFreqSensitivitySheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_music_rhythm_freq_sensitivity_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTSENSORRESETDEVICEGUIDE: {
          if ("layout/fragment_contact_sensor_reset_device_guide_0".equals(tag)) {
            return new FragmentContactSensorResetDeviceGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_sensor_reset_device_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLORMELORDETAILINFO: {
          if ("layout/fragment_lorme_lor_detail_info_0".equals(tag)) {
            return new FragmentLormeLorDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lorme_lor_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOWERSTRIPCHILDPLUG: {
          if ("layout/fragment_power_strip_child_plug_0".equals(tag)) {
            return new FragmentPowerStripChildPlugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_power_strip_child_plug is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a merge root: a known id with a tagged first view still ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(460);

    static {
      sKeys.put("layout/login_record_item_0", R.layout.login_record_item);
      sKeys.put("layout/fragment_contact_sensor_replace_battery_0", R.layout.fragment_contact_sensor_replace_battery);
      sKeys.put("layout/fragment_contact_sensor_restart_guide_0", R.layout.fragment_contact_sensor_restart_guide);
      sKeys.put("layout/fragment_kasa_trv_replace_battery_0", R.layout.fragment_kasa_trv_replace_battery);
      sKeys.put("layout/fragment_kasa_trv_restart_guide_0", R.layout.fragment_kasa_trv_restart_guide);
      sKeys.put("layout/fragment_temp_hmdt_sensor_replace_battery_0", R.layout.fragment_temp_hmdt_sensor_replace_battery);
      sKeys.put("layout/fragment_trv_replace_battery_0", R.layout.fragment_trv_replace_battery);
      sKeys.put("layout/fragment_water_leak_sensor_replace_battery_0", R.layout.fragment_water_leak_sensor_replace_battery);
      sKeys.put("layout/fragment_water_leak_sensor_restart_guide_0", R.layout.fragment_water_leak_sensor_restart_guide);
      sKeys.put("layout/view_item_setting_title_layout_new_0", R.layout.view_item_setting_title_layout_new);
      sKeys.put("layout/activity_further_select_device_model_0", R.layout.activity_further_select_device_model);
      sKeys.put("layout/fragment_button_replace_battery_0", R.layout.fragment_button_replace_battery);
      sKeys.put("layout/fragment_button_restart_guide_0", R.layout.fragment_button_restart_guide);
      sKeys.put("layout/fragment_motion_sensor_replace_battery_0", R.layout.fragment_motion_sensor_replace_battery);
      sKeys.put("layout/fragment_motion_sensor_restart_guide_0", R.layout.fragment_motion_sensor_restart_guide);
      sKeys.put("layout/fragment_switch_restart_guide_0", R.layout.fragment_switch_restart_guide);
      sKeys.put("layout/fragment_temp_hmdt_sensor_restart_guide_0", R.layout.fragment_temp_hmdt_sensor_restart_guide);
      sKeys.put("layout/fragment_device_remove_0", R.layout.fragment_device_remove);
      sKeys.put("layout/layout_re_power_setting_kasa_style_0", R.layout.layout_re_power_setting_kasa_style);
      sKeys.put("layout/layout_default_states_setting_kasa_style_0", R.layout.layout_default_states_setting_kasa_style);
      sKeys.put("layout/activity_base_iot_device_detail_0", R.layout.activity_base_iot_device_detail);
      sKeys.put("layout/fragment_ths_history_data_0", R.layout.fragment_ths_history_data);
      sKeys.put("layout/layout_time_hms_picker_0", R.layout.layout_time_hms_picker);
      sKeys.put("layout/fragment_ths_download_data_0", R.layout.fragment_ths_download_data);
      sKeys.put("layout/fragment_ke110_history_data_month_and_year_0", R.layout.fragment_ke110_history_data_month_and_year);
      sKeys.put("layout/fragment_kasa_trv_smart_control_preview_dialog_0", R.layout.fragment_kasa_trv_smart_control_preview_dialog);
      sKeys.put("layout/dialog_hour_minute_time_picker_0", R.layout.dialog_hour_minute_time_picker);
      sKeys.put("layout/activity_schedule_list_kasa_style_0", R.layout.activity_schedule_list_kasa_style);
      sKeys.put("layout/activity_robot_schedule_0", R.layout.activity_robot_schedule);
      sKeys.put("layout/activity_robot_report_list_0", R.layout.activity_robot_report_list);
      sKeys.put("layout/activity_cloud_connect_get_state_0", R.layout.activity_cloud_connect_get_state);
      sKeys.put("layout/activity_cloud_connect_success_0", R.layout.activity_cloud_connect_success);
      sKeys.put("layout/activity_cloud_connecting_0", R.layout.activity_cloud_connecting);
      sKeys.put("layout/activity_featured_action_host_0", R.layout.activity_featured_action_host);
      sKeys.put("layout/activity_fragment_container_host_0", R.layout.activity_fragment_container_host);
      sKeys.put("layout/activity_fragment_container_no_toolbar_0", R.layout.activity_fragment_container_no_toolbar);
      sKeys.put("layout/activity_group_kasa_trv_night_mode_0", R.layout.activity_group_kasa_trv_night_mode);
      sKeys.put("layout/activity_group_kasa_trv_set_anti_block_0", R.layout.activity_group_kasa_trv_set_anti_block);
      sKeys.put("layout/activity_group_kasa_trv_set_child_protection_0", R.layout.activity_group_kasa_trv_set_child_protection);
      sKeys.put("layout/activity_group_lighting_effects_0", R.layout.activity_group_lighting_effects);
      sKeys.put("layout/activity_group_report_choose_trv_list_0", R.layout.activity_group_report_choose_trv_list);
      sKeys.put("layout/activity_group_smart_control_sync_0", R.layout.activity_group_smart_control_sync);
      sKeys.put("layout/activity_group_smart_control_sync_record_0", R.layout.activity_group_smart_control_sync_record);
      sKeys.put("layout/activity_hub_alarm_sound_settings_0", R.layout.activity_hub_alarm_sound_settings);
      sKeys.put("layout/activity_kasa_debug_0", R.layout.activity_kasa_debug);
      sKeys.put("layout/activity_kasa_device_debug_0", R.layout.activity_kasa_device_debug);
      sKeys.put("layout/activity_kasa_trv_set_child_protection_0", R.layout.activity_kasa_trv_set_child_protection);
      sKeys.put("layout/activity_kasa_trv_set_hold_temperature_0", R.layout.activity_kasa_trv_set_hold_temperature);
      sKeys.put("layout/activity_kasa_trv_set_offset_0", R.layout.activity_kasa_trv_set_offset);
      sKeys.put("layout/activity_kasa_trv_set_power_save_0", R.layout.activity_kasa_trv_set_power_save);
      sKeys.put("layout/activity_kasa_trv_set_progress_calibration_0", R.layout.activity_kasa_trv_set_progress_calibration);
      sKeys.put("layout/activity_kasa_trv_trouble_shooting_0", R.layout.activity_kasa_trv_trouble_shooting);
      sKeys.put("layout/activity_ke110_history_data_0", R.layout.activity_ke110_history_data);
      sKeys.put("layout/activity_led_brightness_type_0", R.layout.activity_led_brightness_type);
      sKeys.put("layout/activity_power_protection_0", R.layout.activity_power_protection);
      sKeys.put("layout/activity_power_protection_kasa_style_0", R.layout.activity_power_protection_kasa_style);
      sKeys.put("layout/activity_power_strip_detail_kasaui_0", R.layout.activity_power_strip_detail_kasaui);
      sKeys.put("layout/activity_robot_area_unit_0", R.layout.activity_robot_area_unit);
      sKeys.put("layout/activity_robot_auto_update_0", R.layout.activity_robot_auto_update);
      sKeys.put("layout/activity_robot_child_lock_0", R.layout.activity_robot_child_lock);
      sKeys.put("layout/activity_robot_schedule_repeat_mode_0", R.layout.activity_robot_schedule_repeat_mode);
      sKeys.put("layout/activity_robot_setting_0", R.layout.activity_robot_setting);
      sKeys.put("layout/activity_switch_strip_default_states_kasa_style_0", R.layout.activity_switch_strip_default_states_kasa_style);
      sKeys.put("layout/activity_ths_report_mode_0", R.layout.activity_ths_report_mode);
      sKeys.put("layout/activity_ths_tips_for_use_0", R.layout.activity_ths_tips_for_use);
      sKeys.put("layout/activity_trv_set_remove_scale_0", R.layout.activity_trv_set_remove_scale);
      sKeys.put("layout/activity_wifi_switch_dimming_test_0", R.layout.activity_wifi_switch_dimming_test);
      sKeys.put("layout/activity_wifi_switch_dimming_test_result_0", R.layout.activity_wifi_switch_dimming_test_result);
      sKeys.put("layout/activity_wifi_switch_find_min_light_level_0", R.layout.activity_wifi_switch_find_min_light_level);
      sKeys.put("layout/activity_wifi_switch_light_on_off_gradually_0", R.layout.activity_wifi_switch_light_on_off_gradually);
      sKeys.put("layout/fragment_boost_duration_dialog_0", R.layout.fragment_boost_duration_dialog);
      sKeys.put("layout/fragment_boost_heating_guide_dialog_0", R.layout.fragment_boost_heating_guide_dialog);
      sKeys.put("layout/fragment_bottom_picker_0", R.layout.fragment_bottom_picker);
      sKeys.put("layout/fragment_camera_c420_mount_to_wall_guide_0", R.layout.fragment_camera_c420_mount_to_wall_guide);
      sKeys.put("layout/fragment_common_page_multi_layer_template_0", R.layout.fragment_common_page_multi_layer_template);
      sKeys.put("layout/fragment_common_page_template_0", R.layout.fragment_common_page_template);
      sKeys.put("layout/fragment_dimmer_switch_kasaui_0", R.layout.fragment_dimmer_switch_kasaui);
      sKeys.put("layout/fragment_dorvi_dor_siren_setting_0", R.layout.fragment_dorvi_dor_siren_setting);
      sKeys.put("layout/fragment_dorvi_dor_siren_sound_0", R.layout.fragment_dorvi_dor_siren_sound);
      sKeys.put("layout/fragment_hold_on_duration_dialog_0", R.layout.fragment_hold_on_duration_dialog);
      sKeys.put("layout/fragment_home_offline_device_action_0", R.layout.fragment_home_offline_device_action);
      sKeys.put("layout/fragment_kasa_hub_load_max_0", R.layout.fragment_kasa_hub_load_max);
      sKeys.put("layout/fragment_kasa_ke110_bind_trv_0", R.layout.fragment_kasa_ke110_bind_trv);
      sKeys.put("layout/fragment_kasa_ke110_install_base_layout_0", R.layout.fragment_kasa_ke110_install_base_layout);
      sKeys.put("layout/fragment_kasa_ke110_install_not_blinking_help_0", R.layout.fragment_kasa_ke110_install_not_blinking_help);
      sKeys.put("layout/fragment_kasa_ke110_install_place_device_0", R.layout.fragment_kasa_ke110_install_place_device);
      sKeys.put("layout/fragment_kasa_ke110_setup_done_0", R.layout.fragment_kasa_ke110_setup_done);
      sKeys.put("layout/fragment_kasa_subg_display_setting_0", R.layout.fragment_kasa_subg_display_setting);
      sKeys.put("layout/fragment_kasa_subg_hub_empty_0", R.layout.fragment_kasa_subg_hub_empty);
      sKeys.put("layout/fragment_ke110_history_data_month_and_year_0", R.layout.fragment_ke110_history_data_month_and_year);
      sKeys.put("layout/fragment_ob_choose_correct_version_0", R.layout.fragment_ob_choose_correct_version);
      sKeys.put("layout/fragment_overheat_protection_help_0", R.layout.fragment_overheat_protection_help);
      sKeys.put("layout/fragment_overheat_protection_help_kasa_ui_0", R.layout.fragment_overheat_protection_help_kasa_ui);
      sKeys.put("layout/fragment_robot_about_map_0", R.layout.fragment_robot_about_map);
      sKeys.put("layout/fragment_robot_about_map_detail_0", R.layout.fragment_robot_about_map_detail);
      sKeys.put("layout/fragment_robot_about_map_management_0", R.layout.fragment_robot_about_map_management);
      sKeys.put("layout/fragment_robot_map_exception_0", R.layout.fragment_robot_map_exception);
      sKeys.put("layout/fragment_robot_map_hint_0", R.layout.fragment_robot_map_hint);
      sKeys.put("layout/fragment_robot_not_found_0", R.layout.fragment_robot_not_found);
      sKeys.put("layout/fragment_robot_prepare_0", R.layout.fragment_robot_prepare);
      sKeys.put("layout/fragment_sunset_sunrise_offset_picker_0", R.layout.fragment_sunset_sunrise_offset_picker);
      sKeys.put("layout/fragment_ths_download_data_0", R.layout.fragment_ths_download_data);
      sKeys.put("layout/fragment_ths_history_data_0", R.layout.fragment_ths_history_data);
      sKeys.put("layout/fragment_time_am_pm_picker_0", R.layout.fragment_time_am_pm_picker);
      sKeys.put("layout/fragment_wifi_switch_dimming_judge_0", R.layout.fragment_wifi_switch_dimming_judge);
      sKeys.put("layout/fragment_wifi_switch_dimming_second_test_0", R.layout.fragment_wifi_switch_dimming_second_test);
      sKeys.put("layout/fragment_wifi_switch_what_is_this_0", R.layout.fragment_wifi_switch_what_is_this);
      sKeys.put("layout/item_group_func_failed_device_0", R.layout.item_group_func_failed_device);
      sKeys.put("layout/item_group_report_trv_0", R.layout.item_group_report_trv);
      sKeys.put("layout/item_group_sync_smart_control_0", R.layout.item_group_sync_smart_control);
      sKeys.put("layout/item_radio_list_with_explain_0", R.layout.item_radio_list_with_explain);
      sKeys.put("layout/item_robot_language_0", R.layout.item_robot_language);
      sKeys.put("layout/item_robot_maintenance_0", R.layout.item_robot_maintenance);
      sKeys.put("layout/item_robot_map_in_manage_0", R.layout.item_robot_map_in_manage);
      sKeys.put("layout/item_robot_map_shortcut_0", R.layout.item_robot_map_shortcut);
      sKeys.put("layout/layout_auto_off_countdown_0", R.layout.layout_auto_off_countdown);
      sKeys.put("layout/layout_brightness_controller_0", R.layout.layout_brightness_controller);
      sKeys.put("layout/layout_bubble_tip_0", R.layout.layout_bubble_tip);
      sKeys.put("layout/layout_device_overheat_tips_0", R.layout.layout_device_overheat_tips);
      sKeys.put("layout/layout_device_overheat_tips_kasa_style_0", R.layout.layout_device_overheat_tips_kasa_style);
      sKeys.put("layout/layout_fan_speed_level_0", R.layout.layout_fan_speed_level);
      sKeys.put("layout/layout_hub_version_lower_tip_detail_card_0", R.layout.layout_hub_version_lower_tip_detail_card);
      sKeys.put("layout/layout_item_trv_left_text_right_checkmark_0", R.layout.layout_item_trv_left_text_right_checkmark);
      sKeys.put("layout/layout_item_trv_left_text_right_text_arrow_0", R.layout.layout_item_trv_left_text_right_text_arrow);
      sKeys.put("layout/layout_list_add_new_item_0", R.layout.layout_list_add_new_item);
      sKeys.put("layout/layout_list_item_pick_device_0", R.layout.layout_list_item_pick_device);
      sKeys.put("layout/layout_power_strip_detail_content_ext_0", R.layout.layout_power_strip_detail_content_ext);
      sKeys.put("layout/layout_power_strip_group_setting_item_0", R.layout.layout_power_strip_group_setting_item);
      sKeys.put("layout/layout_power_strip_settings_feature_ext_0", R.layout.layout_power_strip_settings_feature_ext);
      sKeys.put("layout/layout_power_strip_settings_item_0", R.layout.layout_power_strip_settings_item);
      sKeys.put("layout/layout_rect_loading_0", R.layout.layout_rect_loading);
      sKeys.put("layout/layout_robot_battery_view_0", R.layout.layout_robot_battery_view);
      sKeys.put("layout/layout_robot_schedule_clean_config_0", R.layout.layout_robot_schedule_clean_config);
      sKeys.put("layout/layout_time_am_pm_picker_0", R.layout.layout_time_am_pm_picker);
      sKeys.put("layout/layout_title_list_item_device_0", R.layout.layout_title_list_item_device);
      sKeys.put("layout/layout_toolbar_trv_left_arrow_center_title_right_save_0", R.layout.layout_toolbar_trv_left_arrow_center_title_right_save);
      sKeys.put("layout/layout_trv_sunrise_offset_pick_0", R.layout.layout_trv_sunrise_offset_pick);
      sKeys.put("layout/view_energy_monitoring_v2_0", R.layout.view_energy_monitoring_v2);
      sKeys.put("layout/view_home_battery_0", R.layout.view_home_battery);
      sKeys.put("layout/activity_switch_strip_group_setting_kasaui_0", R.layout.activity_switch_strip_group_setting_kasaui);
      sKeys.put("layout/activity_iot_firmware_download_and_install__multi_status_0", R.layout.activity_iot_firmware_download_and_install__multi_status);
      sKeys.put("layout/activity_iot_firmware_loading_0", R.layout.activity_iot_firmware_loading);
      sKeys.put("layout/activity_auto_light_control_0", R.layout.activity_auto_light_control);
      sKeys.put("layout/activity_power_strip_group_setting_kasaui_0", R.layout.activity_power_strip_group_setting_kasaui);
      sKeys.put("layout/activity_robot_schedule_alarm_0", R.layout.activity_robot_schedule_alarm);
      sKeys.put("layout/activity_smart_switch_0", R.layout.activity_smart_switch);
      sKeys.put("layout/activity_ths_effective_range_test_0", R.layout.activity_ths_effective_range_test);
      sKeys.put("layout/activity_trv_early_start_0", R.layout.activity_trv_early_start);
      sKeys.put("layout/activity_trv_set_window_open_0", R.layout.activity_trv_set_window_open);
      sKeys.put("layout/fragment_robot_before_you_start_0", R.layout.fragment_robot_before_you_start);
      sKeys.put("layout/fragment_robot_map_introduce_0", R.layout.fragment_robot_map_introduce);
      sKeys.put("layout/fragment_robot_schedule_question_0", R.layout.fragment_robot_schedule_question);
      sKeys.put("layout/item_robot_report_0", R.layout.item_robot_report);
      sKeys.put("layout/layout_failed_to_load_data_0", R.layout.layout_failed_to_load_data);
      sKeys.put("layout/layout_list_item_pick_trv_0", R.layout.layout_list_item_pick_trv);
      sKeys.put("layout/layout_me_notification_switch_close_tips_0", R.layout.layout_me_notification_switch_close_tips);
      sKeys.put("layout/activity_base_onboarding_flow_0", R.layout.activity_base_onboarding_flow);
      sKeys.put("layout/activity_dorvi_dor_siren_setting_0", R.layout.activity_dorvi_dor_siren_setting);
      sKeys.put("layout/activity_kasa_ke110_screen_setting_0", R.layout.activity_kasa_ke110_screen_setting);
      sKeys.put("layout/activity_robot_firmware_update_0", R.layout.activity_robot_firmware_update);
      sKeys.put("layout/activity_robot_general_settings_0", R.layout.activity_robot_general_settings);
      sKeys.put("layout/activity_robot_led_controls_0", R.layout.activity_robot_led_controls);
      sKeys.put("layout/activity_robot_name_0", R.layout.activity_robot_name);
      sKeys.put("layout/activity_robot_schedule_custom_0", R.layout.activity_robot_schedule_custom);
      sKeys.put("layout/activity_sensor_alarm_volume_0", R.layout.activity_sensor_alarm_volume);
      sKeys.put("layout/activity_tapo_remodel_kasa_sensor_0", R.layout.activity_tapo_remodel_kasa_sensor);
      sKeys.put("layout/activity_ths_history_data_0", R.layout.activity_ths_history_data);
      sKeys.put("layout/fragment_base_tapo_remodel_device_0", R.layout.fragment_base_tapo_remodel_device);
      sKeys.put("layout/fragment_heating_time_report_help_dialog_0", R.layout.fragment_heating_time_report_help_dialog);
      sKeys.put("layout/fragment_kasa_subg_no_found_0", R.layout.fragment_kasa_subg_no_found);
      sKeys.put("layout/fragment_kasa_subg_qs_firmware_done_0", R.layout.fragment_kasa_subg_qs_firmware_done);
      sKeys.put("layout/fragment_kasa_subg_searching_device_0", R.layout.fragment_kasa_subg_searching_device);
      sKeys.put("layout/fragment_kasa_trv_bind_ke110_guide_0", R.layout.fragment_kasa_trv_bind_ke110_guide);
      sKeys.put("layout/fragment_kasa_trv_install_choose_proper_adapter_0", R.layout.fragment_kasa_trv_install_choose_proper_adapter);
      sKeys.put("layout/fragment_kasa_trv_install_new_valve_0", R.layout.fragment_kasa_trv_install_new_valve);
      sKeys.put("layout/fragment_kasa_trv_install_wireless_led_not_blinking_0", R.layout.fragment_kasa_trv_install_wireless_led_not_blinking);
      sKeys.put("layout/fragment_kasa_trv_setup_done_0", R.layout.fragment_kasa_trv_setup_done);
      sKeys.put("layout/fragment_past30_calendar_dialog_0", R.layout.fragment_past30_calendar_dialog);
      sKeys.put("layout/fragment_power_protection_help_kasa_style_0", R.layout.fragment_power_protection_help_kasa_style);
      sKeys.put("layout/fragment_power_strip_child_plug_kasaui_0", R.layout.fragment_power_strip_child_plug_kasaui);
      sKeys.put("layout/fragment_robot_faq_0", R.layout.fragment_robot_faq);
      sKeys.put("layout/fragment_robot_map_selector_0", R.layout.fragment_robot_map_selector);
      sKeys.put("layout/fragment_robot_wifi_cannot_find_0", R.layout.fragment_robot_wifi_cannot_find);
      sKeys.put("layout/fragment_smart_control_guide_0", R.layout.fragment_smart_control_guide);
      sKeys.put("layout/item_radio_list_0", R.layout.item_radio_list);
      sKeys.put("layout/item_robot_report_period_0", R.layout.item_robot_report_period);
      sKeys.put("layout/item_robot_room_clean_order_0", R.layout.item_robot_room_clean_order);
      sKeys.put("layout/item_robot_schedule_0", R.layout.item_robot_schedule);
      sKeys.put("layout/layout_hour_minute_time_picker_view_0", R.layout.layout_hour_minute_time_picker_view);
      sKeys.put("layout/layout_hub_connected_devices_bubble_0", R.layout.layout_hub_connected_devices_bubble);
      sKeys.put("layout/layout_hub_version_lower_tip_card_0", R.layout.layout_hub_version_lower_tip_card);
      sKeys.put("layout/layout_kasa_hub_connected_devices_bubble_0", R.layout.layout_kasa_hub_connected_devices_bubble);
      sKeys.put("layout/layout_kasa_onboarding_select_inherit_info_0", R.layout.layout_kasa_onboarding_select_inherit_info);
      sKeys.put("layout/layout_label_seekbar_0", R.layout.layout_label_seekbar);
      sKeys.put("layout/layout_option_number_0", R.layout.layout_option_number);
      sKeys.put("layout/number_with_unit_picker_0", R.layout.number_with_unit_picker);
      sKeys.put("layout/activity_sleep_mode_0", R.layout.activity_sleep_mode);
      sKeys.put("layout/fragment_ths_comfortable_tips_0", R.layout.fragment_ths_comfortable_tips);
      sKeys.put("layout/activity_plug_power_statistic_0", R.layout.activity_plug_power_statistic);
      sKeys.put("layout/fragment_power_strip_child_bulb_0", R.layout.fragment_power_strip_child_bulb);
      sKeys.put("layout/fragment_button_install_guide_0", R.layout.fragment_button_install_guide);
      sKeys.put("layout/fragment_button_s200d_install_guide_0", R.layout.fragment_button_s200d_install_guide);
      sKeys.put("layout/layout_firmware_auto_update_item_0", R.layout.layout_firmware_auto_update_item);
      sKeys.put("layout/view_kasa_trv_current_select_rule_card_0", R.layout.view_kasa_trv_current_select_rule_card);
      sKeys.put("layout/fragment_device_trigger_container_card_ui_0", R.layout.fragment_device_trigger_container_card_ui);
      sKeys.put("layout/fragment_device_trigger_single_choice_0", R.layout.fragment_device_trigger_single_choice);
      sKeys.put("layout/fragment_iot_hub_trigger_0", R.layout.fragment_iot_hub_trigger);
      sKeys.put("layout/layout_geofencing_learn_more_dialog_0", R.layout.layout_geofencing_learn_more_dialog);
      sKeys.put("layout/activity_geofecing_allow_location_0", R.layout.activity_geofecing_allow_location);
      sKeys.put("layout/activity_geofencing_setting_0", R.layout.activity_geofencing_setting);
      sKeys.put("layout/fragment_camera_control_type_0", R.layout.fragment_camera_control_type);
      sKeys.put("layout/fragment_camera_patrol_mode_control_0", R.layout.fragment_camera_patrol_mode_control);
      sKeys.put("layout/fragment_camera_privacy_mode_control_0", R.layout.fragment_camera_privacy_mode_control);
      sKeys.put("layout/fragment_camera_sound_alarm_duration_0", R.layout.fragment_camera_sound_alarm_duration);
      sKeys.put("layout/fragment_camera_target_track_control_0", R.layout.fragment_camera_target_track_control);
      sKeys.put("layout/fragment_group_control_0", R.layout.fragment_group_control);
      sKeys.put("layout/fragment_patrol_mode_user_guide_0", R.layout.fragment_patrol_mode_user_guide);
      sKeys.put("layout/fragment_task_camera_hub_control_0", R.layout.fragment_task_camera_hub_control);
      sKeys.put("layout/fragment_terminal_trigger_container_0", R.layout.fragment_terminal_trigger_container);
      sKeys.put("layout/fragment_trigger_effective_remind_dialog_0", R.layout.fragment_trigger_effective_remind_dialog);
      sKeys.put("layout/fragment_turn_on_custom_duration_0", R.layout.fragment_turn_on_custom_duration);
      sKeys.put("layout/fragment_subg_led_not_blinking_help_0", R.layout.fragment_subg_led_not_blinking_help);
      sKeys.put("layout/activity_power_strip_name_icon_0", R.layout.activity_power_strip_name_icon);
      sKeys.put("layout/fragment_bill_all_set_done_kasa_style_0", R.layout.fragment_bill_all_set_done_kasa_style);
      sKeys.put("layout/activity_auto_light_control_custom_brightness_0", R.layout.activity_auto_light_control_custom_brightness);
      sKeys.put("layout/activity_base_kasa_device_settings_0", R.layout.activity_base_kasa_device_settings);
      sKeys.put("layout/activity_cloud_connect_0", R.layout.activity_cloud_connect);
      sKeys.put("layout/activity_dorvi_dor_detail_0", R.layout.activity_dorvi_dor_detail);
      sKeys.put("layout/activity_double_click_0", R.layout.activity_double_click);
      sKeys.put("layout/activity_energy_data_land_0", R.layout.activity_energy_data_land);
      sKeys.put("layout/activity_evda_fen_config_kasa_style_0", R.layout.activity_evda_fen_config_kasa_style);
      sKeys.put("layout/activity_group_kasa_trv_set_shut_down_mode_0", R.layout.activity_group_kasa_trv_set_shut_down_mode);
      sKeys.put("layout/activity_iot_default_states_kasa_style_0", R.layout.activity_iot_default_states_kasa_style);
      sKeys.put("layout/activity_kasa_hub_alarm_sound_settings_0", R.layout.activity_kasa_hub_alarm_sound_settings);
      sKeys.put("layout/activity_kasa_hub_settings_0", R.layout.activity_kasa_hub_settings);
      sKeys.put("layout/activity_kasa_ke110_copy_schedule_0", R.layout.activity_kasa_ke110_copy_schedule);
      sKeys.put("layout/activity_kasa_trv_edit_rules_0", R.layout.activity_kasa_trv_edit_rules);
      sKeys.put("layout/activity_kasa_trv_night_mode_0", R.layout.activity_kasa_trv_night_mode);
      sKeys.put("layout/activity_kasa_trv_night_mode_effective_time_0", R.layout.activity_kasa_trv_night_mode_effective_time);
      sKeys.put("layout/activity_kasa_trv_night_mode_offset_setting_0", R.layout.activity_kasa_trv_night_mode_offset_setting);
      sKeys.put("layout/activity_kasa_trv_screen_setting_0", R.layout.activity_kasa_trv_screen_setting);
      sKeys.put("layout/activity_kasa_trv_select_anti_blocking_schedule_0", R.layout.activity_kasa_trv_select_anti_blocking_schedule);
      sKeys.put("layout/activity_kasa_trv_set_boost_temperature_0", R.layout.activity_kasa_trv_set_boost_temperature);
      sKeys.put("layout/activity_kasa_trv_set_frost_protection_0", R.layout.activity_kasa_trv_set_frost_protection);
      sKeys.put("layout/activity_kasa_trv_set_shutdown_mode_0", R.layout.activity_kasa_trv_set_shutdown_mode);
      sKeys.put("layout/activity_kasa_trv_set_work_mode_0", R.layout.activity_kasa_trv_set_work_mode);
      sKeys.put("layout/activity_kasa_trv_smart_control_select_schedule_mode_0", R.layout.activity_kasa_trv_smart_control_select_schedule_mode);
      sKeys.put("layout/activity_kasa_trv_temperature_correction_0", R.layout.activity_kasa_trv_temperature_correction);
      sKeys.put("layout/activity_link_tapo_with_kasa_0", R.layout.activity_link_tapo_with_kasa);
      sKeys.put("layout/activity_linkie_on_setting_0", R.layout.activity_linkie_on_setting);
      sKeys.put("layout/activity_power_data_land_0", R.layout.activity_power_data_land);
      sKeys.put("layout/activity_power_data_land_kasa_style_0", R.layout.activity_power_data_land_kasa_style);
      sKeys.put("layout/activity_robot_advanced_clean_config_0", R.layout.activity_robot_advanced_clean_config);
      sKeys.put("layout/activity_robot_carpet_cleaning_0", R.layout.activity_robot_carpet_cleaning);
      sKeys.put("layout/activity_robot_detail_0", R.layout.activity_robot_detail);
      sKeys.put("layout/activity_robot_info_0", R.layout.activity_robot_info);
      sKeys.put("layout/activity_robot_language_0", R.layout.activity_robot_language);
      sKeys.put("layout/activity_robot_map_manage_0", R.layout.activity_robot_map_manage);
      sKeys.put("layout/activity_robot_schedule_detail_0", R.layout.activity_robot_schedule_detail);
      sKeys.put("layout/activity_robot_setup_0", R.layout.activity_robot_setup);
      sKeys.put("layout/activity_robot_spot_cleaning_0", R.layout.activity_robot_spot_cleaning);
      sKeys.put("layout/activity_robot_volume_0", R.layout.activity_robot_volume);
      sKeys.put("layout/activity_strip_detail_kasaui_0", R.layout.activity_strip_detail_kasaui);
      sKeys.put("layout/activity_ths_placement_guide_0", R.layout.activity_ths_placement_guide);
      sKeys.put("layout/activity_wifi_switch_calibration_complete_0", R.layout.activity_wifi_switch_calibration_complete);
      sKeys.put("layout/activity_wifi_switch_light_on_off_gradually_kasa_style_0", R.layout.activity_wifi_switch_light_on_off_gradually_kasa_style);
      sKeys.put("layout/activity_wifi_switch_light_set_duration_0", R.layout.activity_wifi_switch_light_set_duration);
      sKeys.put("layout/dialog_format_process_0", R.layout.dialog_format_process);
      sKeys.put("layout/fragment_alarm_sound_settings_0", R.layout.fragment_alarm_sound_settings);
      sKeys.put("layout/fragment_base_iot_child_device_detail_kasaui_0", R.layout.fragment_base_iot_child_device_detail_kasaui);
      sKeys.put("layout/fragment_base_iot_device_detail_kasaui_0", R.layout.fragment_base_iot_device_detail_kasaui);
      sKeys.put("layout/fragment_bill_customize_period_0", R.layout.fragment_bill_customize_period);
      sKeys.put("layout/fragment_bill_customize_period_kasa_style_0", R.layout.fragment_bill_customize_period_kasa_style);
      sKeys.put("layout/fragment_bill_season_config_0", R.layout.fragment_bill_season_config);
      sKeys.put("layout/fragment_bill_season_config_kasa_style_0", R.layout.fragment_bill_season_config_kasa_style);
      sKeys.put("layout/fragment_bill_setting_0", R.layout.fragment_bill_setting);
      sKeys.put("layout/fragment_bill_setting_kasa_style_0", R.layout.fragment_bill_setting_kasa_style);
      sKeys.put("layout/fragment_bill_sync_to_plugs_0", R.layout.fragment_bill_sync_to_plugs);
      sKeys.put("layout/fragment_bill_sync_to_plugs_kasa_style_0", R.layout.fragment_bill_sync_to_plugs_kasa_style);
      sKeys.put("layout/fragment_bill_type_0", R.layout.fragment_bill_type);
      sKeys.put("layout/fragment_bill_type_kasa_style_0", R.layout.fragment_bill_type_kasa_style);
      sKeys.put("layout/fragment_bind_trv_process_0", R.layout.fragment_bind_trv_process);
      sKeys.put("layout/fragment_bottom_scroll_picker2_0", R.layout.fragment_bottom_scroll_picker2);
      sKeys.put("layout/fragment_camera_lighting_control_0", R.layout.fragment_camera_lighting_control);
      sKeys.put("layout/fragment_camera_sound_alarm_control_0", R.layout.fragment_camera_sound_alarm_control);
      sKeys.put("layout/fragment_common_rename_bottom_0", R.layout.fragment_common_rename_bottom);
      sKeys.put("layout/fragment_dimmer_default_states_0", R.layout.fragment_dimmer_default_states);
      sKeys.put("layout/fragment_edit_max_power_0", R.layout.fragment_edit_max_power);
      sKeys.put("layout/fragment_energy_data_0", R.layout.fragment_energy_data);
      sKeys.put("layout/fragment_energy_data_kasa_style_0", R.layout.fragment_energy_data_kasa_style);
      sKeys.put("layout/fragment_energy_data_land_0", R.layout.fragment_energy_data_land);
      sKeys.put("layout/fragment_energy_data_single_chart_0", R.layout.fragment_energy_data_single_chart);
      sKeys.put("layout/fragment_energy_monitoring_0", R.layout.fragment_energy_monitoring);
      sKeys.put("layout/fragment_evda_fen_help_kasa_style_0", R.layout.fragment_evda_fen_help_kasa_style);
      sKeys.put("layout/fragment_fan_default_states_0", R.layout.fragment_fan_default_states);
      sKeys.put("layout/fragment_kasa_hub_alarm_sound_settings_0", R.layout.fragment_kasa_hub_alarm_sound_settings);
      sKeys.put("layout/fragment_kasa_sensor_detail_new_0", R.layout.fragment_kasa_sensor_detail_new);
      sKeys.put("layout/fragment_kasa_subg_complete_0", R.layout.fragment_kasa_subg_complete);
      sKeys.put("layout/fragment_kasa_subg_hub_list_0", R.layout.fragment_kasa_subg_hub_list);
      sKeys.put("layout/fragment_kasa_subg_qs_firmware_0", R.layout.fragment_kasa_subg_qs_firmware);
      sKeys.put("layout/fragment_kasa_subg_qs_firmware_restart_guide_0", R.layout.fragment_kasa_subg_qs_firmware_restart_guide);
      sKeys.put("layout/fragment_kasa_ths_detail_0", R.layout.fragment_kasa_ths_detail);
      sKeys.put("layout/fragment_kasa_trv_bind_ke110_0", R.layout.fragment_kasa_trv_bind_ke110);
      sKeys.put("layout/fragment_kasa_trv_bind_single_ke110_0", R.layout.fragment_kasa_trv_bind_single_ke110);
      sKeys.put("layout/fragment_kasa_trv_install_power_on_valve_0", R.layout.fragment_kasa_trv_install_power_on_valve);
      sKeys.put("layout/fragment_kasa_trv_start_boost_guide_0", R.layout.fragment_kasa_trv_start_boost_guide);
      sKeys.put("layout/fragment_ke110_history_data_day_0", R.layout.fragment_ke110_history_data_day);
      sKeys.put("layout/fragment_mark_position_add_0", R.layout.fragment_mark_position_add);
      sKeys.put("layout/fragment_matter_bind_to_matter_0", R.layout.fragment_matter_bind_to_matter);
      sKeys.put("layout/fragment_matter_setup_code_0", R.layout.fragment_matter_setup_code);
      sKeys.put("layout/fragment_power_data_0", R.layout.fragment_power_data);
      sKeys.put("layout/fragment_power_data_kasa_style_0", R.layout.fragment_power_data_kasa_style);
      sKeys.put("layout/fragment_power_data_land_0", R.layout.fragment_power_data_land);
      sKeys.put("layout/fragment_robot_add_custom_clean_0", R.layout.fragment_robot_add_custom_clean);
      sKeys.put("layout/fragment_robot_auto_update_0", R.layout.fragment_robot_auto_update);
      sKeys.put("layout/fragment_robot_check_status_0", R.layout.fragment_robot_check_status);
      sKeys.put("layout/fragment_robot_complete_0", R.layout.fragment_robot_complete);
      sKeys.put("layout/fragment_robot_connect_ap_ble_fail_0", R.layout.fragment_robot_connect_ap_ble_fail);
      sKeys.put("layout/fragment_robot_connect_device_0", R.layout.fragment_robot_connect_device);
      sKeys.put("layout/fragment_robot_edit_room_info_0", R.layout.fragment_robot_edit_room_info);
      sKeys.put("layout/fragment_robot_guide_install_0", R.layout.fragment_robot_guide_install);
      sKeys.put("layout/fragment_robot_guide_remove_strips_0", R.layout.fragment_robot_guide_remove_strips);
      sKeys.put("layout/fragment_robot_guide_reset_0", R.layout.fragment_robot_guide_reset);
      sKeys.put("layout/fragment_robot_pairing_failed_0", R.layout.fragment_robot_pairing_failed);
      sKeys.put("layout/fragment_robot_remote_control_clean_settings_0", R.layout.fragment_robot_remote_control_clean_settings);
      sKeys.put("layout/fragment_robot_room_custom_0", R.layout.fragment_robot_room_custom);
      sKeys.put("layout/fragment_robot_room_select_0", R.layout.fragment_robot_room_select);
      sKeys.put("layout/fragment_robot_search_after_setup_0", R.layout.fragment_robot_search_after_setup);
      sKeys.put("layout/fragment_robot_set_avatar_0", R.layout.fragment_robot_set_avatar);
      sKeys.put("layout/fragment_robot_update_fw_fail_0", R.layout.fragment_robot_update_fw_fail);
      sKeys.put("layout/fragment_robot_update_fw_success_0", R.layout.fragment_robot_update_fw_success);
      sKeys.put("layout/fragment_schedule_rule_clock_0", R.layout.fragment_schedule_rule_clock);
      sKeys.put("layout/fragment_sec_bottom_scroll_picker_0", R.layout.fragment_sec_bottom_scroll_picker);
      sKeys.put("layout/fragment_select_trv_to_bind_0", R.layout.fragment_select_trv_to_bind);
      sKeys.put("layout/fragment_smart_action_detail_card_ui_0", R.layout.fragment_smart_action_detail_card_ui);
      sKeys.put("layout/fragment_smart_switch_kasaui_0", R.layout.fragment_smart_switch_kasaui);
      sKeys.put("layout/fragment_switch_custom_action_setting_0", R.layout.fragment_switch_custom_action_setting);
      sKeys.put("layout/fragment_switch_gentle_on_off_setting_0", R.layout.fragment_switch_gentle_on_off_setting);
      sKeys.put("layout/fragment_tapo_device_remove_kasa_prompt_0", R.layout.fragment_tapo_device_remove_kasa_prompt);
      sKeys.put("layout/fragment_ths_comfort_config_0", R.layout.fragment_ths_comfort_config);
      sKeys.put("layout/fragment_ths_comfort_config_kasa_style_0", R.layout.fragment_ths_comfort_config_kasa_style);
      sKeys.put("layout/fragment_ths_trigger_0", R.layout.fragment_ths_trigger);
      sKeys.put("layout/fragment_turn_on_custom_lighting_0", R.layout.fragment_turn_on_custom_lighting);
      sKeys.put("layout/fragment_wifi_switch_dimmer_configuration_0", R.layout.fragment_wifi_switch_dimmer_configuration);
      sKeys.put("layout/layout_dimmer_plug_detail_bottom_ext_0", R.layout.layout_dimmer_plug_detail_bottom_ext);
      sKeys.put("layout/layout_dimmer_plug_detail_content_ext_0", R.layout.layout_dimmer_plug_detail_content_ext);
      sKeys.put("layout/layout_hub_detail_content_ext_0", R.layout.layout_hub_detail_content_ext);
      sKeys.put("layout/layout_hub_settings_feature_ext_0", R.layout.layout_hub_settings_feature_ext);
      sKeys.put("layout/layout_hub_settings_other_ext_0", R.layout.layout_hub_settings_other_ext);
      sKeys.put("layout/layout_kasa_onboarding_qs_avatar_0", R.layout.layout_kasa_onboarding_qs_avatar);
      sKeys.put("layout/layout_kasa_onboarding_qs_location_custom_0", R.layout.layout_kasa_onboarding_qs_location_custom);
      sKeys.put("layout/layout_kasa_onboarding_qs_location_select_0", R.layout.layout_kasa_onboarding_qs_location_select);
      sKeys.put("layout/layout_kasa_onboarding_qs_nickname_0", R.layout.layout_kasa_onboarding_qs_nickname);
      sKeys.put("layout/layout_matter_setup_info_card_0", R.layout.layout_matter_setup_info_card);
      sKeys.put("layout/layout_power_strip_settings_feature_ext_kasa_style_0", R.layout.layout_power_strip_settings_feature_ext_kasa_style);
      sKeys.put("layout/layout_robot_clean_setting_0", R.layout.layout_robot_clean_setting);
      sKeys.put("layout/layout_robot_detail_status_info_0", R.layout.layout_robot_detail_status_info);
      sKeys.put("layout/layout_robot_schedule_clean_settings_0", R.layout.layout_robot_schedule_clean_settings);
      sKeys.put("layout/layout_switch_detail_bottom_ext_0", R.layout.layout_switch_detail_bottom_ext);
      sKeys.put("layout/layout_switch_detail_content_ext_0", R.layout.layout_switch_detail_content_ext);
      sKeys.put("layout/layout_switch_settings_feature_ext_0", R.layout.layout_switch_settings_feature_ext);
      sKeys.put("layout/layout_ths_detail_content_ext_0", R.layout.layout_ths_detail_content_ext);
      sKeys.put("layout/layout_ths_settings_feature_ext_0", R.layout.layout_ths_settings_feature_ext);
      sKeys.put("layout/layout_ths_settings_feature_ext_kasa_style_0", R.layout.layout_ths_settings_feature_ext_kasa_style);
      sKeys.put("layout/layout_trv_kasa_settings_feature_ext_0", R.layout.layout_trv_kasa_settings_feature_ext);
      sKeys.put("layout/layout_wifi_switch_detail_bottom_ext_0", R.layout.layout_wifi_switch_detail_bottom_ext);
      sKeys.put("layout/layout_wifi_switch_detail_content_ext_0", R.layout.layout_wifi_switch_detail_content_ext);
      sKeys.put("layout/view_at_time_picker_0", R.layout.view_at_time_picker);
      sKeys.put("layout/activity_alarm_sound_0", R.layout.activity_alarm_sound);
      sKeys.put("layout/activity_camera_preview_empty_0", R.layout.activity_camera_preview_empty);
      sKeys.put("layout/activity_camera_v2_onboarding_0", R.layout.activity_camera_v2_onboarding);
      sKeys.put("layout/dialog_volume_control_0", R.layout.dialog_volume_control);
      sKeys.put("layout/dialog_volume_control_full_screen_0", R.layout.dialog_volume_control_full_screen);
      sKeys.put("layout/fragment_camera_connect_type_0", R.layout.fragment_camera_connect_type);
      sKeys.put("layout/fragment_camera_onboarding_fw_update_0", R.layout.fragment_camera_onboarding_fw_update);
      sKeys.put("layout/fragment_camera_v2_check_status_0", R.layout.fragment_camera_v2_check_status);
      sKeys.put("layout/fragment_camera_v2_connect_ap_0", R.layout.fragment_camera_v2_connect_ap);
      sKeys.put("layout/fragment_camera_v2_ixva_fen_item_layout_0", R.layout.fragment_camera_v2_ixva_fen_item_layout);
      sKeys.put("layout/fragment_camera_v2_not_found_0", R.layout.fragment_camera_v2_not_found);
      sKeys.put("layout/fragment_camera_v2_pairing_failed_0", R.layout.fragment_camera_v2_pairing_failed);
      sKeys.put("layout/fragment_camera_v2_rescan_wifi_0", R.layout.fragment_camera_v2_rescan_wifi);
      sKeys.put("layout/fragment_camera_v2_reset_0", R.layout.fragment_camera_v2_reset);
      sKeys.put("layout/fragment_camera_v2_room_custom_0", R.layout.fragment_camera_v2_room_custom);
      sKeys.put("layout/fragment_camera_v2_room_select_0", R.layout.fragment_camera_v2_room_select);
      sKeys.put("layout/fragment_camera_v2_sd_hint_0", R.layout.fragment_camera_v2_sd_hint);
      sKeys.put("layout/fragment_camera_v2_search_after_setup_0", R.layout.fragment_camera_v2_search_after_setup);
      sKeys.put("layout/fragment_camera_wired_connect_ap_0", R.layout.fragment_camera_wired_connect_ap);
      sKeys.put("layout/fragment_camera_wired_connecting_0", R.layout.fragment_camera_wired_connecting);
      sKeys.put("layout/fragment_camera_wired_set_wireless_failed_0", R.layout.fragment_camera_wired_set_wireless_failed);
      sKeys.put("layout/fragment_kasa_trv_install_activate_new_valve_0", R.layout.fragment_kasa_trv_install_activate_new_valve);
      sKeys.put("layout/fragment_kasa_trv_install_before_you_start_0", R.layout.fragment_kasa_trv_install_before_you_start);
      sKeys.put("layout/fragment_robot_0", R.layout.fragment_robot);
      sKeys.put("layout/fragment_robot_connect_ap_0", R.layout.fragment_robot_connect_ap);
      sKeys.put("layout/fragment_robot_wifi_list_0", R.layout.fragment_robot_wifi_list);
      sKeys.put("layout/fragment_robot_wifi_rescan_0", R.layout.fragment_robot_wifi_rescan);
      sKeys.put("layout/fragment_sub_camera_charge_battery_0", R.layout.fragment_sub_camera_charge_battery);
      sKeys.put("layout/fragment_sub_camera_complete_0", R.layout.fragment_sub_camera_complete);
      sKeys.put("layout/fragment_sub_camera_enable_pairing_mode_0", R.layout.fragment_sub_camera_enable_pairing_mode);
      sKeys.put("layout/fragment_sub_camera_final_complete_0", R.layout.fragment_sub_camera_final_complete);
      sKeys.put("layout/fragment_sub_camera_install_charge_battery_0", R.layout.fragment_sub_camera_install_charge_battery);
      sKeys.put("layout/fragment_sub_camera_install_mount_on_wall_0", R.layout.fragment_sub_camera_install_mount_on_wall);
      sKeys.put("layout/fragment_sub_camera_install_place_guide_0", R.layout.fragment_sub_camera_install_place_guide);
      sKeys.put("layout/fragment_sub_camera_install_prepare_tools_0", R.layout.fragment_sub_camera_install_prepare_tools);
      sKeys.put("layout/fragment_sub_camera_install_test_signal_0", R.layout.fragment_sub_camera_install_test_signal);
      sKeys.put("layout/fragment_sub_camera_led_still_off_0", R.layout.fragment_sub_camera_led_still_off);
      sKeys.put("layout/fragment_sub_camera_pairing_device_list_0", R.layout.fragment_sub_camera_pairing_device_list);
      sKeys.put("layout/fragment_sub_camera_power_up_0", R.layout.fragment_sub_camera_power_up);
      sKeys.put("layout/fragment_sub_camera_reset_device_0", R.layout.fragment_sub_camera_reset_device);
      sKeys.put("layout/fragment_sub_camera_wps_quick_pair_guide_0", R.layout.fragment_sub_camera_wps_quick_pair_guide);
      sKeys.put("layout/fragment_sub_g_no_found_0", R.layout.fragment_sub_g_no_found);
      sKeys.put("layout/fragment_sub_g_pairing_mode_guide_0", R.layout.fragment_sub_g_pairing_mode_guide);
      sKeys.put("layout/fragment_subg_enable_pairing_mode_0", R.layout.fragment_subg_enable_pairing_mode);
      sKeys.put("layout/fragment_subg_led_not_blinking_help_v2_0", R.layout.fragment_subg_led_not_blinking_help_v2);
      sKeys.put("layout/fragment_subg_power_up_device_0", R.layout.fragment_subg_power_up_device);
      sKeys.put("layout/fragment_subg_qs_firmware_0", R.layout.fragment_subg_qs_firmware);
      sKeys.put("layout/fragment_subg_qs_firmware_done_0", R.layout.fragment_subg_qs_firmware_done);
      sKeys.put("layout/fragment_subg_qs_firmware_restart_guide_0", R.layout.fragment_subg_qs_firmware_restart_guide);
      sKeys.put("layout/fragment_subg_qs_firmware_transfer_fail_0", R.layout.fragment_subg_qs_firmware_transfer_fail);
      sKeys.put("layout/fragment_subg_remove_battery_insulation_tab_0", R.layout.fragment_subg_remove_battery_insulation_tab);
      sKeys.put("layout/fragment_voice_call_0", R.layout.fragment_voice_call);
      sKeys.put("layout/item_region_list_title_0", R.layout.item_region_list_title);
      sKeys.put("layout/layout_camera_sd_card_hint_0", R.layout.layout_camera_sd_card_hint);
      sKeys.put("layout/layout_default_states_setting_0", R.layout.layout_default_states_setting);
      sKeys.put("layout/layout_robot_edit_0", R.layout.layout_robot_edit);
      sKeys.put("layout/fragment_sub_g_complete_0", R.layout.fragment_sub_g_complete);
      sKeys.put("layout/fragment_sub_g_hub_empty_0", R.layout.fragment_sub_g_hub_empty);
      sKeys.put("layout/fragment_sub_g_hub_firmware_update_0", R.layout.fragment_sub_g_hub_firmware_update);
      sKeys.put("layout/fragment_sub_g_hub_list_0", R.layout.fragment_sub_g_hub_list);
      sKeys.put("layout/fragment_sub_g_more_help_0", R.layout.fragment_sub_g_more_help);
      sKeys.put("layout/fragment_sub_g_t100_check_led_0", R.layout.fragment_sub_g_t100_check_led);
      sKeys.put("layout/fragment_sub_g_save_setting_0", R.layout.fragment_sub_g_save_setting);
      sKeys.put("layout/fragment_sub_g_searching_device_0", R.layout.fragment_sub_g_searching_device);
      sKeys.put("layout/fragment_sub_g_setup_location_select_0", R.layout.fragment_sub_g_setup_location_select);
      sKeys.put("layout/activity_alexa_bind_0", R.layout.activity_alexa_bind);
      sKeys.put("layout/activity_anti_theft_function_0", R.layout.activity_anti_theft_function);
      sKeys.put("layout/activity_camera_preview_cloud_video_server_0", R.layout.activity_camera_preview_cloud_video_server);
      sKeys.put("layout/activity_robot_do_not_disturb_mode_0", R.layout.activity_robot_do_not_disturb_mode);
      sKeys.put("layout/activity_robot_emptying_settings_0", R.layout.activity_robot_emptying_settings);
      sKeys.put("layout/activity_robot_maintenance_0", R.layout.activity_robot_maintenance);
      sKeys.put("layout/activity_temperature_units_0", R.layout.activity_temperature_units);
      sKeys.put("layout/activity_temperature_units_kasa_style_0", R.layout.activity_temperature_units_kasa_style);
      sKeys.put("layout/activity_whitelamp_config_v3_0", R.layout.activity_whitelamp_config_v3);
      sKeys.put("layout/activity_whitelamp_duration_config_0", R.layout.activity_whitelamp_duration_config);
      sKeys.put("layout/fragment_robot_set_name_0", R.layout.fragment_robot_set_name);
      sKeys.put("layout/item_patrol_mark_point_0", R.layout.item_patrol_mark_point);
      sKeys.put("layout/item_robot_partition_icon_0", R.layout.item_robot_partition_icon);
      sKeys.put("layout/layout_camera_menu_button_day_night_mode_0", R.layout.layout_camera_menu_button_day_night_mode);
      sKeys.put("layout/layout_camera_menu_button_white_lamp_0", R.layout.layout_camera_menu_button_white_lamp);
      sKeys.put("layout/layout_camera_menu_definition_0", R.layout.layout_camera_menu_definition);
      sKeys.put("layout/layout_camera_menu_settings_0", R.layout.layout_camera_menu_settings);
      sKeys.put("layout/layout_robot_detail_extended_panel_0", R.layout.layout_robot_detail_extended_panel);
      sKeys.put("layout/menu_save_kasa_0", R.layout.menu_save_kasa);
      sKeys.put("layout/widget_tips_bar_0", R.layout.widget_tips_bar);
      sKeys.put("layout/activity_area_intrusion_0", R.layout.activity_area_intrusion);
      sKeys.put("layout/activity_away_mode_kasa_style_0", R.layout.activity_away_mode_kasa_style);
      sKeys.put("layout/activity_camera_preview_mode_part_0", R.layout.activity_camera_preview_mode_part);
      sKeys.put("layout/activity_kasa_base_iot_device_info_0", R.layout.activity_kasa_base_iot_device_info);
      sKeys.put("layout/activity_manage_trusted_devices_0", R.layout.activity_manage_trusted_devices);
      sKeys.put("layout/activity_notification_type_0", R.layout.activity_notification_type);
      sKeys.put("layout/dialog_music_rhythm_freq_sensitivity_sheet_0", R.layout.dialog_music_rhythm_freq_sensitivity_sheet);
      sKeys.put("layout/fragment_contact_sensor_reset_device_guide_0", R.layout.fragment_contact_sensor_reset_device_guide);
      sKeys.put("layout/fragment_lorme_lor_detail_info_0", R.layout.fragment_lorme_lor_detail_info);
      sKeys.put("layout/fragment_power_strip_child_plug_0", R.layout.fragment_power_strip_child_plug);
    }
  }
}
