/*
 * Persists per-device settings, one-time UI flags, counters, timestamps and notification toggles
 * through static getter and setter pairs over the SP singleton, with no fields of its own. Each
 * call builds its key string on the spot, usually a prefix plus getCloudUserKey(), which queries
 * AppContextHolder for the current account every time, so values follow whichever account is
 * active at the moment of the call. A getter and its setter meet only through an identical key
 * string, so renaming a prefix leaves data already stored under the old key unread. Readers fall
 * back to a fixed default until a setter has written the key, and several flags start true and are
 * cleared by a setter.
 */
package app.common2;

import android.text.TextUtils;

import appcontext.AppContextHolder;
import app.util2.Codec;
import com.jaltatia.libcloud.utils.SP;

import java.util.Set;

/**
 * Static facade over SP key-value storage. Most keys are suffixed with getCloudUserKey(), so the
 * same flag is kept separately per signed-in account. Keys without that suffix (font, theme,
 * edge-to-edge debug, geofencing click, sleep-mode count, Matter and SelreLix setup data) are
 * shared by every account on the device.
 */
public class AppPreferences {

    /**
     * Returns -1 until setKasaDataMigrationStatus stores a status for the current account, so -1
     * reads as "no status recorded" unless a caller itself stores -1.
     */
    public static int getKasaDataMigrationStatus() {
        return SP.getInstance().getInt("sp_kasa_data_migration_status_" + getCloudUserKey(), -1);
    }

    /**
     * Writes under the canary-user prefix, a key separate from the Kasa status used by
     * getKasaDataMigrationStatus and setKasaDataMigrationStatus, despite the parameter name.
     */
    public static void setCanaryUserDataMigrationStatus(int kasaDataMigrationStatus) {
        SP.getInstance().putInt("sp_canary_user_data_migration_status_" + getCloudUserKey(), kasaDataMigrationStatus);
    }

    /**
     * Read back by getTimezoneGuideLastShowTime, which returns -1L while nothing is stored, so any
     * time saved here, including 0, replaces that default.
     */
    public static void setTimezoneGuideLastShowTime(long timezoneGuideLastShowTime) {
        SP.getInstance().putLong("sp_timezone_guide_last_show_time_" + getCloudUserKey(), timezoneGuideLastShowTime);
    }

    /**
     * Default 0L means the last fetch time reads as the epoch until
     * setGeofencingCanaryUserStatusLastTime stores one, so subtracting it from the current time
     * gives a very large interval on first use.
     */
    public static long getGeofencingCanaryUserStatusLastTime() {
        return SP.getInstance().getLong("sp_last_time_get_geofencing_canary_user_status_" + getCloudUserKey(), 0L);
    }

    /**
     * The key has no underscore before the account hash, so isCheckGoogleService must use exactly
     * the same string; this method only ever stores true.
     */
    public static void markGoogleServiceChecked() {
        SP.getInstance().putBoolean("sp_check_google_service" + getCloudUserKey(), true);
    }

    public static void setTimezoneGuideShowCount(int count) {
        SP.getInstance().putInt("sp_timezone_guide_show_count_" + getCloudUserKey(), count);
    }

    /**
     * Paired with setLinkieOnRequestLatestTime under the same upper-case key; 0 is returned before
     * any time is stored.
     */
    public static long getLinkieOnRequestLatestTime() {
        return SP.getInstance().getLong("SP_LINKIE_ON_REQ_LATEST_TIME" + getCloudUserKey(), 0);
    }

    /**
     * The key concatenates prefix, account hash, alias and devId with no separators, so
     * isDailySummaryClipsNotEnough finds the flag only when given the same alias and devId; only
     * true is written and no method here clears it.
     */
    public static void setDailySummaryClipsNotEnough(String alias, String devId) {
        SP.getInstance().putBoolean("sp_daily_summary_clips_not_enough" + getCloudUserKey() + alias + devId, true);
    }

    public static void setWeeklyReportTimezone(String account) {
        SP.getInstance().putString("sp_weekly_report_timezone" + getCloudUserKey(), account);
    }

    /**
     * Returns "" when nothing is stored for this suffix, the same default the Selrelix getters use
     * for a device id.
     */
    public static String getMatterSetupCode(String suffix) {
        return SP.getInstance().getString("sp_matter_setup_code_" + suffix, "");
    }

    /**
     * Same key layout as the clips flag: prefix, account hash, alias and devId joined directly, so
     * isDailySummaryRedPointRecord must receive identical arguments.
     */
    public static void setDailySummaryRedPointRecord(String alias, String devId) {
        SP.getInstance().putBoolean("sp_daily_summary_red_point_record" + getCloudUserKey() + alias + devId, true);
    }

    public static String getMatterSetupPayload(String suffix) {
        return SP.getInstance().getString("sp_matter_setup_payload_" + suffix, "");
    }

    public static void setDetailBannerCloseTime(long time) {
        SP.getInstance().putLong("sp_detail_banner_close_time_" + getCloudUserKey(), time);
    }

    /**
     * Defaults to true, so the migration dialog counts as needed for an account until
     * setNeedShowDataMigrationDialog(false) is stored.
     */
    public static boolean isNeedShowDataMigrationDialog() {
        return SP.getInstance().getBoolean("sp_need_show_data_migration_dialog_" + getCloudUserKey(), true);
    }

    /**
     * Writes the same key as setDetailBannerCloseTime, so either setter can be used and both
     * getDetailBannerCloseTime and getDetailBannerClosedTime see the value.
     */
    public static void saveDetailBannerCloseTime(long detailBannerCloseTime) {
        SP.getInstance().putLong("sp_detail_banner_close_time_" + getCloudUserKey(), detailBannerCloseTime);
    }

    public static long getPreviewBannerCloseTime() {
        return SP.getInstance().getLong("sp_preview_banner_close_time_" + getCloudUserKey(), 0L);
    }

    /**
     * Unlike most "shown" setters here, this one takes its value as an argument, so it can also
     * store false.
     */
    public static void setDoubleClickRemindDialogShown(boolean b) {
        SP.getInstance().putBoolean("sp_double_click_enabled_remind_dialog_shown" + getCloudUserKey(), b);
    }

    /**
     * Reads false until setSchedulePreviewBtnBubbleShown stores true; nothing in this class resets
     * it.
     */
    public static Boolean isSchedulePreviewBtnBubbleShown() {
        return SP.getInstance().getBoolean("sp_schedule_preview_btn_bubble_shown" + getCloudUserKey(), false);
    }

    public static void setDowngradeTimestamp(long timestamp) {
        SP.getInstance().putLong("sp_downgrade_timestamp_" + getCloudUserKey(), timestamp);
    }

    /**
     * Private helper shared by isSleepModeOperationDialogShownMany and
     * incrementSleepModeDialogShown, so both read the same devId key with the same 0 default.
     */
    private static int getSleepModeDialogShownCount(String devId) {
        return SP.getInstance().getInt("sp_sleep_mode_operation_dialog_shown_" + devId, 0);
    }

    /**
     * The key spells "handel", and getDowngradeHandleShowTimes reads the same spelling, so both
     * must change together if the key is renamed.
     */
    public static void setDowngradeHandleShowTimes(int index) {
        SP.getInstance().putInt("sp_downgrade_handel_show_times_" + getCloudUserKey(), index);
    }

    /**
     * Defaults to true before setLinkTapoWithKasaGuide writes a value, so an account that never
     * stored this flag gets true.
     */
    public static boolean isLinkTapoWithKasaGuideShown() {
        return SP.getInstance().getBoolean("SP_LINK_TAPO_WITH_KASA_GUIDE" + getCloudUserKey(), true);
    }

    public static void setEdgeToEdgeEnabledDebug(boolean enable) {
        SP.getInstance().putBoolean("debug_sp_is_edge_to_edge_enable", enable);
    }

    /**
     * The threshold is three: starting from an unset key, three incrementSleepModeDialogShown
     * calls take the count 0, 1, 2, 3, and 3 >= 3 makes this true; after two calls it is still
     * false.
     */
    public static boolean isSleepModeOperationDialogShownMany(String devId) {
        return getSleepModeDialogShownCount(devId) >= 3;
    }

    /**
     * One-way flag: only true is written, and isEmptySmartTipsShown reads false until then.
     */
    public static void setEmptySmartTipsShown() {
        SP.getInstance().putBoolean("sp_empty_smart_tips" + getCloudUserKey(), true);
    }

    /**
     * The subscription toggles default to true, so each message type counts as subscribed until
     * its setter stores false; the init flag below is the exception and defaults to false.
     */
    public static boolean isSubscribeMsgDeviceShareEnabled() {
        return SP.getInstance().getBoolean("sp_subscribe_msg_device_share_" + getCloudUserKey(), true);
    }

    public static void setEnableLocationFrequency(int enableLocationFrequency) {
        SP.getInstance().putInt("sp_enable_location_frequency_" + getCloudUserKey(), enableLocationFrequency);
    }

    public static boolean isSubscribeMsgFirmwareEnabled() {
        return SP.getInstance().getBoolean("sp_subscribe_msg_firmware_" + getCloudUserKey(), true);
    }

    public static void setEnhanceLocationPriority(int enhanceLocationPriority) {
        SP.getInstance().putInt("sp_enhance_location_priority_" + getCloudUserKey(), enhanceLocationPriority);
    }

    public static boolean isSubscribeMsgIacMarketPromotionEnabled() {
        return SP.getInstance().getBoolean("sp_subscribe_msg_iac_market_promotion_" + getCloudUserKey(), true);
    }

    public static void setEnhanceLocationStatus(boolean enhanceLocation) {
        SP.getInstance().putBoolean("sp_enhance_location_status_" + getCloudUserKey(), enhanceLocation);
    }

    /**
     * Starts false and becomes true only through setSubscribeMsgInitFlag, which never writes
     * false.
     */
    public static boolean isSubscribeMsgInitFlag() {
        return SP.getInstance().getBoolean("sp_subscribe_msg_init_flag_" + getCloudUserKey(), false);
    }

    /**
     * devId is appended directly after the account hash, giving one filter flag per account and
     * device; isEventLogFilterEnabled reads false while unset.
     */
    public static void setEventLogFilterEnabled(String devId, boolean enable) {
        SP.getInstance().putBoolean("sp_event_log_filter_enabled" + getCloudUserKey() + devId, enable);
    }

    public static boolean isSubscribeMsgNewDeviceFoundEnabled() {
        return SP.getInstance().getBoolean("sp_subscribe_msg_new_device_found_" + getCloudUserKey(), true);
    }

    /**
     * Writes false, the opposite of isFirstEditAwayMode's default true, so that getter returns
     * true only until this method has run for the current account.
     */
    public static void setFirstEditAwayModeDone() {
        SP.getInstance().putBoolean("sp_first_edit_away_mode" + getCloudUserKey(), false);
    }

    public static boolean isSubscribeMsgSdcardEnabled() {
        return SP.getInstance().getBoolean("sp_subscribe_msg_sdcard_" + getCloudUserKey(), true);
    }

    /**
     * Same pattern as the away-mode flag: isFirstEditHomeMode defaults to true and this stores
     * false.
     */
    public static void setFirstEditHomeModeDone() {
        SP.getInstance().putBoolean("sp_first_edit_home_mode" + getCloudUserKey(), false);
    }

    public static Boolean getThemeHighContrast() {
        return SP.getInstance().getBoolean("sp_theme_is_high_contrast", false);
    }

    /**
     * Stored per account; hasFirstEnterKe110DetailTime checks whether this key exists rather than
     * what value it holds.
     */
    public static void setFirstEnterKe110DetailTime(long timeMillis) {
        SP.getInstance().putLong("sp_first_enter_ke110_detail_time" + getCloudUserKey(), timeMillis);
    }

    public static int getTimezoneCheckDay() {
        return SP.getInstance().getInt("sp_timezone_check_day_" + getCloudUserKey(), 0);
    }

    public static void setFontCustom(Boolean fontCustom) {
        SP.getInstance().putBoolean("sp_font_is_custom", fontCustom);
    }

    public static int getTimezoneCheckDayCount() {
        return SP.getInstance().getInt("sp_timezone_check_day_count_" + getCloudUserKey(), 0);
    }

    /**
     * getFontScale returns 1.0f when nothing is stored, the neutral scale factor.
     */
    public static void setFontScale(float scale) {
        SP.getInstance().putFloat("sp_font_scale", scale);
    }

    public static long getTimezoneGuideLastShowTime() {
        return SP.getInstance().getLong("sp_timezone_guide_last_show_time_" + getCloudUserKey(), -1L);
    }

    public static void setAccessibilityClicked() {
        SP.getInstance().putBoolean("sp_has_click_accessibility" + getCloudUserKey(), true);
    }

    public static int getTimezoneGuideShowCount() {
        return SP.getInstance().getInt("sp_timezone_guide_show_count_" + getCloudUserKey(),0);
    }

    public static void setGeofencingClicked() {
        SP.getInstance().putBoolean("sp_has_click_geofencing_", true);
    }

    public static String getWeeklyReportTimezone() {
        return SP.getInstance().getString("sp_weekly_report_timezone" + getCloudUserKey(), "");
    }

    public static void setVoiceControlGuideKeyKasaShown() {
        SP.getInstance().putBoolean("sp_voice_control_guide_key_kasa_" + getCloudUserKey(), true);
    }

    public static boolean isAccessibilityClicked() {
        return SP.getInstance().getBoolean("sp_has_click_accessibility" + getCloudUserKey(), false);
    }

    public static void setVoiceControlGuideKeyShown() {
        SP.getInstance().putBoolean("sp_voice_control_guide_key_" + getCloudUserKey(), true);
    }

    public static boolean isGeofencingClicked() {
        return SP.getInstance().getBoolean("sp_has_click_geofencing_", false);
    }

    public static void setShowFontSizeTips() {
        SP.getInstance().putBoolean("sp_show_font_size_tips" + getCloudUserKey(), true);
    }

    public static boolean isEmptySmartTipsShown() {
        return SP.getInstance().getBoolean("sp_empty_smart_tips" + getCloudUserKey(), false);
    }

    public static void setSubscribeMsgInitFlag() {
        SP.getInstance().putBoolean("sp_subscribe_msg_init_flag_" + getCloudUserKey(), true);
    }

    /**
     * setRiskDetectedAlertShown writes only true, so once set the flag stays set for that account.
     */
    public static boolean isRiskDetectedAlertShown() {
        return SP
                .getInstance()
                .getBoolean("SP_ACCOUNT_HAS_SHOWN_RISK_DETECTED_ALERT" + getCloudUserKey(), false);
    }

    public static boolean isShowFontSizeTips() {
        return SP.getInstance().getBoolean("sp_show_font_size_tips" + getCloudUserKey(), false);
    }

    public static void setRegionDifferentUtc() {
        SP.getInstance().putBoolean("key_region_different_utc_" + getCloudUserKey(), true);
    }

    public static boolean isSubscribeMsgAllDevicesEnabled() {
        return SP.getInstance().getBoolean("sp_subscribe_msg_all_devices_" + getCloudUserKey(), true);
    }

    /**
     * Defaults to true until setNorlaVioFirstTime writes a value under the same "acl_auth" key.
     */
    public static boolean isNorlaVioFirstTime() {
        return SP.getInstance().getBoolean("sp_is_acl_auth_first_time" + getCloudUserKey(), true);
    }

    /**
     * Read back by getHomeModeCanShowDevice under the same account-suffixed key; away mode uses a
     * parallel pair of methods with its own prefix.
     */
    public static void setHomeModeCanShowDevice(Set<String> homeModeCanShowDeviceSet) {
        SP.getInstance().putStringSet("sp_home_mode_can_show_device" + getCloudUserKey(), homeModeCanShowDeviceSet);
    }

    public static Set<String> getAwayModeCanShowDevice() {
        return SP.getInstance().getStringSet("sp_away_mode_can_show_device" + getCloudUserKey());
    }

    public static boolean isAfterClickBoostGuideShown() {
        return SP.getInstance().getBoolean("sp_after_click_boost_guide_shown" + getCloudUserKey(), false);
    }

    /**
     * Keyed by devId only; read back by getSelrelixSetupCode, which returns "" when nothing was
     * stored.
     */
    public static void setSelrelixSetupCode(String devId, String code) {
        SP.getInstance().putString("sp_selrelix_setup_code_" + devId, code);
    }

    /**
     * Uses contains instead of getLong, so it separates "never recorded" from a stored 0, which
     * getFirstEnterKe110DetailTime cannot do because its default is also 0L.
     */
    public static boolean hasFirstEnterKe110DetailTime() {
        return SP.getInstance().contains("sp_first_enter_ke110_detail_time" + getCloudUserKey());
    }

    public static boolean isCheckGoogleService() {
        return SP.getInstance().getBoolean("sp_check_google_service" + getCloudUserKey(), false);
    }

    public static void setSelrelixSetupPayload(String devId, String payload) {
        SP.getInstance().putString("sp_selrelix_setup_payload_" + devId, payload);
    }

    /**
     * Only builds a key and reads no storage; it appends the raw cloud user name, not the hash
     * from getCloudUserKey, so its keys differ in form from the account-suffixed keys used
     * elsewhere in this class.
     */
    public static String getConnectedApListKey() {
        return "key_has_connected_ap_list" + AppContextHolder.getInstance().getAccount().getCloudUserName();
    }

    /**
     * Returns false until setDailySummaryClipsNotEnough has run with the same alias and devId for
     * the current account.
     */
    public static boolean isDailySummaryClipsNotEnough(String alias, String devId) {
        return SP.getInstance().getBoolean("sp_daily_summary_clips_not_enough" + getCloudUserKey() + alias + devId, false);
    }

    public static void setNorlaVioFirstTime(boolean acl_auth_first_time) {
        SP.getInstance().putBoolean("sp_is_acl_auth_first_time" + getCloudUserKey(), acl_auth_first_time);
    }

    public static boolean isDorviDorFormatSdcardDialogShown(String devId) {
        return SP
                .getInstance()
                .getBoolean("SP_CAMERA_HUB_HAS_SHOWN_FORMAT_SDCARD_FOR_OTHER_DATA_DIALOG" + getCloudUserKey() + devId, false);
    }

    public static boolean isDailySummaryRedPointRecord(String alias, String devId) {
        return SP.getInstance().getBoolean("sp_daily_summary_red_point_record" + getCloudUserKey() + alias + devId, false);
    }

    /**
     * Per-account despite its debug prefix, so enabling it for one account leaves other accounts
     * reading false.
     */
    public static void setCanaryUserEnabledDebug(boolean enabled) {
        SP.getInstance().putBoolean("debug_sp_is_canary_user_enabled" + getCloudUserKey(), enabled);
    }

    /**
     * Hashes the account key concatenated with username, so the stored key depends on both; for
     * example, with no signed-in user name the account key is "" and the hash covers username
     * alone. The default true holds until setShowedConflictFlag stores false.
     */
    public static boolean isShowedConflictFlag(String username) {
        return SP.getInstance().getBoolean("sp_showed_conflict_flag_" + Codec.md5Hex(getCloudUserKey() + username), true);
    }

    /**
     * Defaults to true and setDailySummaryFirstWorkDone stores false, the same first-time pattern
     * as the home and away edit flags.
     */
    public static boolean isDailySummaryFirstWork() {
        return SP.getInstance().getBoolean("sp_daily_summary_first_work" + getCloudUserKey(), true);
    }

    public static void setGeofencingCanaryUser(boolean enable) {
        SP.getInstance().putBoolean("sp_is_geofencing_canary_user_" + getCloudUserKey(), enable);
    }

    /**
     * Returns a constant and touches no storage.
     */
    public static int getSchemaVersion() {
        return 2;
    }

    public static boolean isCanaryUserEnabledDebug() {
        return SP.getInstance().getBoolean("debug_sp_is_canary_user_enabled" + getCloudUserKey(), false);
    }

    /**
     * Constant true; no preference is read.
     */
    public static boolean isAlwaysEnabled() {
        return true;
    }

    /**
     * Writes the key read by getKasaDataMigrationStatus; storing -1 makes the status
     * indistinguishable from unset.
     */
    public static void setKasaDataMigrationStatus(int kasaDataMigrationStatus) {
        SP.getInstance().putInt("sp_kasa_data_migration_status_" + getCloudUserKey(), kasaDataMigrationStatus);
    }

    /**
     * Returns "" when no event string is stored for the current account;
     * getCanaryUserLastCloudEvent follows the same rule under its own key.
     */
    public static String getCanaryUserLastAppEvent() {
        return SP.getInstance().getString("sp_canary_user_last_app_event_" + getCloudUserKey(), "");
    }

    public static boolean isDoubleClickRemindDialogShown() {
        return SP.getInstance().getBoolean("sp_double_click_enabled_remind_dialog_shown" + getCloudUserKey(), false);
    }

    public static void setGeofencingCanaryUserStatusLastTime(long curr_times) {
        SP.getInstance().putLong("sp_last_time_get_geofencing_canary_user_status_" + getCloudUserKey(), curr_times);
    }

    public static String getCanaryUserLastCloudEvent() {
        return SP.getInstance().getString("sp_canary_user_last_cloud_event_" + getCloudUserKey(), "");
    }

    public static boolean isEdgeToEdgeEnabledDebug() {
        return SP.getInstance().getBoolean("debug_sp_is_edge_to_edge_enable", false);
    }

    public static void setLinkieOnRequestLatestTime(long latestTime) {
        SP.getInstance().putLong("SP_LINKIE_ON_REQ_LATEST_TIME" + getCloudUserKey(), latestTime);
    }

    // Per-account key suffix derived from the cloud user name; empty when no user name is known.
    public static String getCloudUserKey() {
        // Read from AppContextHolder on every call with no caching, so each preference access
        // reflects the account current at that moment.
        String cloudUserName = AppContextHolder.getInstance().getAccount().getCloudUserName();
        // Only a non-empty user name is hashed; with an empty or null name this returns "", and a
        // key such as "sp_empty_smart_tips" collapses to the bare prefix, shared by every session
        // without a user name.
        return !TextUtils.isEmpty(cloudUserName) ? Codec.md5Hex(cloudUserName) : "";
    }

    /**
     * Default false, so filtering is off for each device until setEventLogFilterEnabled stores
     * true.
     */
    public static boolean isEventLogFilterEnabled(String devId) {
        return SP.getInstance().getBoolean("sp_event_log_filter_enabled" + getCloudUserKey() + devId, false);
    }

    /**
     * getLinkieOnStatusEnabled reads this key with default -1 while nothing has been stored.
     */
    public static void setLinkieOnStatusEnabled(Integer linkieOnStatusEnabled) {
        SP.getInstance().putInt("sp_linkie_on_status_enabled" + getCloudUserKey(), linkieOnStatusEnabled);
    }

    /**
     * getDetailBannerCloseTime and getDetailBannerClosedTime read the same key with the same 0
     * default, so they return identical values.
     */
    public static long getDetailBannerCloseTime() {
        return SP.getInstance().getLong("sp_detail_banner_close_time_" + getCloudUserKey(), 0);
    }

    /**
     * Defaults to true and is changed through setFirstClickPreviewMode, which accepts either
     * value.
     */
    public static boolean isFirstClickPreviewMode() {
        return SP.getInstance().getBoolean("sp_first_click_preview_mode_" + getCloudUserKey(), true);
    }

    public static void setMatterSetupCode(String suffix, String code) {
        SP.getInstance().putString("sp_matter_setup_code_" + suffix, code);
    }

    public static long getDetailBannerClosedTime() {
        return SP.getInstance().getLong("sp_detail_banner_close_time_" + getCloudUserKey(), 0);
    }

    public static boolean isFirstEditAwayMode() {
        return SP.getInstance().getBoolean("sp_first_edit_away_mode" + getCloudUserKey(), true);
    }

    public static void setMatterSetupPayload(String suffix, String payload) {
        SP.getInstance().putString("sp_matter_setup_payload_" + suffix, payload);
    }

    public static long getDowngradeTimestamp() {
        return SP.getInstance().getLong("sp_downgrade_timestamp_" + getCloudUserKey(), 0L);
    }

    public static boolean isFirstEditHomeMode() {
        return SP.getInstance().getBoolean("sp_first_edit_home_mode" + getCloudUserKey(), true);
    }

    /**
     * Stores the value read by isNeedShowDataMigrationDialog; only false changes what that getter
     * returns compared with its default.
     */
    public static void setNeedShowDataMigrationDialog(boolean isNeed) {
        SP.getInstance().putBoolean("sp_need_show_data_migration_dialog_" + getCloudUserKey(), isNeed);
    }

    public static int getDowngradeHandleShowTimes() {
        return SP.getInstance().getInt("sp_downgrade_handel_show_times_" + getCloudUserKey(), 0);
    }

    public static boolean isGeofencingCanaryUser() {
        return SP.getInstance().getBoolean("sp_is_geofencing_canary_user_" + getCloudUserKey(), false);
    }

    public static void setPreviewBannerCloseTime(long previewBannerCloseTime) {
        SP.getInstance().putLong("sp_preview_banner_close_time_" + getCloudUserKey(), previewBannerCloseTime);
    }

    public static int getEnableLocationFrequency() {
        return SP.getInstance().getInt("sp_enable_location_frequency_" + getCloudUserKey(), 0);
    }

    public static boolean isVoiceControlGuideKeyKasaShown() {
        return SP.getInstance().getBoolean("sp_voice_control_guide_key_kasa_" + getCloudUserKey(), false);
    }

    public static void setFirstClickPreviewMode(boolean isFirstClickPreviewMode) {
        SP.getInstance().putBoolean("sp_first_click_preview_mode_" + getCloudUserKey(), isFirstClickPreviewMode);
    }

    public static int getEnhanceLocationPriority() {
        return SP.getInstance().getInt("sp_enhance_location_priority_" + getCloudUserKey(), 0);
    }

    public static boolean isVoiceControlGuideKeyShown() {
        return SP.getInstance().getBoolean("sp_voice_control_guide_key_" + getCloudUserKey(), false);
    }

    public static void setLinkTapoWithKasaGuide(boolean linkTapoWithKasaGuide) {
        SP.getInstance().putBoolean("SP_LINK_TAPO_WITH_KASA_GUIDE" + getCloudUserKey(), linkTapoWithKasaGuide);
    }

    public static Boolean isEnhanceLocationStatus() {
        return SP.getInstance().getBoolean("sp_enhance_location_status_" + getCloudUserKey(), false);
    }

    public static int getLinkieOnStatusEnabled() {
        return SP.getInstance().getInt("sp_linkie_on_status_enabled" + getCloudUserKey(), -1);
    }

    /**
     * Reads the current count through the helper, 0 when unset, and writes it plus one, so the
     * first call stores 1.
     */
    public static void incrementSleepModeDialogShown(String devId) {
        SP.getInstance().putInt("sp_sleep_mode_operation_dialog_shown_" + devId, getSleepModeDialogShownCount(devId) + 1);
    }

    /**
     * Returns 0L both when unset and when 0 was stored; hasFirstEnterKe110DetailTime tells the two
     * apart.
     */
    public static long getFirstEnterKe110DetailTime() {
        return SP.getInstance().getLong("sp_first_enter_ke110_detail_time" + getCloudUserKey(), 0L);
    }

    public static void setAfterClickBoostGuideShown() {
        SP.getInstance().putBoolean("sp_after_click_boost_guide_shown" + getCloudUserKey(), true);
    }

    public static void setSubscribeMsgDeviceShare(boolean enabled) {
        SP.getInstance().putBoolean("sp_subscribe_msg_device_share_" + getCloudUserKey(), enabled);
    }

    public static Boolean isFontCustom() {
        return SP.getInstance().getBoolean("sp_font_is_custom", false);
    }

    public static void setSchedulePreviewBtnBubbleShown() {
        SP.getInstance().putBoolean("sp_schedule_preview_btn_bubble_shown" + getCloudUserKey(), true);
    }

    public static void setSubscribeMsgFirmware(boolean enabled) {
        SP.getInstance().putBoolean("sp_subscribe_msg_firmware_" + getCloudUserKey(), enabled);
    }

    public static float getFontScale() {
        return SP.getInstance().getFloat("sp_font_scale", 1.0f);
    }

    /**
     * Stores false, so isDailySummaryFirstWork returns false from then on for the current account.
     */
    public static void setDailySummaryFirstWorkDone() {
        SP.getInstance().putBoolean("sp_daily_summary_first_work" + getCloudUserKey(), false);
    }

    public static void setSubscribeMsgIacMarketPromotion(boolean enabled) {
        SP.getInstance().putBoolean("sp_subscribe_msg_iac_market_promotion_" + getCloudUserKey(), enabled);
    }

    public static boolean isRegionDifferentUtc() {
        return SP.getInstance().getBoolean("key_region_different_utc_" + getCloudUserKey(), false);
    }

    public static void setRiskDetectedAlertShown() {
        SP.getInstance().putBoolean("SP_ACCOUNT_HAS_SHOWN_RISK_DETECTED_ALERT" + getCloudUserKey(), true);
    }

    public static void setSubscribeMsgNewDeviceFound(boolean enabled) {
        SP.getInstance().putBoolean("sp_subscribe_msg_new_device_found_" + getCloudUserKey(), enabled);
    }

    /**
     * Calls getStringSet with no default argument, so the result for an unset key is whatever SP
     * returns in that case.
     */
    public static Set<String> getHomeModeCanShowDevice() {
        return SP.getInstance().getStringSet("sp_home_mode_can_show_device" + getCloudUserKey());
    }

    public static void setSubscribeMsgAllDevices(boolean enabled) {
        SP.getInstance().putBoolean("sp_subscribe_msg_all_devices_" + getCloudUserKey(), enabled);
    }

    public static void setSubscribeMsgSdcard(boolean enabled) {
        SP.getInstance().putBoolean("sp_subscribe_msg_sdcard_" + getCloudUserKey(), enabled);
    }

    public static String getSelrelixSetupCode(String devId) {
        return SP.getInstance().getString("sp_selrelix_setup_code_" + devId, "");
    }

    public static void setAwayModeCanShowDevice(Set<String> awayModeCanShowDeviceSet) {
        SP.getInstance().putStringSet("sp_away_mode_can_show_device" + getCloudUserKey(), awayModeCanShowDeviceSet);
    }

    public static void setThemeHighContrast(Boolean value) {
        SP.getInstance().putBoolean("sp_theme_is_high_contrast", value);
    }

    public static String getSelrelixSetupPayload(String devId) {
        return SP.getInstance().getString("sp_selrelix_setup_payload_" + devId, "");
    }

    /**
     * Writes the per-account, per-device flag read by isDorviDorFormatSdcardDialogShown; the key
     * is prefix, account hash and devId joined without separators.
     */
    public static void setDorviDorFormatSdcardDialogShown(String devId, boolean isShown) {
        SP
                .getInstance()
                .putBoolean("SP_CAMERA_HUB_HAS_SHOWN_FORMAT_SDCARD_FOR_OTHER_DATA_DIALOG" + getCloudUserKey() + devId, isShown);
    }

    /**
     * Whatever the parameter name, the value goes to the "check_day" key read by
     * getTimezoneCheckDay, not to the count key.
     */
    public static void setTimezoneCheckDay(int count) {
        SP.getInstance().putInt("sp_timezone_check_day_" + getCloudUserKey(), count);
    }

    /**
     * Must receive the same username as isShowedConflictFlag, since both hash the account key and
     * username together into the key suffix.
     */
    public static void setShowedConflictFlag(String username, boolean flag) {
        SP.getInstance().putBoolean("sp_showed_conflict_flag_" + Codec.md5Hex(getCloudUserKey() + username), flag);
    }

    /**
     * The value goes to the "check_day_count" key read by getTimezoneCheckDayCount, whatever the
     * parameter name.
     */
    public static void setTimezoneCheckDayCount(int checkDay) {
        SP.getInstance().putInt("sp_timezone_check_day_count_" + getCloudUserKey(), checkDay);
    }
}
