package app.resources;

// String resource ID constants.
public abstract class StringIds {
    /**
     * The region-code entries have no initializer here, so they are not compile-time constants.
     * Callers read them at run time rather than having a literal copied into their own class
     * files.
     */
    public static final int cloud_region_code_km;
    public static final int cloud_region_code_kn;
    public static final int cloud_region_code_kr;
    public static final int cloud_region_code_kw;
    public static final int cloud_region_code_ky;
    public static final int cloud_region_code_kz;
    public static final int cloud_region_code_la;
    public static final int cloud_region_code_lb;
    public static final int cloud_region_code_lc;
    public static final int cloud_region_code_li;
    public static final int cloud_region_code_lk;
    public static final int cloud_region_code_lr;
    public static final int cloud_region_code_ls;
    public static final int cloud_region_code_lt;
    public static final int cloud_region_code_lu;
    public static final int cloud_region_code_lv;
    public static final int cloud_region_code_ly;
    public static final int cloud_region_code_ma;
    public static final int cloud_region_code_mc;
    public static final int cloud_region_code_md;
    public static final int cloud_region_code_me;
    public static final int cloud_region_code_mf;
    public static final int cloud_region_code_mg;
    public static final int cloud_region_code_mh;
    public static final int cloud_region_code_mk;
    public static final int cloud_region_code_ml;
    public static final int cloud_region_code_mm;
    public static final int cloud_region_code_mn;
    public static final int cloud_region_code_mo;
    public static final int cloud_region_code_mp;
    public static final int cloud_region_code_mq;
    public static final int cloud_region_code_mr;
    public static final int cloud_region_code_ms;
    public static final int cloud_region_code_mt;
    public static final int cloud_region_code_mu;
    public static final int cloud_region_code_mv;
    public static final int cloud_region_code_mw;
    public static final int cloud_region_code_mx;
    public static final int cloud_region_code_my;
    public static final int cloud_region_code_mz;
    public static final int cloud_region_code_na;
    public static final int cloud_region_code_nc;
    public static final int cloud_region_code_ne;
    public static final int cloud_region_code_nf;
    public static final int cloud_region_code_ng;
    public static final int cloud_region_code_ni;
    public static final int cloud_region_code_nl;
    public static final int cloud_region_code_no;
    public static final int cloud_region_code_np;
    public static final int cloud_region_code_nr;
    public static final int cloud_region_code_nu;
    public static final int cloud_region_code_nz;
    public static final int cloud_region_code_om;
    public static final int cloud_region_code_pa;
    public static final int cloud_region_code_pe;
    public static final int cloud_region_code_pf;
    public static final int cloud_region_code_pg;
    public static final int cloud_region_code_ph;
    public static final int cloud_region_code_pk;
    public static final int cloud_region_code_pl;
    public static final int cloud_region_code_pm;
    public static final int cloud_region_code_pn;
    public static final int cloud_region_code_pr;
    public static final int cloud_region_code_ps;
    public static final int cloud_region_code_pt;
    public static final int cloud_region_code_pw;
    public static final int cloud_region_code_py;
    public static final int cloud_region_code_qa;
    public static final int cloud_region_code_re;
    public static final int cloud_region_code_ro;
    public static final int cloud_region_code_rs;
    public static final int cloud_region_code_ru;
    public static final int cloud_region_code_rw;
    public static final int cloud_region_code_sa;
    public static final int cloud_region_code_sb;
    public static final int cloud_region_code_sc;
    public static final int cloud_region_code_se;
    public static final int cloud_region_code_sg;
    public static final int cloud_region_code_sh;
    public static final int cloud_region_code_si;
    public static final int cloud_region_code_sj;
    public static final int cloud_region_code_sk;
    public static final int cloud_region_code_sl;
    public static final int cloud_region_code_sm;
    public static final int cloud_region_code_sn;
    public static final int cloud_region_code_so;
    public static final int cloud_region_code_sr;
    public static final int cloud_region_code_ss;
    public static final int cloud_region_code_st;
    public static final int cloud_region_code_sv;
    public static final int cloud_region_code_sx;
    public static final int cloud_region_code_sz;
    public static final int cloud_region_code_ta;
    public static final int cloud_region_code_tc;
    public static final int cloud_region_code_td;
    public static final int cloud_region_code_tf;
    public static final int cloud_region_code_tg;
    public static final int cloud_region_code_th;
    public static final int cloud_region_code_tj;
    public static final int cloud_region_code_tk;
    public static final int cloud_region_code_tl;
    public static final int cloud_region_code_tm;
    public static final int cloud_region_code_tn;
    public static final int cloud_region_code_to;
    public static final int cloud_region_code_tr;
    public static final int cloud_region_code_tt;
    public static final int cloud_region_code_tv;
    public static final int cloud_region_code_tw;
    public static final int cloud_region_code_tz;
    public static final int cloud_region_code_ua;
    public static final int cloud_region_code_ug;
    public static final int cloud_region_code_um;
    public static final int cloud_region_code_us;
    public static final int cloud_region_code_uy;
    public static final int cloud_region_code_uz;
    public static final int cloud_region_code_va;
    public static final int cloud_region_code_vc;
    public static final int cloud_region_code_ve;
    public static final int cloud_region_code_vg;
    public static final int cloud_region_code_vi;
    public static final int cloud_region_code_vn;
    public static final int cloud_region_code_vu;
    public static final int cloud_region_code_wf;
    public static final int cloud_region_code_ws;
    public static final int cloud_region_code_xk;
    public static final int cloud_region_code_ye;
    public static final int cloud_region_code_yt;
    public static final int cloud_region_code_za;
    public static final int cloud_region_code_zm;
    public static final int cloud_region_code_zw;
    /**
     * Fields with an initializer are compile-time constants. Java inlines them into every class
     * that reads them, so changing one of these values has no effect on a caller until that caller
     * is recompiled.
     */
    public static final int cloud_storage_service_expires_on = 2132019359;
    public static final int cloud_storage_services_conotent = 2132019360;
    public static final int cloud_storage_services_title = 2132019361;
    /**
     * The values are not contiguous. This entry is 2132019362 and the next is 2132019366, leaving
     * 2132019363 to 2132019365 unused in this class. Do not assume that id + 1 is the next entry.
     */
    public static final int cloud_subscribe_remind = 2132019362;
    public static final int cloud_terrace_control_cruise_horizontal = 2132019366;
    public static final int cloud_terrace_control_cruise_vertical = 2132019367;
    public static final int cloud_terrace_control_cruising = 2132019368;
    public static final int cloud_terrace_control_mark = 2132019369;
    public static final int cloud_terrace_control_mark_position = 2132019370;
    public static final int cloud_terrace_control_mark_position_v2 = 2132019371;
    public static final int cloud_terrace_control_mark_v2 = 2132019372;
    public static final int cloud_terrace_control_pan = 2132019373;
    public static final int cloud_terrace_control_resetting = 2132019374;
    public static final int cloud_terrace_correct = 2132019375;
    public static final int cloud_terrace_correct_condition = 2132019376;
    public static final int cloud_terrace_correct_confirm = 2132019377;
    public static final int cloud_terrace_correct_fail = 2132019378;
    public static final int cloud_terrace_correct_hint = 2132019379;
    public static final int cloud_terrace_correcting_hint = 2132019380;
    public static final int cloud_terrace_cruise_stop_fail = 2132019381;
    public static final int cloud_terrace_mark_position_explain = 2132019382;
    public static final int cloud_terrace_mark_position_explain_v2 = 2132019383;
    public static final int cloud_terrace_mark_position_limit = 2132019384;
    public static final int cloud_terrace_mark_position_limit_solution = 2132019385;
    public static final int cloud_terrace_mark_position_limit_solution_v2 = 2132019386;
    public static final int cloud_terrace_mark_position_limit_v2 = 2132019387;
    public static final int cloud_terrace_mark_position_name_default = 2132019388;
    public static final int cloud_terrace_mark_position_name_default_v2 = 2132019389;
    public static final int cloud_terrace_motor_busy_hint = 2132019390;
    public static final int cloud_terrace_motor_busy_hint_v2 = 2132019391;
    /**
     * The numeric suffix is part of the name only; the constant values do not encode it. The _10,
     * _15 and _5 entries sort by name, which is why _5 comes last.
     */
    public static final int cloud_terrace_move_degree_10 = 2132019392;
    public static final int cloud_terrace_move_degree_15 = 2132019393;
    public static final int cloud_terrace_move_degree_5 = 2132019394;
    public static final int cloud_terrace_move_degree_hint = 2132019395;
    public static final int cloud_terrce_mark_position_dialog_hint = 2132019396;
    public static final int cloud_terrce_mark_position_dialog_hint_v2 = 2132019397;
    /**
     * This entry jumps from 2132019397 to 2132019400, so a value lookup between these ids finds no
     * field here.
     */
    public static final int cloud_unavailable = 2132019400;
    public static final int cloud_unavailable_message = 2132019401;
    public static final int cloud_video = 2132019409;
    /**
     * The four entries below have no initializer, so they are not inlined. The explicit values on
     * either side, 2132019409 and 2132019414, leave four ids between them, matching these four
     * names in order.
     */
    public static final int cloud_video_copied_successfully;
    public static final int cloud_video_share_code;
    public static final int cloud_video_share_introduce;
    public static final int cloud_video_share_introduce2;
    public static final int cloud_video_share_with_encrypt = 2132019414;
    public static final int cloud_video_shared_up_to_limit = 2132019415;
    public static final int cloud_videos = 2132019416;
    public static final int clova = 2132019419;
    public static final int cmaera_onboarding_wired_reset_the_camera_tips = 2132019420;
    public static final int cmaera_onboarding_wired_reset_the_camera_tips_common = 2132019421;
    public static final int code_copied = 2132019422;
    public static final int collapsed = 2132019424;
    /**
     * Initialized and uninitialized entries are mixed within the same name group. A value such as
     * 2132019435 on color_light does not tell you what the neighbouring uninitialized entries hold
     * at run time.
     */
    public static final int color;
    public static final int color_azure;
    public static final int color_bright_green;
    public static final int color_light = 2132019435;
    public static final int color_lime_green;
    public static final int color_magenta;
    public static final int color_rose;
    /**
     * The color_temperature entries follow one another closely: 2132019443, 2132019444, then one
     * uninitialized entry, then 2132019446 and 2132019447. Renaming an entry here changes its
     * sorted position, not its value.
     */
    public static final int color_temperature = 2132019443;
    public static final int color_temperature_cool = 2132019444;
    public static final int color_temperature_daylight;
    public static final int color_temperature_recommend = 2132019446;
    public static final int color_temperature_warm = 2132019447;
    public static final int color_temperature_white;
    public static final int color_violet;
    public static final int colors = 2132019452;
    public static final int comfort_humidity_tip = 2132019463;
    public static final int comfort_temp_tip = 2132019467;
    public static final int comfort_zone = 2132019473;
    public static final int comfortable_tip1 = 2132019474;
    public static final int comfortable_tip1_title = 2132019475;
    public static final int comfortable_tip2_title = 2132019476;
    public static final int comfortable_tips2 = 2132019477;
    public static final int comfortable_tips_set = 2132019478;
    public static final int comfortable_tips_title = 2132019479;
    /**
     * The common_ group is the densest run in this class, with most ids one apart from 2132019480
     * upward. Uninitialized entries sit at the single gaps; for example, common_always falls
     * between 2132019484 and 2132019486.
     */
    public static final int common_about = 2132019480;
    public static final int common_activated = 2132019481;
    public static final int common_add = 2132019482;
    public static final int common_after = 2132019483;
    public static final int common_allow = 2132019484;
    public static final int common_always;
    public static final int common_back = 2132019486;
    public static final int common_bad = 2132019487;
    public static final int common_cancel;
    public static final int common_change_password = 2132019489;
    public static final int common_characters_limit = 2132019490;
    public static final int common_check = 2132019491;
    public static final int common_clear = 2132019492;
    public static final int common_clear_all = 2132019493;
    public static final int common_confirm_psw = 2132019494;
    public static final int common_continue = 2132019495;
    public static final int common_create = 2132019496;
    public static final int common_current = 2132019497;
    public static final int common_custom = 2132019498;
    public static final int common_custom_time = 2132019499;
    public static final int common_day = 2132019500;
    public static final int common_day_abbreviation = 2132019501;
    public static final int common_delete = 2132019502;
    public static final int common_details = 2132019503;
    public static final int common_device_settings = 2132019504;
    public static final int common_discard = 2132019505;
    public static final int common_done;
    public static final int common_edit = 2132019507;
    public static final int common_email = 2132019508;
    public static final int common_email_with_tp_link_id = 2132019509;
    public static final int common_end_time = 2132019510;
    public static final int common_event = 2132019511;
    public static final int common_export = 2132019512;
    public static final int common_fail;
    public static final int common_far = 2132019514;
    public static final int common_favorite = 2132019515;
    public static final int common_favorite_low_case = 2132019516;
    public static final int common_finish = 2132019517;
    public static final int common_finished = 2132019518;
    public static final int common_from = 2132019519;
    /**
     * The common_google_play_services_ entries are spelled exactly as they are so that code
     * looking them up by name finds them. Keep each name unchanged even where it reads oddly.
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
    public static final int common_hr;
    public static final int common_interval = 2132019541;
    public static final int common_later = 2132019542;
    public static final int common_leave = 2132019543;
    public static final int common_login = 2132019544;
    public static final int common_logout = 2132019545;
    public static final int common_manage = 2132019546;
    public static final int common_maps = 2132019547;
    public static final int common_medium = 2132019548;
    public static final int common_more = 2132019549;
    public static final int common_move = 2132019550;
    public static final int common_name = 2132019551;
    public static final int common_near = 2132019552;
    public static final int common_need_help_question = 2132019553;
    public static final int common_next = 2132019554;
    public static final int common_no_record = 2132019555;
    public static final int common_now = 2132019556;
    /**
     * Three consecutive uninitialized entries sit between 2132019556 and 2132019560, which leaves
     * room for exactly three ids.
     */
    public static final int common_oclock;
    public static final int common_off;
    public static final int common_ok;
    public static final int common_on = 2132019560;
    public static final int common_open_on_phone = 2132019561;
    public static final int common_operation_failed = 2132019562;
    public static final int common_others = 2132019563;
    public static final int common_password = 2132019564;
    public static final int common_permissions = 2132019565;
    public static final int common_presets = 2132019566;
    public static final int common_processing;
    public static final int common_quit = 2132019568;
    public static final int common_ready = 2132019569;
    public static final int common_record_plan_type_move = 2132019570;
    public static final int common_record_plan_type_timing = 2132019571;
    public static final int common_register = 2132019572;
    public static final int common_reminder = 2132019573;
    public static final int common_remove = 2132019574;
    public static final int common_rename = 2132019575;
    public static final int common_reorder = 2132019576;
    public static final int common_report = 2132019577;
    public static final int common_resend = 2132019578;
    public static final int common_reset = 2132019579;
    public static final int common_restart = 2132019580;
    public static final int common_retry = 2132019581;
    public static final int common_save = 2132019582;
    public static final int common_send = 2132019583;
    public static final int common_send_code = 2132019584;
    public static final int common_session_timeout = 2132019585;
    public static final int common_settings = 2132019586;
    public static final int common_signin_button_text = 2132019587;
    public static final int common_signin_button_text_long = 2132019588;
    public static final int common_skip = 2132019589;
    public static final int common_standard = 2132019590;
    public static final int common_start_now = 2132019591;
    public static final int common_start_time = 2132019592;
    public static final int common_stay = 2132019593;
    public static final int common_stop = 2132019594;
    public static final int common_stop_now = 2132019595;
    public static final int common_success;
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
     * The seven weekday entries are sorted by name, not by day order, and carry no initializer.
     * Code that needs calendar order must arrange them itself rather than rely on declaration
     * order.
     */
    public static final int complete_weeks_friday;
    public static final int complete_weeks_monday;
    public static final int complete_weeks_saturday;
    public static final int complete_weeks_sunday;
    public static final int complete_weeks_thursday;
    public static final int complete_weeks_tuesday;
    public static final int complete_weeks_wednesday;
    public static final int completely_compatible = 2132019623;
    /**
     * The ids jump from 2132019623 to 2132019636 here, a gap of twelve unused values between
     * adjacent entries.
     */
    public static final int configure_viewpoint_description = 2132019636;
    public static final int configured_smart_actions = 2132019637;
    public static final int confirm_delete = 2132019638;
    public static final int confirm_delete_all_messages = 2132019639;
    public static final int confirm_delete_msg_type = 2132019640;
    public static final int confirm_delete_room = 2132019641;
    public static final int confirm_move_devices = 2132019643;
    public static final int connect_later = 2132019644;
    public static final int connect_to_wifi = 2132019648;
    public static final int connected_hub = 2132019654;
    public static final int connection_error = 2132019660;
    public static final int connection_icon_not_blinking = 2132019661;
    public static final int constant_brightness = 2132019662;
    public static final int contact_sensor_param = 2132019686;
    public static final int content_desc_hide_password;
    public static final int content_desc_show_password;
    public static final int copy_code = 2132019719;
    public static final int copy_numberic_code = 2132019721;
    public static final int create_new = 2132019726;
    public static final int create_now = 2132019727;
    public static final int current_ambient_level = 2132019732;
    public static final int custom_action_home_device_details = 2132019735;
    public static final int custom_action_home_stop_ringtone = 2132019736;
    public static final int custom_alert_tap_to_play = 2132019737;
    public static final int custom_alert_tap_to_record = 2132019738;
    public static final int custom_location = 2132019739;
    public static final int custom_power = 2132019740;
    public static final int custom_privacy_zones = 2132019741;
    public static final int custom_privacy_zones_tip = 2132019742;
    public static final int custom_sound = 2132019743;
    public static final int custom_time;
    public static final int customize_advanced_notification_settings_tips = 2132019745;
    public static final int customize_plugs_sub_title = 2132019752;
    public static final int customize_plugs_sub_title_p400 = 2132019753;
    public static final int customize_plugs_title = 2132019754;
    public static final int customize_switches_title = 2132019755;
    public static final int daily_summary_auto_create_off_info = 2132019792;
    public static final int daily_summary_auto_create_on_info = 2132019793;
    public static final int daily_summary_auto_create_title = 2132019794;
    public static final int daily_summary_canary_label = 2132019795;
    public static final int daily_summary_create_successfully_hint = 2132019796;
    public static final int daily_summary_create_tips_info = 2132019797;
    public static final int daily_summary_create_tips_info_in_history = 2132019798;
    public static final int daily_summary_create_tips_info_v2 = 2132019799;
    public static final int daily_summary_delete_dialog_more = 2132019800;
    public static final int daily_summary_delete_dialog_one = 2132019801;
    public static final int daily_summary_expired_dialog_not_open_auto_create = 2132019802;
    public static final int daily_summary_expired_dialog_open_auto_create = 2132019803;
    public static final int daily_summary_first_guidance_content = 2132019804;
    public static final int daily_summary_first_guidance_content2 = 2132019805;
    public static final int daily_summary_first_guidance_title = 2132019806;
    public static final int daily_summary_history_title = 2132019807;
    public static final int daily_summary_history_title_v2 = 2132019808;
    public static final int daily_summary_into_info_v2 = 2132019809;
    public static final int daily_summary_moment = 2132019810;
    public static final int daily_summary_moments = 2132019811;
    public static final int daily_summary_need_upgrade_info_1 = 2132019812;
    public static final int daily_summary_need_upgrade_info_2 = 2132019813;
    public static final int daily_summary_notify_off_info = 2132019814;
    public static final int daily_summary_notify_on_info = 2132019815;
    public static final int daily_summary_notify_title = 2132019816;
    public static final int daily_summary_open_auto_create = 2132019817;
    public static final int daily_summary_open_auto_create_successfully_hint = 2132019818;
    public static final int daily_summary_recent_none_info = 2132019819;
    public static final int daily_summary_recent_none_info_v2 = 2132019820;
    public static final int daily_summary_recent_title = 2132019821;
    public static final int daily_summary_select_dates = 2132019822;
    public static final int daily_summary_select_item_none = 2132019823;
    public static final int daily_summary_setting_dialog = 2132019824;
    public static final int daily_summary_status_clip_not_enough_info = 2132019825;
    public static final int daily_summary_status_creatable_info = 2132019826;
    public static final int daily_summary_status_create_failed_dialog_content = 2132019827;
    public static final int daily_summary_status_create_failed_feedback = 2132019828;
    public static final int daily_summary_status_creating_info = 2132019829;
    public static final int daily_summary_status_expired_info = 2132019830;
    public static final int daily_summary_status_none_info = 2132019831;
    public static final int daily_summary_thumbnail_creating = 2132019832;
    public static final int daily_summary_title = 2132019833;
    public static final int daily_summary_video_combination_all = 2132019834;
    public static final int daily_summary_video_combination_all_info = 2132019835;
    public static final int daily_summary_video_combination_all_info_v2 = 2132019836;
    public static final int daily_summary_video_combination_recommended_info = 2132019837;
    public static final int daily_summary_video_combination_recommended_info_v2 = 2132019838;
    public static final int daily_summary_video_combination_smart = 2132019839;
    public static final int daily_summary_video_combination_title = 2132019840;
    public static final int daily_summary_view_clip = 2132019841;
    public static final int daily_summary_view_deleted_clip_tips = 2132019842;
    public static final int daily_summary_view_in_button = 2132019843;
    public static final int daily_summary_view_this_clip = 2132019844;
    public static final int daily_summary_view_this_clip_tips = 2132019845;
    /**
     * The ids jump again, from 2132019845 to 2132019856. Values here are only unique, not dense,
     * so they cannot serve as array indexes.
     */
    public static final int daylight = 2132019856;
    public static final int days = 2132019857;
    public static final int days_unlimited_cloud_storage = 2132019858;
    public static final int daytime_brightness = 2132019859;
    public static final int deco_crash_toast_hint = 2132019864;
    public static final int decrease_speed = 2132019866;
    public static final int default_method = 2132019868;
    public static final int default_method_push_code = 2132019870;
    public static final int default_method_push_code_description = 2132019871;
    public static final int default_state_repower_status_intro = 2132019875;
    public static final int default_viewpoint_name = 2132019876;
    public static final int define_roundedimageview = 2132019878;
    public static final int delay_time = 2132019879;
    public static final int delete = 2132019880;
}
