package app.resources4;

/**
 * Holds one int per string name, and each value is a compile-time constant. Java copies such
 * constants into every class that reads them when that class is compiled, so a changed value here
 * reaches a caller only after the caller is recompiled. Being abstract, the class cannot be
 * instantiated directly; its fields are read statically.
 */
public abstract class StringIds {
  /**
   * From here the region code entries run in alphabetical order of their two-letter suffix, and
   * each value is one more than the one before. For example, pk is 2132019279 and zw is
   * 2132019350, giving 72 consecutive values for the 72 names. A new name inserted in the middle
   * of this order cannot keep that pattern without renumbering the entries that follow it.
   */
  public static final int cloud_region_code_pk = 2132019279;
  public static final int cloud_region_code_pl = 2132019280;
  public static final int cloud_region_code_pm = 2132019281;
  public static final int cloud_region_code_pn = 2132019282;
  public static final int cloud_region_code_pr = 2132019283;
  public static final int cloud_region_code_ps = 2132019284;
  public static final int cloud_region_code_pt = 2132019285;
  public static final int cloud_region_code_pw = 2132019286;
  public static final int cloud_region_code_py = 2132019287;
  public static final int cloud_region_code_qa = 2132019288;
  public static final int cloud_region_code_re = 2132019289;
  public static final int cloud_region_code_ro = 2132019290;
  public static final int cloud_region_code_rs = 2132019291;
  public static final int cloud_region_code_ru = 2132019292;
  public static final int cloud_region_code_rw = 2132019293;
  public static final int cloud_region_code_sa = 2132019294;
  public static final int cloud_region_code_sb = 2132019295;
  public static final int cloud_region_code_sc = 2132019296;
  public static final int cloud_region_code_se = 2132019297;
  public static final int cloud_region_code_sg = 2132019298;
  public static final int cloud_region_code_sh = 2132019299;
  public static final int cloud_region_code_si = 2132019300;
  public static final int cloud_region_code_sj = 2132019301;
  public static final int cloud_region_code_sk = 2132019302;
  public static final int cloud_region_code_sl = 2132019303;
  public static final int cloud_region_code_sm = 2132019304;
  public static final int cloud_region_code_sn = 2132019305;
  public static final int cloud_region_code_so = 2132019306;
  public static final int cloud_region_code_sr = 2132019307;
  public static final int cloud_region_code_ss = 2132019308;
  public static final int cloud_region_code_st = 2132019309;
  public static final int cloud_region_code_sv = 2132019310;
  public static final int cloud_region_code_sx = 2132019311;
  public static final int cloud_region_code_sz = 2132019312;
  public static final int cloud_region_code_ta = 2132019313;
  public static final int cloud_region_code_tc = 2132019314;
  public static final int cloud_region_code_td = 2132019315;
  public static final int cloud_region_code_tf = 2132019316;
  public static final int cloud_region_code_tg = 2132019317;
  public static final int cloud_region_code_th = 2132019318;
  public static final int cloud_region_code_tj = 2132019319;
  public static final int cloud_region_code_tk = 2132019320;
  public static final int cloud_region_code_tl = 2132019321;
  public static final int cloud_region_code_tm = 2132019322;
  public static final int cloud_region_code_tn = 2132019323;
  public static final int cloud_region_code_to = 2132019324;
  public static final int cloud_region_code_tr = 2132019325;
  public static final int cloud_region_code_tt = 2132019326;
  public static final int cloud_region_code_tv = 2132019327;
  public static final int cloud_region_code_tw = 2132019328;
  public static final int cloud_region_code_tz = 2132019329;
  public static final int cloud_region_code_ua = 2132019330;
  public static final int cloud_region_code_ug = 2132019331;
  public static final int cloud_region_code_um = 2132019332;
  public static final int cloud_region_code_us = 2132019333;
  public static final int cloud_region_code_uy = 2132019334;
  public static final int cloud_region_code_uz = 2132019335;
  public static final int cloud_region_code_va = 2132019336;
  public static final int cloud_region_code_vc = 2132019337;
  public static final int cloud_region_code_ve = 2132019338;
  public static final int cloud_region_code_vg = 2132019339;
  public static final int cloud_region_code_vi = 2132019340;
  public static final int cloud_region_code_vn = 2132019341;
  public static final int cloud_region_code_vu = 2132019342;
  public static final int cloud_region_code_wf = 2132019343;
  public static final int cloud_region_code_ws = 2132019344;
  public static final int cloud_region_code_xk = 2132019345;
  public static final int cloud_region_code_ye = 2132019346;
  public static final int cloud_region_code_yt = 2132019347;
  public static final int cloud_region_code_za = 2132019348;
  public static final int cloud_region_code_zm = 2132019349;
  public static final int cloud_region_code_zw = 2132019350;
  /**
   * The numbering continues from the last region code, with zw at 2132019350 and this entry at
   * 2132019351, so the region block and the entries after it share one sequence.
   */
  public static final int cloud_select_country = 2132019351;
  public static final int cloud_select_country_uppercase = 2132019352;
  /**
   * Entries with no value on their line take up a slot in the sequence all the same. The
   * neighbours on either side are 2132019352 and 2132019357, leaving four values between them for
   * the four names here.
   */
  public static final int cloud_set_location_allow;
  public static final int cloud_set_location_message;
  public static final int cloud_set_location_not_now;
  public static final int cloud_set_location_title;
  public static final int cloud_skip_login_dialog_message = 2132019357;
  public static final int cloud_skip_login_dialog_title = 2132019358;
  public static final int cloud_storage_service_expires_on = 2132019359;
  /**
   * Code refers to the identifier exactly as spelled, so renaming it here means renaming every use
   * as well.
   */
  public static final int cloud_storage_services_conotent = 2132019360;
  public static final int cloud_storage_services_title = 2132019361;
  public static final int cloud_subscribe_remind = 2132019362;
  public static final int cloud_terms_and_privacy_policy = 2132019363;
  public static final int cloud_terms_of_use_link = 2132019364;
  /**
   * The entries around this one, 2132019364 and 2132019366, show that it holds position 2132019365
   * in the sequence.
   */
  public static final int cloud_terms_of_use_title;
  public static final int cloud_terrace_control_cruise_horizontal = 2132019366;
  public static final int cloud_terrace_control_cruise_vertical = 2132019367;
  public static final int cloud_terrace_control_cruising = 2132019368;
  public static final int cloud_terrace_control_mark = 2132019369;
  public static final int cloud_terrace_control_mark_position = 2132019370;
  /**
   * The v2 entries sit directly after their base names in alphabetical order rather than in a
   * separate group. Here the sequence reads 2132019370, then this entry, then 2132019372.
   */
  public static final int cloud_terrace_control_mark_position_v2;
  public static final int cloud_terrace_control_mark_v2 = 2132019372;
  public static final int cloud_terrace_control_pan = 2132019373;
  public static final int cloud_terrace_control_resetting = 2132019374;
  public static final int cloud_terrace_correct;
  public static final int cloud_terrace_correct_condition = 2132019376;
  public static final int cloud_terrace_correct_confirm = 2132019377;
  public static final int cloud_terrace_correct_fail;
  public static final int cloud_terrace_correct_hint = 2132019379;
  public static final int cloud_terrace_correcting_hint;
  public static final int cloud_terrace_cruise_stop_fail = 2132019381;
  public static final int cloud_terrace_mark_position_explain = 2132019382;
  public static final int cloud_terrace_mark_position_explain_v2 = 2132019383;
  public static final int cloud_terrace_mark_position_limit = 2132019384;
  public static final int cloud_terrace_mark_position_limit_solution = 2132019385;
  public static final int cloud_terrace_mark_position_limit_solution_v2 = 2132019386;
  public static final int cloud_terrace_mark_position_limit_v2 = 2132019387;
  public static final int cloud_terrace_mark_position_name_default = 2132019388;
  public static final int cloud_terrace_mark_position_name_default_v2;
  public static final int cloud_terrace_motor_busy_hint = 2132019390;
  public static final int cloud_terrace_motor_busy_hint_v2 = 2132019391;
  /**
   * The degree suffixes are ordered as text, not as numbers, which is why 10 and 15 come before 5
   * in both name and value.
   */
  public static final int cloud_terrace_move_degree_10 = 2132019392;
  public static final int cloud_terrace_move_degree_15 = 2132019393;
  public static final int cloud_terrace_move_degree_5 = 2132019394;
  public static final int cloud_terrace_move_degree_hint = 2132019395;
  /**
   * Code refers to the identifier exactly as spelled, so renaming it here means renaming every use
   * as well.
   */
  public static final int cloud_terrce_mark_position_dialog_hint = 2132019396;
  public static final int cloud_terrce_mark_position_dialog_hint_v2 = 2132019397;
  public static final int cloud_unable_load_terms;
  public static final int cloud_unable_load_terms_sub_text;
  public static final int cloud_unavailable = 2132019400;
  public static final int cloud_unavailable_message = 2132019401;
  public static final int cloud_verification_message1 = 2132019402;
  public static final int cloud_verification_message1_v2 = 2132019403;
  public static final int cloud_verification_message2 = 2132019404;
  public static final int cloud_verification_resend_dialog_message;
  public static final int cloud_verification_resend_dialog_title = 2132019406;
  public static final int cloud_verification_resend_email;
  public static final int cloud_verification_title = 2132019408;
  public static final int cloud_video = 2132019409;
  public static final int cloud_video_copied_successfully = 2132019410;
  public static final int cloud_video_share_code = 2132019411;
  public static final int cloud_video_share_introduce = 2132019412;
  public static final int cloud_video_share_introduce2 = 2132019413;
  public static final int cloud_video_share_with_encrypt = 2132019414;
  public static final int cloud_video_shared_up_to_limit = 2132019415;
  public static final int cloud_videos = 2132019416;
  public static final int cloud_view_terms_online = 2132019417;
  public static final int cloud_view_terms_online_uppercase;
  public static final int clova = 2132019419;
  /**
   * Code refers to the identifier exactly as spelled, so renaming it here means renaming every use
   * as well.
   */
  public static final int cmaera_onboarding_wired_reset_the_camera_tips = 2132019420;
  public static final int cmaera_onboarding_wired_reset_the_camera_tips_common = 2132019421;
  public static final int code_copied;
  public static final int code_two_many_attempts = 2132019423;
  public static final int collapsed;
  /**
   * Names that are a prefix of others sort first, so color is 2132019425 and color_azure follows
   * at 2132019426.
   */
  public static final int color = 2132019425;
  public static final int color_azure = 2132019426;
  public static final int color_black;
  public static final int color_bright_green = 2132019428;
  public static final int color_brown;
  public static final int color_copper;
  public static final int color_dark_blue;
  public static final int color_green;
  public static final int color_green_yellow;
  public static final int color_grey;
  public static final int color_light = 2132019435;
  public static final int color_light_blue;
  public static final int color_lime_green = 2132019437;
  public static final int color_magenta = 2132019438;
  public static final int color_orange;
  public static final int color_purple;
  public static final int color_red;
  public static final int color_rose = 2132019442;
  public static final int color_temperature = 2132019443;
  public static final int color_temperature_cool = 2132019444;
  public static final int color_temperature_daylight = 2132019445;
  public static final int color_temperature_recommend = 2132019446;
  public static final int color_temperature_warm = 2132019447;
  public static final int color_temperature_white = 2132019448;
  public static final int color_violet = 2132019449;
  public static final int color_white;
  public static final int color_yellow;
  /**
   * The value after colors, 2132019453, is not assigned to any name in this class. comfort_cold
   * continues at 2132019454, so the sequence has a gap of one here.
   */
  public static final int colors = 2132019452;
  public static final int comfort_cold = 2132019454;
  public static final int comfort_comfortable = 2132019455;
  public static final int comfort_config_humidity_notification = 2132019456;
  public static final int comfort_config_humidity_tips = 2132019457;
  public static final int comfort_config_main_switch_tips = 2132019458;
  public static final int comfort_config_sub_title = 2132019459;
  public static final int comfort_config_temp_notification = 2132019460;
  public static final int comfort_config_temp_tips = 2132019461;
  public static final int comfort_hot = 2132019462;
  public static final int comfort_humidity_tip = 2132019463;
  public static final int comfort_level_default = 2132019464;
  public static final int comfort_slightly_dry = 2132019465;
  public static final int comfort_slightly_humid = 2132019466;
  public static final int comfort_temp_tip = 2132019467;
  public static final int comfort_very_cold_and_dry = 2132019468;
  public static final int comfort_very_cold_and_humid = 2132019469;
  public static final int comfort_very_comfortable = 2132019470;
  public static final int comfort_very_hot_and_dry = 2132019471;
  public static final int comfort_very_hot_and_humid = 2132019472;
  public static final int comfort_zone = 2132019473;
  public static final int comfortable_tip1 = 2132019474;
  public static final int comfortable_tip1_title = 2132019475;
  public static final int comfortable_tip2_title = 2132019476;
  public static final int comfortable_tips2 = 2132019477;
  public static final int comfortable_tips_set = 2132019478;
  public static final int comfortable_tips_title = 2132019479;
  /**
   * The common_ entries continue the single ascending run. Any two names in this class with known
   * values can be checked against each other by their alphabetical position.
   */
  public static final int common_about = 2132019480;
  public static final int common_activated = 2132019481;
  public static final int common_add;
  public static final int common_after = 2132019483;
  public static final int common_allow = 2132019484;
  public static final int common_always = 2132019485;
  public static final int common_back;
  public static final int common_bad = 2132019487;
  public static final int common_cancel;
  public static final int common_change_password = 2132019489;
  public static final int common_characters_limit = 2132019490;
  public static final int common_check = 2132019491;
  public static final int common_clear = 2132019492;
  public static final int common_clear_all = 2132019493;
  public static final int common_confirm_psw;
  public static final int common_continue = 2132019495;
  public static final int common_create = 2132019496;
  public static final int common_current = 2132019497;
  public static final int common_custom = 2132019498;
  public static final int common_custom_time = 2132019499;
  public static final int common_day = 2132019500;
  public static final int common_day_abbreviation = 2132019501;
  public static final int common_delete;
  public static final int common_details = 2132019503;
  public static final int common_device_settings = 2132019504;
  public static final int common_discard;
  public static final int common_done;
  public static final int common_edit;
  public static final int common_email = 2132019508;
  public static final int common_email_with_tp_link_id = 2132019509;
  public static final int common_end_time;
  public static final int common_event = 2132019511;
  public static final int common_export = 2132019512;
  public static final int common_fail = 2132019513;
  public static final int common_far = 2132019514;
  public static final int common_favorite = 2132019515;
  public static final int common_favorite_low_case = 2132019516;
  public static final int common_finish = 2132019517;
  public static final int common_finished = 2132019518;
  public static final int common_from = 2132019519;
  /**
   * These entries sort alphabetically among the other common_ names and take their values from the
   * same sequence as the rest of the class.
   */
  public static final int common_google_play_services_enable_button = 2132019520;
  public static final int common_google_play_services_enable_text = 2132019521;
  public static final int common_google_play_services_enable_title = 2132019522;
  public static final int common_google_play_services_install_button = 2132019523;
  public static final int common_google_play_services_install_text = 2132019524;
  public static final int common_google_play_services_install_title = 2132019525;
  public static final int common_google_play_services_notification_channel_name = 2132019526;
  public static final int common_google_play_services_notification_ticker = 2132019527;
  public static final int common_google_play_services_unknown_issue = 2132019528;
  public static final int common_google_play_services_unsupported_text = 2132019529;
  public static final int common_google_play_services_update_button = 2132019530;
  public static final int common_google_play_services_update_text = 2132019531;
  public static final int common_google_play_services_update_title = 2132019532;
  public static final int common_google_play_services_updating_text = 2132019533;
  public static final int common_google_play_services_wear_update_text = 2132019534;
  public static final int common_great = 2132019535;
  public static final int common_help = 2132019536;
  public static final int common_here = 2132019537;
  public static final int common_hour;
  public static final int common_hours;
  public static final int common_hr = 2132019540;
  public static final int common_interval = 2132019541;
  public static final int common_later;
  public static final int common_leave = 2132019543;
  public static final int common_login = 2132019544;
  public static final int common_logout = 2132019545;
  public static final int common_manage = 2132019546;
  public static final int common_maps = 2132019547;
  public static final int common_medium = 2132019548;
  public static final int common_more;
  public static final int common_move = 2132019550;
  public static final int common_name = 2132019551;
  public static final int common_near = 2132019552;
  public static final int common_need_help_question = 2132019553;
  public static final int common_next;
  public static final int common_no_record = 2132019555;
  public static final int common_now = 2132019556;
  public static final int common_oclock;
  public static final int common_off;
  public static final int common_ok;
  public static final int common_on;
  public static final int common_open_on_phone = 2132019561;
  public static final int common_operation_failed;
  public static final int common_others = 2132019563;
  public static final int common_password;
  public static final int common_permissions;
  public static final int common_presets = 2132019566;
  public static final int common_processing;
  public static final int common_quit = 2132019568;
  public static final int common_ready = 2132019569;
  public static final int common_record_plan_type_move = 2132019570;
  public static final int common_record_plan_type_timing = 2132019571;
  public static final int common_register = 2132019572;
  public static final int common_reminder = 2132019573;
  public static final int common_remove;
  public static final int common_rename = 2132019575;
  public static final int common_reorder;
  public static final int common_report = 2132019577;
  public static final int common_resend = 2132019578;
  public static final int common_reset = 2132019579;
  public static final int common_restart = 2132019580;
  public static final int common_retry = 2132019581;
  public static final int common_save;
  public static final int common_send = 2132019583;
  public static final int common_send_code = 2132019584;
  public static final int common_session_timeout = 2132019585;
  public static final int common_settings;
  public static final int common_signin_button_text = 2132019587;
  public static final int common_signin_button_text_long = 2132019588;
  public static final int common_skip = 2132019589;
  public static final int common_standard = 2132019590;
  public static final int common_start_now = 2132019591;
  public static final int common_start_time;
  public static final int common_stay = 2132019593;
  public static final int common_stop = 2132019594;
  public static final int common_stop_now = 2132019595;
  public static final int common_success = 2132019596;
  public static final int common_sync = 2132019597;
  public static final int common_test = 2132019598;
  public static final int common_time = 2132019599;
  public static final int common_tips = 2132019600;
  public static final int common_to = 2132019601;
  public static final int common_top = 2132019602;
  public static final int common_total = 2132019603;
  public static final int common_turn_device = 2132019604;
  public static final int common_unknown_action = 2132019605;
  public static final int common_unknown_device = 2132019606;
  public static final int common_unknown_group = 2132019607;
  public static final int common_untrust = 2132019608;
  public static final int common_use_day = 2132019609;
  public static final int common_use_days = 2132019610;
  public static final int common_user_manual = 2132019611;
  public static final int common_verify = 2132019612;
  public static final int common_waiting = 2132019613;
  public static final int compare_new_basic_and_premium_plans = 2132019614;
  public static final int compatible_within_a_dimming_range = 2132019615;
  /**
   * The weekday names are in alphabetical order, not calendar order. Code that walks them as a
   * week has to use the names, not the order of their values.
   */
  public static final int complete_weeks_friday;
  public static final int complete_weeks_monday;
  public static final int complete_weeks_saturday;
  public static final int complete_weeks_sunday;
  public static final int complete_weeks_thursday;
  public static final int complete_weeks_tuesday;
  public static final int complete_weeks_wednesday;
  /**
   * This value, 2132019623, comes right after seven weekday entries that follow 2132019615. The
   * weekdays therefore fill 2132019616 to 2132019622.
   */
  public static final int completely_compatible = 2132019623;
  public static final int config_device_name_length_error = 2132019624;
  public static final int config_device_progress_message;
  public static final int config_device_progress_title;
  public static final int config_layover_time_text = 2132019627;
  /**
   * Entries with and without a value on their line alternate through this stretch. Their positions
   * still run in strict alphabetical order, from 2132019627 for config_layover_time_text up to
   * 2132019635 for config_success_title.
   */
  public static final int config_success_exclamation_title;
  public static final int config_success_status_all_set;
  public static final int config_success_status_all_set2 = 2132019630;
  public static final int config_success_status_connecting_internet;
  public static final int config_success_status_not_bind;
  public static final int config_success_status_not_login;
  public static final int config_success_status_not_verified;
  public static final int config_success_title = 2132019635;
  public static final int configure_viewpoint_description = 2132019636;
  public static final int configured_smart_actions = 2132019637;
  public static final int confirm_delete = 2132019638;
  public static final int confirm_delete_all_messages = 2132019639;
  public static final int confirm_delete_msg_type = 2132019640;
  public static final int confirm_delete_room = 2132019641;
  public static final int confirm_exit;
  public static final int confirm_move_devices = 2132019643;
  public static final int connect_later = 2132019644;
  public static final int connect_progress_desc = 2132019645;
  public static final int connect_progress_title = 2132019646;
  public static final int connect_to_device;
  public static final int connect_to_wifi = 2132019648;
  public static final int connect_to_your_wifi_check_status;
  public static final int connect_to_your_wifi_desc = 2132019650;
  public static final int connect_to_your_wifi_not_working = 2132019651;
  public static final int connect_to_your_wifi_title;
  public static final int connected_devices = 2132019653;
  public static final int connected_hub = 2132019654;
  public static final int connecting_progress_new_title;
  public static final int connecting_progress_text;
  public static final int connecting_progress_title;
  public static final int connecting_to_ble_device_title;
  public static final int connecting_to_range_extender;
  public static final int connection_error = 2132019660;
  public static final int connection_icon_not_blinking = 2132019661;
  public static final int constant_brightness = 2132019662;
  /**
   * The contact_ names form one alphabetical block, from 2132019666 for
   * contact_sensor_action_closed on through the troubleshooting entries at 2132019712.
   */
  public static final int contact_action_closed;
  public static final int contact_action_opened;
  public static final int contact_sensor;
  public static final int contact_sensor_action_closed = 2132019666;
  public static final int contact_sensor_action_opened = 2132019667;
  public static final int contact_sensor_close;
  public static final int contact_sensor_device_found_desc;
  public static final int contact_sensor_device_found_title;
  public static final int contact_sensor_device_incompatible_desc;
  public static final int contact_sensor_device_incompatible_title;
  public static final int contact_sensor_device_looking_desc;
  public static final int contact_sensor_device_looking_help = 2132019674;
  public static final int contact_sensor_device_looking_title;
  public static final int contact_sensor_device_not_found_desc = 2132019676;
  public static final int contact_sensor_device_not_found_title = 2132019677;
  public static final int contact_sensor_device_unexpected_desc;
  public static final int contact_sensor_device_unexpected_title;
  public static final int contact_sensor_device_unsupported_desc;
  public static final int contact_sensor_device_unsupported_title;
  public static final int contact_sensor_open;
  public static final int contact_sensor_pairing_desc;
  public static final int contact_sensor_pairing_tips_text;
  public static final int contact_sensor_pairing_title;
  public static final int contact_sensor_param = 2132019686;
  public static final int contact_sensor_reset_device_desc = 2132019687;
  public static final int contact_sensor_reset_device_search_desc;
  public static final int contact_sensor_reset_device_search_title;
  public static final int contact_sensor_reset_device_successful_desc;
  public static final int contact_sensor_reset_device_successful_title;
  public static final int contact_sensor_reset_device_tips_text = 2132019692;
  public static final int contact_sensor_reset_device_title = 2132019693;
  public static final int contact_sensor_reset_device_unsuccessful_desc;
  public static final int contact_sensor_reset_device_unsuccessful_title;
  public static final int contact_sensor_set_name_detail_text;
  public static final int contact_sensor_set_name_hint_text;
  public static final int contact_sensor_setup_failed_desc;
  public static final int contact_sensor_setup_failed_desc2 = 2132019699;
  public static final int contact_sensor_setup_failed_title = 2132019700;
  public static final int contact_sensor_start_onboarding_desc;
  public static final int contact_sensor_start_onboarding_title;
  public static final int contact_sensor_tips_title = 2132019703;
  public static final int contact_sensor_troubleshooting_location = 2132019704;
  public static final int contact_sensor_troubleshooting_location_desc = 2132019705;
  public static final int contact_sensor_troubleshooting_pairing = 2132019706;
  /**
   * Code refers to the identifier exactly as spelled, so renaming it here means renaming every use
   * as well.
   */
  public static final int contact_sensor_troubleshooting_paring_desc = 2132019707;
  public static final int contact_sensor_troubleshooting_reset = 2132019708;
  public static final int contact_sensor_troubleshooting_reset_desc = 2132019709;
  public static final int contact_sensor_troubleshooting_reset_desc_1;
  public static final int contact_sensor_troubleshooting_reset_device;
  public static final int contact_sensor_troubleshooting_title = 2132019712;
  public static final int content_desc_hide_password = 2132019713;
  public static final int content_desc_show_password = 2132019714;
  public static final int control_with_switch_rule_screen_title = 2132019715;
  public static final int control_with_switch_rule_step_1_empty_text;
  public static final int control_with_switch_rule_step_1_title;
  public static final int control_with_switch_rule_step_1_title_uppercase = 2132019718;
  public static final int copy_code = 2132019719;
  public static final int copy_from_another_device = 2132019720;
  /**
   * Code refers to the identifier exactly as spelled, so renaming it here means renaming every use
   * as well.
   */
  public static final int copy_numberic_code = 2132019721;
  public static final int copy_schedule_guide = 2132019722;
  public static final int copy_schedule_secondary_confirmation = 2132019723;
  public static final int copy_schedule_tips = 2132019724;
  public static final int create_mode = 2132019725;
  public static final int create_new;
  public static final int create_now = 2132019727;
  public static final int create_rule;
  public static final int create_summary_button_text = 2132019729;
  public static final int create_summary_in_progress_sub_text;
  public static final int create_summary_sub_text;
  /**
   * The last values here continue the same sequence. current_ambient_level is 2132019732 and
   * currently_in_summer_mode is 2132019734, which places current_subscribed_device_num at
   * 2132019733.
   */
  public static final int current_ambient_level = 2132019732;
  public static final int current_subscribed_device_num;
  public static final int currently_in_summer_mode = 2132019734;
  public static final int custom_action_home_device_details;
  public static final int custom_action_home_stop_ringtone;
}
