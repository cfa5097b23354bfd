package app.resources;

/**
 * Holds integer IDs for string resources, one field per string key, grouped by key name. The class
 * is abstract and has no instance members, so it is only used through its static fields. Each
 * value must match the ID that the resource table assigns to the same key. A wrong or swapped
 * number will not fail to compile; the code that looks it up will instead show a different string
 * or fail at lookup time.
 */
public abstract class StringIds {
    /**
     * Fields given their value where they are declared are compile-time constants, so Java copies
     * the number directly into every class that reads them. If one of these values changes, every
     * class that uses it has to be recompiled. Otherwise that class keeps using the old number.
     */
    public static final int a11y_unit_degrees_celsius_one = 2132017184;
    public static final int a11y_unit_degrees_celsius_other = 2132017185;
    public static final int ada_custom_action_adjust_step_size_second = 2132017489;
    public static final int ada_custom_action_adjust_step_size_seconds = 2132017490;
    public static final int ada_custom_action_current_step_size_second = 2132017492;
    public static final int ada_custom_action_current_step_size_seconds = 2132017493;
    public static final int ada_xx_dbm = 2132017498;
    public static final int after = 2132017558;
    public static final int announcement_home_refreshed = 2132017861;
    public static final int announcement_home_refreshing = 2132017862;
    public static final int auto_off_countdown_hint = 2132017957;
    public static final int away_mode_ends = 2132018035;
    public static final int away_mode_starts = 2132018038;
    public static final int before = 2132018106;
    public static final int brightness = 2132018152;
    /**
     * The region-code IDs are consecutive and follow the alphabetical order of the suffix. For
     * example, _ad is 2132019102, _ae is 2132019103, and _af is 2132019104. Adding or removing a
     * key moves every ID after it, so this list has to be replaced as a whole rather than edited
     * one entry at a time.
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
    /**
     * The sequence carries on unbroken into the static block below: _id is 2132019203 and _ie is
     * 2132019204. This split only changes where each value is set. It does not change the
     * numbering.
     */
    public static final int cloud_region_code_id = 2132019203;
    /**
     * The color_* entries in the static block continue from this one in key order. color_azure is
     * 2132019426, one above this value. The gaps that follow, such as 2132019426 to 2132019428,
     * match the positions of keys that have no field here.
     */
    public static final int color = 2132019425;

    static {
        cloud_region_code_ie = 2132019204;
        cloud_region_code_il = 2132019205;
        cloud_region_code_im = 2132019206;
        cloud_region_code_in = 2132019207;
        cloud_region_code_io = 2132019208;
        cloud_region_code_iq = 2132019209;
        cloud_region_code_ir = 2132019210;
        cloud_region_code_is = 2132019211;
        cloud_region_code_it = 2132019212;
        cloud_region_code_je = 2132019213;
        cloud_region_code_jm = 2132019214;
        cloud_region_code_jo = 2132019215;
        cloud_region_code_jp = 2132019216;
        cloud_region_code_ke = 2132019217;
        cloud_region_code_kg = 2132019218;
        cloud_region_code_kh = 2132019219;
        cloud_region_code_ki = 2132019220;
        cloud_region_code_km = 2132019221;
        cloud_region_code_kn = 2132019222;
        cloud_region_code_kr = 2132019223;
        cloud_region_code_kw = 2132019224;
        cloud_region_code_ky = 2132019225;
        cloud_region_code_kz = 2132019226;
        cloud_region_code_la = 2132019227;
        cloud_region_code_lb = 2132019228;
        cloud_region_code_lc = 2132019229;
        cloud_region_code_li = 2132019230;
        cloud_region_code_lk = 2132019231;
        cloud_region_code_lr = 2132019232;
        cloud_region_code_ls = 2132019233;
        cloud_region_code_lt = 2132019234;
        cloud_region_code_lu = 2132019235;
        cloud_region_code_lv = 2132019236;
        cloud_region_code_ly = 2132019237;
        cloud_region_code_ma = 2132019238;
        cloud_region_code_mc = 2132019239;
        cloud_region_code_md = 2132019240;
        cloud_region_code_me = 2132019241;
        cloud_region_code_mf = 2132019242;
        cloud_region_code_mg = 2132019243;
        cloud_region_code_mh = 2132019244;
        cloud_region_code_mk = 2132019245;
        cloud_region_code_ml = 2132019246;
        cloud_region_code_mm = 2132019247;
        cloud_region_code_mn = 2132019248;
        cloud_region_code_mo = 2132019249;
        cloud_region_code_mp = 2132019250;
        cloud_region_code_mq = 2132019251;
        cloud_region_code_mr = 2132019252;
        cloud_region_code_ms = 2132019253;
        cloud_region_code_mt = 2132019254;
        cloud_region_code_mu = 2132019255;
        cloud_region_code_mv = 2132019256;
        cloud_region_code_mw = 2132019257;
        cloud_region_code_mx = 2132019258;
        cloud_region_code_my = 2132019259;
        cloud_region_code_mz = 2132019260;
        cloud_region_code_na = 2132019261;
        cloud_region_code_nc = 2132019262;
        cloud_region_code_ne = 2132019263;
        cloud_region_code_nf = 2132019264;
        cloud_region_code_ng = 2132019265;
        cloud_region_code_ni = 2132019266;
        cloud_region_code_nl = 2132019267;
        cloud_region_code_no = 2132019268;
        cloud_region_code_np = 2132019269;
        cloud_region_code_nr = 2132019270;
        cloud_region_code_nu = 2132019271;
        cloud_region_code_nz = 2132019272;
        cloud_region_code_om = 2132019273;
        cloud_region_code_pa = 2132019274;
        cloud_region_code_pe = 2132019275;
        cloud_region_code_pf = 2132019276;
        cloud_region_code_pg = 2132019277;
        cloud_region_code_ph = 2132019278;
        cloud_region_code_pk = 2132019279;
        cloud_region_code_pl = 2132019280;
        cloud_region_code_pm = 2132019281;
        cloud_region_code_pn = 2132019282;
        cloud_region_code_pr = 2132019283;
        cloud_region_code_ps = 2132019284;
        cloud_region_code_pt = 2132019285;
        cloud_region_code_pw = 2132019286;
        cloud_region_code_py = 2132019287;
        cloud_region_code_qa = 2132019288;
        cloud_region_code_re = 2132019289;
        cloud_region_code_ro = 2132019290;
        cloud_region_code_rs = 2132019291;
        cloud_region_code_ru = 2132019292;
        cloud_region_code_rw = 2132019293;
        cloud_region_code_sa = 2132019294;
        cloud_region_code_sb = 2132019295;
        cloud_region_code_sc = 2132019296;
        cloud_region_code_se = 2132019297;
        cloud_region_code_sg = 2132019298;
        cloud_region_code_sh = 2132019299;
        cloud_region_code_si = 2132019300;
        cloud_region_code_sj = 2132019301;
        cloud_region_code_sk = 2132019302;
        cloud_region_code_sl = 2132019303;
        cloud_region_code_sm = 2132019304;
        cloud_region_code_sn = 2132019305;
        cloud_region_code_so = 2132019306;
        cloud_region_code_sr = 2132019307;
        cloud_region_code_ss = 2132019308;
        cloud_region_code_st = 2132019309;
        cloud_region_code_sv = 2132019310;
        cloud_region_code_sx = 2132019311;
        cloud_region_code_sz = 2132019312;
        cloud_region_code_ta = 2132019313;
        cloud_region_code_tc = 2132019314;
        cloud_region_code_td = 2132019315;
        cloud_region_code_tf = 2132019316;
        cloud_region_code_tg = 2132019317;
        cloud_region_code_th = 2132019318;
        cloud_region_code_tj = 2132019319;
        cloud_region_code_tk = 2132019320;
        cloud_region_code_tl = 2132019321;
        cloud_region_code_tm = 2132019322;
        cloud_region_code_tn = 2132019323;
        cloud_region_code_to = 2132019324;
        cloud_region_code_tr = 2132019325;
        cloud_region_code_tt = 2132019326;
        cloud_region_code_tv = 2132019327;
        cloud_region_code_tw = 2132019328;
        cloud_region_code_tz = 2132019329;
        cloud_region_code_ua = 2132019330;
        cloud_region_code_ug = 2132019331;
        cloud_region_code_um = 2132019332;
        cloud_region_code_us = 2132019333;
        cloud_region_code_uy = 2132019334;
        cloud_region_code_uz = 2132019335;
        cloud_region_code_va = 2132019336;
        cloud_region_code_vc = 2132019337;
        cloud_region_code_ve = 2132019338;
        cloud_region_code_vg = 2132019339;
        cloud_region_code_vi = 2132019340;
        cloud_region_code_vn = 2132019341;
        cloud_region_code_vu = 2132019342;
        cloud_region_code_wf = 2132019343;
        cloud_region_code_ws = 2132019344;
        cloud_region_code_xk = 2132019345;
        cloud_region_code_ye = 2132019346;
        cloud_region_code_yt = 2132019347;
        cloud_region_code_za = 2132019348;
        cloud_region_code_zm = 2132019349;
        cloud_region_code_zw = 2132019350;
        // This is where the region codes end and the remaining keys begin, still in alphabetical
        // key order. The jump from 2132019350 to 2132019410 matches keys that have no field here,
        // so the gap must not be closed by renumbering.
        cloud_video_copied_successfully = 2132019410;
        cloud_video_share_code = 2132019411;
        cloud_video_share_introduce = 2132019412;
        cloud_video_share_introduce2 = 2132019413;
        color_azure = 2132019426;
        color_bright_green = 2132019428;
        color_lime_green = 2132019437;
        color_magenta = 2132019438;
        color_rose = 2132019442;
        color_temperature_daylight = 2132019445;
        color_temperature_white = 2132019448;
        color_violet = 2132019449;
        common_always = 2132019485;
        common_cancel = 2132019488;
        common_done = 2132019506;
        common_fail = 2132019513;
        common_hour = 2132019538;
        common_hours = 2132019539;
        common_hr = 2132019540;
        common_oclock = 2132019557;
        common_off = 2132019558;
        common_ok = 2132019559;
        common_processing = 2132019567;
        common_success = 2132019596;
        complete_weeks_friday = 2132019616;
        complete_weeks_monday = 2132019617;
        complete_weeks_saturday = 2132019618;
        complete_weeks_sunday = 2132019619;
        complete_weeks_thursday = 2132019620;
        complete_weeks_tuesday = 2132019621;
        complete_weeks_wednesday = 2132019622;
        content_desc_hide_password = 2132019713;
        content_desc_show_password = 2132019714;
        custom_time = 2132019744;
        delete_account = 2132019881;
        desc_activate_to_pick_color = 2132019914;
        desc_activate_to_use_color_palette = 2132019916;
        desc_activate_to_use_this_name = 2132019917;
        desc_adjust_step_size = 2132019922;
        desc_adjust_step_size_k = 2132019924;
        desc_brightness_current_step_size_percent = 2132019930;
        desc_color_palette = 2132019934;
        desc_color_picker_hint = 2132019935;
        desc_decrease_num_of_wires = 2132019940;
        desc_device_color_picker = 2132019941;
        desc_increase_num_of_wires = 2132019978;
        desc_number_of_color_wires = 2132019985;
        desc_percent = 2132019986;
        desc_point_text_item_of_total = 2132019987;
        desc_point_text_of_total = 2132019988;
        desc_recommend_name = 2132019990;
        desc_time_offset_after = 2132020003;
        desc_time_offset_before = 2132020004;
        desc_white_light_k = 2132020012;
        desc_whiteness_current_step_size_k = 2132020013;
        groups = 2132021271;
        hint_tap_to_hide = 2132021346;
        hint_tap_to_show = 2132021347;
        // The IDs get larger as the key names go later in the alphabet throughout this block. For
        // example, groups is 2132021271, hint_tap_to_hide is 2132021346, and int_x_seconds is
        // 2132021756. An entry whose number breaks that ascending order is a sign that it was
        // copied wrongly.
        int_x_seconds = 2132021756;
        label_home_refreshing = 2132022838;
        le_color_black = 2132022853;
        le_color_blue = 2132022854;
        le_color_cyan = 2132022855;
        le_color_dark = 2132022856;
        le_color_gray = 2132022857;
        le_color_green = 2132022858;
        le_color_light = 2132022859;
        le_color_orange = 2132022860;
        le_color_red = 2132022861;
        le_color_white = 2132022862;
        le_color_yellow = 2132022863;
        light_circadian = 2132022905;
        light_compensate = 2132022906;
        light_setting = 2132022918;
        light_track = 2132022990;
        midnight = 2132023440;
        mode_edit_every = 2132023458;
        next_day = 2132023702;
        no_offset = 2132023751;
        onBoarding_set_location_home = 2132024314;
        please_enter = 2132024733;
        plug_runtime = 2132024810;
        plug_schedule_one_time = 2132024815;
        plug_time_unit_hrs = 2132024816;
        plug_time_unit_min = 2132024817;
        plug_time_unit_sec = 2132024818;
        power_unit = 2132024869;
        power_unit_W = 2132024870;
        process = 2132024929;
        quicksetup_plug_firmware_title = 2132025225;
        scene_theme = 2132026139;
        schedule_every_day = 2132026179;
        schedule_every_weekday = 2132026180;
        schedule_every_weekend = 2132026181;
        setting_firmware_version = 2132026393;
        setting_mac_address = 2132026412;
        smart_action_device_brightness = 2132026644;
        smart_action_device_turn_off = 2132026648;
        smart_action_set_temperature_to_temp = 2132026764;
        speaker_recommend_hint = 2132027339;
        status_off = 2132027401;
        sunrise = 2132027528;
        sunset = 2132027531;
        talkback_brightness_value = 2132027682;
        talkback_clear_input = 2132027687;
        talkback_double_tap_drag_tip = 2132027703;
        talkback_label_time_duration = 2132027765;
        talkback_percent = 2132027795;
        tapo_app_need_upgrade_in_device_detail = 2132027871;
        tapo_app_update_needed = 2132027873;
        time_h = 2132028350;
        time_minute = 2132028354;
        time_minutes = 2132028356;
        time_past_midnight = 2132028358;
        time_second = 2132028359;
        time_seconds = 2132028361;
        tip_device_loading = 2132028399;
        today = 2132028424;
        turn_device_off = 2132028752;
        turn_device_on = 2132028754;
        usage = 2132028984;
        // The abbreviated and short weekday keys follow the alphabetical order of the day names,
        // not the order of the week. Friday comes first and Wednesday last. Code that picks one of
        // these by day index has to map each day to its field explicitly rather than add an offset
        // to a base ID.
        week_abbreviation_friday = 2132029315;
        week_abbreviation_monday = 2132029316;
        week_abbreviation_saturday = 2132029317;
        week_abbreviation_sunday = 2132029318;
        week_abbreviation_thursday = 2132029319;
        week_abbreviation_tuesday = 2132029320;
        week_abbreviation_wednesday = 2132029321;
        week_fri = 2132029322;
        week_mon = 2132029323;
        week_sat = 2132029324;
        week_sun = 2132029325;
        // The short-name IDs skip 2132029326 between week_sun and week_thu, which matches a key
        // that has no field here. Because of that gap, an offset from week_fri would also give the
        // wrong result for Thursday through Wednesday.
        week_thu = 2132029327;
        week_tue = 2132029328;
        week_wed = 2132029329;
        white_light = 2132029379;
        wss_success = 2132029689;
        yesterday = 2132029694;
    }
}
