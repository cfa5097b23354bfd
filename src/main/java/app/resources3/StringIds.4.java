package app.resources3;

// Public integer identifiers of string resources: cloud region codes, cloud service and video strings, and common and daily summary strings.
public abstract class StringIds {
    /**
     * Each constant is public static final with a literal value, so Java copies the number into
     * every class that reads it at compile time. If a value here changes, every dependent class
     * must be recompiled, or it keeps using the old number. Values must stay unique across the
     * class, because lookups use the number alone.
     */
    public static final int cloud_region_code_it = 2132019212;
    public static final int cloud_region_code_je = 2132019213;
    public static final int cloud_region_code_jm = 2132019214;
    public static final int cloud_region_code_jo = 2132019215;
    public static final int cloud_region_code_jp = 2132019216;
    public static final int cloud_region_code_ke = 2132019217;
    public static final int cloud_region_code_kg = 2132019218;
    public static final int cloud_region_code_kh = 2132019219;
    public static final int cloud_region_code_ki = 2132019220;
    public static final int cloud_region_code_km = 2132019221;
    public static final int cloud_region_code_kn = 2132019222;
    public static final int cloud_region_code_kr = 2132019223;
    public static final int cloud_region_code_kw = 2132019224;
    public static final int cloud_region_code_ky = 2132019225;
    public static final int cloud_region_code_kz = 2132019226;
    public static final int cloud_region_code_la = 2132019227;
    public static final int cloud_region_code_lb = 2132019228;
    public static final int cloud_region_code_lc = 2132019229;
    public static final int cloud_region_code_li = 2132019230;
    public static final int cloud_region_code_lk = 2132019231;
    public static final int cloud_region_code_lr = 2132019232;
    public static final int cloud_region_code_ls = 2132019233;
    public static final int cloud_region_code_lt = 2132019234;
    public static final int cloud_region_code_lu = 2132019235;
    public static final int cloud_region_code_lv = 2132019236;
    public static final int cloud_region_code_ly = 2132019237;
    public static final int cloud_region_code_ma = 2132019238;
    public static final int cloud_region_code_mc = 2132019239;
    public static final int cloud_region_code_md = 2132019240;
    public static final int cloud_region_code_me = 2132019241;
    public static final int cloud_region_code_mf = 2132019242;
    public static final int cloud_region_code_mg = 2132019243;
    public static final int cloud_region_code_mh = 2132019244;
    public static final int cloud_region_code_mk = 2132019245;
    public static final int cloud_region_code_ml = 2132019246;
    public static final int cloud_region_code_mm = 2132019247;
    public static final int cloud_region_code_mn = 2132019248;
    public static final int cloud_region_code_mo = 2132019249;
    public static final int cloud_region_code_mp = 2132019250;
    public static final int cloud_region_code_mq = 2132019251;
    public static final int cloud_region_code_mr = 2132019252;
    public static final int cloud_region_code_ms = 2132019253;
    public static final int cloud_region_code_mt = 2132019254;
    public static final int cloud_region_code_mu = 2132019255;
    public static final int cloud_region_code_mv = 2132019256;
    public static final int cloud_region_code_mw = 2132019257;
    public static final int cloud_region_code_mx = 2132019258;
    public static final int cloud_region_code_my = 2132019259;
    public static final int cloud_region_code_mz = 2132019260;
    public static final int cloud_region_code_na = 2132019261;
    public static final int cloud_region_code_nc = 2132019262;
    public static final int cloud_region_code_ne = 2132019263;
    public static final int cloud_region_code_nf = 2132019264;
    public static final int cloud_region_code_ng = 2132019265;
    public static final int cloud_region_code_ni = 2132019266;
    public static final int cloud_region_code_nl = 2132019267;
    public static final int cloud_region_code_no = 2132019268;
    public static final int cloud_region_code_np = 2132019269;
    public static final int cloud_region_code_nr = 2132019270;
    public static final int cloud_region_code_nu = 2132019271;
    public static final int cloud_region_code_nz = 2132019272;
    public static final int cloud_region_code_om = 2132019273;
    public static final int cloud_region_code_pa = 2132019274;
    public static final int cloud_region_code_pe = 2132019275;
    public static final int cloud_region_code_pf = 2132019276;
    public static final int cloud_region_code_pg = 2132019277;
    public static final int cloud_region_code_ph = 2132019278;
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
     * The value jumps from 2132019350 to 2132019359 here, so ids are not consecutive across
     * groups. Never derive one constant from another by adding an offset, except inside a run
     * shown to be contiguous.
     */
    public static final int cloud_storage_service_expires_on = 2132019359;
    /**
     * Constant names serve as lookup keys and must be used exactly as written, including their
     * spelling, or references will not compile against this class.
     */
    public static final int cloud_storage_services_conotent = 2132019360;
    public static final int cloud_storage_services_title = 2132019361;
    public static final int cloud_subscribe_remind = 2132019362;
    /**
     * The terrace constants are consecutive from 2132019366 to 2132019397. The _v2 names are
     * separate ids, not aliases: cloud_terrace_control_mark is 2132019369 and
     * cloud_terrace_control_mark_v2 is 2132019372, so switching between them changes which string
     * is shown.
     */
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
     * Ordering is alphabetical by name, not by numeric meaning, so move_degree_10 (2132019392) and
     * move_degree_15 (2132019393) come before move_degree_5 (2132019394). Do not rely on id order
     * to sort these by degree.
     */
    public static final int cloud_terrace_move_degree_10 = 2132019392;
    public static final int cloud_terrace_move_degree_15 = 2132019393;
    public static final int cloud_terrace_move_degree_5 = 2132019394;
    public static final int cloud_terrace_move_degree_hint = 2132019395;
    /**
     * This name is written as it stands and differs from the cloud_terrace_ prefix above. Searches
     * by prefix will not find it.
     */
    public static final int cloud_terrce_mark_position_dialog_hint = 2132019396;
    public static final int cloud_terrce_mark_position_dialog_hint_v2 = 2132019397;
    /**
     * Another gap begins here (2132019397 to 2132019400). Numbering follows the sorted names, so
     * gaps mark ids with no constant in this class.
     */
    public static final int cloud_unavailable = 2132019400;
    public static final int cloud_unavailable_message = 2132019401;
    public static final int cloud_video = 2132019409;
    public static final int cloud_video_copied_successfully = 2132019410;
    public static final int cloud_video_share_code = 2132019411;
    public static final int cloud_video_share_introduce = 2132019412;
    public static final int cloud_video_share_introduce2 = 2132019413;
    public static final int cloud_video_share_with_encrypt = 2132019414;
    public static final int cloud_video_shared_up_to_limit = 2132019415;
    public static final int cloud_videos = 2132019416;
    public static final int clova = 2132019419;
    /**
     * These names are used exactly as written. Their spelling decides where they sort, and so
     * which number they get.
     */
    public static final int cmaera_onboarding_wired_reset_the_camera_tips = 2132019420;
    public static final int cmaera_onboarding_wired_reset_the_camera_tips_common = 2132019421;
    public static final int code_copied = 2132019422;
    public static final int collapsed = 2132019424;
    public static final int color = 2132019425;
    public static final int color_azure = 2132019426;
    /**
     * Color ids skip values, for example 2132019426 to 2132019428, so this set does not cover
     * every id in its range.
     */
    public static final int color_bright_green = 2132019428;
    public static final int color_light = 2132019435;
    public static final int color_lime_green = 2132019437;
    public static final int color_magenta = 2132019438;
    public static final int color_rose = 2132019442;
    public static final int color_temperature = 2132019443;
    public static final int color_temperature_cool = 2132019444;
    public static final int color_temperature_daylight = 2132019445;
    public static final int color_temperature_recommend = 2132019446;
    public static final int color_temperature_warm = 2132019447;
    public static final int color_temperature_white = 2132019448;
    public static final int color_violet = 2132019449;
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
     * The common_ block runs without gaps from 2132019480 to 2132019613, which is 134 constants.
     */
    public static final int common_about = 2132019480;
    public static final int common_activated = 2132019481;
    public static final int common_add = 2132019482;
    public static final int common_after = 2132019483;
    public static final int common_allow = 2132019484;
    public static final int common_always = 2132019485;
    public static final int common_back = 2132019486;
    public static final int common_bad = 2132019487;
    public static final int common_cancel = 2132019488;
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
    public static final int common_done = 2132019506;
    public static final int common_edit = 2132019507;
    public static final int common_email = 2132019508;
    public static final int common_email_with_tp_link_id = 2132019509;
    public static final int common_end_time = 2132019510;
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
     * These common_google_play_services_ names belong to the Google Play services library. Their
     * ids sit inside the common_ run only because the names sort there alphabetically.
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
    public static final int common_hour = 2132019538;
    /**
     * common_hour and common_hours are distinct ids (2132019538 and 2132019539), not forms picked
     * by count here. Any choice between singular and plural is made by the caller.
     */
    public static final int common_hours = 2132019539;
    public static final int common_hr = 2132019540;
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
    public static final int common_oclock = 2132019557;
    public static final int common_off = 2132019558;
    public static final int common_ok = 2132019559;
    public static final int common_on = 2132019560;
    public static final int common_open_on_phone = 2132019561;
    public static final int common_operation_failed = 2132019562;
    public static final int common_others = 2132019563;
    public static final int common_password = 2132019564;
    public static final int common_permissions = 2132019565;
    public static final int common_presets = 2132019566;
    public static final int common_processing = 2132019567;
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
     * Weekday constants are ordered by name, not by week: friday is 2132019616 and wednesday is
     * 2132019622. Code that needs weekday order must map days explicitly rather than add an offset
     * to one id.
     */
    public static final int complete_weeks_friday = 2132019616;
    public static final int complete_weeks_monday = 2132019617;
    public static final int complete_weeks_saturday = 2132019618;
    public static final int complete_weeks_sunday = 2132019619;
    public static final int complete_weeks_thursday = 2132019620;
    public static final int complete_weeks_tuesday = 2132019621;
    public static final int complete_weeks_wednesday = 2132019622;
    public static final int completely_compatible = 2132019623;
    /**
     * A gap here (2132019623 to 2132019636) again means ids in between have no constant in this
     * class.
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
    public static final int content_desc_hide_password = 2132019713;
    public static final int content_desc_show_password = 2132019714;
    public static final int copy_code = 2132019719;
    /**
     * This name is used exactly as written, to match the resource it refers to.
     */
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
    public static final int custom_time = 2132019744;
    public static final int customize_advanced_notification_settings_tips = 2132019745;
    public static final int customize_plugs_sub_title = 2132019752;
    /**
     * The _p400 suffix marks a separate id (2132019753) from customize_plugs_sub_title
     * (2132019752). Choosing one over the other is the caller's decision.
     */
    public static final int customize_plugs_sub_title_p400 = 2132019753;
    public static final int customize_plugs_title = 2132019754;
    public static final int customize_switches_title = 2132019755;
    /**
     * The daily_summary_ ids run without gaps from 2132019792 to 2132019818, which is 27
     * constants. Paired names such as notify_off_info and notify_on_info are separate ids, and
     * callers must pick the one that matches the state.
     */
    public static final int daily_summary_auto_create_off_info = 2132019792;
    public static final int daily_summary_auto_create_on_info = 2132019793;
    public static final int daily_summary_auto_create_title = 2132019794;
    public static final int daily_summary_canary_label = 2132019795;
    public static final int daily_summary_create_successfully_hint = 2132019796;
    public static final int daily_summary_create_tips_info = 2132019797;
    public static final int daily_summary_create_tips_info_in_history = 2132019798;
    public static final int daily_summary_create_tips_info_v2 = 2132019799;
    /**
     * delete_dialog_more and delete_dialog_one are two separate ids. The caller chooses between
     * them by count; no plural rule is applied in this class.
     */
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
    /**
     * moment (2132019810) and moments (2132019811) are likewise separate ids, chosen by the
     * caller.
     */
    public static final int daily_summary_moment = 2132019810;
    public static final int daily_summary_moments = 2132019811;
    public static final int daily_summary_need_upgrade_info_1 = 2132019812;
    public static final int daily_summary_need_upgrade_info_2 = 2132019813;
    public static final int daily_summary_notify_off_info = 2132019814;
    public static final int daily_summary_notify_on_info = 2132019815;
    public static final int daily_summary_notify_title = 2132019816;
    public static final int daily_summary_open_auto_create = 2132019817;
    public static final int daily_summary_open_auto_create_successfully_hint = 2132019818;
}
