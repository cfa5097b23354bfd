package app.resources4;

/**
 * String resource identifiers, among them the camera, cloud account,
 * network setup and region code groups.
 */
public abstract class StringIds {
    /**
     * Where a value is given, the identifiers run one apart in the order the names are listed. For
     * example, camera_resolution_include_3mp2k_4mp2k_qhd is 0x7f1406bc and camera_rssi_low_bitrate
     * is 0x7f1406bd. Adding or removing a name in the middle therefore shifts every value after
     * it, so callers should refer to these constants by name and never store or compare the raw
     * numbers.
     */
    public static final int camera_remove_snapshot_title;
    /**
     * These are compile-time int constants, so a class that reads them has the number copied into
     * its own code. A class compiled against different values keeps the old number until it is
     * rebuilt.
     */
    public static final int camera_resolution_include_3mp2k_4mp2k_qhd = 0x7f1406bc;
    public static final int camera_rssi_low_bitrate = 0x7f1406bd;
    public static final int camera_rssi_week_tips1 = 0x7f1406be;
    public static final int camera_rssi_week_tips2 = 0x7f1406bf;
    public static final int camera_rssi_week_tips3 = 0x7f1406c0;
    public static final int camera_rssi_week_tips4 = 0x7f1406c1;
    public static final int camera_rssi_wireless_signal_weak = 0x7f1406c2;
    public static final int camera_rule_screen_title;
    public static final int camera_rule_step_1_empty_text;
    public static final int camera_rule_step_1_title;
    /**
     * The uppercase variants are separate identifiers, not case transforms of the plain title.
     * Changing the text of camera_rule_step_1_title does not change this entry.
     */
    public static final int camera_rule_step_1_title_uppercase = 0x7f1406c6;
    public static final int camera_rule_step_2_empty_text;
    public static final int camera_rule_step_2_title;
    public static final int camera_rule_step_2_title_uppercase = 0x7f1406c9;
    public static final int camera_rule_step_3_empty_text;
    public static final int camera_rule_step_3_title;
    public static final int camera_rule_step_3_title_uppercase = 0x7f1406cc;
    public static final int camera_rule_step_trigger_when;
    public static final int camera_sd_download_intro = 0x7f1406ce;
    public static final int camera_sd_download_title = 0x7f1406cf;
    public static final int camera_setting_detection_recording = 0x7f1406d0;
    public static final int camera_setting_night_vision_black_white_tip = 0x7f1406d1;
    public static final int camera_setting_night_vision_color_mode = 0x7f1406d2;
    public static final int camera_setting_night_vision_color_mode_tip = 0x7f1406d3;
    public static final int camera_setting_night_vision_doorbell = 0x7f1406d4;
    public static final int camera_setting_night_vision_doorbell_tip = 0x7f1406d5;
    public static final int camera_setting_night_vision_full_color = 0x7f1406d6;
    public static final int camera_setting_night_vision_full_color_tip = 0x7f1406d7;
    public static final int camera_setting_night_vision_infrared = 0x7f1406d8;
    public static final int camera_setting_night_vision_infrared_tip = 0x7f1406d9;
    public static final int camera_setting_night_vision_mode = 0x7f1406da;
    public static final int camera_setting_night_vision_smart = 0x7f1406db;
    public static final int camera_setting_night_vision_smart_mode_tip = 0x7f1406dc;
    public static final int camera_setting_night_vision_smart_tip = 0x7f1406dd;
    public static final int camera_setting_night_vision_smart_tip_V2 = 0x7f1406de;
    public static final int camera_setting_night_vision_starlight = 0x7f1406df;
    public static final int camera_setting_night_vision_white_black_mode = 0x7f1406e0;
    public static final int camera_setting_night_vision_white_lamp_config = 0x7f1406e1;
    public static final int camera_setting_night_vision_white_lamp_level_hint = 0x7f1406e2;
    public static final int camera_setting_pir_settings = 0x7f1406e3;
    public static final int camera_setting_timezone = 0x7f1406e4;
    public static final int camera_setting_timezone_jump = 0x7f1406e5;
    public static final int camera_share_tip_no_permission = 0x7f1406e6;
    public static final int camera_share_tip_permission_restricted = 0x7f1406e7;
    public static final int camera_share_tip_permission_restricted_version_general = 0x7f1406e8;
    public static final int camera_signal_strength = 0x7f1406e9;
    public static final int camera_smart_action_intro = 0x7f1406ea;
    public static final int camera_smart_action_title = 0x7f1406eb;
    public static final int camera_snapshot_download_failed = 0x7f1406ec;
    public static final int camera_snapshot_downloaded = 0x7f1406ed;
    public static final int camera_snapshots_do_not_record_snapshots;
    public static final int camera_snapshots_record_snapshots;
    public static final int camera_snapshots_text = 0x7f1406f0;
    public static final int camera_soft_ap_found_not_factory = 0x7f1406f1;
    public static final int camera_sound_detection = 0x7f1406f2;
    /**
     * The sequence skips three values here. camera_sound_detection is 0x7f1406f2 and this entry is
     * 0x7f1406f6, so 0x7f1406f3 through 0x7f1406f5 belong to no name in this list. Code that walks
     * the range by adding one to an identifier would land on values that match nothing here.
     */
    public static final int camera_third_account_conflict_tip = 0x7f1406f6;
    public static final int camera_time_zone = 0x7f1406f7;
    public static final int camera_time_zone_tip = 0x7f1406f8;
    public static final int camera_too_many_user_tip = 0x7f1406f9;
    public static final int camera_welcome = 0x7f1406fa;
    public static final int camera_welcome_words = 0x7f1406fb;
    public static final int camera_whitelamp_frequently = 0x7f1406fc;
    public static final int camera_whitelamp_setting_tip = 0x7f1406fd;
    public static final int camera_with_sd_card_check_recorded_videos_detail;
    public static final int camera_without_sd_card_check_recorded_videos_detail;
    public static final int can_not_add_new_routine;
    /**
     * This entry is 0x7f140701. The preceding names with values end at 0x7f1406fd, and the
     * unvalued names between them fill that span by the one-apart pattern. Any new entry placed
     * here would renumber the rest of the list.
     */
    public static final int can_not_add_viewpoint_note = 0x7f140701;
    public static final int can_not_delete_viewpoint_note = 0x7f140702;
    public static final int can_not_sort_when_patrol_mode_on = 0x7f140703;
    public static final int cancel_trial_tip = 0x7f140704;
    public static final int cannot_adjust_the_temperature_now = 0x7f140705;
    public static final int cannot_find_network_sub_text1;
    public static final int cannot_find_network_sub_text2;
    public static final int cannot_find_network_sub_text3 = 0x7f140708;
    public static final int cannot_find_network_sub_title3;
    public static final int cannot_find_network_title;
    public static final int cant_request_verification_code = 0x7f14070b;
    public static final int card_tip_cool_down;
    public static final int card_tip_overheated;
    public static final int cat_meows_detection_description = 0x7f14070e;
    public static final int ceiling_fan;
    public static final int change_account = 0x7f140710;
    public static final int change_account_msg = 0x7f140711;
    public static final int change_code_method_subtitle = 0x7f140712;
    public static final int change_code_method_title = 0x7f140713;
    public static final int change_email = 0x7f140714;
    public static final int change_guest_password_message = 0x7f140715;
    public static final int change_guest_password_title;
    public static final int change_method_bottom_guide = 0x7f140717;
    public static final int change_to = 0x7f140718;
    public static final int change_trigger_ambiance_preference_msg = 0x7f140719;
    public static final int change_your_password = 0x7f14071a;
    public static final int character_counter_content_description = 0x7f14071b;
    public static final int character_counter_overflowed_content_description = 0x7f14071c;
    /**
     * A pattern string like this is normally filled in through a format call with its arguments.
     * Its placeholders must stay in step with every caller that formats it.
     */
    public static final int character_counter_pattern = 0x7f14071d;
    public static final int character_limit_exceeded = 0x7f14071e;
    public static final int charge_guard_laptops_suggestion = 0x7f14071f;
    public static final int charge_guard_note_1 = 0x7f140720;
    public static final int charge_guard_note_2 = 0x7f140721;
    public static final int charge_guard_note_3 = 0x7f140722;
    public static final int charge_guard_phones_or_tablets_suggestion = 0x7f140723;
    public static final int charge_guard_smartwatches_or_headphones_suggestion = 0x7f140724;
    public static final int charging_preset_des = 0x7f140725;
    public static final int charging_protection_detail_notice = 0x7f140726;
    public static final int charging_protection_setting_enable_description = 0x7f140727;
    public static final int charging_protection_setting_entry = 0x7f140728;
    public static final int check_again;
    /**
     * The uppercase and titlecase pairs, such as check_again and check_again_uppercase, are
     * distinct resources. Each one needs its own translations.
     */
    public static final int check_again_uppercase = 0x7f14072a;
    public static final int check_battery_direction_V2 = 0x7f14072b;
    public static final int check_experience_improvement;
    public static final int check_experience_improvement_sub_str;
    public static final int check_for_wifi_encryption_msg;
    public static final int check_for_wifi_encryption_title;
    public static final int check_led_light_msg = 0x7f140730;
    public static final int check_led_light_title;
    public static final int check_main_dimmer_led;
    public static final int check_main_dimmer_led_subtitle;
    public static final int check_network_band_message;
    public static final int check_pp_tou;
    public static final int check_reset_password_email = 0x7f140736;
    public static final int check_wifi_strength = 0x7f140737;
    public static final int check_your_router_message = 0x7f140738;
    public static final int check_your_router_more_help;
    public static final int check_your_router_still_not_working;
    public static final int check_your_router_title;
    /**
     * check_your_router_titlecase is 0x7f14073c, directly after check_your_router_title in the
     * one-apart order. The two stay adjacent only as long as no name sorts between them.
     */
    public static final int check_your_router_titlecase = 0x7f14073c;
    public static final int checking_device;
    public static final int checking_status = 0x7f14073e;
    public static final int child_camera_loop_recording_turn_off = 0x7f14073f;
    public static final int child_camera_loop_recording_turn_on = 0x7f140740;
    public static final int child_devices = 0x7f140741;
    public static final int choose_a_network_message;
    public static final int choose_a_network_title;
    public static final int choose_discovered_device = 0x7f140744;
    public static final int choose_network_button_can_not_find;
    public static final int choose_network_join_other_network;
    public static final int choose_network_manual_setup = 0x7f140747;
    public static final int choose_network_message;
    public static final int choose_network_message2 = 0x7f140749;
    public static final int choose_network_other_uppercase;
    public static final int choose_network_previous_uppercase;
    public static final int choose_network_recommended_uppercase;
    public static final int choose_network_select_a_network_uppercase;
    public static final int choose_network_title = 0x7f14074e;
    public static final int cleaner = 0x7f14074f;
    public static final int clear_alert = 0x7f140750;
    public static final int clear_all_recordings_of_this_camera = 0x7f140751;
    public static final int clear_camera_recording_dialog_content = 0x7f140752;
    public static final int clear_text_end_icon_content_description = 0x7f140753;
    public static final int clip_download_failed_error;
    public static final int clip_not_available_view_text = 0x7f140755;
    public static final int clip_share_failed_error;
    public static final int close;
    public static final int close_patrol_mode_before_operate_pan_title = 0x7f140758;
    public static final int close_patrol_text = 0x7f140759;
    public static final int closed;
    /**
     * The cloud account, connection and onboarding group runs from here, with consecutive values
     * starting at 0x7f14075b.
     */
    public static final int cloud_account_activate_account_title = 0x7f14075b;
    public static final int cloud_account_choose_region = 0x7f14075c;
    public static final int cloud_account_login_not_reg = 0x7f14075d;
    public static final int cloud_account_register_receive_email_tips = 0x7f14075e;
    public static final int cloud_account_register_receive_email_tips_new = 0x7f14075f;
    public static final int cloud_account_registration_title = 0x7f140760;
    public static final int cloud_connect_change_dns = 0x7f140761;
    public static final int cloud_connect_connecting;
    public static final int cloud_connect_connecting_cloud = 0x7f140763;
    public static final int cloud_connect_control = 0x7f140764;
    public static final int cloud_connect_error_code = 0x7f140765;
    public static final int cloud_connect_error_network_unstable = 0x7f140766;
    public static final int cloud_connect_error_restart_device = 0x7f140767;
    public static final int cloud_connect_local = 0x7f140768;
    public static final int cloud_connect_local_why = 0x7f140769;
    /**
     * Entries suffixed _V2 are separate identifiers from their unsuffixed names. Switching a
     * screen to the _V2 text means changing which constant it reads, not changing a value.
     */
    public static final int cloud_connect_local_why_V2 = 0x7f14076a;
    public static final int cloud_connect_router_internet = 0x7f14076b;
    public static final int cloud_connect_router_internet_and_try_again = 0x7f14076c;
    public static final int cloud_country;
    public static final int cloud_country_rationale = 0x7f14076e;
    public static final int cloud_create_account = 0x7f14076f;
    public static final int cloud_create_account_message = 0x7f140770;
    public static final int cloud_create_account_uppercase = 0x7f140771;
    public static final int cloud_disclaimer = 0x7f140772;
    public static final int cloud_email = 0x7f140773;
    public static final int cloud_forgot_password = 0x7f140774;
    public static final int cloud_forgot_password_title = 0x7f140775;
    public static final int cloud_kasa_terms_of_use_desc = 0x7f140776;
    public static final int cloud_kasa_terms_of_use_title = 0x7f140777;
    public static final int cloud_log_in = 0x7f140778;
    public static final int cloud_log_in_button = 0x7f140779;
    public static final int cloud_log_in_button_uppercase = 0x7f14077a;
    public static final int cloud_log_in_message = 0x7f14077b;
    public static final int cloud_log_in_title = 0x7f14077c;
    public static final int cloud_notification_check_messsage = 0x7f14077d;
    public static final int cloud_notification_check_messsage_v2 = 0x7f14077e;
    public static final int cloud_onboarding_anonymous_analytics_msg = 0x7f14077f;
    public static final int cloud_onboarding_anonymous_analytics_title;
    public static final int cloud_onboarding_are_you_sure_detail = 0x7f140781;
    public static final int cloud_onboarding_are_you_sure_remote_advanced_features = 0x7f140782;
    public static final int cloud_onboarding_are_you_sure_remote_advanced_msg = 0x7f140783;
    public static final int cloud_onboarding_are_you_sure_remote_control_msg = 0x7f140784;
    public static final int cloud_onboarding_are_you_sure_remote_control_title = 0x7f140785;
    public static final int cloud_onboarding_are_you_sure_smart_integrations_msg = 0x7f140786;
    public static final int cloud_onboarding_are_you_sure_smart_integrations_title = 0x7f140787;
    public static final int cloud_onboarding_are_you_sure_title = 0x7f140788;
    public static final int cloud_onboarding_bug_reports_msg = 0x7f140789;
    public static final int cloud_onboarding_bug_reports_title;
    public static final int cloud_onboarding_change_email_detail = 0x7f14078b;
    public static final int cloud_onboarding_create_an_account_account_already_exists = 0x7f14078c;
    public static final int cloud_onboarding_create_an_account_at_least_characters;
    public static final int cloud_onboarding_create_an_account_country_detail = 0x7f14078e;
    public static final int cloud_onboarding_create_an_account_title = 0x7f14078f;
    public static final int cloud_onboarding_forgot_password_alert_msg = 0x7f140790;
    public static final int cloud_onboarding_forgot_password_detail = 0x7f140791;
    public static final int cloud_onboarding_forgot_password_title = 0x7f140792;
    public static final int cloud_onboarding_get_the_most_out_of_kasa_detail = 0x7f140793;
    public static final int cloud_onboarding_get_the_most_out_of_kasa_titel = 0x7f140794;
    public static final int cloud_onboarding_log_in_title = 0x7f140795;
    public static final int cloud_onboarding_stay_up_to_date_msg = 0x7f140796;
    public static final int cloud_onboarding_stay_up_to_date_title = 0x7f140797;
    public static final int cloud_onboarding_verification_needed_msg = 0x7f140798;
    public static final int cloud_onboarding_verification_needed_title = 0x7f140799;
    public static final int cloud_onboarding_verify_account_detail = 0x7f14079a;
    public static final int cloud_onboarding_verify_account_title = 0x7f14079b;
    public static final int cloud_password = 0x7f14079c;
    public static final int cloud_privacy_policy_link = 0x7f14079d;
    /**
     * The region code group holds one identifier per two-letter code, in alphabetical order and
     * one apart. For example, ad is 0x7f14079e, ae is 0x7f14079f and af is 0x7f1407a0. Code that
     * maps a region string to one of these must use an explicit table of the constants. Deriving
     * the value by arithmetic on the letters would fail, because the list does not contain every
     * letter pair: ab, ac and ah are absent between ad and ai.
     */
    public static final int cloud_region_code_ad = 0x7f14079e;
    public static final int cloud_region_code_ae = 0x7f14079f;
    public static final int cloud_region_code_af = 0x7f1407a0;
    public static final int cloud_region_code_ag = 0x7f1407a1;
    public static final int cloud_region_code_ai = 0x7f1407a2;
    public static final int cloud_region_code_al = 0x7f1407a3;
    public static final int cloud_region_code_am = 0x7f1407a4;
    public static final int cloud_region_code_ao = 0x7f1407a5;
    public static final int cloud_region_code_aq = 0x7f1407a6;
    public static final int cloud_region_code_ar = 0x7f1407a7;
    public static final int cloud_region_code_as = 0x7f1407a8;
    public static final int cloud_region_code_at = 0x7f1407a9;
    public static final int cloud_region_code_au = 0x7f1407aa;
    public static final int cloud_region_code_aw = 0x7f1407ab;
    public static final int cloud_region_code_ax = 0x7f1407ac;
    public static final int cloud_region_code_az = 0x7f1407ad;
    public static final int cloud_region_code_ba = 0x7f1407ae;
    public static final int cloud_region_code_bb = 0x7f1407af;
    public static final int cloud_region_code_bd = 0x7f1407b0;
    public static final int cloud_region_code_be = 0x7f1407b1;
    public static final int cloud_region_code_bf = 0x7f1407b2;
    public static final int cloud_region_code_bg = 0x7f1407b3;
    public static final int cloud_region_code_bh = 0x7f1407b4;
    public static final int cloud_region_code_bi = 0x7f1407b5;
    public static final int cloud_region_code_bj = 0x7f1407b6;
    public static final int cloud_region_code_bl = 0x7f1407b7;
    public static final int cloud_region_code_bm = 0x7f1407b8;
    public static final int cloud_region_code_bn = 0x7f1407b9;
    public static final int cloud_region_code_bo = 0x7f1407ba;
    public static final int cloud_region_code_br = 0x7f1407bb;
    public static final int cloud_region_code_bs = 0x7f1407bc;
    public static final int cloud_region_code_bt = 0x7f1407bd;
    public static final int cloud_region_code_bv = 0x7f1407be;
    public static final int cloud_region_code_bw = 0x7f1407bf;
    public static final int cloud_region_code_by = 0x7f1407c0;
    public static final int cloud_region_code_bz = 0x7f1407c1;
    public static final int cloud_region_code_ca = 0x7f1407c2;
    public static final int cloud_region_code_cc = 0x7f1407c3;
    public static final int cloud_region_code_cd = 0x7f1407c4;
    public static final int cloud_region_code_cf = 0x7f1407c5;
    public static final int cloud_region_code_cg = 0x7f1407c6;
    public static final int cloud_region_code_ch = 0x7f1407c7;
    public static final int cloud_region_code_ci = 0x7f1407c8;
    public static final int cloud_region_code_ck = 0x7f1407c9;
    public static final int cloud_region_code_cl = 0x7f1407ca;
    public static final int cloud_region_code_cm = 0x7f1407cb;
    public static final int cloud_region_code_cn = 0x7f1407cc;
    public static final int cloud_region_code_co = 0x7f1407cd;
    public static final int cloud_region_code_cr = 0x7f1407ce;
    public static final int cloud_region_code_cu = 0x7f1407cf;
    public static final int cloud_region_code_cv = 0x7f1407d0;
    public static final int cloud_region_code_cw = 0x7f1407d1;
    public static final int cloud_region_code_cx = 0x7f1407d2;
    public static final int cloud_region_code_cy = 0x7f1407d3;
    public static final int cloud_region_code_cz = 0x7f1407d4;
    public static final int cloud_region_code_de = 0x7f1407d5;
    public static final int cloud_region_code_dj = 0x7f1407d6;
    public static final int cloud_region_code_dk = 0x7f1407d7;
    public static final int cloud_region_code_dm = 0x7f1407d8;
    public static final int cloud_region_code_do = 0x7f1407d9;
    public static final int cloud_region_code_dz = 0x7f1407da;
    /**
     * ea and ic (0x7f1407db and 0x7f140802) sit in the same alphabetical run as the other codes. A
     * lookup keyed on the lowercase code needs entries for them like any other.
     */
    public static final int cloud_region_code_ea = 0x7f1407db;
    public static final int cloud_region_code_ec = 0x7f1407dc;
    public static final int cloud_region_code_ee = 0x7f1407dd;
    public static final int cloud_region_code_eg = 0x7f1407de;
    public static final int cloud_region_code_eh = 0x7f1407df;
    public static final int cloud_region_code_er = 0x7f1407e0;
    public static final int cloud_region_code_es = 0x7f1407e1;
    public static final int cloud_region_code_et = 0x7f1407e2;
    public static final int cloud_region_code_fi = 0x7f1407e3;
    public static final int cloud_region_code_fj = 0x7f1407e4;
    public static final int cloud_region_code_fk = 0x7f1407e5;
    public static final int cloud_region_code_fm = 0x7f1407e6;
    public static final int cloud_region_code_fo = 0x7f1407e7;
    public static final int cloud_region_code_fr = 0x7f1407e8;
    public static final int cloud_region_code_ga = 0x7f1407e9;
    public static final int cloud_region_code_gb = 0x7f1407ea;
    public static final int cloud_region_code_gd = 0x7f1407eb;
    public static final int cloud_region_code_ge = 0x7f1407ec;
    public static final int cloud_region_code_gf = 0x7f1407ed;
    public static final int cloud_region_code_gg = 0x7f1407ee;
    public static final int cloud_region_code_gh = 0x7f1407ef;
    public static final int cloud_region_code_gi = 0x7f1407f0;
    public static final int cloud_region_code_gl = 0x7f1407f1;
    public static final int cloud_region_code_gm = 0x7f1407f2;
    public static final int cloud_region_code_gn = 0x7f1407f3;
    public static final int cloud_region_code_gp = 0x7f1407f4;
    public static final int cloud_region_code_gq = 0x7f1407f5;
    public static final int cloud_region_code_gr = 0x7f1407f6;
    public static final int cloud_region_code_gs = 0x7f1407f7;
    public static final int cloud_region_code_gt = 0x7f1407f8;
    public static final int cloud_region_code_gu = 0x7f1407f9;
    public static final int cloud_region_code_gw = 0x7f1407fa;
    public static final int cloud_region_code_gy = 0x7f1407fb;
    /**
     * hk, mo and the other codes in this group are ordinary entries. Their values follow only from
     * their alphabetical position: hk is 0x7f1407fc, just after gy at 0x7f1407fb.
     */
    public static final int cloud_region_code_hk = 0x7f1407fc;
    public static final int cloud_region_code_hm = 0x7f1407fd;
    public static final int cloud_region_code_hn = 0x7f1407fe;
    public static final int cloud_region_code_hr = 0x7f1407ff;
    public static final int cloud_region_code_ht = 0x7f140800;
    public static final int cloud_region_code_hu = 0x7f140801;
    public static final int cloud_region_code_ic = 0x7f140802;
    public static final int cloud_region_code_id = 0x7f140803;
    public static final int cloud_region_code_ie = 0x7f140804;
    public static final int cloud_region_code_il = 0x7f140805;
    public static final int cloud_region_code_im = 0x7f140806;
    public static final int cloud_region_code_in = 0x7f140807;
    public static final int cloud_region_code_io = 0x7f140808;
    public static final int cloud_region_code_iq = 0x7f140809;
    public static final int cloud_region_code_ir = 0x7f14080a;
    public static final int cloud_region_code_is = 0x7f14080b;
    public static final int cloud_region_code_it = 0x7f14080c;
    public static final int cloud_region_code_je = 0x7f14080d;
    public static final int cloud_region_code_jm = 0x7f14080e;
    public static final int cloud_region_code_jo = 0x7f14080f;
    public static final int cloud_region_code_jp = 0x7f140810;
    public static final int cloud_region_code_ke = 0x7f140811;
    public static final int cloud_region_code_kg = 0x7f140812;
    public static final int cloud_region_code_kh = 0x7f140813;
    public static final int cloud_region_code_ki = 0x7f140814;
    public static final int cloud_region_code_km = 0x7f140815;
    public static final int cloud_region_code_kn = 0x7f140816;
    public static final int cloud_region_code_kr = 0x7f140817;
    public static final int cloud_region_code_kw = 0x7f140818;
    public static final int cloud_region_code_ky = 0x7f140819;
    public static final int cloud_region_code_kz = 0x7f14081a;
    public static final int cloud_region_code_la = 0x7f14081b;
    public static final int cloud_region_code_lb = 0x7f14081c;
    public static final int cloud_region_code_lc = 0x7f14081d;
    public static final int cloud_region_code_li = 0x7f14081e;
    public static final int cloud_region_code_lk = 0x7f14081f;
    public static final int cloud_region_code_lr = 0x7f140820;
    public static final int cloud_region_code_ls = 0x7f140821;
    public static final int cloud_region_code_lt = 0x7f140822;
    public static final int cloud_region_code_lu = 0x7f140823;
    public static final int cloud_region_code_lv = 0x7f140824;
    public static final int cloud_region_code_ly = 0x7f140825;
    public static final int cloud_region_code_ma = 0x7f140826;
    public static final int cloud_region_code_mc = 0x7f140827;
    public static final int cloud_region_code_md = 0x7f140828;
    public static final int cloud_region_code_me = 0x7f140829;
    public static final int cloud_region_code_mf = 0x7f14082a;
    public static final int cloud_region_code_mg = 0x7f14082b;
    public static final int cloud_region_code_mh = 0x7f14082c;
    public static final int cloud_region_code_mk = 0x7f14082d;
    public static final int cloud_region_code_ml = 0x7f14082e;
    public static final int cloud_region_code_mm = 0x7f14082f;
    public static final int cloud_region_code_mn = 0x7f140830;
    public static final int cloud_region_code_mo = 0x7f140831;
    public static final int cloud_region_code_mp = 0x7f140832;
    public static final int cloud_region_code_mq = 0x7f140833;
    public static final int cloud_region_code_mr = 0x7f140834;
    public static final int cloud_region_code_ms = 0x7f140835;
    public static final int cloud_region_code_mt = 0x7f140836;
    public static final int cloud_region_code_mu = 0x7f140837;
    public static final int cloud_region_code_mv = 0x7f140838;
    public static final int cloud_region_code_mw = 0x7f140839;
    public static final int cloud_region_code_mx = 0x7f14083a;
    public static final int cloud_region_code_my = 0x7f14083b;
    public static final int cloud_region_code_mz = 0x7f14083c;
    public static final int cloud_region_code_na = 0x7f14083d;
    public static final int cloud_region_code_nc = 0x7f14083e;
    public static final int cloud_region_code_ne = 0x7f14083f;
    public static final int cloud_region_code_nf = 0x7f140840;
    public static final int cloud_region_code_ng = 0x7f140841;
    public static final int cloud_region_code_ni = 0x7f140842;
    public static final int cloud_region_code_nl = 0x7f140843;
    public static final int cloud_region_code_no = 0x7f140844;
    public static final int cloud_region_code_np = 0x7f140845;
    public static final int cloud_region_code_nr = 0x7f140846;
    public static final int cloud_region_code_nu = 0x7f140847;
    public static final int cloud_region_code_nz = 0x7f140848;
    public static final int cloud_region_code_om = 0x7f140849;
    public static final int cloud_region_code_pa = 0x7f14084a;
    public static final int cloud_region_code_pe = 0x7f14084b;
    public static final int cloud_region_code_pf = 0x7f14084c;
    public static final int cloud_region_code_pg = 0x7f14084d;
    /**
     * ph at 0x7f14084e is the last region code in this list. Region strings that sort after it
     * have no identifier in this class, so a lookup must handle a code it cannot find rather than
     * assume every code is present.
     */
    public static final int cloud_region_code_ph = 0x7f14084e;
}
