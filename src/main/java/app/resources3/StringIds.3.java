package app.resources3;

// String resource identifiers for camera, onboarding, cloud connection and region code entries.
public abstract class StringIds {
    /**
     * Every field here is a compile-time constant, so javac copies the number into each class that
     * reads it. Changing a value without recompiling those readers leaves them holding the old
     * number.
     */
    public static final int camera_introduce_realtime_call = 2132018697;
    public static final int camera_introduce_realtime_call_title = 2132018698;
    public static final int camera_introduce_scare_away = 2132018699;
    public static final int camera_introduce_scare_away_title = 2132018700;
    public static final int camera_introduce_smart_motion_tracking = 2132018701;
    public static final int camera_introduce_smart_motion_tracking_title = 2132018702;
    public static final int camera_introduce_smart_night_vision_mode = 2132018703;
    public static final int camera_introduce_smart_night_vision_mode_c420 = 2132018704;
    public static final int camera_introduce_smart_night_vision_mode_title = 2132018705;
    public static final int camera_introduce_smart_night_vision_mode_title_c420 = 2132018706;
    public static final int camera_introduce_spotlights_at_night = 2132018707;
    public static final int camera_introduce_spotlights_at_night_title = 2132018708;
    public static final int camera_introduce_tapo_care_title = 2132018709;
    /**
     * The next id is 2132018725, a jump of 15 from 2132018710. The numbers in between belong to
     * strings not listed here, so treat them as taken and do not reuse them.
     */
    public static final int camera_introduce_welcome_tip = 2132018710;
    /**
     * Entries carrying a model-like suffix sit beside the general entry they vary. Which one a
     * screen picks is decided by its caller, not by this class.
     */
    public static final int camera_kc200_setting_siren_detail_new = 2132018725;
    public static final int camera_kc200_setting_siren_footer_text_new = 2132018730;
    public static final int camera_live_view = 2132018744;
    public static final int camera_micro_sd_card = 2132018745;
    public static final int camera_micro_sd_card_record = 2132018746;
    /**
     * The step from 2132018746 to 2132018748 skips one id. Gaps like this recur all through the
     * list, so a field's id cannot be worked out from its neighbour.
     */
    public static final int camera_mode_activate_fail_tip = 2132018748;
    public static final int camera_mode_activate_fail_title = 2132018749;
    public static final int camera_motion_title = 2132018750;
    public static final int camera_nvr_sdcard_cloud_storage_conflict_tip = 2132018752;
    public static final int camera_obd_tapo_care_introduce_tips = 2132018753;
    public static final int camera_obd_tapo_care_trial_in_plan_rest_days = 2132018754;
    public static final int camera_obd_tapo_care_trial_not_in_plan_rest_days = 2132018755;
    /**
     * The misspelled name is the identifier callers use. Renaming it means changing every
     * reference and the matching resource name together.
     */
    public static final int camera_onbaording_wired_set_wireless_failed_hint = 2132018756;
    public static final int camera_onboarding_c100_reset = 2132018757;
    public static final int camera_onboarding_cannnot_find_device = 2132018758;
    public static final int camera_onboarding_check_correct_ssid = 2132018759;
    public static final int camera_onboarding_check_light = 2132018760;
    public static final int camera_onboarding_check_light_c720 = 2132018761;
    public static final int camera_onboarding_check_status_unplug_router_note = 2132018762;
    public static final int camera_onboarding_complete_hint = 2132018763;
    public static final int camera_onboarding_confirm_soft_ap = 2132018764;
    public static final int camera_onboarding_confirm_ssid = 2132018765;
    public static final int camera_onboarding_connect_instruction = 2132018766;
    public static final int camera_onboarding_connect_instruction2 = 2132018767;
    public static final int camera_onboarding_connect_router_desc = 2132018768;
    public static final int camera_onboarding_connect_router_tips = 2132018769;
    /**
     * Suffixes such as _V2, _v2 and _v3 mark separate strings with their own ids, not aliases.
     * Case matters, so _V2 and _v2 are different Java names.
     */
    public static final int camera_onboarding_connect_router_tips_V2 = 2132018770;
    public static final int camera_onboarding_connect_router_title = 2132018771;
    public static final int camera_onboarding_connect_to_tapo_hint = 2132018772;
    public static final int camera_onboarding_connect_to_tapo_hint_v2 = 2132018773;
    public static final int camera_onboarding_connect_to_tapo_message = 2132018774;
    public static final int camera_onboarding_done_now = 2132018775;
    public static final int camera_onboarding_identify = 2132018776;
    public static final int camera_onboarding_introduce_tapo_care = 2132018777;
    public static final int camera_onboarding_led_already_amber = 2132018778;
    public static final int camera_onboarding_led_not_solid_amber = 2132018779;
    public static final int camera_onboarding_location_permission_hint = 2132018780;
    public static final int camera_onboarding_make_sure_soft_ap = 2132018781;
    public static final int camera_onboarding_network_not_support_wpa3 = 2132018782;
    public static final int camera_onboarding_network_unstable = 2132018783;
    public static final int camera_onboarding_network_unstable_closer = 2132018784;
    public static final int camera_onboarding_network_unstable_do_following = 2132018785;
    public static final int camera_onboarding_network_unstable_title = 2132018786;
    public static final int camera_onboarding_not_get_ip = 2132018787;
    /**
     * The pair_failed hints form numbered sets with variants. Each variant is its own string, and
     * removing one does not make another take its place.
     */
    public static final int camera_onboarding_pair_failed_hint1 = 2132018788;
    public static final int camera_onboarding_pair_failed_hint1_new_led = 2132018789;
    public static final int camera_onboarding_pair_failed_hint2 = 2132018790;
    public static final int camera_onboarding_pair_failed_hint2_v2 = 2132018791;
    public static final int camera_onboarding_pair_failed_hint2_v3 = 2132018792;
    public static final int camera_onboarding_pair_failed_hint3 = 2132018793;
    public static final int camera_onboarding_pair_failed_hint3_new_led = 2132018794;
    public static final int camera_onboarding_pair_failed_hint3_v2 = 2132018795;
    public static final int camera_onboarding_pair_failed_hint3_v3 = 2132018796;
    public static final int camera_onboarding_pair_failed_wpa3 = 2132018797;
    public static final int camera_onboarding_pair_failed_wpa3_c310 = 2132018798;
    public static final int camera_onboarding_preconfig_banner = 2132018799;
    public static final int camera_onboarding_preconfig_hint = 2132018800;
    public static final int camera_onboarding_preconfig_title = 2132018801;
    public static final int camera_onboarding_preconfigured_device = 2132018802;
    public static final int camera_onboarding_preconfigured_exit = 2132018803;
    public static final int camera_onboarding_preconfigured_keep_settings = 2132018804;
    public static final int camera_onboarding_preconfigured_keep_settings_tip = 2132018805;
    public static final int camera_onboarding_preconfigured_reset = 2132018806;
    public static final int camera_onboarding_preconfigured_reset_tip1 = 2132018807;
    public static final int camera_onboarding_preconfigured_reset_tip2 = 2132018808;
    public static final int camera_onboarding_preconfigured_reset_tip3 = 2132018809;
    public static final int camera_onboarding_press_and_hold_button_to_reset_hint = 2132018810;
    public static final int camera_onboarding_reset_tapo = 2132018811;
    public static final int camera_onboarding_sd_hint1 = 2132018812;
    public static final int camera_onboarding_sd_hint2 = 2132018813;
    public static final int camera_onboarding_sd_msg = 2132018814;
    public static final int camera_onboarding_sd_title = 2132018815;
    public static final int camera_onboarding_select_type = 2132018816;
    public static final int camera_onboarding_select_type_desc = 2132018817;
    public static final int camera_onboarding_setting_location = 2132018818;
    public static final int camera_onboarding_setup_complete = 2132018819;
    public static final int camera_onboarding_try_tips = 2132018820;
    public static final int camera_onboarding_try_tips2 = 2132018821;
    public static final int camera_onboarding_turn_off_cellular = 2132018822;
    public static final int camera_onboarding_turn_off_cellular_data = 2132018823;
    public static final int camera_onboarding_type_wired = 2132018824;
    public static final int camera_onboarding_type_wired_desc = 2132018825;
    public static final int camera_onboarding_type_wired_paired_tips = 2132018826;
    public static final int camera_onboarding_type_wireless = 2132018827;
    public static final int camera_onboarding_type_wireless_desc = 2132018828;
    public static final int camera_onboarding_unable_find_device = 2132018829;
    public static final int camera_onboarding_unable_to_connect = 2132018830;
    public static final int camera_onboarding_wired_choose_wifi_tips = 2132018831;
    public static final int camera_onboarding_wired_choose_wifi_tips_v2 = 2132018832;
    public static final int camera_onboarding_wired_complete_tip = 2132018833;
    public static final int camera_onboarding_wired_connect_router_check_status_desc = 2132018834;
    public static final int camera_onboarding_wired_connect_wifi_attention = 2132018835;
    public static final int camera_onboarding_wired_go_connect_wireless = 2132018836;
    public static final int camera_onboarding_wired_no_find_connect_same_network = 2132018837;
    public static final int camera_onboarding_wired_no_find_reset = 2132018838;
    public static final int camera_onboarding_wired_no_find_reset_v2 = 2132018839;
    public static final int camera_onboarding_wired_set_wireless_failed_title = 2132018840;
    public static final int camera_onboarding_wired_skip_wireless = 2132018841;
    /**
     * The jump from 2132018841 to 2132018844 skips two ids held by strings not listed here.
     */
    public static final int camera_param = 2132018844;
    public static final int camera_person_detection = 2132018846;
    public static final int camera_playback = 2132018847;
    public static final int camera_playback_detected_event = 2132018849;
    public static final int camera_playback_detected_events = 2132018850;
    public static final int camera_playback_human_movement = 2132018851;
    public static final int camera_playback_today_activity = 2132018852;
    public static final int camera_playback_too_many_viewer = 2132018853;
    public static final int camera_power_saving_mode_enabled = 2132018854;
    public static final int camera_preference_live_label = 2132018857;
    public static final int camera_preference_note = 2132018858;
    public static final int camera_preference_setting_hint = 2132018859;
    public static final int camera_preference_speed_label = 2132018860;
    public static final int camera_preference_tool_soft_decode = 2132018861;
    public static final int camera_preference_tool_soft_decode_hint = 2132018862;
    public static final int camera_preview_camera_title = 2132018863;
    /**
     * The plural variant has its own id, separate from the singular title. Callers pick between
     * them themselves.
     */
    public static final int camera_preview_camera_title_plural = 2132018864;
    public static final int camera_preview_empty_hint = 2132018865;
    public static final int camera_preview_not_add_camera_yet = 2132018866;
    public static final int camera_preview_not_add_hint = 2132018867;
    public static final int camera_preview_title = 2132018868;
    public static final int camera_record_audio = 2132018869;
    public static final int camera_record_tips = 2132018871;
    /**
     * The name lists resolution labels as it stands. The text it resolves to is held in the
     * resource table, not here.
     */
    public static final int camera_resolution_include_3mp2k_4mp2k_qhd = 2132018876;
    public static final int camera_rssi_low_bitrate = 2132018877;
    /**
     * The week_tips entries are numbered 1 to 4 with consecutive ids, 2132018878 to 2132018881. A
     * caller walking them by offset would depend on that run staying unbroken.
     */
    public static final int camera_rssi_week_tips1 = 2132018878;
    public static final int camera_rssi_week_tips2 = 2132018879;
    public static final int camera_rssi_week_tips3 = 2132018880;
    public static final int camera_rssi_week_tips4 = 2132018881;
    public static final int camera_rssi_wireless_signal_weak = 2132018882;
    public static final int camera_sd_download_intro = 2132018894;
    public static final int camera_sd_download_title = 2132018895;
    public static final int camera_setting_detection_recording = 2132018896;
    public static final int camera_setting_night_vision_black_white_tip = 2132018897;
    public static final int camera_setting_night_vision_color_mode = 2132018898;
    public static final int camera_setting_night_vision_color_mode_tip = 2132018899;
    public static final int camera_setting_night_vision_doorbell = 2132018900;
    public static final int camera_setting_night_vision_doorbell_tip = 2132018901;
    public static final int camera_setting_night_vision_full_color = 2132018902;
    public static final int camera_setting_night_vision_full_color_tip = 2132018903;
    public static final int camera_setting_night_vision_infrared = 2132018904;
    public static final int camera_setting_night_vision_infrared_tip = 2132018905;
    public static final int camera_setting_night_vision_mode = 2132018906;
    public static final int camera_setting_night_vision_smart = 2132018907;
    public static final int camera_setting_night_vision_smart_mode_tip = 2132018908;
    public static final int camera_setting_night_vision_smart_tip = 2132018909;
    /**
     * The _V2 tip lies next to the original in the numbering, 2132018909 then 2132018910. Both
     * stay valid until every reference to the older one is gone.
     */
    public static final int camera_setting_night_vision_smart_tip_V2 = 2132018910;
    public static final int camera_setting_night_vision_starlight = 2132018911;
    public static final int camera_setting_night_vision_white_black_mode = 2132018912;
    public static final int camera_setting_night_vision_white_lamp_config = 2132018913;
    public static final int camera_setting_night_vision_white_lamp_level_hint = 2132018914;
    public static final int camera_setting_pir_settings = 2132018915;
    public static final int camera_setting_timezone = 2132018916;
    public static final int camera_setting_timezone_jump = 2132018917;
    public static final int camera_share_tip_no_permission = 2132018918;
    public static final int camera_share_tip_permission_restricted = 2132018919;
    public static final int camera_share_tip_permission_restricted_version_general = 2132018920;
    public static final int camera_signal_strength = 2132018921;
    public static final int camera_smart_action_intro = 2132018922;
    public static final int camera_smart_action_title = 2132018923;
    public static final int camera_soft_ap_found_not_factory = 2132018929;
    public static final int camera_sound_detection = 2132018930;
    /**
     * The jump from 2132018929 to 2132018934 skips four ids held by strings not listed here.
     */
    public static final int camera_third_account_conflict_tip = 2132018934;
    public static final int camera_time_zone = 2132018935;
    public static final int camera_time_zone_tip = 2132018936;
    public static final int camera_too_many_user_tip = 2132018937;
    public static final int camera_welcome = 2132018938;
    public static final int camera_welcome_words = 2132018939;
    public static final int camera_whitelamp_frequently = 2132018940;
    public static final int camera_whitelamp_setting_tip = 2132018941;
    public static final int can_not_add_viewpoint_note = 2132018945;
    public static final int can_not_delete_viewpoint_note = 2132018946;
    public static final int can_not_sort_when_patrol_mode_on = 2132018947;
    public static final int cancel_trial_tip = 2132018948;
    public static final int card_tip_cool_down = 2132018956;
    public static final int card_tip_overheated = 2132018957;
    public static final int cat_meows_detection_description = 2132018958;
    public static final int ceiling_fan = 2132018959;
    public static final int change_code_method_subtitle = 2132018962;
    public static final int change_code_method_title = 2132018963;
    public static final int change_email = 2132018964;
    public static final int change_method_bottom_guide = 2132018967;
    public static final int change_to = 2132018968;
    /**
     * These character counter entries share the same naming shape as fields used by widget
     * libraries. Their values must still come from this app's own resource table.
     */
    public static final int character_counter_content_description = 2132018971;
    public static final int character_counter_overflowed_content_description = 2132018972;
    public static final int character_counter_pattern = 2132018973;
    public static final int character_limit_exceeded = 2132018974;
    public static final int charge_guard_laptops_suggestion = 2132018975;
    public static final int charge_guard_note_1 = 2132018976;
    public static final int charge_guard_note_2 = 2132018977;
    public static final int charge_guard_note_3 = 2132018978;
    public static final int charge_guard_phones_or_tablets_suggestion = 2132018979;
    public static final int charge_guard_smartwatches_or_headphones_suggestion = 2132018980;
    public static final int charging_preset_des = 2132018981;
    public static final int charging_protection_detail_notice = 2132018982;
    public static final int charging_protection_setting_enable_description = 2132018983;
    public static final int charging_protection_setting_entry = 2132018984;
    public static final int check_again = 2132018985;
    public static final int check_battery_direction_V2 = 2132018987;
    public static final int check_experience_improvement = 2132018988;
    public static final int check_experience_improvement_sub_str = 2132018989;
    /**
     * The ids jump from 2132018989 to 2132018997. Unlisted strings fill that range.
     */
    public static final int check_pp_tou = 2132018997;
    public static final int check_reset_password_email = 2132018998;
    public static final int check_wifi_strength = 2132018999;
    public static final int checking_status = 2132019006;
    public static final int child_camera_loop_recording_turn_off = 2132019007;
    public static final int child_camera_loop_recording_turn_on = 2132019008;
    public static final int child_devices = 2132019009;
    public static final int cleaner = 2132019023;
    public static final int clear_alert = 2132019024;
    public static final int clear_all_recordings_of_this_camera = 2132019025;
    public static final int clear_camera_recording_dialog_content = 2132019026;
    public static final int clear_text_end_icon_content_description = 2132019027;
    public static final int close = 2132019031;
    public static final int close_patrol_mode_before_operate_pan_title = 2132019032;
    public static final int close_patrol_text = 2132019033;
    public static final int closed = 2132019034;
    public static final int cloud_account_activate_account_title = 2132019035;
    public static final int cloud_account_choose_region = 2132019036;
    public static final int cloud_account_login_not_reg = 2132019037;
    public static final int cloud_account_register_receive_email_tips = 2132019038;
    public static final int cloud_account_register_receive_email_tips_new = 2132019039;
    public static final int cloud_account_registration_title = 2132019040;
    public static final int cloud_connect_change_dns = 2132019041;
    public static final int cloud_connect_connecting = 2132019042;
    public static final int cloud_connect_connecting_cloud = 2132019043;
    public static final int cloud_connect_control = 2132019044;
    public static final int cloud_connect_error_code = 2132019045;
    public static final int cloud_connect_error_network_unstable = 2132019046;
    public static final int cloud_connect_error_restart_device = 2132019047;
    public static final int cloud_connect_local = 2132019048;
    public static final int cloud_connect_local_why = 2132019049;
    public static final int cloud_connect_local_why_V2 = 2132019050;
    public static final int cloud_connect_router_internet = 2132019051;
    public static final int cloud_connect_router_internet_and_try_again = 2132019052;
    /**
     * The double s in the name is part of the identifier and must match the resource name exactly.
     */
    public static final int cloud_notification_check_messsage = 2132019069;
    public static final int cloud_notification_check_messsage_v2 = 2132019070;
    /**
     * Region code entries use two-letter lowercase suffixes, and their ids run without a gap from
     * 2132019102. Code that builds the field name from a region code would have to lowercase that
     * code first.
     */
    public static final int cloud_region_code_ad = 2132019102;
    public static final int cloud_region_code_ae = 2132019103;
    public static final int cloud_region_code_af = 2132019104;
    public static final int cloud_region_code_ag = 2132019105;
    public static final int cloud_region_code_ai = 2132019106;
    public static final int cloud_region_code_al = 2132019107;
    public static final int cloud_region_code_am = 2132019108;
    public static final int cloud_region_code_ao = 2132019109;
    public static final int cloud_region_code_aq = 2132019110;
    public static final int cloud_region_code_ar = 2132019111;
    public static final int cloud_region_code_as = 2132019112;
    public static final int cloud_region_code_at = 2132019113;
    public static final int cloud_region_code_au = 2132019114;
    public static final int cloud_region_code_aw = 2132019115;
    public static final int cloud_region_code_ax = 2132019116;
    public static final int cloud_region_code_az = 2132019117;
    public static final int cloud_region_code_ba = 2132019118;
    public static final int cloud_region_code_bb = 2132019119;
    public static final int cloud_region_code_bd = 2132019120;
    public static final int cloud_region_code_be = 2132019121;
    public static final int cloud_region_code_bf = 2132019122;
    public static final int cloud_region_code_bg = 2132019123;
    public static final int cloud_region_code_bh = 2132019124;
    public static final int cloud_region_code_bi = 2132019125;
    public static final int cloud_region_code_bj = 2132019126;
    public static final int cloud_region_code_bl = 2132019127;
    public static final int cloud_region_code_bm = 2132019128;
    public static final int cloud_region_code_bn = 2132019129;
    public static final int cloud_region_code_bo = 2132019130;
    public static final int cloud_region_code_br = 2132019131;
    public static final int cloud_region_code_bs = 2132019132;
    public static final int cloud_region_code_bt = 2132019133;
    public static final int cloud_region_code_bv = 2132019134;
    public static final int cloud_region_code_bw = 2132019135;
    public static final int cloud_region_code_by = 2132019136;
    public static final int cloud_region_code_bz = 2132019137;
    public static final int cloud_region_code_ca = 2132019138;
    public static final int cloud_region_code_cc = 2132019139;
    public static final int cloud_region_code_cd = 2132019140;
    public static final int cloud_region_code_cf = 2132019141;
    public static final int cloud_region_code_cg = 2132019142;
    public static final int cloud_region_code_ch = 2132019143;
    public static final int cloud_region_code_ci = 2132019144;
    public static final int cloud_region_code_ck = 2132019145;
    public static final int cloud_region_code_cl = 2132019146;
    public static final int cloud_region_code_cm = 2132019147;
    public static final int cloud_region_code_cn = 2132019148;
    public static final int cloud_region_code_co = 2132019149;
    public static final int cloud_region_code_cr = 2132019150;
    public static final int cloud_region_code_cu = 2132019151;
    public static final int cloud_region_code_cv = 2132019152;
    public static final int cloud_region_code_cw = 2132019153;
    public static final int cloud_region_code_cx = 2132019154;
    public static final int cloud_region_code_cy = 2132019155;
    public static final int cloud_region_code_cz = 2132019156;
    public static final int cloud_region_code_de = 2132019157;
    public static final int cloud_region_code_dj = 2132019158;
    public static final int cloud_region_code_dk = 2132019159;
    public static final int cloud_region_code_dm = 2132019160;
    public static final int cloud_region_code_do = 2132019161;
    public static final int cloud_region_code_dz = 2132019162;
    /**
     * Suffixes such as _ea and _ic fall into the same run, so the list is not limited to one fixed
     * code set. Code mapping input codes to these fields must allow for entries like these.
     */
    public static final int cloud_region_code_ea = 2132019163;
    public static final int cloud_region_code_ec = 2132019164;
    public static final int cloud_region_code_ee = 2132019165;
    public static final int cloud_region_code_eg = 2132019166;
    public static final int cloud_region_code_eh = 2132019167;
    public static final int cloud_region_code_er = 2132019168;
    public static final int cloud_region_code_es = 2132019169;
    public static final int cloud_region_code_et = 2132019170;
    public static final int cloud_region_code_fi = 2132019171;
    public static final int cloud_region_code_fj = 2132019172;
    public static final int cloud_region_code_fk = 2132019173;
    public static final int cloud_region_code_fm = 2132019174;
    public static final int cloud_region_code_fo = 2132019175;
    public static final int cloud_region_code_fr = 2132019176;
    public static final int cloud_region_code_ga = 2132019177;
    public static final int cloud_region_code_gb = 2132019178;
    public static final int cloud_region_code_gd = 2132019179;
    public static final int cloud_region_code_ge = 2132019180;
    public static final int cloud_region_code_gf = 2132019181;
    public static final int cloud_region_code_gg = 2132019182;
    public static final int cloud_region_code_gh = 2132019183;
    public static final int cloud_region_code_gi = 2132019184;
    public static final int cloud_region_code_gl = 2132019185;
    public static final int cloud_region_code_gm = 2132019186;
    public static final int cloud_region_code_gn = 2132019187;
    public static final int cloud_region_code_gp = 2132019188;
    public static final int cloud_region_code_gq = 2132019189;
    public static final int cloud_region_code_gr = 2132019190;
    public static final int cloud_region_code_gs = 2132019191;
    public static final int cloud_region_code_gt = 2132019192;
    public static final int cloud_region_code_gu = 2132019193;
    public static final int cloud_region_code_gw = 2132019194;
    public static final int cloud_region_code_gy = 2132019195;
    public static final int cloud_region_code_hk = 2132019196;
    public static final int cloud_region_code_hm = 2132019197;
    public static final int cloud_region_code_hn = 2132019198;
    public static final int cloud_region_code_hr = 2132019199;
    public static final int cloud_region_code_ht = 2132019200;
    public static final int cloud_region_code_hu = 2132019201;
    public static final int cloud_region_code_ic = 2132019202;
    public static final int cloud_region_code_id = 2132019203;
    public static final int cloud_region_code_ie = 2132019204;
    public static final int cloud_region_code_il = 2132019205;
    public static final int cloud_region_code_im = 2132019206;
    public static final int cloud_region_code_in = 2132019207;
    public static final int cloud_region_code_io = 2132019208;
    public static final int cloud_region_code_iq = 2132019209;
    public static final int cloud_region_code_ir = 2132019210;
    /**
     * The last entry here is _is. Region suffixes that sort after it are not in this class, so a
     * lookup for them must not assume a field exists here.
     */
    public static final int cloud_region_code_is = 2132019211;
}
