package app.resources3;

// Constant ids of string resources shown in the UI.
public abstract class StringIds {
    /**
     * Every field here is a static final int set from a constant, so Java copies the value into
     * each class that reads it when that class is compiled. Changing a number here has no effect
     * on callers until they are compiled again, so the ids and the code that reads them must be
     * built together.
     */
    public static final int Day = 2132017152;
    public static final int Mode_edit_end_time_tip = 2132017161;
    public static final int Mode_edit_start_time_tip = 2132017162;
    public static final int Mode_edit_time_pick_equal = 2132017163;
    public static final int Mode_edit_time_pick_later = 2132017164;
    public static final int Mode_edit_week_day_tip = 2132017165;
    /**
     * Ids rise with the names but do not run in an unbroken sequence: Off_peak is 2132017167 and
     * Year is 2132017175, eight apart with nothing listed between them. Never derive one id from
     * another by adding an offset.
     */
    public static final int Month = 2132017166;
    public static final int Off_peak = 2132017167;
    /**
     * Constant names keep the exact spelling and case of their resource names, including leading
     * capitals and leading underscores. Renaming a constant without renaming the resource breaks
     * the link between the two.
     */
    public static final int Year = 2132017175;

    /**
     * A name may start with an underscore and still be a legal Java identifier. Such entries sort
     * ahead of the lowercase names because the underscore comes first in the ordering used here.
     */
    public static final int _device_share_invite = 2132017176;
    public static final int _device_share_invite_accept = 2132017177;

    /**
     * Each id is a plain int with no type attached. Passing one of these where a different kind of
     * int is expected compiles without error, so callers have to pass them only to methods that
     * take a string resource id.
     */
    public static final int a11y_boost_count_down_prefix = 2132017178;
    public static final int a11y_boost_heating = 2132017179;
    public static final int a11y_edit_count_down_time_hint = 2132017180;
    public static final int a11y_enable_boost_heating = 2132017181;
    public static final int a11y_hold_on_count_down_prefix = 2132017182;
    public static final int a11y_stop_boost_heating = 2132017183;
    /**
     * The "one" and "other" entries are separate ids with separate values (2132017184 and
     * 2132017185). Code that picks between them must choose the id itself; neither value can be
     * computed from the other.
     */
    public static final int a11y_unit_degrees_celsius_one = 2132017184;
    public static final int a11y_unit_degrees_celsius_other = 2132017185;
    public static final int a11y_unit_percent = 2132017186;

    /**
     * The abc_ entries sit in one dense run, 2132017187 through 2132017213, one apart each. That
     * run is a property of the current numbering and not a rule other code may rely on.
     */
    public static final int abc_action_bar_home_description = 2132017187;
    public static final int abc_action_bar_up_description = 2132017188;
    public static final int abc_action_menu_overflow_description = 2132017189;
    public static final int abc_action_mode_done = 2132017190;
    public static final int abc_activity_chooser_view_see_all = 2132017191;
    public static final int abc_activitychooserview_choose_application = 2132017192;
    public static final int abc_capital_off = 2132017193;
    public static final int abc_capital_on = 2132017194;
    public static final int abc_menu_alt_shortcut_label = 2132017195;
    public static final int abc_menu_ctrl_shortcut_label = 2132017196;
    public static final int abc_menu_delete_shortcut_label = 2132017197;
    public static final int abc_menu_enter_shortcut_label = 2132017198;
    public static final int abc_menu_function_shortcut_label = 2132017199;
    public static final int abc_menu_meta_shortcut_label = 2132017200;
    public static final int abc_menu_shift_shortcut_label = 2132017201;
    public static final int abc_menu_space_shortcut_label = 2132017202;
    public static final int abc_menu_sym_shortcut_label = 2132017203;
    public static final int abc_prepend_shortcut_label = 2132017204;
    public static final int abc_search_hint = 2132017205;
    public static final int abc_searchview_description_clear = 2132017206;
    public static final int abc_searchview_description_query = 2132017207;
    public static final int abc_searchview_description_search = 2132017208;
    public static final int abc_searchview_description_submit = 2132017209;
    public static final int abc_searchview_description_voice = 2132017210;
    public static final int abc_shareactionprovider_share_with = 2132017211;
    public static final int abc_shareactionprovider_share_with_application = 2132017212;
    public static final int abc_toolbar_collapse_description = 2132017213;
    /**
     * A gap follows this entry: about_app_version is 2132017214 and about_cloud_storage is
     * 2132017216. An id plus one therefore does not always name the next entry listed.
     */
    public static final int about_app_version = 2132017214;
    public static final int about_cloud_storage = 2132017216;
    public static final int about_copyright = 2132017217;
    /**
     * The numbered suffixes _0 to _3 and the _sub_ entries have consecutive ids (2132017228 to
     * 2132017234). Any code walking them in order should still list each constant by name, because
     * the spacing is not guaranteed to stay the same.
     */
    public static final int about_geofencing_message_0 = 2132017228;
    public static final int about_geofencing_message_1 = 2132017229;
    public static final int about_geofencing_message_2 = 2132017230;
    public static final int about_geofencing_message_3 = 2132017231;
    public static final int about_geofencing_message_3_sub_1 = 2132017232;
    public static final int about_geofencing_message_3_sub_2 = 2132017233;
    public static final int about_geofencing_message_3_sub_3 = 2132017234;
    public static final int about_item_title_license = 2132017235;
    public static final int about_item_title_privacy = 2132017236;
    public static final int about_item_title_privacy_setting = 2132017237;
    public static final int about_item_title_terms = 2132017238;
    /**
     * The jump from 2132017238 to 2132017281 is larger than the gaps around it. Ids here are
     * assigned values, not counters over the entries that are listed.
     */
    public static final int about_notifications = 2132017281;
    public static final int about_notifications_tips = 2132017282;
    public static final int about_privacy_setting_item4 = 2132017284;
    public static final int about_privacy_setting_title2 = 2132017285;
    public static final int account_already_exists_tip = 2132017288;
    public static final int account_at_risk_note_1 = 2132017289;
    public static final int account_at_risk_note_2 = 2132017290;
    public static final int account_at_risk_note_3 = 2132017291;
    public static final int account_at_risk_tips = 2132017292;
    public static final int account_at_risk_title = 2132017293;
    public static final int account_avatar_camera_permission_deny_tip = 2132017294;
    public static final int account_avatar_camera_permission_tip = 2132017295;
    public static final int account_avatar_permission_tip = 2132017296;
    public static final int account_avatar_storage_permission_deny_tip = 2132017297;
    public static final int account_avatar_storage_permission_tip = 2132017298;
    public static final int account_check_email_common_failed_tip = 2132017299;
    public static final int account_check_mailbox_no_email_tip = 2132017300;
    public static final int account_check_pwd_incorrect_psw = 2132017301;
    public static final int account_check_pwd_invalid_psw = 2132017302;
    public static final int account_check_pwd_passwords_not_match = 2132017303;
    public static final int account_contains_invalid_characters = 2132017304;
    public static final int account_current_verification_code = 2132017305;
    public static final int account_current_verification_code_description_1 = 2132017306;
    public static final int account_current_verification_code_description_2 = 2132017307;
    public static final int account_email_activate_action = 2132017308;
    public static final int account_email_activate_tip = 2132017309;
    public static final int account_email_activate_title = 2132017310;
    public static final int account_email_activation_title = 2132017311;
    public static final int account_email_inactivate_tip = 2132017312;
    public static final int account_email_resend_countdown = 2132017313;
    public static final int account_email_resend_success_tip = 2132017314;
    public static final int account_invalid_email_address = 2132017316;
    public static final int account_linked = 2132017317;
    public static final int account_linked_successfully = 2132017318;
    public static final int account_locked_email_address = 2132017319;
    public static final int account_locked_email_address_many_attempts = 2132017320;
    public static final int account_login_common_failed_tip = 2132017321;
    public static final int account_login_error_lock_tips = 2132017322;
    public static final int account_login_error_remaining_count = 2132017323;
    public static final int account_login_error_remaining_lock_tips = 2132017324;
    public static final int account_login_expired = 2132017325;
    public static final int account_login_incorrect_email_or_psw_tip = 2132017326;
    /**
     * The _v2 entry is a separate id from the one without the suffix. Both stay valid, and
     * switching a caller between them changes which text is shown.
     */
    public static final int account_login_incorrect_email_or_psw_tip_v2 = 2132017327;
    public static final int account_login_locked_tip = 2132017328;
    public static final int account_logout_tip = 2132017329;
    public static final int account_new_password_input = 2132017330;
    public static final int account_new_password_input_tip = 2132017331;
    public static final int account_not_exist_tip = 2132017332;
    public static final int account_old_password_input_tip = 2132017333;
    public static final int account_password_changed_tip = 2132017334;
    public static final int account_password_changed_title = 2132017335;
    public static final int account_password_format_tip = 2132017336;
    public static final int account_password_illegal_character = 2132017337;
    public static final int account_password_length_and_letter_limit = 2132017338;
    public static final int account_password_reset_action = 2132017339;
    public static final int account_password_reset_title = 2132017340;
    public static final int account_pp_tou_ueip_update_title_1 = 2132017341;
    public static final int account_pp_tou_update_desc_1 = 2132017342;
    public static final int account_pp_tou_update_title_1 = 2132017343;
    public static final int account_privacy_update_sub_title_1 = 2132017344;
    public static final int account_privacy_update_sub_title_2 = 2132017345;
    public static final int account_privacy_update_title = 2132017346;
    public static final int account_privacy_update_title_2 = 2132017347;
    public static final int account_register_title = 2132017348;
    public static final int account_remember_me = 2132017349;
    public static final int account_reset_password_tip = 2132017361;
    public static final int account_send_email_reach_limit = 2132017362;
    public static final int account_tech_support = 2132017367;
    public static final int account_verification_code = 2132017368;
    public static final int account_verify_email_tip = 2132017369;
    public static final int accuracy = 2132017370;
    public static final int accuracy_description = 2132017371;
    public static final int action_alert = 2132017379;
    public static final int action_cancel = 2132017380;
    public static final int action_confirm = 2132017381;
    public static final int action_copy = 2132017382;
    public static final int action_copy_and_share = 2132017383;
    public static final int action_delete = 2132017384;
    public static final int action_disable_now = 2132017385;
    public static final int action_exit = 2132017386;
    public static final int action_go_to_change = 2132017387;
    public static final int action_got_it = 2132017388;
    public static final int action_ignore = 2132017389;
    public static final int action_no = 2132017390;
    public static final int action_save = 2132017391;
    public static final int action_settings = 2132017392;
    public static final int action_test_again = 2132017393;
    public static final int action_testing = 2132017394;
    public static final int action_unbind = 2132017395;
    public static final int action_unlink = 2132017396;
    public static final int action_yes = 2132017397;
    public static final int activate_email_remind = 2132017398;
    public static final int activate_to_close = 2132017399;
    public static final int activate_to_collapsed = 2132017400;
    public static final int activate_to_delete_device = 2132017401;
    public static final int activate_to_expanded = 2132017402;
    public static final int activated_and_login = 2132017403;
    public static final int activity_center_filter_msg_camera = 2132017428;
    public static final int activity_center_filter_msg_device_alert = 2132017429;
    public static final int activity_center_filter_msg_system = 2132017430;
    public static final int activity_log = 2132017454;
    public static final int activity_notification = 2132017461;
    public static final int activity_notifications = 2132017462;
    public static final int activity_notifications_hint = 2132017463;
    public static final int activity_zone_not_added = 2132017475;
    public static final int ada_activate_2fa_verification_code_entry = 2132017480;
    public static final int ada_activate_2fa_verification_code_value_entered = 2132017481;
    /**
     * These entries differ only by the trailing "s" yet have distinct ids (2132017482 and
     * 2132017483). Code choosing between them must pass the one that matches its count.
     */
    public static final int ada_activate_email_available_in_several_second = 2132017482;
    public static final int ada_activate_email_available_in_several_seconds = 2132017483;
    public static final int ada_activate_email_resend_email = 2132017484;
    public static final int ada_battery_percent = 2132017485;
    public static final int ada_camera_tab_activate_pause = 2132017486;
    public static final int ada_camera_tab_activate_play = 2132017487;
    public static final int ada_camera_tab_playing = 2132017488;
    public static final int ada_custom_action_adjust_step_size_second = 2132017489;
    public static final int ada_custom_action_adjust_step_size_seconds = 2132017490;
    public static final int ada_custom_action_adjust_step_size_watts = 2132017491;
    public static final int ada_custom_action_current_step_size_second = 2132017492;
    public static final int ada_custom_action_current_step_size_seconds = 2132017493;
    public static final int ada_custom_action_current_step_size_watts = 2132017494;
    public static final int ada_desc_page_of = 2132017495;
    public static final int ada_pptou_continue_uneable_hint = 2132017496;
    public static final int ada_trv_heating_to = 2132017497;
    public static final int ada_xx_dbm = 2132017498;
    public static final int ada_xx_to_xx = 2132017499;
    public static final int add_camera = 2132017500;
    public static final int add_device = 2132017501;
    public static final int add_device_to_hub = 2132017525;
    public static final int add_devices = 2132017528;
    public static final int add_devices_to_room = 2132017529;
    public static final int add_group = 2132017531;
    public static final int add_home = 2132017532;
    public static final int add_home_confirm_dialog_text = 2132017533;
    public static final int add_home_confirm_dialog_title = 2132017534;
    public static final int add_home_item = 2132017535;
    public static final int add_preset = 2132017536;
    public static final int add_preset_tip = 2132017537;
    public static final int add_preset_x = 2132017538;
    public static final int add_rooms = 2132017539;
    public static final int add_smart_automation_tips = 2132017540;
    public static final int add_smart_automation_title = 2132017541;
    public static final int add_smart_shortcut_tips = 2132017542;
    public static final int add_smart_shortcut_title = 2132017543;
    public static final int add_viewport = 2132017547;
    public static final int add_viewport_first = 2132017548;
    public static final int add_zone = 2132017549;
    public static final int additional_information_can_be_found_by_visiting_support = 2132017553;
    public static final int adjust_the_speed_of_your_lighting_effects = 2132017554;
    public static final int advanced_settings = 2132017557;
    public static final int after = 2132017558;
    public static final int after_migration_msg = 2132017559;
    public static final int after_migration_sub_msg1 = 2132017560;
    public static final int after_migration_sub_msg2 = 2132017561;
    public static final int after_migration_sub_msg3 = 2132017562;
    public static final int after_migration_sub_msg4 = 2132017563;
    public static final int after_migration_title = 2132017564;
    public static final int ai = 2132017565;
    public static final int ai_bark_detection = 2132017566;
    public static final int ai_detection_animal_detection = 2132017567;
    public static final int ai_detection_baby_crying_detection = 2132017568;
    public static final int ai_detection_baby_crying_sensitivity = 2132017569;
    public static final int ai_detection_human_recognition = 2132017570;
    public static final int ai_detection_pet_detection = 2132017571;
    public static final int ai_detection_tip_disable_all = 2132017572;
    public static final int ai_detection_title = 2132017573;
    public static final int ai_detection_vehicle_detection = 2132017574;
    public static final int ai_glass_detection = 2132017575;
    public static final int ai_meow_detection = 2132017576;
    public static final int ai_smoke_alarm_detection = 2132017577;
    public static final int ai_vehicle_detection = 2132017578;
    public static final int alarm_alarm = 2132017579;
    public static final int alarm_connection = 2132017580;
    public static final int alarm_detection = 2132017581;
    public static final int alarm_doorbell_ring = 2132017582;
    public static final int alarm_dripping_tap = 2132017583;
    public static final int alarm_event_type_tips = 2132017584;
    public static final int alarm_log = 2132017585;
    public static final int alarm_log_content = 2132017586;
    public static final int alarm_log_list_empty = 2132017587;
    public static final int alarm_log_title = 2132017588;
    public static final int alarm_phone_ring = 2132017589;
    public static final int alarm_plan = 2132017590;
    public static final int alarm_plan_24_hours = 2132017591;
    public static final int alarm_plan_24_hours_description = 2132017592;
    public static final int alarm_plan_user_defined = 2132017593;
    public static final int alarm_ring_tips = 2132017594;
    public static final int alarm_ringtone_title = 2132017595;
    public static final int alarm_sound_alert = 2132017596;
    public static final int alarm_sound_notice = 2132017597;
    public static final int alarm_sound_type = 2132017598;
    public static final int alarm_type = 2132017599;
    public static final int alarm_type_light = 2132017600;
    public static final int alarm_type_sound = 2132017601;
    public static final int alarm_type_sound_light = 2132017602;
    /**
     * The alarm entries end at 2132017602 and this entry starts at 2132017742, so large gaps
     * appear between name groups as well as inside them.
     */
    public static final int alert_sound_add_custom_sound = 2132017742;
    public static final int alert_sound_custom_invalid = 2132017743;
    public static final int alert_sound_custom_record_again = 2132017744;
    public static final int alert_sound_custom_sound_delete = 2132017745;
    public static final int alert_sound_custom_sound_maximum = 2132017746;
    public static final int alert_sound_custom_sound_name = 2132017747;
    public static final int alert_sound_custom_sound_title = 2132017748;
    public static final int alert_sound_custom_time_limit = 2132017749;
    public static final int alert_sound_default = 2132017750;
    public static final int alert_sound_no_custom_tip = 2132017751;
    public static final int alexa_app_to_app_link_kasa_skill = 2132017774;
    public static final int alexa_app_to_app_link_tapo_skill = 2132017775;
    public static final int alexa_auth_able_tips2 = 2132017776;
    public static final int alexa_auth_able_tips3 = 2132017777;
    public static final int alexa_auth_able_tips4 = 2132017778;
    public static final int alexa_auth_privacy_policy = 2132017779;
    public static final int alexa_auth_will_be_able = 2132017780;
    public static final int alexa_link_title_kasa = 2132017787;
    public static final int alexa_link_title_tapo = 2132017788;
    public static final int alexa_link_want_kasa = 2132017789;
    public static final int alexa_link_want_tapo = 2132017790;
    public static final int alexa_linked_hint_kasa = 2132017791;
    public static final int alexa_linked_hint_kasa_for_kasa_app = 2132017792;
    public static final int alexa_linked_hint_tapo = 2132017793;
    public static final int alexa_unlinked_hint_kasa = 2132017794;
    public static final int alexa_unlinked_hint_kasa_for_kasa_app = 2132017795;
    public static final int alexa_unlinked_hint_tapo = 2132017796;
    public static final int all_devices = 2132017797;
    public static final int all_done = 2132017798;
    public static final int all_multi_outlet_child_devices_selected_msg = 2132017799;
    public static final int all_multi_outlet_deselected_msg = 2132017800;
    public static final int all_power_strip_child_devices_selected_msg = 2132017801;
    public static final int all_power_strip_deselected_msg = 2132017802;
    public static final int all_switch_strip_child_devices_selected_msg = 2132017803;
    public static final int all_switch_strip_deselected_msg = 2132017804;
    public static final int allow_all_the_time = 2132017805;
    public static final int allow_near_by_devices = 2132017806;
    public static final int allow_near_by_devices_subtitle = 2132017807;
    public static final int allow_notification = 2132017808;
    public static final int allow_notifications = 2132017809;
    public static final int already_docked = 2132017819;
    public static final int already_reset = 2132017820;
    public static final int already_set_auto_white = 2132017821;
    public static final int already_set_preset = 2132017822;
    public static final int alter_tip = 2132017823;
    public static final int alternative_method = 2132017824;
    public static final int alternative_method_email_code = 2132017826;
    public static final int alternative_method_email_code_description = 2132017827;
    public static final int always_off = 2132017828;
    public static final int always_on = 2132017829;
    public static final int amazon_alexa = 2132017830;
    public static final int amazon_alexa_about_wss_requirement = 2132017831;
    public static final int amazon_alexa_cannot_link_tips = 2132017832;
    public static final int amazon_alexa_feature_available = 2132017834;
    public static final int amazon_alexa_guide_to_link = 2132017835;
    public static final int amazon_alexa_link_on_alexa_app_tip = 2132017836;
    public static final int amazon_alexa_voice_control_desc = 2132017837;
    public static final int amazon_alexa_wss_to_scan = 2132017838;
    public static final int amazon_wss_qr_buy_from_amazon = 2132017839;
    public static final int amazon_wss_qr_desc = 2132017840;
    public static final int ambience_trigger = 2132017841;
    public static final int androidx_startup = 2132017857;
    public static final int anim_speed_fast = 2132017858;
    public static final int anim_speed_slow = 2132017859;
    public static final int animation_speed = 2132017860;
    public static final int announcement_home_refreshed = 2132017861;
    public static final int announcement_home_refreshing = 2132017862;
    public static final int app_authorization_upgrade_tapo_tip = 2132017865;
    public static final int app_logo_desc = 2132017874;
    public static final int app_name = 2132017875;
    public static final int app_new_feature_2_10_intro = 2132017876;
    public static final int app_new_feature_2_11_intro = 2132017877;
    /**
     * Not every id here names text the user reads. This entry names a string that other code looks
     * up by id. Changing the text behind it changes what that lookup finds.
     */
    public static final int appbar_scrolling_view_behavior = 2132017914;
    public static final int appearance_setting_follow_sys = 2132017915;
    public static final int area_intrusion = 2132017918;
    public static final int at_a_custom_time = 2132017919;
    public static final int auth_authorization_date = 2132017922;
    public static final int auth_authorize = 2132017923;
    public static final int auth_authorize_later_hint_tapo = 2132017924;
    public static final int auth_authorized = 2132017925;
    public static final int auth_authorized_success_add_device_to_room_hint = 2132017926;
    public static final int auth_authorized_success_hint_tapo = 2132017927;
    public static final int auth_authorized_taop_and_kasa_access_each_other = 2132017928;
    public static final int auth_authorizing = 2132017929;
    public static final int auth_cancel_authorization = 2132017930;
    public static final int auth_cancel_authorization_hint_tapo = 2132017931;
    public static final int auth_cancel_authorization_note_tapo = 2132017932;
    public static final int auth_cancel_authorization_success_hint_tapo = 2132017933;
    public static final int auth_canceling_authorizing = 2132017934;
    public static final int auth_failed_to_cancel = 2132017935;
    public static final int auth_features_cannot_synced_home_room_management_hint = 2132017936;
    public static final int auth_features_cannot_synced_subscription_services_hint = 2132017937;
    public static final int auth_features_cannot_synced_third_party_services_hint = 2132017938;
    public static final int auth_kasa_compatibility_list = 2132017939;
    public static final int auth_link_tapo_with_kasa_to_manage = 2132017940;
    public static final int auth_more_devices_will_be_supported_soon = 2132017941;
    public static final int auth_smart_action_and_scenes = 2132017942;
    public static final int auth_some_services_and_features_cannot_synced_note = 2132017943;
    public static final int auth_support_devices = 2132017944;
    public static final int auth_tapo_and_kasa_authorization = 2132017945;
    public static final int auth_tapo_check_privacy_policy_option_box_hint = 2132017946;
    public static final int auth_tapo_now_support_kasa_description = 2132017947;
    public static final int auth_tapo_now_support_kasa_title = 2132017948;
    public static final int auth_tick_the_box_below_first = 2132017949;
    public static final int auth_unauthorized = 2132017950;
    public static final int auto_control = 2132017951;
    public static final int auto_control_current_luminance = 2132017952;
    public static final int auto_control_current_luminance_explanation = 2132017953;
    public static final int auto_control_note = 2132017954;
    public static final int auto_control_switch_note = 2132017955;
    public static final int auto_off_countdown_hint = 2132017957;
    public static final int auto_off_delay_hint = 2132017958;
    public static final int auto_off_delay_title = 2132017959;
    public static final int auto_off_hint = 2132017960;
    public static final int auto_off_title = 2132017961;
    public static final int auto_renewal_date = 2132017963;
    public static final int auto_trigger_setting = 2132017964;
    /**
     * Names keep mixed case such as CFL inside them. Java names are case-sensitive, so this
     * constant must be written exactly as shown.
     */
    public static final int avatar_CFL_bulb = 2132017965;
    public static final int avatar_air_conditioner = 2132017966;
    public static final int avatar_bollard_light = 2132017967;
    public static final int avatar_boxfan = 2132017968;
    public static final int avatar_christmas_gnome = 2132017969;
    public static final int avatar_christmas_lights = 2132017970;
    public static final int avatar_desc_kasa_alarm = 2132017971;
    public static final int avatar_desc_kasa_alarm_2 = 2132017972;
    public static final int avatar_desc_kasa_baby_room = 2132017973;
    public static final int avatar_desc_kasa_balcony = 2132017974;
    public static final int avatar_desc_kasa_bathroom = 2132017975;
    public static final int avatar_desc_kasa_bedroom = 2132017976;
    public static final int avatar_desc_kasa_cat_tree = 2132017977;
    public static final int avatar_desc_kasa_clock = 2132017978;
    public static final int avatar_desc_kasa_clock_2 = 2132017979;
    /**
     * New entries belong at their sorted place with the id assigned to that resource. Hand-picked
     * values could clash with an id already in use, since nothing here checks that values are
     * unique.
     */
    public static final int avatar_desc_kasa_coat_room = 2132017980;

/**
 * Holds only int constants; abstract so it is never instantiated, and the fields are read through
 * the class name. Each field is static final with a literal initializer, so Java treats it as a
 * compile-time constant and copies the value into every class that reads it. If a value here
 * changes, every caller must be recompiled, or it keeps the old number.
 */
    /**
     * Names are in ascending alphabetical order and the values rise with them. Lookups and switch
     * statements that use these ids depend only on each value being distinct, not on this order.
     */
    public static final int avatar_desc_kasa_dining_room = 2132017981;
    public static final int avatar_desc_kasa_dog_house = 2132017982;
    public static final int avatar_desc_kasa_entrance = 2132017983;
    public static final int avatar_desc_kasa_fireplace = 2132017984;
    public static final int avatar_desc_kasa_garage = 2132017985;
    public static final int avatar_desc_kasa_gateway = 2132017986;
    public static final int avatar_desc_kasa_gym = 2132017987;
    public static final int avatar_desc_kasa_hallway = 2132017988;
    public static final int avatar_desc_kasa_home = 2132017989;
    public static final int avatar_desc_kasa_hub = 2132017990;
    public static final int avatar_desc_kasa_kitchen = 2132017991;
    public static final int avatar_desc_kasa_living_room = 2132017992;
    public static final int avatar_desc_kasa_office = 2132017993;
    public static final int avatar_desc_kasa_outdoor = 2132017994;
    public static final int avatar_desc_kasa_safe = 2132017995;
    public static final int avatar_desc_kasa_shop = 2132017996;
    public static final int avatar_desc_kasa_study = 2132017997;
    public static final int avatar_desc_kasa_swimming_pool = 2132017998;
    /**
     * Values run one apart within a block, from 2132017981 here up to 2132018001 for the next
     * name. Inserting a name in the middle means renumbering everything after it, so fields are
     * kept in step with their values rather than edited by hand.
     */
    public static final int avatar_desc_kasa_trv = 2132017999;
    public static final int avatar_desc_kasa_warehouse = 2132018000;
    public static final int avatar_desc_kasa_window = 2132018001;
    public static final int avatar_desk_lamp = 2132018002;
    public static final int avatar_electric_radiator = 2132018003;
    public static final int avatar_fishtank = 2132018004;
    public static final int avatar_floor_lamp = 2132018005;
    public static final int avatar_fluorescent_lamp = 2132018006;
    public static final int avatar_fountain = 2132018007;
    public static final int avatar_hair_curler = 2132018008;
    public static final int avatar_heater = 2132018009;
    public static final int avatar_modern_ceiling_fan = 2132018010;
    public static final int avatar_modern_desk_lamp = 2132018011;
    public static final int avatar_modern_floor_lamp_1 = 2132018012;
    public static final int avatar_modern_floor_lamp_2 = 2132018013;
    public static final int avatar_modern_lamp = 2132018014;
    public static final int avatar_pathway_light = 2132018015;
    public static final int avatar_snowman = 2132018016;
    public static final int avatar_track_light = 2132018017;
    public static final int avatar_traditional_lamp = 2132018018;
    public static final int avatar_triple_pendant_light = 2132018019;
    /**
     * The numbering jumps from 2132018019 to 2132018022 here, so two values are skipped. Nothing
     * in this class uses the skipped numbers, and a new constant must not reuse one without
     * checking every other place that takes these ids.
     */
    public static final int avoid_overheat_tip1 = 2132018022;
    public static final int avoid_overheat_tip2 = 2132018023;
    public static final int avoid_overheat_tip3 = 2132018024;
    public static final int avoid_overheat_tip4 = 2132018025;
    public static final int avoid_overheat_tip5 = 2132018026;
    /**
     * There is another gap before this field: 2132018026 is followed by 2132018033. Gaps like this
     * recur throughout the list, so two neighbouring names being one apart never proves the ids
     * are contiguous.
     */
    public static final int away_mode_common_active_instr = 2132018033;
    public static final int away_mode_common_create_instr = 2132018034;
    public static final int away_mode_ends = 2132018035;
    public static final int away_mode_is_active = 2132018036;
    public static final int away_mode_no_trigger_devices_tip = 2132018037;
    public static final int away_mode_starts = 2132018038;
    public static final int baby_cry_detection = 2132018043;
    public static final int back_to_adjust = 2132018046;
    public static final int banner_adapter_null_error = 2132018047;
    public static final int banner_adapter_use_error = 2132018048;
    public static final int banners = 2132018049;
    public static final int base = 2132018050;
    public static final int base_ui_each_notification = 2132018051;
    public static final int base_ui_kasa_home_away_limit_notification_tip = 2132018052;
    public static final int bat_cam_alarm_type_note = 2132018053;
    public static final int bat_cam_alarm_type_tip = 2132018054;
    public static final int bat_cam_auto_low_power_mode_tip = 2132018055;
    public static final int bat_cam_battery_show_on_live_view_tip = 2132018056;
    public static final int bat_cam_battery_status = 2132018057;
    public static final int bat_cam_charging = 2132018058;
    public static final int bat_cam_clips_length = 2132018059;
    public static final int bat_cam_clips_length_tip = 2132018060;
    public static final int bat_cam_clips_setting_tip = 2132018061;
    public static final int bat_cam_clips_settings = 2132018062;
    public static final int bat_cam_dog_bark = 2132018063;
    public static final int bat_cam_extend_battery_life_description = 2132018064;
    public static final int bat_cam_low_power_mode_tip = 2132018065;
    public static final int bat_cam_low_power_mode_tip_common = 2132018066;
    public static final int bat_cam_low_power_mode_tip_no_spotlight = 2132018067;
    public static final int bat_cam_maximum_clip_length = 2132018068;
    public static final int bat_cam_power_saving_mode = 2132018069;
    public static final int bat_cam_record_buffer = 2132018070;
    public static final int bat_cam_record_buffer_tip = 2132018071;
    public static final int bat_cam_retrigger_time = 2132018072;
    public static final int bat_cam_retrigger_time_tip = 2132018073;
    public static final int bat_cam_show_on_live_view = 2132018074;
    public static final int battery_already_charged = 2132018075;
    public static final int battery_always_off_tip = 2132018076;
    public static final int battery_always_on_tip = 2132018077;
    public static final int battery_auto_tip = 2132018078;
    public static final int battery_battery_trigger_hub_alarm_desc = 2132018079;
    public static final int battery_camera_detect_event_count_from_last_charging = 2132018080;
    public static final int battery_camera_hub_alarm_sound = 2132018081;
    /**
     * This value skips 2132018082 to 2132018084. Code that walks a range of ids by adding one to
     * the previous value would land on numbers that no field here defines.
     */
    public static final int battery_camera_trigger_hub_alarm = 2132018085;
    public static final int battery_camera_trigger_hub_alarm_title = 2132018086;
    public static final int battery_camera_use_time_from_last_charging = 2132018087;
    public static final int battery_charge_the_battery = 2132018088;
    public static final int battery_charged = 2132018089;
    public static final int battery_charging_use_setting = 2132018090;
    public static final int battery_check_battery_installed_properly = 2132018091;
    public static final int battery_fully_charged = 2132018092;
    public static final int battery_insert_the_battery = 2132018093;
    public static final int battery_level_drops_fast = 2132018094;
    public static final int battery_more_battery_information = 2132018095;
    public static final int battery_not_in_charging_description = 2132018096;
    public static final int battery_percent = 2132018097;
    public static final int battery_please_replace_battery = 2132018098;
    public static final int battery_powered_by_power_adapter = 2132018099;
    public static final int battery_powered_by_power_adapter_introduce = 2132018100;
    public static final int battery_quit_power_save_content = 2132018101;
    public static final int battery_quit_power_save_title = 2132018102;
    public static final int battery_secondary_confirmation_description = 2132018103;
    public static final int battery_setting_since_last_charging = 2132018104;
    public static final int battery_trigger_hub_alarm_desc1 = 2132018105;
    public static final int before = 2132018106;
    public static final int before_we_start = 2132018107;
    public static final int bill_of_past_30_days = 2132018110;
    public static final int bill_of_this_month = 2132018111;
    public static final int bill_settings = 2132018112;
    public static final int bill_type = 2132018113;
    public static final int ble = 2132018119;
    public static final int ble_check_if_add_device_to_another_ecosystem = 2132018120;
    public static final int ble_device_bluetooth_disable_after_several_minutes = 2132018121;
    public static final int ble_unpair_device_bluetooth_before_setup = 2132018124;
    public static final int bluetooth = 2132018125;
    public static final int bottom_sheet_behavior = 2132018130;
    public static final int bottomsheet_action_collapse = 2132018131;
    public static final int bottomsheet_action_expand = 2132018132;
    public static final int bottomsheet_action_expand_halfway = 2132018133;
    public static final int bottomsheet_drag_handle_clicked = 2132018134;
    public static final int bottomsheet_drag_handle_content_description = 2132018135;
    public static final int bound = 2132018136;
    public static final int brand_new_notification_center_intro = 2132018148;
    public static final int brand_new_notification_center_title = 2132018149;
    public static final int brightness = 2132018152;
    public static final int brightness_setting = 2132018154;
    public static final int brightness_settings = 2132018155;
    /**
     * Large jumps such as 2132018155 to 2132018196, or 2132018245 to 2132018330 at button_param,
     * mean a numeric range check is not a reliable way to tell which prefix group an id belongs
     * to. Compare against the named constants instead.
     */
    public static final int bulb_default_states_instr = 2132018196;
    public static final int bulb_param = 2132018217;
    public static final int bulb_settings_brightness_preset = 2132018219;
    public static final int bulb_settings_default_state = 2132018220;
    public static final int button = 2132018226;
    public static final int button_check_details = 2132018245;
    public static final int button_param = 2132018330;
    public static final int button_s200b_replace_battery_guide1 = 2132018358;
    public static final int button_sync_to_other_plugs = 2132018386;
    public static final int button_trigger_log_anticlockwise = 2132018388;
    public static final int button_trigger_log_clockwise = 2132018389;
    public static final int button_trigger_log_double_tap = 2132018390;
    public static final int button_trigger_log_single_tap = 2132018391;
    public static final int c420_auto_mode_intro_content = 2132018410;
    public static final int c420_day_mode_intro_content = 2132018411;
    public static final int c420_day_night_mode_intro_content = 2132018412;
    public static final int c420_day_night_mode_intro_title = 2132018413;
    public static final int c420_night_mode_intro_content = 2132018414;
    public static final int c500_connect_to_power = 2132018415;
    public static final int c500_connect_to_power_hint = 2132018416;
    public static final int c500_install_camera = 2132018417;
    public static final int c500_install_camera_hint = 2132018418;
    public static final int c500_mount_camera_bracket = 2132018419;
    public static final int c500_mount_camera_bracket_hint_1 = 2132018420;
    public static final int c500_mount_camera_bracket_hint_2 = 2132018421;
    public static final int c500_mount_camera_bracket_pole_mount_hint_1 = 2132018422;
    public static final int c500_mount_camera_bracket_pole_mount_hint_2 = 2132018423;
    public static final int c500_mounting_drill_holes = 2132018424;
    public static final int c500_mounting_option_1 = 2132018425;
    public static final int c500_mounting_option_2 = 2132018426;
    public static final int c500_mounting_option_3 = 2132018427;
    public static final int c500_mounting_option_title_1 = 2132018428;
    public static final int c500_mounting_option_title_2 = 2132018429;
    public static final int calibration_complete = 2132018430;
    public static final int calibration_complete_tips = 2132018431;
    public static final int camera_alarm = 2132018432;
    public static final int camera_alarm_desc = 2132018433;
    public static final int camera_alarm_event_type = 2132018434;
    public static final int camera_alarm_leave = 2132018435;
    public static final int camera_alarm_leave_message = 2132018436;
    public static final int camera_alarm_new = 2132018437;
    public static final int camera_alarm_off = 2132018438;
    public static final int camera_alarm_on = 2132018439;
    public static final int camera_alarm_on_event = 2132018440;
    public static final int camera_alarm_only_sound_desc = 2132018441;
    public static final int camera_alarm_only_sound_when_motion_detected = 2132018442;
    public static final int camera_alarm_schedule = 2132018443;
    public static final int camera_alarm_sound = 2132018444;
    public static final int camera_alarm_sound_siren = 2132018445;
    public static final int camera_alarm_stay = 2132018446;
    public static final int camera_alarm_type = 2132018447;
    public static final int camera_alarm_type_emergency = 2132018448;
    public static final int camera_alarm_type_red_alert = 2132018449;
    public static final int camera_alarm_when_motion_detected = 2132018450;
    public static final int camera_away_mode = 2132018451;
    public static final int camera_away_mode_settings = 2132018452;
    public static final int camera_baby_crying = 2132018453;
    public static final int camera_battery_empty = 2132018454;
    public static final int camera_battery_empty_content = 2132018455;
    public static final int camera_battery_full_charged = 2132018456;
    public static final int camera_before_install_advice_content_1 = 2132018457;
    public static final int camera_before_install_check_line_box_content_1 = 2132018458;
    public static final int camera_before_install_check_line_box_content_2 = 2132018459;
    public static final int camera_before_install_check_line_box_third_tv = 2132018460;
    public static final int camera_before_install_check_line_box_title_1 = 2132018461;
    public static final int camera_before_install_check_line_box_title_2 = 2132018462;
    public static final int camera_before_install_complete_content = 2132018463;
    public static final int camera_before_install_complete_next = 2132018464;
    public static final int camera_before_install_complete_third = 2132018465;
    public static final int camera_before_install_complete_title = 2132018466;
    public static final int camera_before_install_content = 2132018467;
    public static final int camera_before_install_double_check_shutdown_content = 2132018468;
    public static final int camera_before_install_double_check_shutdown_wireless_content = 2132018469;
    /**
     * Numbered suffixes sort as text, not as numbers, so _10, _11 and _12 come before _2 and get
     * the smaller values. Code that builds a sequence of steps from these ids must list the fields
     * in step order explicitly, not rely on ascending value.
     */
    public static final int camera_before_install_guide_list_content_1 = 2132018470;
    public static final int camera_before_install_guide_list_content_10 = 2132018471;
    public static final int camera_before_install_guide_list_content_11 = 2132018472;
    public static final int camera_before_install_guide_list_content_12 = 2132018473;
    public static final int camera_before_install_guide_list_content_2 = 2132018474;
    public static final int camera_before_install_guide_list_content_3 = 2132018475;
    public static final int camera_before_install_guide_list_content_4 = 2132018476;
    public static final int camera_before_install_guide_list_content_5 = 2132018477;
    /**
     * Variant suffixes such as _new_add and _v2 are separate ids with their own values. Picking
     * one of them does not alias or replace the plain _5 entry.
     */
    public static final int camera_before_install_guide_list_content_5_new_add = 2132018478;
    public static final int camera_before_install_guide_list_content_5_v2 = 2132018479;
    public static final int camera_before_install_guide_list_content_6 = 2132018480;
    public static final int camera_before_install_guide_list_content_7 = 2132018481;
    public static final int camera_before_install_line_up_list_content_1 = 2132018482;
    public static final int camera_before_install_line_up_list_content_2 = 2132018483;
    public static final int camera_before_install_line_up_sub = 2132018484;
    public static final int camera_before_install_line_up_title = 2132018485;
    public static final int camera_before_install_miss_safety_content = 2132018486;
    public static final int camera_before_install_miss_safety_next = 2132018487;
    public static final int camera_before_install_miss_safety_sub = 2132018488;
    public static final int camera_before_install_miss_safety_title = 2132018489;
    public static final int camera_before_install_miss_safety_url = 2132018490;
    public static final int camera_before_install_mount_has_line_box_content_1 = 2132018491;
    public static final int camera_before_install_mount_has_line_box_content_2 = 2132018492;
    public static final int camera_before_install_mount_has_line_box_title_bracket = 2132018493;
    public static final int camera_before_install_mount_no_line_box_content_1 = 2132018494;
    public static final int camera_before_install_mount_no_line_box_title_bracket = 2132018495;
    public static final int camera_before_install_note = 2132018496;
    public static final int camera_before_install_position_content = 2132018497;
    public static final int camera_before_install_power_on_content = 2132018498;
    public static final int camera_before_install_power_on_next = 2132018499;
    public static final int camera_before_install_power_on_third = 2132018500;
    public static final int camera_before_install_power_on_title = 2132018501;
    public static final int camera_before_install_prepare_line_box_content = 2132018502;
    public static final int camera_before_install_prepare_line_box_title = 2132018503;
    public static final int camera_before_install_safety_content_1 = 2132018504;
    public static final int camera_before_install_safety_content_2 = 2132018505;
    public static final int camera_before_install_safety_content_3 = 2132018506;
    public static final int camera_before_install_safety_content_end = 2132018507;
    public static final int camera_before_install_safety_content_start = 2132018508;
    public static final int camera_before_install_safety_title = 2132018509;
    public static final int camera_before_install_shutdown_content_1 = 2132018510;
    public static final int camera_before_install_shutdown_content_2 = 2132018511;
    public static final int camera_before_install_signal_content = 2132018512;
    public static final int camera_before_install_ways_select_next = 2132018513;
    public static final int camera_before_install_ways_select_third = 2132018514;
    public static final int camera_before_install_ways_select_title = 2132018515;
    public static final int camera_before_install_ways_select_wireless_title = 2132018516;
    public static final int camera_before_install_wifi_bad = 2132018517;
    public static final int camera_before_install_wifi_not_open = 2132018518;
    public static final int camera_check_preview = 2132018532;
    public static final int camera_cloud_services = 2132018534;
    /**
     * Names are case-sensitive. camera_cloud_services and camera_cloud_services_V2 are distinct
     * fields, and a lowercase _v2 spelling would be a different identifier that does not exist
     * here.
     */
    public static final int camera_cloud_services_V2 = 2132018535;
    public static final int camera_corridor_mode = 2132018536;
    public static final int camera_corridor_mode_desc = 2132018537;
    public static final int camera_detection_message = 2132018590;
    public static final int camera_detection_messages = 2132018591;
    public static final int camera_detection_mode = 2132018592;
    public static final int camera_detection_mode_tip = 2132018593;
    public static final int camera_detection_mode_tip_v2 = 2132018594;
    /**
     * This suffix extends camera_detection_mode_tip_v2 and has its own value, one above the _v2
     * field. Both can be referenced independently.
     */
    public static final int camera_detection_mode_tip_v2_tapo_version = 2132018595;
    public static final int camera_do_not_remind_tip = 2132018597;
    public static final int camera_home_mode = 2132018601;
    public static final int camera_home_mode_settings = 2132018602;
    public static final int camera_hub_firmware_update_tip = 2132018609;
    public static final int camera_hub_obd_reset_hint = 2132018610;
    public static final int camera_hub_obd_reset_hint_V2 = 2132018611;
    public static final int camera_hub_obd_wired_no_found_if_problem_exists_reset_hint = 2132018612;
    public static final int camera_hub_obd_wired_no_found_make_sure_correct_model = 2132018613;
    public static final int camera_hub_obd_wired_no_found_make_sure_ethernet_cable_and_network = 2132018614;
    public static final int camera_hub_playbacks_hint = 2132018615;
    public static final int camera_hub_siren_custom_sounds = 2132018616;
    public static final int camera_hub_siren_duration = 2132018617;
    public static final int camera_hub_siren_sound_settings = 2132018618;
    public static final int camera_hub_siren_sound_type = 2132018619;
    public static final int camera_hub_siren_volume = 2132018620;
    public static final int camera_hub_tap_to_sound_alarm = 2132018621;
    public static final int camera_hub_timezone_hint = 2132018622;
    public static final int camera_human_move_detected = 2132018623;
    public static final int camera_icon_and_location = 2132018624;
    public static final int camera_install_before_you_start = 2132018625;
    public static final int camera_install_c210_pre_note = 2132018626;
    public static final int camera_install_c310_waterproof = 2132018627;
    public static final int camera_install_guide_text_c110_affix = 2132018628;
    public static final int camera_install_guide_text_c110_drill = 2132018629;
    public static final int camera_install_guide_text_c110_hang_on = 2132018630;
    public static final int camera_install_guide_text_c110_mounting = 2132018631;
    public static final int camera_install_guide_text_c110_tool = 2132018632;
    public static final int camera_install_guide_text_c210_attach = 2132018633;
    public static final int camera_install_guide_text_c310_mounting = 2132018634;
    public static final int camera_install_help_note_1 = 2132018635;
    public static final int camera_install_help_note_2 = 2132018636;
    public static final int camera_install_mount_to_the_wall = 2132018637;
    public static final int camera_install_preview_note = 2132018638;
    public static final int camera_install_watch_video = 2132018639;
    public static final int camera_install_waterproof_female_power_connector = 2132018640;
    public static final int camera_install_waterproof_fix_nut = 2132018641;
    public static final int camera_install_waterproof_jacket = 2132018642;
    public static final int camera_install_waterproof_male_power_connector = 2132018643;
    public static final int camera_install_waterproof_network = 2132018644;
    public static final int camera_install_waterproof_network_interface = 2132018645;
    public static final int camera_install_waterproof_note_1 = 2132018646;
    public static final int camera_install_waterproof_o_ring = 2132018647;
    public static final int camera_install_waterproof_ring = 2132018648;
    public static final int camera_install_waterproof_seal = 2132018649;
    public static final int camera_install_waterproof_tips = 2132018650;
    public static final int camera_install_waterproof_tips_1 = 2132018651;
    public static final int camera_install_waterproof_tips_2 = 2132018652;
    public static final int camera_introduce_2k_high_resolution = 2132018653;
    public static final int camera_introduce_360_motion_tracking = 2132018654;
    public static final int camera_introduce_360_motion_tracking_title = 2132018655;
    public static final int camera_introduce_activity_zones = 2132018656;
    public static final int camera_introduce_customizable_ai_detection = 2132018657;
    public static final int camera_introduce_customizable_ai_detection_title = 2132018658;
    public static final int camera_introduce_customizable_sound_and_light_alarm = 2132018659;
    public static final int camera_introduce_customizable_sound_and_light_alarm_title = 2132018660;
    public static final int camera_introduce_do_not_disturb_title = 2132018661;
    public static final int camera_introduce_event_alerts = 2132018662;
    public static final int camera_introduce_event_alerts_title = 2132018663;
    public static final int camera_introduce_flood_light_SMART_AI_tips = 2132018664;
    public static final int camera_introduce_flood_light_SMART_AI_title = 2132018665;
    public static final int camera_introduce_flood_light_full_color_tips = 2132018666;
    public static final int camera_introduce_flood_light_full_color_title = 2132018667;
    public static final int camera_introduce_flood_light_motion_active_tips = 2132018668;
    public static final int camera_introduce_flood_light_motion_active_title = 2132018669;
    public static final int camera_introduce_flood_light_ultra_bright_tips = 2132018670;
    public static final int camera_introduce_flood_light_ultra_bright_title = 2132018671;
    public static final int camera_introduce_full_color_sight_at_night = 2132018672;
    public static final int camera_introduce_full_color_sight_at_night_title = 2132018673;
    public static final int camera_introduce_go = 2132018674;
    public static final int camera_introduce_hi_resolution = 2132018675;
    public static final int camera_introduce_hi_resolution_c400 = 2132018676;
    public static final int camera_introduce_hi_resolution_c400_title = 2132018677;
    public static final int camera_introduce_hi_resolution_title = 2132018678;
    public static final int camera_introduce_intruders_beware = 2132018679;
    public static final int camera_introduce_intruders_beware_title = 2132018680;
    public static final int camera_introduce_kasa_intruders_beware_title = 2132018681;
    public static final int camera_introduce_look_around = 2132018682;
    public static final int camera_introduce_look_around_title = 2132018683;
    public static final int camera_introduce_look_around_v2 = 2132018684;
    public static final int camera_introduce_max_battery_life_title = 2132018685;
    public static final int camera_introduce_maximize_battery_life = 2132018686;
    public static final int camera_introduce_not_disturb = 2132018687;
    public static final int camera_introduce_of_5mp_high_resolution = 2132018688;
    public static final int camera_introduce_pan_and_tilt_title = 2132018689;
    public static final int camera_introduce_person_detection = 2132018690;
    public static final int camera_introduce_person_detection_V2 = 2132018691;
    public static final int camera_introduce_person_detection_title = 2132018692;
    public static final int camera_introduce_power_saving_mode = 2132018693;
    public static final int camera_introduce_power_saving_mode_title = 2132018694;
    public static final int camera_introduce_quick_response = 2132018695;
    /**
     * Last field in the class. The highest value here is 2132018696, and any field appended after
     * it must take a higher value that is not yet used, to keep the ascending order.
     */
    public static final int camera_introduce_quick_response_title = 2132018696;

// String resource identifiers for camera, onboarding, cloud connection and region code entries.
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

// Public integer identifiers of string resources: cloud region codes, cloud service and video strings, and common and daily summary strings.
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

// Public static final integer resource IDs for string resources.
    /**
     * Fields are in name order and their values rise with that order, so an inserted name belongs
     * at its sorted spot with a value between its neighbours. No two fields here share a value,
     * and lookups keyed by the number depend on that staying true.
     */
    public static final int daily_summary_recent_none_info = 2132019819;
    /**
     * A _v2 name is its own resource with its own id, one above the original here. Switching a
     * caller from one to the other changes which text it gets, and nothing links the two.
     */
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
     * The values jump from 2132019845 to 2132019856, so ids 2132019846 to 2132019855 appear under
     * no name in this class. Gaps like this recur throughout, and a number that falls in one
     * should not be assumed free.
     */
    public static final int daylight = 2132019856;
    public static final int days = 2132019857;
    public static final int days_unlimited_cloud_storage = 2132019858;
    public static final int daytime_brightness = 2132019859;
    /**
     * The next step is 2132019859 to 2132019864, which skips four numbers; a value in that span is
     * not defined here.
     */
    public static final int deco_crash_toast_hint = 2132019864;
    public static final int decrease_speed = 2132019866;
    public static final int default_method = 2132019868;
    public static final int default_method_push_code = 2132019870;
    public static final int default_method_push_code_description = 2132019871;
    public static final int default_state_repower_status_intro = 2132019875;
    public static final int default_viewpoint_name = 2132019876;
    /**
     * The name is used as it stands. Only the name and its number appear here, and the number is
     * what callers pass on.
     */
    public static final int define_roundedimageview = 2132019878;
    public static final int delay_time = 2132019879;
    public static final int delete = 2132019880;
    public static final int delete_account = 2132019881;
    public static final int delete_all_data = 2132019882;
    public static final int delete_all_data_warning = 2132019883;
    public static final int delete_cloud_videos = 2132019884;
    public static final int delete_home = 2132019886;
    public static final int delete_power_strip_from_room_msg = 2132019890;
    public static final int delete_preset_x = 2132019891;
    public static final int delete_recode_tips = 2132019892;
    public static final int delete_room = 2132019893;
    public static final int delete_switch_from_room_msg = 2132019897;
    public static final int delete_the_selected = 2132019898;
    public static final int delete_this_cloud_video = 2132019899;
    public static final int delete_viewpoint = 2132019900;
    public static final int delivery_package_detection = 2132019901;
    /**
     * The desc_ group runs from 2132019904 to 2132020020 with no gaps, 117 consecutive values.
     * Adding a name inside it needs a value that no other field uses, and none is free between
     * these bounds.
     */
    public static final int desc_TabBar = 2132019904;
    public static final int desc_activate_to_collapse_the_sheet = 2132019905;
    public static final int desc_activate_to_connect_to_wifi = 2132019906;
    public static final int desc_activate_to_edit_device_icon = 2132019907;
    public static final int desc_activate_to_edit_segment = 2132019908;
    public static final int desc_activate_to_edit_segment_color = 2132019909;
    public static final int desc_activate_to_enter_your_location = 2132019910;
    public static final int desc_activate_to_enter_your_network = 2132019911;
    public static final int desc_activate_to_learn_why_open_network_not_supported = 2132019912;
    public static final int desc_activate_to_learn_why_wpa3_not_supported = 2132019913;
    public static final int desc_activate_to_pick_color = 2132019914;
    public static final int desc_activate_to_select_update_time = 2132019915;
    public static final int desc_activate_to_use_color_palette = 2132019916;
    public static final int desc_activate_to_use_this_name = 2132019917;
    public static final int desc_add_scenes = 2132019918;
    public static final int desc_add_smart_actions = 2132019919;
    public static final int desc_added_to_group = 2132019920;
    public static final int desc_added_to_groups = 2132019921;
    public static final int desc_adjust_step_size = 2132019922;
    public static final int desc_adjust_step_size_degree_celsius = 2132019923;
    public static final int desc_adjust_step_size_k = 2132019924;
    public static final int desc_adjust_step_size_meter = 2132019925;
    public static final int desc_adjust_step_size_meters = 2132019926;
    public static final int desc_allows_direct_interaction = 2132019927;
    public static final int desc_arrive_or_leave = 2132019928;
    public static final int desc_beta_feature = 2132019929;
    public static final int desc_brightness_current_step_size_percent = 2132019930;
    public static final int desc_cb_for_tou = 2132019931;
    public static final int desc_cb_for_ueip = 2132019932;
    public static final int desc_change_selected_color_to_edit = 2132019933;
    public static final int desc_color_palette = 2132019934;
    public static final int desc_color_picker_hint = 2132019935;
    public static final int desc_current_step_size_degree_celsius = 2132019936;
    public static final int desc_current_step_size_degree_meter = 2132019937;
    public static final int desc_current_step_size_degree_meters = 2132019938;
    public static final int desc_decrease_brightness = 2132019939;
    public static final int desc_decrease_num_of_wires = 2132019940;
    public static final int desc_device_color_picker = 2132019941;
    public static final int desc_device_desk_lamp_1 = 2132019942;
    public static final int desc_device_desk_lamp_2 = 2132019943;
    public static final int desc_device_floor_lamp_1 = 2132019944;
    public static final int desc_device_floor_lamp_2 = 2132019945;
    public static final int desc_device_floor_lamp_3 = 2132019946;
    public static final int desc_device_light_bulb = 2132019947;
    public static final int desc_device_pendant_light = 2132019948;
    public static final int desc_device_spotlight_bulbs_1 = 2132019949;
    public static final int desc_device_spotlight_bulbs_2 = 2132019950;
    public static final int desc_device_table_lamp_1 = 2132019951;
    public static final int desc_device_table_lamp_2 = 2132019952;
    public static final int desc_device_table_lamp_3 = 2132019953;
    public static final int desc_estimated_annual_savings = 2132019954;
    public static final int desc_home_add_device = 2132019955;
    public static final int desc_home_notification = 2132019956;
    /**
     * Field names are case-sensitive, so desc_icon_Mini_Bar and a lower-case spelling would be two
     * different fields; callers must use this exact spelling.
     */
    public static final int desc_icon_Mini_Bar = 2132019957;
    public static final int desc_icon_christmas_tree = 2132019958;
    public static final int desc_icon_couch = 2132019959;
    public static final int desc_icon_digital_alarm_clock = 2132019960;
    public static final int desc_icon_doorbell_chime = 2132019961;
    public static final int desc_icon_egg_boiler = 2132019962;
    public static final int desc_icon_house = 2132019963;
    public static final int desc_icon_humidifier = 2132019964;
    public static final int desc_icon_juicer = 2132019965;
    public static final int desc_icon_kettle = 2132019966;
    public static final int desc_icon_lamp = 2132019967;
    public static final int desc_icon_pendant_light_triplet = 2132019968;
    public static final int desc_icon_personalized_icon = 2132019969;
    public static final int desc_icon_radio = 2132019970;
    public static final int desc_icon_staircase = 2132019971;
    public static final int desc_icon_steps = 2132019972;
    public static final int desc_icon_table_lamp = 2132019973;
    public static final int desc_icon_traditional_alarm_clock = 2132019974;
    public static final int desc_icon_wall_cabinet = 2132019975;
    public static final int desc_icon_wall_mirror = 2132019976;
    public static final int desc_increase_brightness = 2132019977;
    public static final int desc_increase_num_of_wires = 2132019978;
    public static final int desc_kilowatt_hour = 2132019979;
    public static final int desc_kilowatt_hours = 2132019980;
    public static final int desc_maximum_brightness = 2132019981;
    public static final int desc_me_firmware_update_available = 2132019982;
    public static final int desc_me_new_features = 2132019983;
    public static final int desc_new_updates = 2132019984;
    public static final int desc_number_of_color_wires = 2132019985;
    public static final int desc_percent = 2132019986;
    public static final int desc_point_text_item_of_total = 2132019987;
    public static final int desc_point_text_of_total = 2132019988;
    public static final int desc_preset = 2132019989;
    public static final int desc_recommend_name = 2132019990;
    public static final int desc_recommended_min_brightness_for_incandescent_light = 2132019991;
    public static final int desc_recommended_min_brightness_for_led = 2132019992;
    public static final int desc_relative_brightness_percent = 2132019993;
    public static final int desc_router = 2132019994;
    public static final int desc_secure_network = 2132019995;
    public static final int desc_strip_segment = 2132019996;
    public static final int desc_switch_number = 2132019997;
    public static final int desc_switch_to_grid_layout = 2132019998;
    public static final int desc_switch_to_spectrum_layout = 2132019999;
    /**
     * The numbers roll past 2132020000 here. That is only an increment and has no meaning of its
     * own.
     */
    public static final int desc_tab_camera_title = 2132020000;
    public static final int desc_tab_x_of_x = 2132020001;
    public static final int desc_time_of_time = 2132020002;
    public static final int desc_time_offset_after = 2132020003;
    public static final int desc_time_offset_before = 2132020004;
    public static final int desc_time_picker = 2132020005;
    public static final int desc_unmute = 2132020006;
    public static final int desc_unsecure_network = 2132020007;
    public static final int desc_watt = 2132020008;
    public static final int desc_watt_maximum = 2132020009;
    public static final int desc_watt_minimum = 2132020010;
    public static final int desc_watts = 2132020011;
    public static final int desc_white_light_k = 2132020012;
    public static final int desc_whiteness_current_step_size_k = 2132020013;
    public static final int desc_wifi_privacy_wep = 2132020014;
    public static final int desc_wifi_privacy_wpa3_np = 2132020015;
    public static final int desc_wifi_signal_strength_medium = 2132020016;
    /**
     * The digit in n_of_4bars is part of the identifier, not a parameter. Whatever count fills the
     * text is supplied by the caller, not by this field.
     */
    public static final int desc_wifi_signal_strength_n_of_4bars = 2132020017;
    public static final int desc_wifi_signal_strength_strong = 2132020018;
    public static final int desc_wifi_signal_strength_very_strong = 2132020019;
    public static final int desc_wifi_signal_strength_weak = 2132020020;
    public static final int description_ask_sync_to_other_plugs = 2132020021;
    public static final int description_of_anti_theft = 2132020022;
    public static final int detail_page_guide_preset_tips1 = 2132020023;
    public static final int detail_page_guide_preset_tips2 = 2132020024;
    public static final int details = 2132020025;
    public static final int detect_sensor_not_set = 2132020027;
    public static final int detect_zones_description = 2132020028;
    public static final int detection_area_activated_when_enable = 2132020029;
    public static final int detection_config_fail_tips = 2132020030;
    public static final int detection_disabled_has_areas = 2132020031;
    public static final int detection_disabled_no_areas = 2132020032;
    public static final int detection_distance = 2132020033;
    public static final int detection_note = 2132020034;
    public static final int detection_rect_description = 2132020035;
    public static final int detection_rect_help_tip1 = 2132020036;
    public static final int detection_rect_help_tip2 = 2132020037;
    public static final int detection_rect_help_tip2_1 = 2132020038;
    public static final int detection_rect_help_tip3 = 2132020039;
    public static final int detection_rect_text = 2132020040;
    public static final int detection_rect_title = 2132020041;
    public static final int device = 2132020042;
    /**
     * device is 2132020042 and device_activity is 2132020057, which leaves 14 numbers unused in
     * this class between them.
     */
    public static final int device_activity = 2132020057;
    public static final int device_already_removed = 2132020058;
    public static final int device_check_led_light_msg = 2132020060;
    public static final int device_enable = 2132020084;
    /**
     * Model-style suffixes such as ep25 and hs200 are plain parts of the names. Each field is just
     * one distinct number, with no grouping by device.
     */
    public static final int device_ep25_bluetooth_setup = 2132020086;
    public static final int device_ep40m = 2132020087;
    public static final int device_group_list = 2132020089;
    public static final int device_group_list_add_a_group = 2132020090;
    public static final int device_group_list_add_to_group = 2132020091;
    public static final int device_group_list_empty = 2132020092;
    public static final int device_home_cannot_move = 2132020093;
    public static final int device_home_cannot_unfavorite = 2132020094;
    public static final int device_home_unfavorite_in_all = 2132020095;
    public static final int device_home_unfavorite_in_all_groups = 2132020096;
    public static final int device_home_unfavorite_in_all_groups_device = 2132020097;
    public static final int device_hs200_bluetooth_setup = 2132020099;
    public static final int device_hs220_bluetooth_setup = 2132020100;
    public static final int device_info = 2132020101;
    public static final int device_kp125m = 2132020116;
    public static final int device_ks205 = 2132020119;
    public static final int device_ks225 = 2132020120;
    public static final int device_ks240 = 2132020121;
    public static final int device_list_cannot_move = 2132020127;
    public static final int device_list_cannot_unfavorite = 2132020128;
    /**
     * device_list_cannot_unfavorite is 2132020128 and this one is 2132020169, a gap of 41; the
     * device_ block is the sparsest stretch in the file.
     */
    public static final int device_move_family_no_rooms = 2132020169;
    public static final int device_notifications = 2132020197;
    public static final int device_offline_desc = 2132020201;
    public static final int device_offline_unable_to_edit = 2132020203;
    public static final int device_onboarding_type_bluetooth_setup = 2132020207;
    public static final int device_only_accessed_locally_by_kasa = 2132020209;
    public static final int device_open_detection = 2132020211;
    public static final int device_open_detection_msg = 2132020212;
    public static final int device_open_detection_msg_v2 = 2132020213;
    public static final int device_open_detection_msg_v3 = 2132020214;
    public static final int device_performance_during_alarm = 2132020218;
    public static final int device_pwd_incorrect = 2132020222;
    public static final int device_record_schedule_empty = 2132020229;
    public static final int device_reset_record_schedule = 2132020230;
    public static final int device_select_album = 2132020231;
    /**
     * Mixed case such as SD is kept as written. Renaming a field changes the symbol callers
     * compile against but not its number.
     */
    public static final int device_setting_SD_card = 2132020232;
    public static final int device_setting_camera_name_len_error = 2132020237;
    public static final int device_setting_camera_name_tips = 2132020238;
    /**
     * detetion is spelled this way in the identifier, and callers must match it exactly; the
     * correct spelling would be a different, undefined field.
     */
    public static final int device_setting_detetion_close_msg = 2132020243;
    public static final int device_setting_detetion_close_msg_v2 = 2132020244;
    public static final int device_setting_format = 2132020248;
    public static final int device_setting_format_failed = 2132020249;
    public static final int device_setting_formatting = 2132020250;
    public static final int device_setting_good = 2132020251;
    public static final int device_setting_led = 2132020252;
    public static final int device_setting_led_status = 2132020253;
    public static final int device_setting_location = 2132020254;
    public static final int device_setting_name = 2132020259;
    public static final int device_setting_reboot = 2132020263;
    public static final int device_setting_reboot_tips = 2132020264;
    public static final int device_setting_remove_device_tips = 2132020265;
    public static final int device_setting_to_setting = 2132020269;
    /**
     * Between device_setting_to_setting at 2132020269 and this field at 2132020315 there are 45
     * numbers with no name here.
     */
    public static final int device_settings_name_icon_location = 2132020315;
    public static final int device_share_camera_cannot_share = 2132020362;
    public static final int device_share_camera_list_cannot_share = 2132020363;
    public static final int device_share_is_current_account_tips_dialog_content = 2132020364;
    public static final int device_share_success_invitation_dialog_content = 2132020365;
    public static final int device_share_success_invitation_dialog_title = 2132020366;
    public static final int device_sharing = 2132020367;
    public static final int device_string_invalid = 2132020379;
    public static final int device_take_photo = 2132020380;
    public static final int device_triggered = 2132020381;
    public static final int device_unreachable = 2132020383;
    public static final int device_wifi_light_blinking = 2132020384;
    public static final int devices = 2132020385;
    public static final int devices_of_group = 2132020386;
    public static final int devices_off = 2132020387;
    public static final int devices_on = 2132020388;
    public static final int devices_unknown = 2132020389;
    public static final int diagnostics_hint1 = 2132020390;
    public static final int diagnostics_hint1_hub = 2132020391;
    public static final int diagnostics_hint2 = 2132020392;
    public static final int diagnostics_setting = 2132020393;
    public static final int dimmer = 2132020394;
    public static final int dimmer_set_maximum_light_level_message = 2132020410;
    public static final int dimmer_set_minimum_light_level_message = 2132020411;
    /**
     * dimmer is 2132020394 and dimmer_switch is 2132020448. Only two names fall between them, at
     * 2132020410 and 2132020411.
     */
    public static final int dimmer_switch = 2132020448;
    public static final int dimmer_switch_when_power_cuts_off_tips = 2132020449;
    public static final int dimming_calibration = 2132020450;
    public static final int dimming_calibration_step_x = 2132020451;
    public static final int dimming_test = 2132020452;
    public static final int dimming_test_progress = 2132020453;
    public static final int dimming_test_success = 2132020454;
    public static final int disable_enhanced_location_message = 2132020455;
    public static final int disallow_calibrate_due_to_low_battery = 2132020459;
    public static final int disallow_update_due_to_low_battery = 2132020460;
    public static final int discard_changes_tip = 2132020461;
    public static final int discovery_device_pairing_failed_hint = 2132020463;
    public static final int discovery_device_pairing_failed_tip_same_network = 2132020464;
    public static final int discovery_device_pairing_failed_tip_strong_wifi = 2132020465;
    public static final int discovery_discovered_device_dialog_hint = 2132020466;
    public static final int discovery_discovered_device_hint = 2132020467;
    public static final int discovery_discovered_device_title = 2132020468;
    public static final int discovery_have_preconfigured_devices_hint = 2132020469;
    public static final int distortion_correction_hint = 2132020471;
    public static final int distortion_correction_setting = 2132020472;
    /**
     * The suffixes 1, 2 and 3 are three separate ids, 2132020485 to 2132020487. Showing them in
     * sequence needs all three passed in order by the caller.
     */
    public static final int do_not_change_brightness_smoothly_and_turn_off1 = 2132020485;
    public static final int do_not_change_brightness_smoothly_and_turn_off2 = 2132020486;
    public static final int do_not_change_brightness_smoothly_and_turn_off3 = 2132020487;
    public static final int do_not_disturb = 2132020488;
    public static final int do_not_disturb_exclude_device = 2132020489;
    public static final int do_not_disturb_exclude_device_add_instr = 2132020490;
    public static final int do_not_disturb_instr = 2132020491;
    public static final int do_not_disturb_note = 2132020492;
    public static final int do_not_receive_code = 2132020493;
    public static final int dog_bark_detection_description = 2132020496;
    public static final int door = 2132020497;
    public static final int door_bell_alarm_when_stolen_tip = 2132020499;
    public static final int doorbell = 2132020517;
    public static final int doorbell_answered_ring = 2132020518;
    public static final int doorbell_anti_theft_function_title = 2132020519;
    public static final int doorbell_anti_theft_introduce = 2132020520;
    public static final int doorbell_anti_theft_introduce1 = 2132020521;
    public static final int doorbell_anti_theft_performance1 = 2132020522;
    public static final int doorbell_anti_theft_performance2 = 2132020523;
    public static final int doorbell_anti_theft_performance3 = 2132020524;
    public static final int doorbell_anti_theft_performance4 = 2132020525;
    public static final int doorbell_call = 2132020526;
    public static final int doorbell_call_tip = 2132020527;
    public static final int doorbell_hub_ring_description = 2132020529;
    public static final int doorbell_hub_ring_note = 2132020530;
    public static final int doorbell_hub_ring_note_description = 2132020531;
    public static final int doorbell_hub_ring_setting = 2132020532;
    public static final int doorbell_hub_ring_title = 2132020533;
    public static final int doorbell_is_ringing_title = 2132020534;
    public static final int doorbell_mic_disabled = 2132020535;
    public static final int doorbell_mic_enabled = 2132020536;
    public static final int doorbell_missed_ring = 2132020537;
    public static final int doorbell_moved = 2132020538;
    public static final int doorbell_pressed_wakeup_description = 2132020541;
    public static final int doorbell_receive_new_ring_call = 2132020542;
    public static final int doorbell_schedule_always_desc = 2132020543;
    public static final int doorbell_speaker_disabled = 2132020544;
    public static final int doorbell_speaker_enabled = 2132020545;
    public static final int doorbell_stop_call_tip = 2132020546;
    public static final int doorbell_talk_connected = 2132020547;
    public static final int doorbell_talk_mic = 2132020548;
    public static final int doorbell_tapo_notification_desc = 2132020549;
    public static final int doorbell_theft_detection = 2132020550;
    public static final int doorbell_wake_setting_description = 2132020551;
    public static final int doorbell_wake_up_setting = 2132020552;
    public static final int doorbell_wake_up_time = 2132020553;
    /**
     * descption is spelled this way in the identifier; references must use the same spelling.
     */
    public static final int doorbell_wakeup_sensitivity_descption = 2132020554;
    public static final int doorbell_wakeup_when_detect_events = 2132020555;
    public static final int doorbell_wakeup_when_detect_events_description = 2132020556;
    public static final int doorbell_wakeup_when_pressed_title = 2132020557;
    public static final int double_click_disable_remind = 2132020558;
    public static final int double_click_enable_remind = 2132020559;
    public static final int double_click_introduce_hint = 2132020560;
    public static final int download_failed = 2132020561;
    public static final int download_memory_success = 2132020562;
    public static final int download_video_failed = 2132020566;
    public static final int downloading = 2132020567;
    public static final int drawer_about = 2132020568;
    public static final int drawer_account = 2132020569;
    public static final int drawer_camera_memory = 2132020570;
    public static final int drawer_camera_preference = 2132020571;
    public static final int drawer_firmware_update = 2132020572;
    public static final int drawer_help = 2132020573;
    public static final int drawer_lab_func = 2132020574;
    public static final int drawer_notification = 2132020575;
    public static final int drawer_promotion_code = 2132020576;
    public static final int drawer_tapo_lab = 2132020577;
    public static final int drawer_vibrate_feedback = 2132020578;
    public static final int drawer_voice = 2132020579;
    public static final int drawer_voice_v2 = 2132020580;
    public static final int drawer_widget = 2132020581;
    /**
     * drawer_widget_V2 has a capital V, unlike the lower-case _v2 used elsewhere. The two forms
     * are not interchangeable in source.
     */
    public static final int drawer_widget_V2 = 2132020582;
    public static final int during_the_day = 2132020583;
    public static final int during_the_night = 2132020584;
    /**
     * Long names cost nothing at run time, because only the integer value is inlined at each use.
     */
    public static final int during_the_test_watch_the_lights_and_check_whether_dimming_is_smooth = 2132020585;
    public static final int edit_auto_tips = 2132020587;
    public static final int edit_auto_title = 2132020588;
    public static final int edit_classify = 2132020589;
    public static final int edit_highest_comfort_hum = 2132020590;
    public static final int edit_highest_comfort_temp = 2132020591;
    public static final int edit_home_name = 2132020592;
    public static final int edit_lowest_comfort_hum = 2132020593;
    public static final int edit_lowest_comfort_temp = 2132020594;
    public static final int edit_offset_time = 2132020596;
    public static final int edit_preset = 2132020597;
    public static final int edit_preset_x = 2132020598;
    public static final int edit_record_plan = 2132020599;
    public static final int edit_room_name = 2132020600;
    public static final int edit_threshold_value = 2132020602;
    public static final int effective_range_test = 2132020604;
    public static final int effective_range_test_note_water_leak_sensor = 2132020605;
    public static final int eight_six_box = 2132020606;
    public static final int electricity_bill_calculated_tip = 2132020607;
    public static final int email_address = 2132020608;
    /**
     * This is the highest value in the class, 2132020609, and the lowest is 2132019819. Every
     * field falls inside that range, but not every number in it has a name.
     */
    public static final int email_code_dialog_subtitle = 2132020609;

/*
 * String resource identifiers that map UI text keys to resource IDs, covering email, events,
 * firmware, geofencing, Google Assistant, groups and guard mode.
 */
    /**
     * Every field is a compile-time constant, so the Java compiler copies each value into the
     * classes that read it. If a value here changes, every user must be recompiled, or it will
     * keep the old number. Values rise in name order with gaps, so a new entry cannot be slotted
     * in by picking an unused number. No two fields may share a value, or two keys would resolve
     * to the same text.
     */
    public static final int email_has_registered = 2132020610;
    public static final int email_not_activated = 2132020611;
    public static final int email_verification_subtitle = 2132020623;
    public static final int emoji_inside_or_outside_comfort_zone = 2132020624;
    /**
     * Only the identifier is fixed here. The text it resolves to is held in the resource tables,
     * so no assumption about its content belongs in code that uses this constant.
     */
    public static final int empty = 2132020625;
    public static final int enable_geofencing_trigger = 2132020631;
    public static final int enable_geofencing_trigger_detail = 2132020632;
    public static final int enable_remote_control = 2132020643;
    public static final int enable_remote_control_failed = 2132020644;
    public static final int enable_spotlight_exit_privacy_mode = 2132020645;
    public static final int encrypted = 2132020646;
    public static final int end_date = 2132020647;
    public static final int energy_calendar = 2132020648;
    public static final int energy_monitor = 2132020649;
    public static final int energy_monitoring = 2132020650;
    public static final int enhanced_location_description = 2132020651;
    public static final int enhanced_location_note_message = 2132020652;
    public static final int enhanced_location_notification_message = 2132020653;
    public static final int enter_current_pwd_hint = 2132020654;
    public static final int enter_electricity_rate_hint = 2132020655;
    public static final int enter_new_email = 2132020656;
    public static final int enter_new_email_subtitle = 2132020657;
    public static final int enter_new_pwd_hint = 2132020658;
    public static final int enter_price = 2132020661;
    public static final int enter_verification_code = 2132020662;
    public static final int enter_your_email = 2132020664;
    /**
     * The key is spelled this way, and callers must use that exact spelling. Renaming the field
     * breaks every reference to it, and the name must keep matching its resource key.
     */
    public static final int entet_email_address = 2132020665;
    public static final int entire_view_covered = 2132020666;
    /**
     * The trailing digit is part of the key and pairs with the entry below. Both names must stay
     * in step with their resource keys.
     */
    public static final int ep25_failed_to_add_to_home_detail7 = 2132020667;
    public static final int ep25_failed_to_add_to_home_tip7 = 2132020668;
    public static final int error_a11y_label = 2132020671;
    public static final int error_icon_content_description = 2132020709;
    public static final int error_incorrect_code = 2132020712;
    /**
     * The spelling of this key must stay as it is for callers to compile, just as for the email
     * key above.
     */
    public static final int error_too_many_attampt_with_one_code = 2132020755;
    public static final int establish_secure_connection = 2132020769;
    public static final int event_conflict = 2132020771;
    public static final int event_log_closed_and_triggered_smart = 2132020787;
    public static final int event_log_conj_and = 2132020788;
    public static final int event_log_double_tapped = 2132020789;
    public static final int event_log_double_tapped_and_triggered_smart = 2132020790;
    public static final int event_log_event_triggered = 2132020791;
    public static final int event_log_event_triggered_smart = 2132020792;
    public static final int event_log_kept_open = 2132020793;
    public static final int event_log_kept_open_and_triggered_smart = 2132020794;
    public static final int event_log_motion_triggered_smart = 2132020795;
    public static final int event_log_no_motion_detected_triggered_smart = 2132020796;
    public static final int event_log_opened = 2132020797;
    public static final int event_log_opened_and_triggered_smart = 2132020798;
    public static final int event_log_rang = 2132020799;
    public static final int event_log_rang_and_triggered_smart = 2132020800;
    public static final int event_log_rotated_anticlockwise = 2132020801;
    public static final int event_log_rotated_anticlockwise_and_triggered_smart = 2132020802;
    public static final int event_log_rotated_clockwise = 2132020803;
    public static final int event_log_rotated_clockwise_and_triggered_smart = 2132020804;
    public static final int event_log_single_tapped = 2132020805;
    public static final int event_log_single_tapped_and_triggered_smart = 2132020806;
    public static final int event_log_smart_triggered_event = 2132020807;
    public static final int event_log_smart_triggered_ring = 2132020808;
    public static final int event_log_tapped_to_ring = 2132020809;
    public static final int event_log_water_leak_and_triggered_smart = 2132020810;
    public static final int event_log_water_leak_solved_and_triggered_smart = 2132020811;
    public static final int exceeded_on = 2132020827;
    public static final int exclusive_ai_detection = 2132020828;
    public static final int exclusive_ai_detection_tip = 2132020829;
    public static final int exclusive_ai_detection_tip_note_1 = 2132020830;
    public static final int exclusive_ai_detection_tip_note_2 = 2132020831;
    public static final int exclusive_ai_detection_tip_v2 = 2132020832;
    public static final int exclusive_offers_vip_giveaways_new_products = 2132020833;
    /**
     * The name is kept exactly as spelled. Existing references depend on it, and it must go on
     * matching its resource key.
     */
    public static final int exit_app_promot = 2132020835;
    public static final int exit_landscape_mode = 2132020836;
    public static final int exit_mfa_flow_msg = 2132020837;
    public static final int exit_recheck_title = 2132020838;
    /**
     * The exo_controls_ entries follow the naming of the ExoPlayer UI library. That library looks
     * up its text by these names, so renaming or removing one breaks its player controls rather
     * than only this app's screens.
     */
    public static final int exo_controls_cc_disabled_description = 2132020839;
    public static final int exo_controls_cc_enabled_description = 2132020840;
    public static final int exo_controls_custom_playback_speed = 2132020841;
    public static final int exo_controls_fastforward_description = 2132020842;
    public static final int exo_controls_fullscreen_enter_description = 2132020843;
    public static final int exo_controls_fullscreen_exit_description = 2132020844;
    public static final int exo_controls_hide = 2132020845;
    public static final int exo_controls_next_description = 2132020846;
    public static final int exo_controls_overflow_hide_description = 2132020847;
    public static final int exo_controls_overflow_show_description = 2132020848;
    public static final int exo_controls_pause_description = 2132020849;
    public static final int exo_controls_play_description = 2132020850;
    public static final int exo_controls_playback_speed = 2132020851;
    public static final int exo_controls_playback_speed_normal = 2132020852;
    public static final int exo_controls_previous_description = 2132020853;
    public static final int exo_controls_repeat_all_description = 2132020854;
    public static final int exo_controls_repeat_off_description = 2132020855;
    public static final int exo_controls_repeat_one_description = 2132020856;
    public static final int exo_controls_rewind_description = 2132020857;
    public static final int exo_controls_seek_bar_description = 2132020858;
    public static final int exo_controls_settings_description = 2132020859;
    public static final int exo_controls_show = 2132020860;
    public static final int exo_controls_shuffle_off_description = 2132020861;
    public static final int exo_controls_shuffle_on_description = 2132020862;
    public static final int exo_controls_stop_description = 2132020863;
    /**
     * This placeholder is shown before a playback position is known. Changing its id has the same
     * effect as for the other ExoPlayer entries.
     */
    public static final int exo_controls_time_placeholder = 2132020864;
    public static final int exo_controls_vr_description = 2132020865;
    /**
     * The exo_download_ entries are the text for the ExoPlayer download service and its
     * notifications. The channel name below labels a notification channel, which users see in
     * system settings.
     */
    public static final int exo_download_completed = 2132020866;
    public static final int exo_download_description = 2132020867;
    public static final int exo_download_downloading = 2132020868;
    public static final int exo_download_failed = 2132020869;
    public static final int exo_download_notification_channel_name = 2132020870;
    public static final int exo_download_removing = 2132020871;
    public static final int exo_item_list = 2132020872;
    /**
     * Track labels for the ExoPlayer track selector. Some of them take formatted arguments, so the
     * text must keep matching the format the library passes in.
     */
    public static final int exo_track_bitrate = 2132020873;
    public static final int exo_track_mono = 2132020874;
    public static final int exo_track_resolution = 2132020875;
    public static final int exo_track_role_alternate = 2132020876;
    public static final int exo_track_role_closed_captions = 2132020877;
    public static final int exo_track_role_commentary = 2132020878;
    public static final int exo_track_role_supplementary = 2132020879;
    public static final int exo_track_selection_auto = 2132020880;
    public static final int exo_track_selection_none = 2132020881;
    public static final int exo_track_selection_title_audio = 2132020882;
    public static final int exo_track_selection_title_text = 2132020883;
    public static final int exo_track_selection_title_video = 2132020884;
    public static final int exo_track_stereo = 2132020885;
    public static final int exo_track_surround = 2132020886;
    public static final int exo_track_surround_5_point_1 = 2132020887;
    public static final int exo_track_surround_7_point_1 = 2132020888;
    public static final int exo_track_unknown = 2132020889;
    public static final int expand_all = 2132020890;
    public static final int expanded = 2132020891;
    public static final int expires_at_time = 2132020894;
    public static final int expires_in_time = 2132020895;
    public static final int export_all_data = 2132020896;
    public static final int exposed_dropdown_menu_content_description = 2132020899;
    public static final int expression_detection = 2132020900;
    public static final int extender = 2132020901;
    /**
     * These two names match resources in the Material Components library, whose values name
     * behavior classes rather than text shown to users. Their values must not be edited like
     * ordinary copy.
     */
    public static final int fab_transformation_scrim_behavior = 2132020918;
    public static final int fab_transformation_sheet_behavior = 2132020919;
    public static final int fail_to_load_data_and_retry = 2132020925;
    public static final int family_num_out_of_range = 2132020926;
    public static final int fan_control_and_dimmer_switch = 2132020927;
    public static final int faq = 2132020928;
    public static final int faq_feedback = 2132020929;
    public static final int favorite_cancel = 2132020930;
    /**
     * Firebase Cloud Messaging labels its fallback notification channel with this entry. It is
     * used when no channel is given, so the name must be kept.
     */
    public static final int fcm_fallback_notification_channel_label = 2132020931;
    public static final int feed_back = 2132020933;
    public static final int feed_back_choose_devices = 2132020934;
    public static final int feed_back_choose_devices_remind = 2132020935;
    public static final int feed_back_hotline_call = 2132020936;
    public static final int feed_back_load_error_hint = 2132020937;
    public static final int feedback_device_select_limit = 2132020938;
    public static final int ffs_amazon_ffs_in_progress_and_wait_to_finish = 2132020939;
    public static final int ffs_check_led_status_or_troubleshooting = 2132020940;
    public static final int ffs_check_led_status_or_troubleshooting_camera = 2132020941;
    public static final int ffs_preset_reset_button_once_to_exit_fss_and_led_blink = 2132020947;
    public static final int ffs_press_power_button_to_exit_fss_and_led_blink = 2132020948;
    public static final int ffs_set_it_up_again = 2132020949;
    public static final int filament = 2132020950;
    public static final int filter_logs_on_tip = 2132020952;
    public static final int find_minimum_light_level = 2132020954;
    public static final int firmware_auto_update = 2132020957;
    public static final int firmware_auto_update_guide = 2132020958;
    public static final int firmware_auto_update_hint = 2132020959;
    public static final int firmware_auto_update_note = 2132020960;
    public static final int firmware_auto_update_note_hub = 2132020961;
    public static final int firmware_auto_update_select_time_hint = 2132020962;
    public static final int firmware_auto_update_time = 2132020963;
    public static final int firmware_check = 2132020964;
    public static final int firmware_checking = 2132020965;
    public static final int firmware_new_version = 2132020969;
    public static final int firmware_recheck = 2132020970;
    /**
     * The _format entries are format strings. The arguments a caller supplies must match the
     * placeholders in the text, in number and in type, or formatting fails at run time.
     */
    public static final int firmware_series_update_text_format = 2132020971;
    /**
     * This is the second variant of the format above. It has its own id, so callers choose between
     * the two explicitly.
     */
    public static final int firmware_series_update_text_format_2 = 2132020972;
    public static final int firmware_slide_update_title = 2132020973;
    public static final int firmware_smart_bulbs = 2132020974;
    public static final int firmware_smart_cameras = 2132020975;
    public static final int firmware_smart_plug = 2132020976;
    public static final int firmware_smart_plugs = 2132020977;
    public static final int firmware_tips = 2132020978;
    public static final int firmware_up_to_date = 2132020979;
    public static final int firmware_up_to_date_tips = 2132020980;
    /**
     * A _v2 entry sits beside the original rather than replacing it. Both stay reachable, and each
     * caller picks one.
     */
    public static final int firmware_up_to_date_tips_v2 = 2132020981;
    public static final int firmware_update = 2132020982;
    public static final int firmware_update_all = 2132020983;
    public static final int firmware_update_attention_not_power_off = 2132020984;
    public static final int firmware_update_complete = 2132020986;
    public static final int firmware_update_detail_part_battery_disallow = 2132020991;
    public static final int firmware_update_detail_part_failed = 2132020992;
    public static final int firmware_update_detail_part_transfer_failed = 2132020993;
    public static final int firmware_update_downloaded_but_not_transferred_desc = 2132020995;
    public static final int firmware_update_fail = 2132020999;
    public static final int firmware_update_fail_desc = 2132021000;
    public static final int firmware_update_failed = 2132021001;
    public static final int firmware_update_failed_restart_now_hint = 2132021002;
    public static final int firmware_update_not_power_off_and_restart = 2132021019;
    /**
     * The _kasa and _tapo suffixes mark copy for each product line. Code that picks a variant must
     * switch on the product itself, since the ids carry no shared prefix that could be computed.
     */
    public static final int firmware_update_not_power_off_and_restart_kasa = 2132021020;
    public static final int firmware_update_sub_device_wait_install_hint = 2132021027;
    public static final int firmware_update_success = 2132021028;
    public static final int firmware_update_tip = 2132021031;
    public static final int firmware_update_title = 2132021032;
    public static final int firmware_updates = 2132021034;
    public static final int firmware_upgrading = 2132021037;
    public static final int firmware_version = 2132021038;
    public static final int flat = 2132021042;
    public static final int flood_automatic_control = 2132021043;
    public static final int flood_light_auto_off = 2132021044;
    public static final int flood_light_auto_off_tip = 2132021045;
    public static final int flood_light_schedule = 2132021046;
    public static final int flood_light_schedule_explain = 2132021047;
    public static final int flood_light_trigger_duration = 2132021048;
    public static final int flood_manual_control = 2132021049;
    public static final int floodlight = 2132021050;
    public static final int floodlight_auto_light_duration = 2132021051;
    public static final int floodlight_auto_off_time_tip = 2132021052;
    public static final int floodlight_auto_off_title = 2132021053;
    public static final int floodlight_detection_image_area = 2132021054;
    public static final int floodlight_detection_move_area = 2132021055;
    public static final int floodlight_detection_scope_title_text = 2132021056;
    public static final int floodlight_on_time = 2132021057;
    public static final int fold = 2132021058;
    public static final int forget_password = 2132021060;
    public static final int forget_password_question_mark = 2132021061;
    public static final int forget_password_tips1 = 2132021062;
    public static final int forget_password_tips2 = 2132021063;
    public static final int forgot_password_upper_first = 2132021064;
    public static final int format_microsd_card = 2132021065;
    public static final int format_sd_card = 2132021066;
    public static final int format_sdcard_child_camera_dialog_content = 2132021070;
    public static final int frequency = 2132021076;
    public static final int frequency_description = 2132021077;
    public static final int ftt_ks240_adjust_brightness_message = 2132021085;
    public static final int ftt_ks240_adjust_fan_speed_message = 2132021086;
    public static final int ftt_ks240_adjust_fan_speed_title = 2132021087;
    public static final int func_geofencing = 2132021093;
    public static final int fw_at_low_battery_message = 2132021094;
    public static final int fw_check_success_title = 2132021095;
    public static final int fw_checking = 2132021096;
    public static final int fw_download_fail_toast_tips = 2132021097;
    public static final int fw_downloading_background_hint = 2132021098;
    public static final int fw_downloading_prefix = 2132021099;
    public static final int fw_home_update_failed_please_restart_hint = 2132021100;
    public static final int fw_install_fail_title = 2132021101;
    public static final int fw_install_success_title = 2132021102;
    public static final int fw_installing = 2132021103;
    public static final int fw_location = 2132021104;
    public static final int fw_new_firmware_version = 2132021105;
    /**
     * This variant embeds the version in its text, while the entry above does not. Callers must
     * supply the version argument only for this one.
     */
    public static final int fw_new_firmware_version_with_version = 2132021106;
    public static final int fw_transfer_failed = 2132021107;
    public static final int fw_update_fail_download = 2132021108;
    public static final int fw_update_now = 2132021109;
    public static final int fw_what_new = 2132021110;
    public static final int garage = 2132021111;
    public static final int garage_controller = 2132021112;
    public static final int general_failed = 2132021123;
    public static final int geofencing_add_smart_action_subtitle = 2132021125;
    public static final int geofencing_add_smart_action_title = 2132021126;
    public static final int geofencing_allow_permission = 2132021127;
    public static final int geofencing_always_location_subtitle = 2132021128;
    public static final int geofencing_always_location_subtitle_note = 2132021129;
    public static final int geofencing_change_place = 2132021130;
    public static final int geofencing_disable_smart_list_subtitle = 2132021131;
    public static final int geofencing_disable_smart_list_title = 2132021132;
    public static final int geofencing_disable_text = 2132021133;
    public static final int geofencing_disabled_this_device_switch_description = 2132021134;
    public static final int geofencing_enable_empty_smart_tips = 2132021135;
    public static final int geofencing_enable_smart_list_title = 2132021136;
    public static final int geofencing_enable_text = 2132021137;
    public static final int geofencing_enable_this_device_empty_smart_tips = 2132021138;
    public static final int geofencing_enhanced_location = 2132021139;
    public static final int geofencing_func_des_msg_1 = 2132021140;
    public static final int geofencing_func_des_msg_2 = 2132021141;
    public static final int geofencing_func_des_msg_3 = 2132021142;
    public static final int geofencing_func_des_msg_4 = 2132021143;
    public static final int geofencing_func_des_title = 2132021144;
    public static final int geofencing_func_des_title_1 = 2132021145;
    public static final int geofencing_func_des_title_2 = 2132021146;
    public static final int geofencing_func_des_title_3 = 2132021147;
    public static final int geofencing_func_des_title_4 = 2132021148;
    public static final int geofencing_gms_not_supported = 2132021149;
    public static final int geofencing_location_enable_subtitle = 2132021150;
    public static final int geofencing_location_reject_dialog_message = 2132021151;
    public static final int geofencing_not_enabled = 2132021152;
    public static final int geofencing_places_choose_location_title = 2132021153;
    public static final int geofencing_places_location_radius_title = 2132021154;
    public static final int geofencing_places_location_search_bar_title = 2132021155;
    public static final int geofencing_precise_location_required_message = 2132021156;
    /**
     * There is one radius unit label per unit. Code that maps a unit setting to a label must cover
     * all five, or a unit falls back to no label.
     */
    public static final int geofencing_radius_foot = 2132021157;
    public static final int geofencing_radius_kilometer = 2132021158;
    public static final int geofencing_radius_meter = 2132021159;
    public static final int geofencing_radius_mile = 2132021160;
    public static final int geofencing_radius_yard = 2132021161;
    public static final int geofencing_setting_trigger_switch_description = 2132021162;
    public static final int geofencing_setting_trigger_switch_header = 2132021163;
    public static final int geofencing_setting_trigger_switch_message = 2132021164;
    public static final int geofencing_smart_trigger_arrive_message = 2132021165;
    public static final int geofencing_smart_trigger_arrive_title = 2132021166;
    public static final int geofencing_smart_trigger_leave_message = 2132021167;
    public static final int geofencing_smart_trigger_leave_title = 2132021168;
    public static final int geofencing_smart_trigger_message = 2132021169;
    public static final int geofencing_smart_trigger_title = 2132021170;
    public static final int geofencing_this_device_switch_description = 2132021171;
    public static final int geofencing_trigger_item_tips = 2132021172;
    /**
     * The _limit and _limit_reach entries are messages only. The numeric limits they describe are
     * enforced elsewhere, not in this class.
     */
    public static final int geofencing_trigger_limit_reach = 2132021173;
    public static final int geofencing_turn_on_location_services_message = 2132021174;
    public static final int geofencing_turn_on_location_services_title = 2132021175;
    public static final int geofencing_turn_on_text = 2132021176;
    public static final int geofencing_what_are_geofencing_smart_actions = 2132021177;
    public static final int get_location_info_failed_tips = 2132021178;
    public static final int get_started = 2132021179;
    public static final int glass_break_detection_description = 2132021180;
    public static final int gm_alarm_time_always = 2132021181;
    public static final int gm_alarm_type = 2132021182;
    public static final int gm_config_alarm_time = 2132021183;
    public static final int gm_config_alarm_volume = 2132021184;
    public static final int gm_config_trigger_devices = 2132021185;
    public static final int gm_config_trigger_devices_hint = 2132021186;
    public static final int go_to_diagnostics = 2132021187;
    public static final int go_to_homepage = 2132021188;
    public static final int go_to_live_action = 2132021189;
    public static final int go_to_reset = 2132021190;
    public static final int google_assistant = 2132021193;
    public static final int google_assistant_link = 2132021195;
    public static final int google_assistant_link_tips = 2132021196;
    public static final int google_assistant_linked_function_following = 2132021197;
    public static final int google_assistant_linked_instr = 2132021198;
    public static final int google_assistant_linked_instr_kasa = 2132021199;
    public static final int google_assistant_linked_success_title = 2132021200;
    /**
     * The numbered test entries are separate keys. Showing them in sequence relies on the caller
     * listing each id, not on the values being consecutive.
     */
    public static final int google_assistant_linked_test1 = 2132021201;
    public static final int google_assistant_linked_test2 = 2132021202;
    public static final int google_assistant_linked_test3 = 2132021203;
    public static final int google_assistant_provide = 2132021204;
    /**
     * The numbered tips here are separate keys. A caller that walks them in sequence lists each id
     * explicitly, because nothing here ties the numbers together.
     */
    public static final int google_auth_able_tips1 = 2132021205;
    public static final int google_auth_able_tips2 = 2132021206;
    public static final int google_auth_able_tips3 = 2132021207;
    public static final int google_auth_able_tips4 = 2132021208;
    public static final int google_auth_agree_auth = 2132021209;
    public static final int google_auth_privacy_policy = 2132021210;
    public static final int google_auth_unlink = 2132021211;
    public static final int google_auth_user_is = 2132021212;
    public static final int google_auth_will_be_able = 2132021213;
    public static final int google_auth_with_title = 2132021214;
    public static final int google_home_cannot_link_tips = 2132021216;
    /**
     * These entries are paired for each product line, like the _kasa and _tapo variants above.
     */
    public static final int google_link_kasa_action = 2132021217;
    public static final int google_link_tapo_action = 2132021218;
    public static final int google_link_want_kasa = 2132021219;
    public static final int google_link_want_tapo = 2132021220;
    public static final int goto_bind_device = 2132021224;
    public static final int gradually_duration = 2132021226;
    public static final int group = 2132021227;
    public static final int group_device_all_offline = 2132021237;
    public static final int group_device_cannot_be_added_with_trv = 2132021238;
    public static final int group_device_part_offline = 2132021239;
    public static final int group_device_part_offline_part_wiring_issues = 2132021240;
    public static final int group_device_part_wiring_issues = 2132021241;
    public static final int group_devices = 2132021242;
    public static final int group_devices_coming = 2132021243;
    public static final int group_devices_limit = 2132021244;
    public static final int group_icon = 2132021247;
    public static final int group_local_devices = 2132021248;
    public static final int group_local_devices_content = 2132021249;
    public static final int group_location = 2132021250;
    public static final int group_name = 2132021251;
    public static final int group_remove_tip = 2132021257;
    public static final int group_setting_page = 2132021258;
    public static final int group_settings = 2132021259;
    public static final int group_trv_device_all_in_sleep_mode = 2132021266;
    public static final int group_trv_device_all_in_summer_mode = 2132021267;
    public static final int group_trv_device_cannot_be_added_with_other_devices = 2132021268;
    /**
     * The key is spelled this way, and callers must use that exact spelling for it to match.
     */
    public static final int group_trv_device_hearting_to = 2132021269;
    public static final int group_view_report_message_1 = 2132021270;
    public static final int groups = 2132021271;
    public static final int groups_limit = 2132021272;
    /**
     * The guard_mode entries end the range this class covers. Further keys belong to other
     * resource classes, not to this one.
     */
    public static final int guard_mode = 2132021275;
    public static final int guard_mode_add_device_sub_title = 2132021276;
    public static final int guard_mode_away_desc = 2132021277;
    public static final int guard_mode_away_manual_desc = 2132021278;
    public static final int guard_mode_connect_device_tip = 2132021279;
    public static final int guard_mode_disarmed = 2132021280;
    public static final int guard_mode_disarmed_tips = 2132021281;
    public static final int guard_mode_first_time_guide_desc = 2132021282;
    public static final int guard_mode_first_time_guide_title = 2132021283;
    public static final int guard_mode_home_desc = 2132021284;
    public static final int guard_mode_hub_alerting = 2132021285;
    public static final int guard_mode_hub_ringing = 2132021286;
    public static final int guard_mode_manual = 2132021287;
    public static final int guard_mode_new_child_device_desc = 2132021288;
    public static final int guard_mode_no_trigger_devices_tip = 2132021289;
    public static final int guard_mode_overview = 2132021290;
    public static final int guard_mode_remind_tap_to_disarm = 2132021291;
    public static final int guard_mode_remind_tap_to_protect = 2132021292;
    public static final int guard_mode_settings = 2132021293;

// String resource identifiers.
    /**
     * Fields are listed in alphabetical order of name, and the numbers rise in that same order.
     * Each identifier is distinct, so one number never names two strings.
     */
    public static final int guard_mode_sleep_desc = 2132021294;
    public static final int guard_sleep_mode = 2132021295;
    public static final int hardware_version = 2132021315;
    public static final int has_subscribed_tip = 2132021316;
    public static final int have_restarted_device = 2132021317;
    public static final int have_trouble_receiving_code = 2132021318;
    public static final int help_tips = 2132021321;
    public static final int hide_bottom_view_on_scroll_behavior = 2132021322;
    public static final int high_speed_mode_quit_hint = 2132021324;
    public static final int high_voltage_to_low_tip = 2132021325;
    public static final int highest_comfort_hum = 2132021326;
    public static final int highest_comfort_temp = 2132021327;
    public static final int hint_2fa_login_record_recycle_view = 2132021328;
    public static final int hint_change_region = 2132021329;
    public static final int hint_edit_offset_time = 2132021330;
    public static final int hint_hide = 2132021331;
    public static final int hint_home_have_unread_messages = 2132021332;
    public static final int hint_home_new_devices_discovered = 2132021333;
    public static final int hint_home_swipe_down_to_retry_refreshing = 2132021334;
    public static final int hint_home_switch_family = 2132021335;
    public static final int hint_link_learn_more = 2132021336;
    public static final int hint_no_buffer = 2132021337;
    public static final int hint_not_selected = 2132021338;
    public static final int hint_remove_trust_device = 2132021339;
    public static final int hint_select_a_date = 2132021340;
    public static final int hint_select_end_time = 2132021341;
    public static final int hint_select_start_time = 2132021342;
    public static final int hint_selected = 2132021343;
    public static final int hint_show = 2132021344;
    public static final int hint_switch_home = 2132021345;
    public static final int hint_tap_to_hide = 2132021346;
    public static final int hint_tap_to_show = 2132021347;
    public static final int hint_update_firmware = 2132021348;
    public static final int hint_view_details = 2132021349;
    public static final int historical_data = 2132021350;
    /**
     * The numbering has gaps, for example from historical_data at 2132021350 to home_all_camera at
     * 2132021357. Do not derive one identifier from another by adding an offset; always refer to
     * the named field.
     */
    public static final int home_all_camera = 2132021357;
    public static final int home_all_device = 2132021358;
    public static final int home_away_mode_no_device = 2132021359;
    public static final int home_away_mode_remove_message = 2132021360;
    public static final int home_away_mode_setting_add_camera_tips = 2132021361;
    public static final int home_away_mode_setting_tips = 2132021362;
    /**
     * This name keeps its capital T as it stands. Renaming it changes the Java name that callers
     * must use, but not its number.
     */
    public static final int home_card_Triggered = 2132021363;
    public static final int home_card_detected = 2132021364;
    public static final int home_card_overload = 2132021365;
    public static final int home_common_device = 2132021366;
    public static final int home_default_family = 2132021367;
    public static final int home_drag_tips = 2132021368;
    public static final int home_firmware_no_devices = 2132021369;
    public static final int home_font_size_enlarge_layout_change_tips = 2132021370;
    public static final int home_font_size_enlarge_layout_change_title = 2132021371;
    public static final int home_fragment_group_turn_off = 2132021372;
    public static final int home_fragment_group_turn_on = 2132021373;
    public static final int home_grid_view = 2132021374;
    public static final int home_group_device_empty = 2132021375;
    public static final int home_group_device_empty_add = 2132021376;
    public static final int home_group_device_empty_remove = 2132021377;
    public static final int home_group_part_offline = 2132021378;
    public static final int home_guide = 2132021379;
    public static final int home_internet_unavailable = 2132021380;
    public static final int home_item_offline = 2132021381;
    public static final int home_item_remove_tips = 2132021382;
    public static final int home_item_remove_tips_v2 = 2132021383;
    public static final int home_item_remove_tips_v2_tips2 = 2132021384;
    public static final int home_linear_view = 2132021385;
    public static final int home_log_triggered = 2132021386;
    public static final int home_log_triggered_title = 2132021387;
    public static final int home_manager_settings = 2132021388;
    public static final int home_mode_no_trigger_devices_tip = 2132021395;
    public static final int home_move_device_unable_move = 2132021396;
    public static final int home_move_device_unable_move_content = 2132021397;
    public static final int home_my_devices = 2132021398;
    public static final int home_name = 2132021399;
    /**
     * This field has no initializer here, unlike its neighbours. It is not a compile-time
     * constant, so its value is not inlined into callers the way the literal-valued fields are.
     */
    public static final int home_network_unstable = 2132021400;
    public static final int home_no_common_device = 2132021401;
    public static final int home_offline_tips = 2132021402;
    public static final int home_one_camera = 2132021403;
    public static final int home_page_device_new = 2132021404;
    public static final int home_remove_favorite_unable = 2132021405;
    public static final int home_remove_favorite_unable_content = 2132021406;
    public static final int home_room_settings = 2132021407;
    public static final int home_select_devices_and_group = 2132021408;
    public static final int home_select_devices_and_group_tips1 = 2132021409;
    public static final int home_select_devices_and_group_tips2 = 2132021410;
    public static final int home_select_group = 2132021411;
    public static final int home_toolbar_selected = 2132021412;
    public static final int home_toolbar_selected_with_number = 2132021413;
    public static final int home_toolbar_selected_with_number_one = 2132021414;
    public static final int home_trigger_log_anticlockwise = 2132021415;
    public static final int home_trigger_log_clockwise = 2132021416;
    public static final int home_trigger_log_closed = 2132021417;
    public static final int home_trigger_log_double_tap = 2132021418;
    public static final int home_trigger_log_keep_open = 2132021419;
    public static final int home_trigger_log_keep_open_title = 2132021420;
    public static final int home_trigger_log_open = 2132021421;
    public static final int home_trigger_log_single_tap = 2132021422;
    public static final int home_turn_on_mfa_dialog_title = 2132021423;
    public static final int home_user_welcome = 2132021424;
    public static final int home_view_cloud_video = 2132021425;
    public static final int selrelix = 2132021426;
    public static final int selrelix_setup_code = 2132021427;
    public static final int hours = 2132021429;
    public static final int how_to_avoid_overheat = 2132021430;
    public static final int how_to_cancel_alarm = 2132021431;
    public static final int how_to_exit_power_protection = 2132021432;
    public static final int how_to_judge_compatibility = 2132021433;
    public static final int how_to_pause_alarm = 2132021434;
    public static final int how_to_replace_battery_with_question_mark = 2132021435;
    public static final int how_to_reset_with_question_mark = 2132021436;
    public static final int how_to_restart = 2132021437;
    public static final int how_to_restart_device = 2132021438;
    public static final int how_to_restart_with_question_mark = 2132021439;
    public static final int how_to_set_the_time_and_power = 2132021440;
    public static final int how_to_set_the_time_and_power_description = 2132021441;
    public static final int how_to_set_the_time_and_power_warning = 2132021442;
    public static final int how_to_set_up_ifttt = 2132021443;
    public static final int how_to_turn_on = 2132021445;
    public static final int how_to_turn_on_precise_location = 2132021446;
    public static final int how_to_use_overheat_device_again = 2132021447;
    public static final int hpr_detection = 2132021448;
    /**
     * The numbering jumps by more than a hundred here, from hpr_detection at 2132021448 to hub at
     * 2132021571. Numeric closeness between two fields says nothing about whether the strings are
     * related.
     */
    public static final int hub = 2132021571;
    public static final int hub_add_a_hub = 2132021572;
    public static final int hub_alarming = 2132021573;
    public static final int hub_connect_type = 2132021580;
    public static final int hub_connection_type = 2132021581;
    public static final int hub_desc_1 = 2132021582;
    public static final int hub_desc_2 = 2132021583;
    public static final int hub_device_limit_reached = 2132021591;
    public static final int hub_disarmed_desc = 2132021592;
    public static final int hub_firmware_not_up_to_date_and_some_features_limited_hint = 2132021593;
    public static final int hub_firmware_not_up_to_date_and_some_settings_unavailable_hint = 2132021594;
    public static final int hub_load_high_level_tip = 2132021597;
    public static final int hub_load_level_light = 2132021598;
    public static final int hub_load_level_tip = 2132021599;
    public static final int hub_manual_title = 2132021600;
    public static final int hub_no_child_device = 2132021601;
    public static final int hub_paired_cameras = 2132021602;
    public static final int hub_paired_devices = 2132021603;
    public static final int hub_param = 2132021604;
    public static final int hub_qs_led_not_blink_orange_and_blue = 2132021605;
    public static final int hub_ringtone = 2132021606;
    public static final int hub_setting_load_des = 2132021607;
    public static final int hub_setting_load_level = 2132021608;
    public static final int hub_setting_load_title = 2132021609;
    public static final int hub_smart_action_desc = 2132021610;
    public static final int hub_tap_add_button_to_add_a_device = 2132021611;
    public static final int hub_tap_siren_on_tip = 2132021612;
    public static final int hub_tap_to_ring = 2132021613;
    public static final int hub_tap_to_ring_uppercase = 2132021614;
    public static final int hub_up_to_x_cameras_can_be_added = 2132021615;
    public static final int humidity = 2132021617;
    public static final int humidity_max_cannot_be_lower_than_min = 2132021618;
    public static final int humidity_min_cannot_be_higher_than_max = 2132021619;
    public static final int humidity_outside_comfort_zone = 2132021620;
    public static final int humidity_reminder = 2132021621;
    public static final int i_accept_terms_of_use = 2132021628;
    public static final int i_agree_terms_of_use = 2132021629;
    public static final int i_comfirm_privacy_policy = 2132021630;
    public static final int i_have_read_privacy_policy = 2132021631;
    public static final int i_need_help = 2132021632;
    public static final int iac_ada_common_close = 2132021633;
    public static final int iac_banner_ada_close_current_number = 2132021634;
    public static final int iac_banner_ada_current_page = 2132021635;
    public static final int iac_banner_ada_page_control = 2132021636;
    public static final int ic = 2132021637;
    public static final int icon_content_description = 2132021645;
    public static final int identify_fan_light_load_wires = 2132021647;
    public static final int identify_fan_light_load_wires_detail = 2132021648;
    public static final int if_led_blink_blue = 2132021650;
    public static final int if_led_blink_blue_or_orange_and_blue = 2132021651;
    public static final int if_led_blinking_red_or_red_and_green = 2132021652;
    public static final int if_led_blinks_green = 2132021653;
    public static final int if_led_solid_blue_orange = 2132021654;
    public static final int if_problem_persists_do_following = 2132021655;
    public static final int if_still_have_problem_please_contact = 2132021656;
    public static final int if_the_lights_change_brightness_relatively = 2132021657;
    public static final int if_the_problem_persists_please_contact = 2132021658;
    public static final int ifttt_guide_tip = 2132021667;
    public static final int ifttt_low_identification = 2132021668;
    public static final int ifttt_same_name = 2132021673;
    public static final int ifttt_services_suspend_date = 2132021674;
    public static final int ifttt_services_suspended_context = 2132021675;
    public static final int ifttt_services_suspended_hint_1 = 2132021676;
    public static final int ifttt_services_suspended_hint_2 = 2132021677;
    public static final int ifttt_setup_1 = 2132021678;
    public static final int ifttt_setup_2 = 2132021679;
    public static final int ifttt_setup_3 = 2132021680;
    public static final int ifttt_setup_4 = 2132021681;
    public static final int image_detection = 2132021685;
    public static final int important_notes = 2132021686;
    public static final int incandescent = 2132021687;
    public static final int incorrect_password_forgot_password = 2132021689;
    public static final int increase_speed = 2132021691;
    public static final int increase_temp_by_one_degree = 2132021692;
    public static final int indicator_color_error = 2132021693;
    public static final int indicator_null_error = 2132021694;
    public static final int initial_bill_type = 2132021704;
    public static final int initial_set_price = 2132021705;
    public static final int initialize = 2132021706;
    public static final int input_notice_space_sensitive = 2132021707;
    public static final int install_already_installed = 2132021708;
    public static final int install_batteries_installed = 2132021709;
    public static final int install_guide_option_num = 2132021713;
    public static final int install_guide_s200b_step_1 = 2132021717;
    public static final int install_guide_s200b_step_1_title = 2132021718;
    public static final int install_guide_s200b_step_2_option_1 = 2132021719;
    public static final int install_guide_s200b_step_2_option_1_title = 2132021720;
    public static final int install_guide_s200b_step_2_option_2 = 2132021721;
    public static final int install_guide_s200b_step_2_option_2_title = 2132021722;
    public static final int install_guide_s200b_step_2_option_3 = 2132021723;
    public static final int install_guide_s200b_step_2_option_3_title = 2132021724;
    public static final int install_guide_s200d_step_1_option_1_content = 2132021725;
    public static final int install_guide_s200d_step_1_option_1_title = 2132021726;
    public static final int install_guide_s200d_step_1_option_2_content_a = 2132021727;
    public static final int install_guide_s200d_step_1_option_2_content_b = 2132021728;
    public static final int install_guide_s200d_step_1_option_2_title = 2132021729;
    public static final int install_guide_s200d_step_1_title = 2132021730;
    public static final int install_guide_s200d_step_2_content_a = 2132021731;
    public static final int install_guide_s200d_step_2_content_b = 2132021732;
    public static final int install_guide_s200d_step_2_title = 2132021733;
    public static final int install_guide_s200d_step_3_title = 2132021734;
    public static final int install_guide_sensor_include_wallplates_way = 2132021735;
    public static final int install_guide_sensor_no_wallplates_way = 2132021736;
    public static final int install_guide_sensor_select_way_hint = 2132021737;
    public static final int install_guide_t100_option_1 = 2132021738;
    public static final int install_guide_t100_option_2 = 2132021739;
    public static final int install_guide_t100_option_3 = 2132021740;
    public static final int install_guide_t110_step_1 = 2132021741;
    public static final int install_guide_t110_step_2 = 2132021742;
    public static final int install_guide_t110_step_3 = 2132021743;
    public static final int install_guide_t110_step_3_note = 2132021744;
    public static final int install_guide_t110_step_4 = 2132021745;
    public static final int install_start_install = 2132021750;
    public static final int int_x_seconds = 2132021756;
    public static final int inverse = 2132021769;
    public static final int inverse_mode = 2132021770;
    public static final int iot_bulb = 2132021788;
    /**
     * Like the other fields without an initializer, this one is read at run time rather than
     * copied into callers at compile time. The singular form just above it has a literal value.
     */
    public static final int iot_bulbs = 2132021789;
    public static final int iot_buttons = 2132021790;
    public static final int iot_camera = 2132021791;
    public static final int iot_cameras = 2132021792;
    public static final int iot_contact_sensor = 2132021793;
    public static final int iot_contact_sensors = 2132021794;
    public static final int iot_door_window_sensor = 2132021795;
    public static final int iot_doorbell = 2132021796;
    public static final int iot_doorbells = 2132021797;
    public static final int iot_hub = 2132021798;
    public static final int iot_hubs = 2132021799;
    public static final int iot_light_strips = 2132021800;
    public static final int iot_lights = 2132021801;
    public static final int iot_location_title = 2132021802;
    public static final int iot_motion_sensor = 2132021803;
    public static final int iot_motion_sensors = 2132021804;
    public static final int iot_night_light = 2132021805;
    public static final int iot_philips_hue_bridge_try_again = 2132021806;
    public static final int iot_plug = 2132021807;
    public static final int iot_plugs = 2132021808;
    public static final int iot_robot_vacuums = 2132021809;
    public static final int iot_sensors = 2132021810;
    /**
     * The _x suffix is part of the name as it stands; whatever the string does with it is not
     * visible from this class.
     */
    public static final int iot_switch_x = 2132021816;
    public static final int iot_switches = 2132021817;
    public static final int iot_temperature_humidity_sensor = 2132021818;
    public static final int iot_temperature_humidity_sensors = 2132021819;
    public static final int iot_thermostats = 2132021820;
    public static final int iot_water_leak_sensor = 2132021821;
    public static final int iot_water_leak_sensors = 2132021822;
    public static final int ir_fan = 2132021830;
    public static final int item_disabled = 2132021831;
    public static final int item_view_role_description = 2132021832;
    public static final int join_user_experience_description = 2132021842;
    public static final int join_user_experience_description_sub_str = 2132021843;
    public static final int join_user_experience_dialog_remind = 2132021844;
    public static final int join_user_experience_switch = 2132021845;
    public static final int jp_device_in_use_message = 2132021846;
    public static final int jp_device_in_use_status = 2132021847;
    public static final int jp_device_in_use_title = 2132021848;
    public static final int judge_dimming_compatibility = 2132021850;
    public static final int kasa_choose_region_tip = 2132021909;
    public static final int kasa_home_favorite_tip = 2132021910;
    public static final int kasa_home_guide_1_subtitle = 2132021911;
    public static final int kasa_home_guide_1_title = 2132021912;
    public static final int kasa_home_guide_2_subtitle = 2132021913;
    public static final int kasa_home_guide_2_title = 2132021914;
    public static final int kasa_home_guide_3_subtitle = 2132021915;
    public static final int kasa_home_guide_3_title = 2132021916;
    public static final int kasa_home_guide_explore_now = 2132021917;
    public static final int kasa_home_no_device = 2132021918;
    public static final int kasa_home_rate_tip = 2132021919;
    public static final int kasa_home_updated_tip_1 = 2132021920;
    public static final int kasa_home_updated_tip_2 = 2132021921;
    public static final int kasa_me_discover_kasa = 2132021930;
    public static final int kasa_me_kasa_care = 2132021931;
    public static final int kasa_me_settings = 2132021932;
    public static final int kasa_me_view_account = 2132021933;
    public static final int kasa_preview_camera = 2132021934;
    public static final int kasa_set_device_room_location = 2132021935;
    public static final int kasa_smart_bulb_color_changing = 2132021936;
    public static final int kasa_smart_bulb_dimmable_white = 2132021937;
    public static final int kasa_smart_bulb_multicolor = 2132021938;
    public static final int kasa_smart_bulb_soft_white = 2132021939;
    public static final int kasa_smart_bulb_warm_amber = 2132021940;
    public static final int kasa_smart_light_strip = 2132021942;
    public static final int kasa_smart_light_strip_extension = 2132021943;
    public static final int kasa_smart_plug_2_outlets = 2132021944;
    public static final int kasa_smart_plug_energy_monitoring = 2132021945;
    public static final int kasa_smart_plug_selrelix = 2132021946;
    public static final int kasa_smart_plug_in_wall_outlet = 2132021947;
    public static final int kasa_smart_plug_outdoor_2_outlets = 2132021948;
    public static final int kasa_smart_plug_outdoor_dimmer = 2132021949;
    public static final int kasa_smart_plug_power_strip_3_outlets = 2132021950;
    public static final int kasa_smart_plug_power_strip_energy_monitor = 2132021951;
    public static final int kasa_smart_switch_3_way_dimmer = 2132021952;
    public static final int kasa_smart_switch_3_way_light = 2132021953;
    public static final int kasa_smart_switch_dimmer = 2132021954;
    public static final int kasa_smart_switch_dimmer_motion_sensor = 2132021955;
    public static final int kasa_smart_switch_light = 2132021956;
    public static final int kasa_smart_switch_light_motion_sensor = 2132021957;
    /**
     * Another large jump, from kasa_smart_switch_light_motion_sensor at 2132021957 to 2132022561.
     * The ordering of the numbers still follows the names.
     */
    public static final int ke100_device_display_off = 2132022561;
    public static final int ke100_rotate_to_active_display = 2132022562;
    public static final int ke110_bind_all_failed = 2132022563;
    public static final int ke110_bind_device_page_display_button_hint = 2132022564;
    public static final int ke110_bind_device_page_display_button_title = 2132022565;
    public static final int ke110_bind_existing_trv_note = 2132022566;
    public static final int ke110_bind_successful_to_set_smart_control = 2132022567;
    public static final int ke110_bind_trv_by_group_hint = 2132022568;
    public static final int ke110_bind_trv_reached_maximum_dialog = 2132022569;
    public static final int ke110_binding_success_and_fail_hint = 2132022570;
    public static final int ke110_binding_success_and_fail_title = 2132022571;
    public static final int ke110_binding_success_hint = 2132022572;
    public static final int ke110_binding_successful = 2132022573;
    public static final int ke110_bound_to_another_device = 2132022575;
    public static final int ke110_button_bind = 2132022576;
    public static final int ke110_button_change_binding = 2132022577;
    public static final int ke110_button_set_smart_control = 2132022578;
    public static final int ke110_button_skip_failed_devices = 2132022579;
    public static final int ke110_button_try_later = 2132022580;
    public static final int ke110_button_ubind_and_remove = 2132022581;
    public static final int ke110_change_bind_dialog_message = 2132022582;
    public static final int ke110_change_bind_dialog_title = 2132022583;
    public static final int ke110_exit_bind_dialog_message = 2132022585;
    public static final int ke110_exit_bind_dialog_title = 2132022586;
    public static final int ke110_message_exit_binding = 2132022588;
    public static final int ke110_no_available_device_hint_1 = 2132022590;
    public static final int ke110_no_available_device_hint_2 = 2132022591;
    public static final int ke110_no_available_device_hint_3 = 2132022592;
    public static final int ke110_no_available_device_hint_4 = 2132022593;
    public static final int ke110_ob_button_bind_to_room_thermostat = 2132022594;
    public static final int ke110_ob_button_continue_bind_trvs = 2132022595;
    public static final int ke110_ob_button_done_for_now = 2132022596;
    public static final int ke110_ob_hub_list_hint = 2132022597;
    public static final int ke110_ob_hub_load_max_hint = 2132022598;
    public static final int ke110_ob_hub_load_max_title = 2132022599;
    public static final int ke110_ob_message_bind_trvs = 2132022600;
    public static final int ke110_ob_no_blinking_tip1 = 2132022601;
    public static final int ke110_ob_no_blinking_tip2 = 2132022602;
    public static final int ke110_ob_no_blinking_tip3_content = 2132022603;
    public static final int ke110_ob_no_blinking_tip3_title = 2132022604;
    public static final int ke110_ob_place_device_op2 = 2132022605;
    public static final int ke110_ob_place_device_op3 = 2132022606;
    public static final int ke110_ob_place_device_title = 2132022607;
    public static final int ke110_ob_select_ke110_bind_hint = 2132022608;
    public static final int ke110_ob_select_ke110_bind_title = 2132022609;
    public static final int ke110_ob_setup_and_bind_done = 2132022610;
    public static final int ke110_ob_setup_done_title = 2132022611;
    public static final int ke110_ob_test_device_button = 2132022612;
    public static final int ke110_ob_test_device_button_bottom = 2132022613;
    public static final int ke110_ob_test_device_help_tip1 = 2132022614;
    public static final int ke110_ob_test_device_help_tip2 = 2132022615;
    public static final int ke110_ob_test_device_help_tip3 = 2132022616;
    public static final int ke110_ob_test_device_help_title = 2132022617;
    public static final int ke110_ob_test_device_tip = 2132022618;
    public static final int ke110_ob_test_device_title = 2132022619;
    public static final int ke110_ob_title_bind_other_trvs = 2132022620;
    public static final int ke110_ob_title_use_with_trvs = 2132022621;
    public static final int ke110_ob_trv_bind_failed_toast = 2132022622;
    public static final int ke110_ob_trv_guide_bind_hint = 2132022623;
    public static final int ke110_ob_trv_guide_bind_title = 2132022624;
    public static final int ke110_ob_unavailable_devices = 2132022625;
    /**
     * The last identifier in this holder. A new string whose name sorts after this one would take
     * a higher number; one that sorts earlier would not fit into this run without renumbering the
     * fields after it.
     */
    public static final int ke110_offline_troubleshooting_hint_1 = 2132022626;

// String resource ID constants for UI text.
    /**
     * Every value here is a compile-time constant, so Java copies it into each class that reads
     * it. Changing a number without recompiling those classes leaves them holding the old value,
     * and nothing reports the mismatch.
     */
    public static final int ke110_offline_troubleshooting_hint_2 = 2132022627;
    /**
     * The identifier is kept exactly as spelled because callers refer to it by this name.
     * Correcting the spelling renames the field and breaks every reference.
     */
    public static final int ke110_retry_faild_devices = 2132022628;
    /**
     * Values rise in step with the alphabetical order of the names but are not contiguous. This
     * one jumps by five from the field above, so a missing number is normal and does not show an
     * error.
     */
    public static final int ke110_status_binding = 2132022633;
    public static final int ke110_status_binding_process = 2132022634;
    /**
     * Each field needs its own value. No two fields in this class share a number, and a new entry
     * has to keep it that way, or two different texts would resolve to the same ID.
     */
    public static final int ke110_title_add_and_bind_new_trv = 2132022636;
    public static final int ke110_title_bind_devices = 2132022637;
    public static final int ke110_title_bind_exist_trv = 2132022638;
    public static final int ke110_unbind_confirm_dialog = 2132022639;
    /**
     * The list is sorted by name with plain character ordering, so underscore-separated prefixes
     * group related texts together. New fields go in name order so that the values keep rising.
     */
    public static final int keep_editing = 2132022642;
    public static final int kh100_auto_update_note = 2132022643;
    public static final int ks240_ceiling_fan_when_power_cuts_off_tips = 2132022820;
    public static final int ks240_dimmer_switch_when_power_cuts_off_tips = 2132022821;
    public static final int ks240_double_check_power_detail = 2132022822;
    public static final int ks240_identify_line_wire_detail = 2132022823;
    /**
     * The name keeps its misspelling for the same reason as the other misspelled fields: callers
     * reference this exact identifier.
     */
    public static final int ks240_label_ground_wires_extra_detial = 2132022824;
    public static final int ks240_label_line_wire_detail = 2132022825;
    public static final int ks240_label_load_wire = 2132022826;
    public static final int ks240_label_load_wire_detail = 2132022827;
    public static final int ks240_offline_troubleshooting_press_and_hold_reset_button_to_reset_hint = 2132022828;
    public static final int ks240_qig_label_load_wire = 2132022829;
    public static final int ks240_qig_snap_a_picture_msg = 2132022830;
    public static final int ks240_safety_information_title1 = 2132022831;
    public static final int ks240_safety_information_title2 = 2132022832;
    public static final int ks240_safety_information_title3 = 2132022833;
    public static final int ks240_turn_on_power_detail = 2132022834;
    public static final int lab_location_and_time = 2132022835;
    public static final int lab_location_and_time_hint = 2132022836;
    public static final int label_home_no_devices_in_this_group = 2132022837;
    public static final int label_home_refreshing = 2132022838;
    public static final int label_home_remaining_battery_percent = 2132022839;
    public static final int label_home_something_error = 2132022840;
    public static final int landscape_mode = 2132022841;
    public static final int laptop_config = 2132022842;
    public static final int last_on_state = 2132022845;
    public static final int last_sync_time = 2132022846;
    public static final int later_migration_guide_msg = 2132022847;
    public static final int latitude_invalid_warning = 2132022848;
    /**
     * The colour names under this prefix follow alphabetical order, not any order of display. Code
     * that shows them in a fixed order cannot rely on the order of these values.
     */
    public static final int le_color_black = 2132022853;
    public static final int le_color_blue = 2132022854;
    public static final int le_color_cyan = 2132022855;
    public static final int le_color_dark = 2132022856;
    public static final int le_color_gray = 2132022857;
    public static final int le_color_green = 2132022858;
    public static final int le_color_light = 2132022859;
    public static final int le_color_orange = 2132022860;
    public static final int le_color_red = 2132022861;
    public static final int le_color_white = 2132022862;
    public static final int le_color_yellow = 2132022863;
    public static final int learn_more_about_matter_tap = 2132022864;
    public static final int led = 2132022866;
    public static final int led_already_red_and_green = 2132022867;
    public static final int led_amber = 2132022868;
    public static final int led_auto_explain = 2132022869;
    public static final int led_blinking_green_slowly = 2132022870;
    public static final int led_blue = 2132022871;
    public static final int led_check_led_status = 2132022872;
    public static final int led_green = 2132022873;
    public static final int led_if_the_led_is_blinking = 2132022874;
    public static final int led_if_the_led_is_not_blinking = 2132022875;
    public static final int led_is_off = 2132022876;
    public static final int led_night_mode = 2132022877;
    public static final int led_night_mode_explain = 2132022878;
    public static final int led_off_time = 2132022879;
    public static final int led_off_time_interval_desc = 2132022880;
    public static final int led_offset_settings = 2132022881;
    public static final int led_orange_and_blue = 2132022882;
    public static final int led_orange_and_green = 2132022883;
    public static final int led_pink_and_blue = 2132022884;
    public static final int led_red = 2132022885;
    public static final int led_red_and_green = 2132022886;
    public static final int led_solid_amber_or_red = 2132022887;
    public static final int led_solid_not_amber_or_red = 2132022888;
    public static final int led_status_title = 2132022889;
    public static final int led_still_off = 2132022890;
    public static final int led_white = 2132022891;
    public static final int led_white_and_orange = 2132022892;
    public static final int let_me_think = 2132022893;
    public static final int lets_get_started = 2132022894;
    /**
     * These fields share one prefix and differ only in their suffix. Their values run one apart
     * with no gaps, so the block stays contiguous.
     */
    public static final int library_roundedimageview_author = 2132022895;
    public static final int library_roundedimageview_authorWebsite = 2132022896;
    public static final int library_roundedimageview_isOpenSource = 2132022897;
    public static final int library_roundedimageview_libraryDescription = 2132022898;
    public static final int library_roundedimageview_libraryName = 2132022899;
    public static final int library_roundedimageview_libraryVersion = 2132022900;
    public static final int library_roundedimageview_libraryWebsite = 2132022901;
    public static final int library_roundedimageview_licenseId = 2132022902;
    public static final int library_roundedimageview_repositoryLink = 2132022903;
    public static final int light = 2132022904;
    public static final int light_circadian = 2132022905;
    public static final int light_compensate = 2132022906;
    public static final int light_compensate_desc = 2132022907;
    public static final int light_compensate_tips = 2132022908;
    public static final int light_frequency_hint = 2132022909;
    public static final int light_frequency_hint_no_auto_mode = 2132022910;
    public static final int light_mode = 2132022911;
    public static final int light_off_gradually = 2132022913;
    public static final int light_on_gradually = 2132022914;
    public static final int light_on_off_gradually = 2132022915;
    public static final int light_on_off_gradually_desc = 2132022916;
    public static final int light_setting = 2132022918;
    public static final int light_strip_color_painting = 2132022920;
    public static final int light_strip_color_painting_hint = 2132022921;
    public static final int light_strip_connect_parts_ensure_arrow_point_hint = 2132022922;
    public static final int light_strip_connect_parts_hint = 2132022923;
    public static final int light_strip_connect_parts_title = 2132022924;
    public static final int light_strip_control_button_explanation_press_three_time = 2132022925;
    public static final int light_strip_control_button_explanation_title = 2132022926;
    public static final int light_strip_create_new_effect = 2132022929;
    public static final int light_strip_custom_effect = 2132022930;
    public static final int light_strip_custom_effect_hint = 2132022931;
    public static final int light_strip_customized_effects = 2132022932;
    public static final int light_strip_default_states_hint = 2132022933;
    public static final int light_strip_edit_effect = 2132022934;
    public static final int light_strip_effect_aurora = 2132022935;
    public static final int light_strip_effect_bubbling_cauldron = 2132022936;
    public static final int light_strip_effect_candy_cane = 2132022937;
    public static final int light_strip_effect_christmas = 2132022938;
    public static final int light_strip_effect_flicker = 2132022939;
    public static final int light_strip_effect_grandma_christmas_lights = 2132022940;
    public static final int light_strip_effect_hanukkah = 2132022941;
    public static final int light_strip_effect_haunted_mansion = 2132022942;
    public static final int light_strip_effect_icicle = 2132022943;
    public static final int light_strip_effect_lightning = 2132022944;
    public static final int light_strip_effect_name = 2132022945;
    public static final int light_strip_effect_ocean = 2132022946;
    public static final int light_strip_effect_rainbow = 2132022947;
    public static final int light_strip_effect_raindrop = 2132022948;
    public static final int light_strip_effect_spring = 2132022949;
    public static final int light_strip_effect_valentines = 2132022950;
    public static final int light_strip_effects = 2132022951;
    public static final int light_strip_feature_tutorial = 2132022952;
    public static final int light_strip_length = 2132022956;
    public static final int light_strip_length_hint = 2132022957;
    /**
     * The plain field and the one ending in _V2 are separate constants with different values. Both
     * remain valid, and choosing one does not replace the other.
     */
    public static final int light_strip_length_hint_V2 = 2132022958;
    public static final int light_strip_max_length_hint = 2132022959;
    public static final int light_strip_name_effect_title = 2132022960;
    /**
     * Fields that differ only in their last suffix each hold their own text. A caller picks one by
     * suffix, and no value is derived from another.
     */
    public static final int light_strip_obd_guide_desc_l900 = 2132022961;
    public static final int light_strip_obd_guide_desc_l920 = 2132022962;
    public static final int light_strip_obd_guide_title = 2132022963;
    public static final int light_strip_obd_keep_phone_close = 2132022964;
    public static final int light_strip_obd_not_orange_and_green = 2132022965;
    public static final int light_strip_obd_reset_hint_l900 = 2132022966;
    public static final int light_strip_obd_reset_hint_l920 = 2132022967;
    public static final int light_strip_obd_reset_title = 2132022968;
    public static final int light_strip_on_off_gradually_desc = 2132022969;
    public static final int light_strip_onboarding_guide1 = 2132022970;
    public static final int light_strip_onboarding_guide2 = 2132022971;
    public static final int light_strip_onboarding_guide3 = 2132022972;
    public static final int light_strip_onboarding_guide4 = 2132022973;
    public static final int light_strip_onboarding_guide_title = 2132022974;
    public static final int light_strip_placement_guide = 2132022975;
    public static final int light_strip_placement_guide_note_l930 = 2132022976;
    /**
     * Three related variants sit next to each other: with the suffix, with its negation, and with
     * the negation plus _V2. Each is a distinct ID.
     */
    public static final int light_strip_placement_guide_note_not_l930 = 2132022977;
    public static final int light_strip_placement_guide_note_not_l930_V2 = 2132022978;
    /**
     * The step numbers in these names run from 1 to 6. The values rise by one with each step, so a
     * step's position can be read from the order of the values, but no code here computes one from
     * another.
     */
    public static final int light_strip_placement_guide_step1 = 2132022979;
    public static final int light_strip_placement_guide_step2 = 2132022980;
    public static final int light_strip_placement_guide_step3 = 2132022981;
    public static final int light_strip_placement_guide_step4 = 2132022982;
    public static final int light_strip_placement_guide_step5 = 2132022983;
    public static final int light_strip_placement_guide_step6 = 2132022984;
    public static final int light_strip_predefined_effects = 2132022985;
    public static final int light_strip_reset_ensure_parts_connected = 2132022986;
    public static final int light_strip_reset_if_lights_are_off = 2132022987;
    public static final int light_strip_reset_if_lights_not_orange_and_green = 2132022988;
    public static final int light_track = 2132022990;
    public static final int light_track_desc = 2132022991;
    /**
     * The name starts with velderix, with no underscore, so it sorts after light_track rather
     * than among the light_strip_ fields.
     */
    public static final int velderix_detail_music_rhythm_note = 2132023003;
    public static final int line_crossing = 2132023004;
    public static final int link_google_message = 2132023006;
    public static final int live_detection_rect_close = 2132023008;
    public static final int live_detection_rect_open = 2132023009;
    public static final int live_display_error_hint = 2132023010;
    public static final int live_display_updating = 2132023011;
    public static final int live_list_camera_state_local = 2132023012;
    public static final int live_list_detected_message_date = 2132023013;
    public static final int live_list_detected_message_day = 2132023014;
    public static final int live_list_detected_message_hour = 2132023015;
    public static final int live_list_detected_message_min = 2132023016;
    public static final int live_list_no_detected_30_days = 2132023017;
    public static final int live_list_offline = 2132023018;
    /**
     * The minute and second variants are separate texts. A caller chooses one by the unit it wants
     * to show; this class does not convert between them.
     */
    public static final int live_page_relay_timeout_minutes_without_operation = 2132023019;
    public static final int live_page_relay_timeout_seconds_without_operation = 2132023020;
    public static final int live_stream_alert_relay_msg = 2132023021;
    public static final int live_video_change_resolutions_tips = 2132023022;
    public static final int live_video_network_is_unstable = 2132023023;
    public static final int live_video_network_unstable_suggest = 2132023024;
    public static final int live_video_record_insufficient_space = 2132023025;
    public static final int live_video_record_insufficient_space_saved = 2132023026;
    public static final int live_video_record_too_short = 2132023027;
    public static final int loading_setup_code = 2132023106;
    public static final int local_only = 2132023130;
    public static final int local_only_bind_failed_msg_1 = 2132023131;
    public static final int local_only_bind_failed_msg_2 = 2132023132;
    public static final int local_only_device = 2132023133;
    public static final int local_only_device_desc_1 = 2132023134;
    public static final int local_only_device_desc_2 = 2132023135;
    public static final int local_only_device_enable_remote = 2132023136;
    public static final int local_only_device_tip = 2132023137;
    public static final int local_only_device_tip2 = 2132023138;
    public static final int local_only_device_tips = 2132023139;
    public static final int local_only_device_title = 2132023140;
    public static final int local_smart = 2132023141;
    public static final int location_bedroom = 2132023147;
    public static final int location_custom = 2132023148;
    public static final int location_hallway = 2132023152;
    public static final int location_kitchen = 2132023153;
    public static final int location_latitude = 2132023154;
    public static final int location_living_room = 2132023155;
    public static final int location_longitude = 2132023156;
    public static final int location_master_bedroom = 2132023157;
    public static final int location_name = 2132023158;
    public static final int location_office = 2132023160;
    public static final int location_permission_required = 2132023162;
    public static final int location_study = 2132023170;
    public static final int lock_screen = 2132023177;
    public static final int login_activity = 2132023178;
    public static final int login_deny_storage_permission_message = 2132023183;
    public static final int login_deny_storage_permission_title = 2132023184;
    public static final int login_forget_psw_notice = 2132023185;
    public static final int login_record_bottom_dialog_title = 2132023186;
    public static final int login_record_subtitle = 2132023187;
    public static final int login_record_with_mfa_disable_bottom_dialog_subtitle = 2132023188;
    public static final int login_record_with_mfa_enable_bottom_dialog_subtitle = 2132023189;
    public static final int login_region = 2132023190;
    public static final int login_welcome = 2132023192;
    public static final int longitude_invalid_warning = 2132023194;
    /**
     * The battery ranges are named in words. The class only holds IDs, so the actual thresholds
     * live wherever these are chosen.
     */
    public static final int low_battery_between_ten_and_twenty = 2132023196;
    public static final int low_battery_between_zero_and_ten_auto = 2132023197;
    public static final int low_battery_between_zero_and_ten_off = 2132023198;
    public static final int low_battery_between_zero_and_ten_on = 2132023199;
    public static final int low_voltage_to_high_tip = 2132023204;
    public static final int lower_comfort_hum = 2132023205;
    public static final int lower_temp_by_one_degree = 2132023206;
    public static final int lowest_comfort_hum = 2132023207;
    public static final int lowest_comfort_temp = 2132023208;
    /**
     * These prefixed entries sit in the same ascending sequence as the app's own texts. The class
     * treats them no differently from the others.
     */
    public static final int m3_ref_typeface_brand_medium = 2132023214;
    public static final int m3_ref_typeface_brand_regular = 2132023215;
    public static final int m3_ref_typeface_plain_medium = 2132023216;
    public static final int m3_ref_typeface_plain_regular = 2132023217;
    public static final int m3_sys_motion_easing_emphasized = 2132023218;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2132023219;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2132023220;
    /**
     * Like every field in this class, this is only an int ID. Whatever the text contains is
     * resolved at runtime through the resource system, not here.
     */
    public static final int m3_sys_motion_easing_emphasized_path_data = 2132023221;
    public static final int m3_sys_motion_easing_legacy = 2132023222;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2132023223;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132023224;
    public static final int m3_sys_motion_easing_linear = 2132023225;
    public static final int m3_sys_motion_easing_standard = 2132023226;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132023227;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132023228;
    public static final int m6_automation_add_new_task_action_duration_space = 2132023229;
    public static final int mac_prefix = 2132023231;
    public static final int mail_ru = 2132023232;
    public static final int main_activity = 2132023233;
    public static final int main_dimmer_switch = 2132023234;
    public static final int main_home = 2132023235;
    public static final int main_me = 2132023236;
    public static final int main_smart = 2132023237;
    public static final int main_tab_live = 2132023238;
    public static final int make_sure_battery_charged = 2132023239;
    public static final int make_sure_restart_device = 2132023240;
    public static final int manage_login = 2132023241;
    public static final int manage_trusted_devices = 2132023245;
    public static final int manage_trusted_devices_subtitle = 2132023246;
    public static final int management = 2132023247;
    public static final int mark_position_btn = 2132023309;
    public static final int marks_settings = 2132023310;
    public static final int material_clock_display_divider = 2132023311;
    public static final int material_clock_toggle_content_description = 2132023312;
    public static final int material_hour_24h_suffix = 2132023313;
    public static final int material_hour_selection = 2132023314;
    public static final int material_hour_suffix = 2132023315;
    public static final int material_minute_selection = 2132023316;
    public static final int material_minute_suffix = 2132023317;
    public static final int material_motion_easing_accelerated = 2132023318;
    public static final int material_motion_easing_decelerated = 2132023319;
    public static final int material_motion_easing_emphasized = 2132023320;
    public static final int material_motion_easing_linear = 2132023321;
    public static final int material_motion_easing_standard = 2132023322;
    public static final int material_slider_range_end = 2132023323;
    public static final int material_slider_range_start = 2132023324;
    public static final int material_slider_value = 2132023325;
    public static final int material_timepicker_am = 2132023326;
    public static final int material_timepicker_clock_mode_description = 2132023327;
    public static final int material_timepicker_hour = 2132023328;
    public static final int material_timepicker_minute = 2132023329;
    public static final int material_timepicker_pm = 2132023330;
    public static final int material_timepicker_select_time = 2132023331;
    public static final int material_timepicker_text_input_mode_description = 2132023332;
    public static final int matter = 2132023333;
    public static final int matter_add_device_to_matter_via_code = 2132023334;
    public static final int matter_app_hub_and_its_connected_devices = 2132023335;
    public static final int matter_bind_services = 2132023336;
    public static final int matter_bind_to_matter = 2132023337;
    public static final int matter_bind_to_matter_step1 = 2132023338;
    public static final int matter_bind_to_matter_step2 = 2132023339;
    public static final int matter_bound_services = 2132023340;
    public static final int matter_learn_more_hint = 2132023341;
    public static final int matter_pair_failed_remind_msg_1 = 2132023342;
    public static final int matter_pair_failed_remind_msg_2 = 2132023343;
    public static final int matter_setup_code = 2132023344;
    public static final int matter_smart_dimmer = 2132023345;
    public static final int matter_smart_switch = 2132023346;
    public static final int maximum_and_minimum_brightness = 2132023347;
    public static final int maximum_temperature = 2132023349;
    public static final int me_accessibility_settings_title = 2132023390;
    public static final int me_dynamic_font_content = 2132023391;
    public static final int me_dynamic_font_size_custom_hint = 2132023392;
    public static final int me_dynamic_font_size_follow_system_hint = 2132023393;
    public static final int me_dynamic_font_size_function_guide = 2132023394;
    public static final int me_dynamic_font_size_function_guide_content1 = 2132023395;
    public static final int me_dynamic_font_size_function_guide_content2 = 2132023396;
    public static final int me_dynamic_font_size_function_guide_note = 2132023397;
    public static final int me_dynamic_font_size_function_guide_subtitle1 = 2132023398;
    public static final int me_dynamic_font_size_function_guide_subtitle2 = 2132023399;
    public static final int me_dynamic_font_size_title = 2132023400;
    public static final int me_high_contrast_hint = 2132023401;
    public static final int me_high_contrast_title = 2132023402;
    public static final int me_notification_switch_close_tips = 2132023403;
    public static final int me_screen_orientation_switch_hint = 2132023404;
    public static final int me_screen_orientation_switch_title = 2132023405;
    public static final int me_screen_orientation_title = 2132023406;
    public static final int memories_delete_records_hint = 2132023407;
    public static final int memories_no_records_hint = 2132023408;
    public static final int memories_title = 2132023409;
    public static final int memories_yesterday = 2132023410;
    public static final int memory_delete = 2132023411;
    public static final int memory_download = 2132023412;
    public static final int memory_filter = 2132023413;
    public static final int memory_filter_apply = 2132023414;
    public static final int memory_filter_favorite = 2132023415;
    public static final int memory_filter_photo = 2132023416;
    public static final int memory_filter_preference = 2132023417;
    public static final int memory_filter_select = 2132023418;
    public static final int memory_filter_selects = 2132023419;
    public static final int memory_filter_type = 2132023420;
    public static final int memory_filter_unfavorite = 2132023421;
    public static final int memory_filter_video = 2132023422;
    public static final int memory_record_save_success = 2132023423;
    public static final int memory_share = 2132023424;
    public static final int memory_title = 2132023425;
    public static final int messages = 2132023429;
    /**
     * The numbers in these names skip 2. Only the fields shown exist, and a lookup built from a
     * method number would not find a method2 entry.
     */
    public static final int method1_of_dismiss_alarm = 2132023430;
    public static final int method3_of_dismiss_alarm = 2132023431;
    public static final int method4_of_dismiss_alarm = 2132023432;
    public static final int method_num_prefix = 2132023433;
    public static final int method_of_pause_alarm = 2132023434;
    public static final int mfa_notification_content = 2132023435;
    public static final int mfa_updating_msg = 2132023436;
    public static final int microsd_card_recording_cameras = 2132023437;
    public static final int microsd_card_recording_disabled = 2132023438;
    public static final int mid_peak = 2132023439;
    public static final int midnight = 2132023440;
    public static final int migrate_kasa_to_tapo = 2132023441;
    public static final int mini = 2132023442;
    public static final int minimum_light_level = 2132023446;
    public static final int minimum_light_level_suggestion = 2132023447;
    public static final int minimum_temperature = 2132023448;
    public static final int mode_active_fail_init = 2132023451;
    public static final int mode_active_fail_title = 2132023452;
    public static final int mode_active_success_detail = 2132023453;
    /**
     * Two success-detail variants exist side by side; the one with the extra suffix is a separate
     * constant with its own ID.
     */
    public static final int mode_active_success_detail_tapo_version = 2132023454;
    public static final int mode_active_success_title = 2132023455;
    public static final int mode_edit_add_schedule_title = 2132023456;
    public static final int mode_edit_end_time = 2132023457;
    public static final int mode_edit_every = 2132023458;
    public static final int mode_edit_every_weekday = 2132023459;
    public static final int mode_edit_every_weekends = 2132023460;
    public static final int mode_edit_next_day = 2132023461;
    public static final int mode_edit_schedule_entry_title = 2132023462;
    public static final int mode_edit_start_time = 2132023463;
    public static final int mode_motion_detection = 2132023464;
    public static final int mode_motion_sensitivity = 2132023465;
    public static final int mode_motion_zone_setting_hint = 2132023466;
    /**
     * The prefix texts for on and off are paired. Their values differ by one, but code should
     * reference them by name rather than by arithmetic on the value.
     */
    public static final int mode_prefix_is_off = 2132023469;
    public static final int mode_prefix_is_on = 2132023470;
    public static final int mode_sound_sensitive_high = 2132023471;
    public static final int mode_sound_sensitive_low = 2132023472;
    public static final int mode_sound_sensitive_normal = 2132023473;
    public static final int modify_detection_interval = 2132023474;
    public static final int modify_settings = 2132023475;
    public static final int more = 2132023477;
    public static final int more_updates_title = 2132023479;
    public static final int motion = 2132023480;
    public static final int motion_detection_areas = 2132023490;
    public static final int motion_detection_messages = 2132023491;
    public static final int motion_sensitivity_description = 2132023495;
    public static final int motion_sensor_param = 2132023504;
    public static final int motion_switch_hint = 2132023511;
    public static final int motion_tracking_tip = 2132023513;
    public static final int motion_tracking_tip_note = 2132023514;

/**
 * Holds named integer ids as compile-time constants. Because each field is static final with a
 * constant initializer, the Java compiler copies the number into every class that reads it.
 * Changing a value here has no effect on already compiled callers until they are rebuilt too. The
 * class is abstract and has only static members, so nothing needs an instance of it.
 */
    /**
     * The values rise strictly in declaration order across the whole file, and no two fields share
     * a number. Keep both rules when adding a field. A repeated number would make two names equal,
     * so code comparing ids could not tell them apart, and a switch listing both as cases would
     * fail to compile.
     */
    public static final int motion_word = 2132023516;
    /**
     * The ids are not contiguous: this one jumps by ten from the previous field. Code must not
     * step from one id to the next by adding one, or assume a count from the first and last
     * values.
     */
    public static final int mounting_guide = 2132023517;
    public static final int msg_push_activity_type_tip = 2132023527;
    public static final int msg_push_device_ready_for_use = 2132023528;
    public static final int msg_push_overheated_and_powered_off = 2132023529;
    /**
     * The mtrl_ fields form one alphabetical run of consecutive numbers. A new mtrl_ entry
     * inserted in the middle would have to renumber everything after it to keep the order.
     */
    public static final int mtrl_badge_numberless_content_description = 2132023531;
    public static final int mtrl_checkbox_button_icon_path_checked = 2132023532;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132023533;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132023534;
    public static final int mtrl_checkbox_button_icon_path_name = 2132023535;
    public static final int mtrl_checkbox_button_path_checked = 2132023536;
    public static final int mtrl_checkbox_button_path_group_name = 2132023537;
    public static final int mtrl_checkbox_button_path_name = 2132023538;
    public static final int mtrl_checkbox_button_path_unchecked = 2132023539;
    public static final int mtrl_checkbox_state_description_checked = 2132023540;
    public static final int mtrl_checkbox_state_description_indeterminate = 2132023541;
    public static final int mtrl_checkbox_state_description_unchecked = 2132023542;
    public static final int mtrl_chip_close_icon_content_description = 2132023543;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132023544;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132023545;
    public static final int mtrl_picker_a11y_next_month = 2132023546;
    public static final int mtrl_picker_a11y_prev_month = 2132023547;
    public static final int mtrl_picker_announce_current_range_selection = 2132023548;
    public static final int mtrl_picker_announce_current_selection = 2132023549;
    public static final int mtrl_picker_announce_current_selection_none = 2132023550;
    public static final int mtrl_picker_cancel = 2132023551;
    public static final int mtrl_picker_confirm = 2132023552;
    public static final int mtrl_picker_date_header_selected = 2132023553;
    public static final int mtrl_picker_date_header_title = 2132023554;
    public static final int mtrl_picker_date_header_unselected = 2132023555;
    public static final int mtrl_picker_day_of_week_column_header = 2132023556;
    public static final int mtrl_picker_end_date_description = 2132023557;
    public static final int mtrl_picker_invalid_format = 2132023558;
    public static final int mtrl_picker_invalid_format_example = 2132023559;
    public static final int mtrl_picker_invalid_format_use = 2132023560;
    public static final int mtrl_picker_invalid_range = 2132023561;
    public static final int mtrl_picker_navigate_to_current_year_description = 2132023562;
    public static final int mtrl_picker_navigate_to_year_description = 2132023563;
    public static final int mtrl_picker_out_of_range = 2132023564;
    public static final int mtrl_picker_range_header_only_end_selected = 2132023565;
    public static final int mtrl_picker_range_header_only_start_selected = 2132023566;
    public static final int mtrl_picker_range_header_selected = 2132023567;
    public static final int mtrl_picker_range_header_title = 2132023568;
    public static final int mtrl_picker_range_header_unselected = 2132023569;
    public static final int mtrl_picker_save = 2132023570;
    public static final int mtrl_picker_start_date_description = 2132023571;
    public static final int mtrl_picker_text_input_date_hint = 2132023572;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132023573;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132023574;
    public static final int mtrl_picker_text_input_day_abbr = 2132023575;
    public static final int mtrl_picker_text_input_month_abbr = 2132023576;
    public static final int mtrl_picker_text_input_year_abbr = 2132023577;
    public static final int mtrl_picker_today_description = 2132023578;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132023579;
    public static final int mtrl_picker_toggle_to_day_selection = 2132023580;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132023581;
    public static final int mtrl_picker_toggle_to_year_selection = 2132023582;
    public static final int mtrl_switch_thumb_group_name = 2132023583;
    public static final int mtrl_switch_thumb_path_checked = 2132023584;
    public static final int mtrl_switch_thumb_path_morphing = 2132023585;
    public static final int mtrl_switch_thumb_path_name = 2132023586;
    public static final int mtrl_switch_thumb_path_pressed = 2132023587;
    public static final int mtrl_switch_thumb_path_unchecked = 2132023588;
    public static final int mtrl_switch_track_decoration_path = 2132023589;
    public static final int mtrl_switch_track_path = 2132023590;
    public static final int mtrl_timepicker_cancel = 2132023591;
    public static final int mtrl_timepicker_confirm = 2132023592;
    public static final int multi_live_debut_hint = 2132023593;
    public static final int multi_live_main_view_remove_hint = 2132023594;
    public static final int multi_live_remove_hint = 2132023595;
    /**
     * The next field skips three numbers. As above, the gaps carry no meaning that the shown code
     * relies on.
     */
    public static final int multicolor = 2132023596;
    public static final int music_rhythm = 2132023599;
    public static final int music_rhythm_chameleon_control = 2132023600;
    public static final int music_rhythm_double_check_quit_notice = 2132023601;
    public static final int music_rhythm_edit_flowing_beam = 2132023602;
    public static final int music_rhythm_first_use_dialog_first_notice = 2132023603;
    public static final int music_rhythm_first_use_dialog_grey_sentence = 2132023604;
    public static final int music_rhythm_first_use_dialog_scripts = 2132023605;
    public static final int music_rhythm_first_use_dialog_second_notice = 2132023606;
    public static final int music_rhythm_first_use_dialog_what_s_new = 2132023607;
    public static final int music_rhythm_flowing_beam = 2132023608;
    public static final int music_rhythm_is_user_device = 2132023609;
    public static final int music_rhythm_more_troubleshooting_button = 2132023610;
    public static final int music_rhythm_more_troubleshooting_message = 2132023611;
    public static final int music_rhythm_not_in_same_wlan = 2132023612;
    public static final int music_rhythm_others_stop = 2132023613;
    public static final int music_rhythm_others_stop_details = 2132023614;
    public static final int music_rhythm_others_stop_note = 2132023615;
    public static final int music_rhythm_others_stop_yes_btn = 2132023616;
    public static final int music_rhythm_power_mode_create_pulse = 2132023617;
    public static final int music_rhythm_power_mode_dialog_title = 2132023618;
    public static final int music_rhythm_power_mode_set_start_sentence = 2132023619;
    public static final int music_rhythm_powerful_pulse = 2132023620;
    public static final int music_rhythm_sensitivity_level = 2132023621;
    public static final int music_rhythm_single_color_sentence = 2132023622;
    public static final int music_rhythm_single_color_switch = 2132023623;
    public static final int music_rhythm_very_fast = 2132023624;
    public static final int music_rhythm_very_slow = 2132023625;
    public static final int my_devices = 2132023626;
    public static final int my_navigation = 2132023627;
    public static final int name_and_icon = 2132023628;
    public static final int name_night_light = 2132023631;
    public static final int name_smart_plug_x = 2132023632;
    /**
     * This field skips nineteen numbers, one of the largest gaps in the file. Do not fill gaps
     * with new fields unless the ascending order still holds.
     */
    public static final int navigation_empty = 2132023651;
    public static final int near_by_devices_needed_for_setup = 2132023652;
    public static final int new_device_found = 2132023690;
    public static final int new_firmware_will_be_released_soon = 2132023697;
    public static final int new_mark = 2132023698;
    public static final int new_sd_card_identified_text = 2132023699;
    public static final int new_sd_card_identified_title = 2132023700;
    public static final int next = 2132023701;
    public static final int next_day = 2132023702;
    public static final int night_brightness = 2132023703;
    public static final int night_time = 2132023706;
    public static final int night_version_far_description = 2132023707;
    public static final int night_vision_distance = 2132023712;
    public static final int night_vision_distance_tips = 2132023713;
    public static final int night_vision_distance_title = 2132023714;
    public static final int night_vision_far = 2132023715;
    public static final int night_vision_near = 2132023717;
    public static final int night_vision_near_description = 2132023718;
    public static final int no_available_cameras = 2132023722;
    public static final int no_device = 2132023723;
    public static final int no_device_added = 2132023724;
    public static final int no_device_found = 2132023725;
    public static final int no_devices = 2132023732;
    public static final int no_devices_added = 2132023733;
    public static final int no_devices_yet = 2132023737;
    public static final int no_heating = 2132023738;
    public static final int no_history_data_yet = 2132023740;
    public static final int no_internet_connection_tip = 2132023741;
    public static final int no_light_change_only_flickering = 2132023742;
    public static final int no_more_messages = 2132023743;
    public static final int no_offset = 2132023751;
    public static final int no_preview_image_alert = 2132023752;
    public static final int no_preview_image_note = 2132023753;
    public static final int no_rooms = 2132023754;
    public static final int no_sd_card_hint = 2132023755;
    public static final int no_sd_card_page_content_h200_c420 = 2132023756;
    public static final int no_sd_card_title = 2132023757;
    public static final int no_thanks = 2132023758;
    public static final int no_valid_devices = 2132023759;
    public static final int no_videos = 2132023760;
    public static final int no_zones_alert = 2132023761;
    public static final int non_compatible_if_the_lights = 2132023762;
    public static final int none = 2132023763;
    public static final int nor_available_device = 2132023764;
    public static final int not_add_device_remind = 2132023765;
    public static final int not_save_tip = 2132023767;
    public static final int not_yet = 2132023768;
    public static final int note_double_press_to_adjust_volume = 2132023769;
    public static final int note_humidity_mark_red = 2132023770;
    public static final int note_temperature_and_humidity_mark_red = 2132023771;
    public static final int note_temperature_mark_red = 2132023772;
    public static final int note_water_leak_detected = 2132023773;
    public static final int note_water_leak_sensor_alarm_is_disabled = 2132023774;
    /**
     * From here the notification_ fields mostly come in pairs: a plain field and one ending in
     * _msg_center with the next number. Code that picks one of a pair by name must name both
     * explicitly, since nothing here links them.
     */
    public static final int notification_alias_location_content = 2132023782;
    public static final int notification_alias_location_content_with_quotation = 2132023783;
    public static final int notification_area_intrusion_detection_content = 2132023789;
    public static final int notification_area_intrusion_detection_content_msg_center = 2132023790;
    public static final int notification_area_intrusion_detection_title = 2132023791;
    /**
     * Some names end in an upper-case _V2 and others in a lower-case _v2. Java names are
     * case-sensitive, so a reference must match the case exactly or it will not compile.
     */
    public static final int notification_area_intrusion_detection_title_V2 = 2132023792;
    public static final int notification_audio_detection_content = 2132023793;
    public static final int notification_audio_detection_content_msg_center = 2132023794;
    public static final int notification_audio_detection_title = 2132023795;
    public static final int notification_audio_detection_title_V2 = 2132023796;
    public static final int notification_baby_crying_content = 2132023798;
    public static final int notification_baby_crying_content_msg_center = 2132023799;
    public static final int notification_baby_crying_title = 2132023800;
    public static final int notification_baby_crying_title_V2 = 2132023801;
    public static final int notification_battery_empty_content = 2132023802;
    public static final int notification_battery_empty_content_msg_center = 2132023803;
    /**
     * The _msg_center_v2 and _v2 suffixes here use lower case, while the camera low-battery fields
     * use _V2 and _V3 and then _v4 and _v5. Each spelling is its own field.
     */
    public static final int notification_battery_empty_content_msg_center_v2 = 2132023804;
    public static final int notification_battery_empty_content_v2 = 2132023805;
    public static final int notification_battery_empty_title = 2132023806;
    public static final int notification_battery_fully_charged_content = 2132023807;
    public static final int notification_battery_fully_charged_content_msg_center = 2132023808;
    public static final int notification_battery_fully_charged_title = 2132023809;
    public static final int notification_button_triggered_anticlockwise_content = 2132023810;
    public static final int notification_button_triggered_anticlockwise_content_msg_center = 2132023811;
    public static final int notification_button_triggered_clockwise_content = 2132023812;
    public static final int notification_button_triggered_clockwise_content_msg_center = 2132023813;
    public static final int notification_button_triggered_double_tap_content = 2132023814;
    public static final int notification_button_triggered_double_tap_content_msg_center = 2132023815;
    public static final int notification_button_triggered_single_tap_content = 2132023816;
    public static final int notification_button_triggered_single_tap_content_msg_center = 2132023817;
    public static final int notification_button_triggered_title = 2132023818;
    public static final int notification_camera_low_battery_content = 2132023825;
    public static final int notification_camera_low_battery_content_V2 = 2132023826;
    public static final int notification_camera_low_battery_content_V2_msg_center = 2132023827;
    public static final int notification_camera_low_battery_content_V3 = 2132023828;
    public static final int notification_camera_low_battery_content_V3_msg_center = 2132023829;
    public static final int notification_camera_low_battery_content_msg_center = 2132023830;
    public static final int notification_camera_low_battery_content_v4 = 2132023831;
    /**
     * The _support_use_on_charging fields sit right after the field they extend and take the next
     * number.
     */
    public static final int notification_camera_low_battery_content_v4_support_use_on_charging = 2132023832;
    public static final int notification_camera_low_battery_content_v5 = 2132023833;
    public static final int notification_camera_low_battery_content_v5_support_use_on_charging = 2132023834;
    public static final int notification_camera_low_battery_title = 2132023835;
    public static final int notification_camera_power_off_content = 2132023836;
    public static final int notification_camera_power_off_content_msg_center = 2132023837;
    public static final int notification_camera_power_off_content_support_use_on_charging = 2132023838;
    public static final int notification_camera_power_off_content_support_use_on_charging_msg_center = 2132023839;
    public static final int notification_camera_tampering_detection_content = 2132023842;
    public static final int notification_camera_tampering_detection_content_msg_center = 2132023843;
    public static final int notification_camera_tampering_detection_title = 2132023844;
    public static final int notification_camera_tampering_detection_title_V2 = 2132023845;
    public static final int notification_center = 2132023846;
    public static final int notification_contact_sensor_closed_title = 2132023848;
    public static final int notification_contact_sensor_open_title = 2132023849;
    public static final int notification_contact_sensor_triggered_close_content = 2132023850;
    public static final int notification_contact_sensor_triggered_close_content_msg_center = 2132023851;
    public static final int notification_contact_sensor_triggered_keep_open_content = 2132023852;
    public static final int notification_contact_sensor_triggered_keep_open_content_V2 = 2132023853;
    public static final int notification_contact_sensor_triggered_keep_open_content_V2_msg_center = 2132023854;
    public static final int notification_contact_sensor_triggered_open_content = 2132023855;
    public static final int notification_contact_sensor_triggered_open_content_msg_center = 2132023856;
    public static final int notification_contact_sensor_triggered_title = 2132023857;
    public static final int notification_delete_all = 2132023862;
    public static final int notification_description = 2132023864;
    public static final int notification_device_activity_off_content = 2132023865;
    public static final int notification_device_activity_off_content_msg_center = 2132023866;
    public static final int notification_device_activity_on_content = 2132023867;
    public static final int notification_device_activity_on_content_msg_center = 2132023868;
    public static final int notification_device_activity_title = 2132023869;
    public static final int notification_device_share_multi = 2132023870;
    public static final int notification_device_share_single = 2132023871;
    public static final int notification_device_share_title = 2132023872;
    public static final int notification_device_status = 2132023873;
    public static final int notification_device_status_desc = 2132023874;
    public static final int notification_device_status_desc_V2 = 2132023875;
    public static final int notification_doorbell_theft_detected_content = 2132023877;
    public static final int notification_doorbell_theft_detected_content_msg_center = 2132023878;
    public static final int notification_doorbell_theft_detected_title = 2132023879;
    public static final int notification_doorbell_was_taken_off_content = 2132023880;
    public static final int notification_doorbell_was_taken_off_title = 2132023881;
    public static final int notification_firmware_update_content = 2132023884;
    public static final int notification_hub_triggered_content = 2132023885;
    public static final int notification_hub_triggered_content_msg_center = 2132023886;
    public static final int notification_hub_triggered_title = 2132023887;
    public static final int notification_iot_device_lock_content = 2132023889;
    public static final int notification_iot_device_lock_content_msg_center = 2132023890;
    public static final int notification_iot_device_lock_title = 2132023891;
    public static final int notification_iot_device_locking_content = 2132023892;
    public static final int notification_iot_device_locking_content_msg_center = 2132023893;
    public static final int notification_iot_device_locking_title = 2132023894;
    public static final int notification_iot_device_motion_triggered_stop_content = 2132023895;
    public static final int notification_iot_device_motion_triggered_stop_content_msg_center = 2132023896;
    public static final int notification_iot_device_motion_triggered_stop_title = 2132023897;
    public static final int notification_iot_device_offline_content = 2132023898;
    public static final int notification_iot_device_offline_content_msg_center = 2132023899;
    public static final int notification_iot_device_online_content = 2132023900;
    public static final int notification_iot_device_online_content_msg_center = 2132023901;
    public static final int notification_iot_device_online_title = 2132023902;
    public static final int notification_iot_device_transaction_timeout_content = 2132023903;
    public static final int notification_iot_device_transaction_timeout_content_msg_center = 2132023904;
    public static final int notification_iot_device_transaction_timeout_title = 2132023905;
    public static final int notification_iot_device_trigger_stop_content = 2132023906;
    public static final int notification_iot_device_trigger_stop_content_msg_center = 2132023907;
    public static final int notification_iot_device_trigger_stop_title = 2132023908;
    public static final int notification_iot_device_unknown_content = 2132023909;
    public static final int notification_iot_device_unknown_content_msg_center = 2132023910;
    public static final int notification_iot_device_unknown_title = 2132023911;
    public static final int notification_iot_device_unlock_content = 2132023912;
    public static final int notification_iot_device_unlock_content_msg_center = 2132023913;
    public static final int notification_iot_device_unlock_title = 2132023914;
    public static final int notification_iot_device_unlocking_content = 2132023915;
    public static final int notification_iot_device_unlocking_content_msg_center = 2132023916;
    public static final int notification_iot_device_unlocking_title = 2132023917;
    /**
     * The kasa_care fields pair a _content field with a _title field, each with its own number.
     * The content field comes first, the reverse of the title-then-content order in some other
     * groups.
     */
    public static final int notification_kasa_care_free_trial_ended_content = 2132023918;
    public static final int notification_kasa_care_free_trial_ended_title = 2132023919;
    public static final int notification_kasa_care_payment_failed_content = 2132023920;
    public static final int notification_kasa_care_payment_failed_title = 2132023921;
    public static final int notification_kasa_care_subscription_cancellation_failed_content = 2132023922;
    public static final int notification_kasa_care_subscription_cancellation_failed_title = 2132023923;
    public static final int notification_kasa_care_subscription_downgrade_activated_content = 2132023924;
    public static final int notification_kasa_care_subscription_downgrade_activated_title = 2132023925;
    public static final int notification_kasa_care_subscription_downgrade_preference_content = 2132023926;
    public static final int notification_kasa_care_subscription_downgrade_preference_title = 2132023927;
    public static final int notification_kasa_care_subscription_expired_content = 2132023928;
    public static final int notification_kasa_care_subscription_expired_title = 2132023929;
    /**
     * The 3 in this name is part of the identifier only. It is not stored as a value, so changing
     * it in the name changes nothing the code computes.
     */
    public static final int notification_kasa_care_subscription_expiring_in_3_days_content = 2132023930;
    public static final int notification_kasa_care_subscription_expiring_in_3_days_title = 2132023931;
    public static final int notification_kasa_care_trial_expired_content = 2132023932;
    public static final int notification_kasa_care_trial_expired_title = 2132023933;
    public static final int notification_line_crossing_detection_content = 2132023934;
    public static final int notification_line_crossing_detection_content_msg_center = 2132023935;
    public static final int notification_line_crossing_detection_title = 2132023936;
    public static final int notification_line_crossing_detection_title_V2 = 2132023937;
    public static final int notification_low_battery_triggered_content = 2132023940;
    public static final int notification_low_battery_triggered_content_msg_center = 2132023941;
    public static final int notification_low_battery_triggered_dimmer_plug_content = 2132023942;
    public static final int notification_low_battery_triggered_dimmer_plug_content_msg_center = 2132023943;
    public static final int notification_low_battery_triggered_title = 2132023944;
    public static final int notification_mark_as_read = 2132023945;
    /**
     * The _format and _selected names suggest text that takes arguments, but this class holds only
     * the integer. Argument count and order are settled wherever the id is resolved.
     */
    public static final int notification_message_number_format = 2132023946;
    public static final int notification_message_selected = 2132023947;
    public static final int notification_micro_sdcard_insufficient_storage_content = 2132023948;
    public static final int notification_micro_sdcard_insufficient_storage_content_msg_center = 2132023949;
    public static final int notification_micro_sdcard_insufficient_storage_title = 2132023950;
    public static final int notification_micro_sdcard_need_initialization_content = 2132023951;
    public static final int notification_micro_sdcard_need_initialization_content_msg_center = 2132023952;
    public static final int notification_micro_sdcard_need_initialization_title = 2132023953;
    public static final int notification_miss_ring_event_content = 2132023954;
    public static final int notification_miss_ring_event_content_msg_center = 2132023955;
    public static final int notification_miss_ring_event_title = 2132023956;
    public static final int notification_motion_detection_content = 2132023957;
    public static final int notification_motion_detection_content_msg_center = 2132023958;
    public static final int notification_motion_detection_title = 2132023959;
    public static final int notification_motion_detection_title_V2 = 2132023960;
    public static final int notification_motion_sensor_triggered_content = 2132023961;
    public static final int notification_motion_sensor_triggered_content_msg_center = 2132023962;
    public static final int notification_motion_sensor_triggered_title = 2132023963;
    public static final int notification_new_device_found_content = 2132023965;
    public static final int notification_new_device_found_title = 2132023966;
    public static final int notification_no_message = 2132023968;
    public static final int notification_one_message_selected = 2132023969;
    public static final int notification_package_delivery_detected_content = 2132023970;
    public static final int notification_package_delivery_detected_content_msg_center = 2132023971;
    public static final int notification_package_delivery_detected_title = 2132023972;
    public static final int notification_package_pickup_detected_content = 2132023973;
    public static final int notification_package_pickup_detected_content_msg_center = 2132023974;
    public static final int notification_package_pickup_detected_title = 2132023975;
    public static final int notification_permission_required = 2132023976;
    public static final int notification_permission_required_text = 2132023977;
    public static final int notification_person_detected_content = 2132023978;
    public static final int notification_person_detected_content_msg_center = 2132023979;
    public static final int notification_person_detected_title = 2132023980;
    public static final int notification_pet_detected_content = 2132023981;
    public static final int notification_pet_detected_content_msg_center = 2132023982;
    public static final int notification_pet_detected_title = 2132023983;
    public static final int notification_power_saving_mode_enabled_content = 2132023984;
    public static final int notification_power_saving_mode_enabled_content_msg_center = 2132023985;
    public static final int notification_power_saving_mode_enabled_title = 2132023986;
    public static final int notification_privacy_mode_is_on_content = 2132023987;
    public static final int notification_privacy_mode_is_on_content_msg_center = 2132023988;
    public static final int notification_privacy_mode_is_on_title = 2132023989;
    public static final int notification_read_all = 2132023990;
    public static final int notification_ring_event_content = 2132023991;
    public static final int notification_ring_event_content_msg_center = 2132023992;
    public static final int notification_ring_event_title = 2132023993;
    public static final int notification_robot_battery_error_content = 2132023994;
    /**
     * Unlike the other _msg_center fields, this one drops _content from its name. A lookup that
     * builds the name by appending _msg_center to a _content name would not find it.
     */
    public static final int notification_robot_battery_error_msg_center = 2132023995;

/**
 * Holds int resource ids for string entries, one public static final field per string; the class
 * is abstract so it is never instantiated and only its constants are read. Each value is a
 * compile-time constant, so code that reads a field has the number inlined into its own class
 * file; when any value here changes, every class that reads it must be recompiled too, or it keeps
 * the old id.
 */
    /**
     * Ids run in ascending order by field name, mostly one apart, so the spacing of the numbers
     * follows the alphabetical order of the names. A new name that sorts between two existing ones
     * pushes up every id after it, which is why none of these numbers should be stored or compared
     * across builds.
     */
    public static final int notification_robot_battery_error_title = 2132023996;
    /**
     * Most robot notifications come in triples sharing one stem: a _content id, a _msg_center id
     * and a _title id, three consecutive numbers in that order. Here the stem cleaning_complete
     * takes 2132023997, 2132023998 and 2132023999.
     */
    public static final int notification_robot_cleaning_complete_content = 2132023997;
    public static final int notification_robot_cleaning_complete_msg_center = 2132023998;
    public static final int notification_robot_cleaning_complete_title = 2132023999;
    public static final int notification_robot_cleaning_incomplete_content = 2132024000;
    public static final int notification_robot_cleaning_incomplete_msg_center = 2132024001;
    public static final int notification_robot_cleaning_incomplete_title = 2132024002;
    public static final int notification_robot_cleaning_stop_content = 2132024003;
    public static final int notification_robot_cleaning_stop_msg_center = 2132024004;
    public static final int notification_robot_cleaning_stop_title = 2132024005;
    public static final int notification_robot_cliff_sensor_is_obstructed_content = 2132024006;
    public static final int notification_robot_cliff_sensor_is_obstructed_msg_center = 2132024007;
    public static final int notification_robot_cliff_sensor_is_obstructed_title = 2132024008;
    public static final int notification_robot_device_is_tilting_content = 2132024009;
    public static final int notification_robot_device_is_tilting_msg_center = 2132024010;
    public static final int notification_robot_device_is_tilting_title = 2132024011;
    public static final int notification_robot_device_is_trapped_content = 2132024012;
    public static final int notification_robot_device_is_trapped_msg_center = 2132024013;
    public static final int notification_robot_device_is_trapped_title = 2132024014;
    public static final int notification_robot_dust_bag_is_full_content = 2132024015;
    public static final int notification_robot_dust_bag_is_full_msg_center = 2132024016;
    public static final int notification_robot_dust_bag_is_full_title = 2132024017;
    public static final int notification_robot_dust_channel_is_blocked_content = 2132024018;
    public static final int notification_robot_dust_channel_is_blocked_msg_center = 2132024019;
    public static final int notification_robot_dust_channel_is_blocked_title = 2132024020;
    /**
     * A lookup that builds an id from a stem plus a suffix must find all three members, because a
     * stem with only a _title and no _msg_center has no field to fall back on; the robot stems in
     * this block are all complete triples.
     */
    public static final int notification_robot_empty_battery_content = 2132024021;
    public static final int notification_robot_empty_battery_msg_center = 2132024022;
    public static final int notification_robot_empty_battery_title = 2132024023;
    public static final int notification_robot_front_bumper_is_stuck_content = 2132024024;
    public static final int notification_robot_front_bumper_is_stuck_msg_center = 2132024025;
    public static final int notification_robot_front_bumper_is_stuck_title = 2132024026;
    public static final int notification_robot_heading_home_stop_content = 2132024027;
    public static final int notification_robot_heading_home_stop_msg_center = 2132024028;
    public static final int notification_robot_heading_home_stop_title = 2132024029;
    public static final int notification_robot_lidar_error_content = 2132024030;
    public static final int notification_robot_lidar_error_msg_center = 2132024031;
    public static final int notification_robot_lidar_error_title = 2132024032;
    public static final int notification_robot_lidar_is_obstructed_content = 2132024033;
    public static final int notification_robot_lidar_is_obstructed_msg_center = 2132024034;
    public static final int notification_robot_lidar_is_obstructed_title = 2132024035;
    public static final int notification_robot_lidar_is_stuck_content = 2132024036;
    public static final int notification_robot_lidar_is_stuck_msg_center = 2132024037;
    public static final int notification_robot_lidar_is_stuck_title = 2132024038;
    public static final int notification_robot_low_battery1_content = 2132024039;
    public static final int notification_robot_low_battery1_msg_center = 2132024040;
    public static final int notification_robot_low_battery1_title = 2132024041;
    public static final int notification_robot_low_battery2_content = 2132024042;
    public static final int notification_robot_low_battery2_msg_center = 2132024043;
    public static final int notification_robot_low_battery2_title = 2132024044;
    public static final int notification_robot_main_brush_error_content = 2132024045;
    public static final int notification_robot_main_brush_error_msg_center = 2132024046;
    public static final int notification_robot_main_brush_error_title = 2132024047;
    public static final int notification_robot_main_brush_is_stuck_content = 2132024048;
    public static final int notification_robot_main_brush_is_stuck_msg_center = 2132024049;
    public static final int notification_robot_main_brush_is_stuck_title = 2132024050;
    public static final int notification_robot_new_map_created_content = 2132024051;
    public static final int notification_robot_new_map_created_msg_center = 2132024052;
    public static final int notification_robot_new_map_created_title = 2132024053;
    public static final int notification_robot_recreating_map_content = 2132024054;
    public static final int notification_robot_recreating_map_msg_center = 2132024055;
    public static final int notification_robot_recreating_map_title = 2132024056;
    public static final int notification_robot_reminder_content = 2132024057;
    public static final int notification_robot_reminder_msg_center = 2132024058;
    public static final int notification_robot_reminder_title = 2132024059;
    public static final int notification_robot_restricted_area_detected_content = 2132024060;
    public static final int notification_robot_restricted_area_detected_msg_center = 2132024061;
    public static final int notification_robot_restricted_area_detected_title = 2132024062;
    public static final int notification_robot_schedule_start_failed_content = 2132024063;
    public static final int notification_robot_schedule_start_failed_msg_center = 2132024064;
    public static final int notification_robot_schedule_start_failed_title = 2132024065;
    public static final int notification_robot_side_brush_error_content = 2132024066;
    public static final int notification_robot_side_brush_error_msg_center = 2132024067;
    public static final int notification_robot_side_brush_error_title = 2132024068;
    public static final int notification_robot_side_brush_is_stuck_content = 2132024069;
    public static final int notification_robot_side_brush_is_stuck_msg_center = 2132024070;
    public static final int notification_robot_side_brush_is_stuck_title = 2132024071;
    public static final int notification_robot_suction_fan_error_content = 2132024072;
    public static final int notification_robot_suction_fan_error_msg_center = 2132024073;
    public static final int notification_robot_suction_fan_error_title = 2132024074;
    public static final int notification_robot_unable_find_charging_dock_content = 2132024075;
    public static final int notification_robot_unable_find_charging_dock_msg_center = 2132024076;
    public static final int notification_robot_unable_find_charging_dock_title = 2132024077;
    /**
     * The stem dust_bug is spelled as it stands and differs from dust_bag above; code that derives
     * names from a stem has to use each spelling exactly, or the lookup finds no field.
     */
    public static final int notification_robot_uninstall_dust_bug_content = 2132024078;
    public static final int notification_robot_uninstall_dust_bug_msg_center = 2132024079;
    public static final int notification_robot_uninstall_dust_bug_title = 2132024080;
    public static final int notification_robot_uninstall_water_tank_content = 2132024081;
    public static final int notification_robot_uninstall_water_tank_msg_center = 2132024082;
    public static final int notification_robot_uninstall_water_tank_title = 2132024083;
    public static final int notification_robot_water_pump_error_content = 2132024084;
    public static final int notification_robot_water_pump_error_msg_center = 2132024085;
    public static final int notification_robot_water_pump_error_title = 2132024086;
    public static final int notification_robot_wheel_is_stuck_content = 2132024087;
    public static final int notification_robot_wheel_is_stuck_msg_center = 2132024088;
    public static final int notification_robot_wheel_is_stuck_title = 2132024089;
    public static final int notification_robot_wheel_is_suspended_content = 2132024090;
    public static final int notification_robot_wheel_is_suspended_msg_center = 2132024091;
    public static final int notification_robot_wheel_is_suspended_title = 2132024092;
    public static final int notification_robot_wheel_module_error_content = 2132024093;
    public static final int notification_robot_wheel_module_error_msg_center = 2132024094;
    public static final int notification_robot_wheel_module_error_title = 2132024095;
    /**
     * The gap from 2132024095 to 2132024098 means two ids between these names have no field in
     * this class; nothing should assume that an id one higher than another is always present here.
     */
    public static final int notification_sensor_frequently_triggered_content = 2132024098;
    /**
     * From this stem on the message-centre suffix is _content_msg_center instead of the robot
     * suffix _msg_center, so a rule that adds a suffix to a stem has to know which form each
     * family uses.
     */
    public static final int notification_sensor_frequently_triggered_content_msg_center = 2132024099;
    public static final int notification_sensor_frequently_triggered_title = 2132024100;
    /**
     * Another gap: ids 2132024101 through 2132024117 have no field here, so this block starts at
     * 2132024118 instead of directly after 2132024100.
     */
    public static final int notification_smart_garage_door_close_abnormally_content = 2132024118;
    public static final int notification_smart_garage_door_close_abnormally_content_msg_center = 2132024119;

    public static final int notification_smart_garage_door_close_abnormally_title = 2132024120;
    public static final int notification_smart_garage_door_close_content = 2132024121;
    public static final int notification_smart_garage_door_close_content_msg_center = 2132024122;
    public static final int notification_smart_garage_door_close_title = 2132024123;
    public static final int notification_smart_garage_door_kept_open_content = 2132024124;
    public static final int notification_smart_garage_door_kept_open_content_msg_center = 2132024125;
    public static final int notification_smart_garage_door_kept_open_title = 2132024126;
    public static final int notification_smart_garage_door_open_abnormally_content = 2132024127;
    public static final int notification_smart_garage_door_open_abnormally_content_msg_center = 2132024128;

    public static final int notification_smart_garage_door_open_abnormally_title = 2132024129;
    public static final int notification_smart_garage_door_open_content = 2132024130;
    public static final int notification_smart_garage_door_open_content_msg_center = 2132024131;
    public static final int notification_smart_garage_door_open_title = 2132024132;
    /**
     * Switch entries use _title and _title_msg_center, with no _content id, so a content lookup
     * for these stems finds nothing.
     */
    public static final int notification_switch_triggered_double_tap_title = 2132024133;
    public static final int notification_switch_triggered_double_tap_title_msg_center = 2132024134;
    public static final int notification_switch_triggered_single_tap_title = 2132024135;
    public static final int notification_switch_triggered_single_tap_title_msg_center = 2132024136;
    /**
     * notification_switch_triggered_title has no _msg_center partner and is a single id.
     */
    public static final int notification_switch_triggered_title = 2132024137;
    /**
     * The tapo_care entries come only as _content and _title pairs, with no message-centre
     * variant, so any path that needs a _msg_center id for these stems has no field to use.
     */
    public static final int notification_tapo_care_change_subscription_content = 2132024138;

    public static final int notification_tapo_care_change_subscription_title = 2132024139;
    public static final int notification_tapo_care_daily_summary_created_content = 2132024140;
    public static final int notification_tapo_care_daily_summary_created_title = 2132024141;
    public static final int notification_tapo_care_daily_summary_default_content = 2132024142;

    public static final int notification_tapo_care_daily_summary_default_title = 2132024143;
    public static final int notification_tapo_care_new_plan_activated_content = 2132024144;
    public static final int notification_tapo_care_new_plan_activated_title = 2132024145;
    public static final int notification_tapo_care_payment_failed_content = 2132024146;

    public static final int notification_tapo_care_payment_failed_title = 2132024147;
    public static final int notification_tapo_care_subscription_expired_content = 2132024148;
    public static final int notification_tapo_care_subscription_expired_title = 2132024149;
    public static final int notification_tapo_care_subscription_three_days_left_content = 2132024150;

    public static final int notification_tapo_care_subscription_three_days_left_title = 2132024151;
    public static final int notification_tapo_care_trial_expired_content = 2132024152;
    public static final int notification_tapo_care_trial_expired_title = 2132024153;
    public static final int notification_tapo_care_trial_three_days_left_content = 2132024154;

    public static final int notification_tapo_care_trial_three_days_left_title = 2132024155;
    public static final int notification_tapo_care_unbind_all_content = 2132024156;
    public static final int notification_tapo_care_unbind_all_title = 2132024157;
    public static final int notification_tapo_care_weekly_report_new_feature_content = 2132024158;

    public static final int notification_tapo_care_weekly_report_new_feature_title = 2132024159;
    /**
     * Overheat has two stems, overheat and overheat_relieve, each with content, content_msg_center
     * and title; the relieve ids sit between the overheat message-centre id and the overheat title
     * because fields are sorted by full name.
     */
    public static final int notification_tapo_device_overheat_content = 2132024160;
    public static final int notification_tapo_device_overheat_content_msg_center = 2132024161;
    public static final int notification_tapo_device_overheat_relieve_content = 2132024162;
    public static final int notification_tapo_device_overheat_relieve_content_msg_center = 2132024163;
    public static final int notification_tapo_device_overheat_relieve_title = 2132024164;

    public static final int notification_tapo_device_overheat_title = 2132024165;
    /**
     * The s500d overheat stem has content and content_msg_center but no title field, so its title
     * has to come from some other id.
     */
    public static final int notification_tapo_device_s500d_overheat_content = 2132024166;
    public static final int notification_tapo_device_s500d_overheat_content_msg_center = 2132024167;
    public static final int notification_tapo_dog_bark_detected_content = 2132024168;

    public static final int notification_tapo_dog_bark_detected_content_msg_center = 2132024169;
    public static final int notification_tapo_dog_bark_detected_title = 2132024170;
    public static final int notification_tapo_glass_detected_content = 2132024171;
    public static final int notification_tapo_glass_detected_content_msg_center = 2132024172;
    public static final int notification_tapo_glass_detected_title = 2132024173;
    public static final int notification_tapo_meow_detected_content = 2132024174;
    public static final int notification_tapo_meow_detected_content_msg_center = 2132024175;
    public static final int notification_tapo_meow_detected_title = 2132024176;
    /**
     * notification_tapo_online_msg_content stands alone, with no title or message-centre field.
     */
    public static final int notification_tapo_online_msg_content = 2132024177;
    public static final int notification_tapo_power_protection_content = 2132024178;

    public static final int notification_tapo_power_protection_content_msg_center = 2132024179;
    public static final int notification_tapo_power_protection_title = 2132024180;
    public static final int notification_tapo_smoke_alarm_detected_content = 2132024181;
    public static final int notification_tapo_smoke_alarm_detected_content_msg_center = 2132024182;
    public static final int notification_tapo_smoke_alarm_detected_title = 2132024183;
    /**
     * The open_window_detected stem has no title of its own; the nearest title,
     * thermostatic_triggered_title, is a separate stem.
     */
    public static final int notification_thermostatic_open_window_detected_content = 2132024184;
    public static final int notification_thermostatic_open_window_detected_content_msg_center = 2132024185;

    public static final int notification_thermostatic_triggered_title = 2132024186;
    public static final int notification_time_interval_send = 2132024187;
    /**
     * Each comfort stem (too_cool, too_dry, too_humid, too_warm) has four ids: content,
     * content_msg_center, for_you_title and title. Sorting puts for_you_title ahead of title, as
     * with too_cool at 2132024190 and 2132024191.
     */
    public static final int notification_too_cool_content = 2132024188;
    public static final int notification_too_cool_content_msg_center = 2132024189;
    public static final int notification_too_cool_for_you_title = 2132024190;
    public static final int notification_too_cool_title = 2132024191;
    public static final int notification_too_dry_content = 2132024192;
    public static final int notification_too_dry_content_msg_center = 2132024193;
    public static final int notification_too_dry_for_you_title = 2132024194;

    public static final int notification_too_dry_title = 2132024195;
    public static final int notification_too_humid_content = 2132024196;
    public static final int notification_too_humid_content_msg_center = 2132024197;
    public static final int notification_too_humid_for_you_title = 2132024198;
    public static final int notification_too_humid_title = 2132024199;
    public static final int notification_too_warm_content = 2132024200;
    public static final int notification_too_warm_content_msg_center = 2132024201;
    public static final int notification_too_warm_for_you_title = 2132024202;
    public static final int notification_too_warm_title = 2132024203;
    public static final int notification_type = 2132024204;

    public static final int notification_vehicle_detected_content = 2132024205;
    public static final int notification_vehicle_detected_content_msg_center = 2132024206;
    public static final int notification_vehicle_detected_title = 2132024207;
    public static final int notification_water_leak_detected_content = 2132024208;

    public static final int notification_water_leak_detected_content_msg_center = 2132024209;
    public static final int notification_water_leak_detected_title = 2132024210;
    public static final int notification_water_leak_solved_content = 2132024211;
    public static final int notification_water_leak_solved_content_msg_center = 2132024212;
    public static final int notification_water_leak_solved_title = 2132024213;
    /**
     * The weekly report pair has only content and title.
     */
    public static final int notification_weekly_report_content = 2132024214;

    public static final int notification_weekly_report_title = 2132024215;
    public static final int notifications = 2132024216;

    public static final int notifications_settings = 2132024217;

    /**
     * Id 2132024218 has no field here, so number_of_colors follows notifications_settings with a
     * step of two.
     */
    public static final int number_of_colors = 2132024219;
    public static final int number_of_devices = 2132024220;

    public static final int ob_enable_location_message = 2132024221;
    /**
     * This name is spelled oboarding and follows ob_enable_location_message after a gap of 13 ids;
     * the spelling must be kept as it stands wherever the field is read.
     */
    public static final int oboarding_new_ipc_configuring = 2132024234;

    public static final int off_time = 2132024237;

    public static final int official_messages_device_sharing_new_devices = 2132024238;

    public static final int offline_away_charge_station = 2132024239;
    public static final int offline_button_press_reset_button = 2132024240;

    public static final int offline_camera_not_share = 2132024241;
    public static final int offline_make_sure_your_device_closer_to_hub = 2132024242;

    public static final int offline_reset_smart_device_and_setup_again = 2132024243;

    public static final int offline_trouble_shooting_led_off_unplug_power_supply = 2132024244;
    public static final int offline_troubleshooting_bulb_tips2 = 2132024245;

    public static final int offline_troubleshooting_bulb_tips3 = 2132024246;
    public static final int offline_troubleshooting_by_led_status = 2132024247;
    public static final int offline_troubleshooting_camera_hub_led_blink_green_hint = 2132024248;

    public static final int offline_troubleshooting_camera_hub_reset_hint = 2132024249;
    public static final int offline_troubleshooting_camera_hub_reset_hint_when_led_blink_red = 2132024250;
    public static final int offline_troubleshooting_camera_reset_hint = 2132024251;
    public static final int offline_troubleshooting_camera_restart_your_camera = 2132024252;

    public static final int offline_troubleshooting_depending_on_led_status = 2132024253;
    public static final int offline_troubleshooting_device_disconnected_from_wifi = 2132024254;
    public static final int offline_troubleshooting_if_problem_persists_then_reset_device = 2132024255;
    public static final int offline_troubleshooting_led_blink_blue_quickly = 2132024256;
    public static final int offline_troubleshooting_led_blink_blue_tip = 2132024257;

    public static final int offline_troubleshooting_led_blink_green_quickly = 2132024258;
    public static final int offline_troubleshooting_led_blink_green_quickly_tips = 2132024259;
    public static final int offline_troubleshooting_led_blink_green_slowly = 2132024260;
    public static final int offline_troubleshooting_led_blink_orange = 2132024261;
    public static final int offline_troubleshooting_led_blink_red = 2132024262;
    public static final int offline_troubleshooting_led_blink_red_slowly = 2132024263;
    public static final int offline_troubleshooting_led_blue = 2132024264;
    public static final int offline_troubleshooting_led_green = 2132024265;
    public static final int offline_troubleshooting_led_green_or_amber = 2132024266;
    public static final int offline_troubleshooting_led_green_tips1 = 2132024267;
    public static final int offline_troubleshooting_led_green_tips2 = 2132024268;

    public static final int offline_troubleshooting_led_green_tips3 = 2132024269;
    public static final int offline_troubleshooting_led_off = 2132024270;
    public static final int offline_troubleshooting_led_off_tips1 = 2132024271;
    public static final int offline_troubleshooting_led_off_tips1_unplug_power_adapter = 2132024272;

    public static final int offline_troubleshooting_led_off_tips2 = 2132024273;
    public static final int offline_troubleshooting_led_orange = 2132024274;
    public static final int offline_troubleshooting_led_orange_or_blue = 2132024275;
    public static final int offline_troubleshooting_led_orange_or_green = 2132024276;
    public static final int offline_troubleshooting_led_orange_tips1 = 2132024277;

    public static final int offline_troubleshooting_led_orange_tips2 = 2132024278;
    public static final int offline_troubleshooting_led_orange_tips3 = 2132024279;
    public static final int offline_troubleshooting_led_orange_tips4 = 2132024280;
    public static final int offline_troubleshooting_led_orange_tips5 = 2132024281;
    public static final int offline_troubleshooting_led_orange_tips6 = 2132024282;
    public static final int offline_troubleshooting_led_pink_or_blue = 2132024283;
    public static final int offline_troubleshooting_led_red = 2132024284;

    public static final int offline_troubleshooting_make_sure_ethernet_cable_plugged_in = 2132024285;

    public static final int offline_troubleshooting_make_sure_router_powered_on = 2132024286;

    public static final int offline_troubleshooting_press_and_hold_reset_button_to_reset_hint = 2132024287;

    public static final int offline_troubleshooting_reset = 2132024288;
    public static final int offline_troubleshooting_robot_vac_change_network_reset = 2132024289;

    public static final int offline_troubleshooting_robot_vac_power_on_and_network = 2132024290;

    public static final int offline_troubleshooting_robot_vac_turn_off_on = 2132024291;

    public static final int offline_troubleshooting_router_has_no_internet_access = 2132024292;
    public static final int offline_troubleshooting_sub_camera_restart_hint = 2132024293;

    public static final int offline_troubleshooting_turn_off_device_and_on = 2132024294;
    public static final int offset = 2132024295;

    /**
     * The onBoarding names with a capital B sort ahead of the lowercase onboarding names, because
     * ordering compares character codes and uppercase B comes before lowercase b; this is why
     * onboarding_add_a_hub follows onBoarding_set_location_window.
     */
    public static final int onBoarding_change = 2132024296;

    public static final int onBoarding_choose_device_pre_configured = 2132024297;
    public static final int onBoarding_get_lost = 2132024298;

    public static final int onBoarding_get_lost_hint = 2132024299;

    public static final int onBoarding_reset_camera_title = 2132024300;

    /**
     * The set_location entries form a list of place names ordered by name, not by how they are
     * shown; code that picks one by index instead of by field would break when a place is added,
     * because all later ids shift.
     */
    public static final int onBoarding_set_location_baby_room = 2132024301;

    public static final int onBoarding_set_location_balcony = 2132024302;
    public static final int onBoarding_set_location_bathroom = 2132024303;
    public static final int onBoarding_set_location_bedroom = 2132024304;
    public static final int onBoarding_set_location_cat_tree = 2132024305;
    public static final int onBoarding_set_location_coat_room = 2132024306;
    public static final int onBoarding_set_location_dining_room = 2132024307;
    public static final int onBoarding_set_location_dog_house = 2132024308;
    public static final int onBoarding_set_location_entrance = 2132024309;
    public static final int onBoarding_set_location_fireplace = 2132024310;
    public static final int onBoarding_set_location_garage = 2132024311;
    public static final int onBoarding_set_location_gym = 2132024312;

    /**
     * onBoarding_set_location_hint sits inside the place list only because of sorting; it is not a
     * place, so any code that walks these ids as a range must skip both it and
     * onBoarding_set_location_title.
     */
    public static final int onBoarding_set_location_hint = 2132024313;

    public static final int onBoarding_set_location_home = 2132024314;
    public static final int onBoarding_set_location_kitchen = 2132024315;
    public static final int onBoarding_set_location_living_room = 2132024316;
    public static final int onBoarding_set_location_office = 2132024317;
    public static final int onBoarding_set_location_outdoor = 2132024318;
    public static final int onBoarding_set_location_safe = 2132024319;
    public static final int onBoarding_set_location_shop = 2132024320;
    public static final int onBoarding_set_location_study = 2132024321;
    public static final int onBoarding_set_location_swimming_pool = 2132024322;
    public static final int onBoarding_set_location_title = 2132024323;
    public static final int onBoarding_set_location_warehouse = 2132024324;
    public static final int onBoarding_set_location_window = 2132024325;
    /**
     * Id 2132024326 has no field here; onboarding_add_a_hub starts the lowercase onboarding group
     * at 2132024327.
     */
    public static final int onboarding_add_a_hub = 2132024327;
    public static final int onboarding_cannot_find_device = 2132024328;
    public static final int onboarding_check_led_already_orange_blue = 2132024329;
    public static final int onboarding_check_led_blink_orange_and_blue = 2132024330;
    public static final int onboarding_check_wifi_switch_led_blink_orange_and_green = 2132024331;
    public static final int onboarding_check_wifi_switch_led_blink_white_and_orange = 2132024332;
    public static final int onboarding_check_wifi_switch_led_blink_white_and_red = 2132024333;
    public static final int onboarding_enter_setup_mode = 2132024334;

    /**
     * Ids 2132024335 through 2132024337 have no field here, so enter_setup_mode and fail_faq_tips
     * are four apart.
     */
    public static final int onboarding_fail_faq_tips = 2132024338;
    public static final int onboarding_how_to_identify_device = 2132024339;

    public static final int onboarding_how_to_identify_my_device = 2132024340;
    public static final int onboarding_identify_device_hint = 2132024341;
    /**
     * onboarding_inherit_discard, _keep and _title are three consecutive ids that belong together,
     * so a change to one of the three should be checked against the other two.
     */
    public static final int onboarding_inherit_discard = 2132024342;
    public static final int onboarding_inherit_keep = 2132024343;
    public static final int onboarding_inherit_title = 2132024344;

    public static final int onboarding_look_at_led_and_check_blinking_orange_and_blue = 2132024345;
    public static final int onboarding_make_sure_connected_to_device_wifi = 2132024346;
    public static final int onboarding_new_ipc_add_another_camera = 2132024347;
    public static final int onboarding_new_ipc_almost_done_hint = 2132024348;

// Public constant resource IDs for onboarding, camera, panorama, playback, plug and other UI strings.
    /**
     * Values rise by one in step with the alphabetical order of the names, so a new constant
     * placed by name should also get a value in that order. These are compile-time constants, so
     * callers compiled against the old class keep the old number until they are recompiled.
     */
    public static final int onboarding_new_ipc_check_led_blinking = 2132024349;

    public static final int onboarding_new_ipc_check_light = 2132024350;

    public static final int onboarding_new_ipc_check_password = 2132024351;

    public static final int onboarding_new_ipc_check_your_network = 2132024352;

    public static final int onboarding_new_ipc_check_your_network_hint = 2132024353;

    public static final int onboarding_new_ipc_how_to_identify = 2132024354;

    public static final int onboarding_new_ipc_mac_hint = 2132024355;

    public static final int onboarding_new_ipc_network_unstable = 2132024356;

    public static final int onboarding_new_ipc_power_up_and_check_led = 2132024357;

    public static final int onboarding_new_ipc_reset_the_camera_tips = 2132024358;

    public static final int onboarding_new_ipc_unable_to_set_location = 2132024359;

    public static final int onboarding_pair_another_device = 2132024360;

    public static final int onboarding_plug_in_your_smart_device = 2132024361;

    public static final int onboarding_reset_hub_hint = 2132024362;

    public static final int onboarding_reset_hub_hint_V2 = 2132024363;

    public static final int onboarding_reset_hub_hint_V3 = 2132024364;

    public static final int onboarding_reset_hub_setup_hint = 2132024365;

    /**
     * The sequence jumps from 2132024365 to 2132024368 here. The two numbers in between are not
     * declared in this class, so they must not be reused for new names.
     */
    public static final int onboarding_select_pair_device_hint = 2132024368;

    public static final int onboarding_select_pair_device_title = 2132024369;

    public static final int onboarding_sub_camera_all_set = 2132024370;

    public static final int onboarding_sub_camera_cannot_find_camera = 2132024371;

    public static final int onboarding_sub_camera_charge_battery_step_1 = 2132024372;

    public static final int onboarding_sub_camera_charge_battery_using_either_method = 2132024373;

    public static final int onboarding_sub_camera_check_led_status_hint = 2132024374;

    public static final int onboarding_sub_camera_doorbell_exit_install_guide_dialog_message = 2132024375;

    public static final int onboarding_sub_camera_doorbell_install_charge_battery_tip_2 = 2132024376;

    public static final int onboarding_sub_camera_doorbell_install_mount_with_adhesive = 2132024377;

    public static final int onboarding_sub_camera_doorbell_install_mount_with_adhesive_option = 2132024378;

    public static final int onboarding_sub_camera_doorbell_install_mount_with_screws = 2132024379;

    public static final int onboarding_sub_camera_doorbell_install_mount_with_screws_option = 2132024380;

    public static final int onboarding_sub_camera_doorbell_install_mounting_option_title = 2132024381;

    public static final int onboarding_sub_camera_doorbell_install_place_guide_hint = 2132024382;

    public static final int onboarding_sub_camera_doorbell_install_test_wifi_signal_hint = 2132024383;

    public static final int onboarding_sub_camera_doorbell_led_still_off = 2132024384;

    public static final int onboarding_sub_camera_doorbell_mount_doorbell = 2132024385;

    public static final int onboarding_sub_camera_doorbell_mount_successfully = 2132024386;

    public static final int onboarding_sub_camera_doorbell_mount_with_adhesive_step_1 = 2132024387;

    public static final int onboarding_sub_camera_doorbell_mount_with_adhesive_step_2 = 2132024388;

    public static final int onboarding_sub_camera_doorbell_mount_with_screws_note = 2132024389;

    public static final int onboarding_sub_camera_doorbell_mount_with_screws_step_1 = 2132024390;

    public static final int onboarding_sub_camera_doorbell_mount_with_screws_step_2 = 2132024391;

    public static final int onboarding_sub_camera_doorbell_mount_with_screws_step_3_1 = 2132024392;

    public static final int onboarding_sub_camera_doorbell_mount_with_screws_step_3_2 = 2132024393;

    public static final int onboarding_sub_camera_doorbell_mounting_guide_hint = 2132024394;

    public static final int onboarding_sub_camera_doorbell_move_closer_to_hub = 2132024395;

    public static final int onboarding_sub_camera_doorbell_place_guide_avoid_obstructions = 2132024396;

    public static final int onboarding_sub_camera_doorbell_place_guide_keep_away_from_metal_doors = 2132024397;

    public static final int onboarding_sub_camera_doorbell_power_up_step_1 = 2132024398;

    public static final int onboarding_sub_camera_doorbell_power_up_step_2 = 2132024399;

    public static final int onboarding_sub_camera_doorbell_press_button_to_factory_reset = 2132024400;

    public static final int onboarding_sub_camera_doorbell_press_button_to_led_blink_green = 2132024401;

    public static final int onboarding_sub_camera_doorbell_reset_hint = 2132024402;

    public static final int onboarding_sub_camera_doorbell_sd_card_hint_tip = 2132024403;

    public static final int onboarding_sub_camera_doorbell_wps_quick_pair_guide_1 = 2132024404;

    public static final int onboarding_sub_camera_doorbell_wps_quick_pair_guide_2 = 2132024405;

    public static final int onboarding_sub_camera_enable_pairing_mode = 2132024406;

    public static final int onboarding_sub_camera_exit_install_guide_dialog_message = 2132024407;

    public static final int onboarding_sub_camera_exit_install_guide_dialog_title = 2132024408;

    public static final int onboarding_sub_camera_how_to_identify_camera = 2132024409;

    public static final int onboarding_sub_camera_identify_camera_hint = 2132024410;

    public static final int onboarding_sub_camera_install_angle_is_good = 2132024411;

    public static final int onboarding_sub_camera_install_charge_battery_tip_1 = 2132024412;

    public static final int onboarding_sub_camera_install_charge_battery_tip_2 = 2132024413;

    public static final int onboarding_sub_camera_install_charge_battery_title = 2132024414;

    public static final int onboarding_sub_camera_install_charge_now_mount_later = 2132024415;

    public static final int onboarding_sub_camera_install_installation_option_1 = 2132024416;

    public static final int onboarding_sub_camera_install_installation_option_1_btn = 2132024417;

    public static final int onboarding_sub_camera_install_installation_option_2 = 2132024418;

    public static final int onboarding_sub_camera_install_installation_option_2_btn = 2132024419;

    public static final int onboarding_sub_camera_install_installation_option_title = 2132024420;

    public static final int onboarding_sub_camera_install_place_guide_hint = 2132024421;

    public static final int onboarding_sub_camera_install_place_guide_tip_1 = 2132024422;

    public static final int onboarding_sub_camera_install_place_guide_tip_2 = 2132024423;

    public static final int onboarding_sub_camera_install_place_guide_tip_3 = 2132024424;

    public static final int onboarding_sub_camera_install_place_guide_title = 2132024425;

    public static final int onboarding_sub_camera_install_test_wifi_signal = 2132024426;

    public static final int onboarding_sub_camera_install_test_wifi_signal_hint = 2132024427;

    public static final int onboarding_sub_camera_install_test_wifi_signal_hint_v2 = 2132024428;

    public static final int onboarding_sub_camera_keep_closer_to_hub = 2132024429;

    public static final int onboarding_sub_camera_led_is_on = 2132024430;

    public static final int onboarding_sub_camera_led_still_off = 2132024431;

    public static final int onboarding_sub_camera_mount_on_wall = 2132024432;

    public static final int onboarding_sub_camera_mount_on_wall_c420_step_1 = 2132024433;

    public static final int onboarding_sub_camera_mount_on_wall_c420_step_1_title = 2132024434;

    public static final int onboarding_sub_camera_mount_on_wall_c420_step_2 = 2132024435;

    public static final int onboarding_sub_camera_mount_on_wall_c420_step_2_title = 2132024436;

    public static final int onboarding_sub_camera_mount_on_wall_c420_step_3 = 2132024437;

    public static final int onboarding_sub_camera_mount_on_wall_c420_step_3_title = 2132024438;

    public static final int onboarding_sub_camera_mount_on_wall_c420_step_4 = 2132024439;

    public static final int onboarding_sub_camera_mount_on_wall_c420_step_4_title = 2132024440;

    public static final int onboarding_sub_camera_mount_on_wall_hint = 2132024441;

    public static final int onboarding_sub_camera_mount_successfully_hint = 2132024442;

    public static final int onboarding_sub_camera_no_found_if_camera_led_wrong = 2132024443;

    public static final int onboarding_sub_camera_no_found_if_hub_led_wrong = 2132024444;

    public static final int onboarding_sub_camera_no_found_make_sure_camera_and_hub_led = 2132024445;

    public static final int onboarding_sub_camera_no_found_move_closer_to_hub = 2132024446;

    public static final int onboarding_sub_camera_no_found_restart_camera_and_hub = 2132024447;

    public static final int onboarding_sub_camera_power_up_step_1 = 2132024448;

    public static final int onboarding_sub_camera_power_up_step_2 = 2132024449;

    public static final int onboarding_sub_camera_power_up_step_3 = 2132024450;

    public static final int onboarding_sub_camera_press_button_to_factory_reset = 2132024451;

    public static final int onboarding_sub_camera_press_button_to_led_blink_green = 2132024452;

    public static final int onboarding_sub_camera_ready_for_use = 2132024453;

    public static final int onboarding_sub_camera_reset_hint = 2132024454;

    public static final int onboarding_sub_camera_sd_card_hint_tip = 2132024455;

    public static final int onboarding_sub_camera_select_pair_device_hint = 2132024456;

    public static final int onboarding_sub_camera_select_pair_device_title = 2132024457;

    public static final int onboarding_sub_camera_test_wifi_signal_and_preview = 2132024458;

    public static final int onboarding_sub_camera_wps_quick_pair_guide_1 = 2132024459;

    public static final int onboarding_sub_camera_wps_quick_pair_guide_2 = 2132024460;

    public static final int onboarding_sub_camera_wps_quick_pair_title = 2132024461;

    public static final int onboarding_tapo_device_wifi_network = 2132024462;

    public static final int onboarding_video_guide = 2132024463;

    /**
     * The name is used exactly as it stands. Any caller that refers to it must spell it the same
     * way.
     */
    public static final int onborading_new_ipc_reset_hint = 2132024464;

    public static final int one_camera_fail_to_set = 2132024465;

    public static final int one_camera_set_away_mode = 2132024466;

    public static final int one_camera_set_home_mode = 2132024467;

    public static final int one_device_off = 2132024468;

    public static final int one_device_on = 2132024469;

    public static final int one_device_unknown = 2132024470;

    /**
     * The sequence skips 2132024471 before this value.
     */
    public static final int one_gang = 2132024472;

    public static final int one_one_eight_box = 2132024473;

    public static final int one_way = 2132024474;

    public static final int open = 2132024475;

    /**
     * The sequence skips 2132024476 between open and open_ifttt.
     */
    public static final int open_ifttt = 2132024477;

    public static final int open_rich_notification_dialog_title = 2132024478;

    public static final int open_rich_notification_in_dialog = 2132024479;

    public static final int open_setting = 2132024480;

    public static final int open_settings = 2132024481;

    public static final int operation_detection_area_failed = 2132024482;

    public static final int operation_detection_area_success = 2132024483;

    public static final int operation_failed = 2132024484;

    /**
     * The sequence skips 2132024485 between the two operation_failed entries.
     */
    public static final int operation_failed_try_again = 2132024486;

    public static final int operation_quit_sleep_mode_dialog_message = 2132024487;

    public static final int osd_customized_info = 2132024488;

    public static final int osd_customized_info_character_error = 2132024489;

    public static final int osd_display_logo = 2132024490;

    public static final int osd_display_text = 2132024491;

    public static final int osd_info_show = 2132024492;

    public static final int osd_info_time_stamp = 2132024493;

    public static final int osd_info_tips = 2132024494;

    /**
     * The sequence jumps from 2132024494 to 2132024509. That whole range is left out of this
     * class.
     */
    public static final int other_cameras = 2132024509;

    public static final int others_param = 2132024510;

    public static final int outdoor = 2132024511;

    /**
     * The sequence jumps from 2132024511 to 2132024543. Each constant here must keep a value that
     * no other constant in the class already holds.
     */
    public static final int overheat_120_protection_explanation = 2132024543;

    public static final int overheat_detail_cool_down = 2132024544;

    public static final int overheat_detail_tip = 2132024545;

    public static final int overheat_detail_warning = 2132024546;

    public static final int overheat_protection = 2132024547;

    public static final int overheat_protection_explanation = 2132024548;

    public static final int p135_calibration_complete_dialog_content = 2132024549;

    public static final int p135_connect_lamps = 2132024550;

    public static final int p135_connect_lamps_dialog_content = 2132024551;

    public static final int p135_connect_lamps_main_content = 2132024552;

    public static final int p135_connect_lamps_sub_content_1 = 2132024553;

    public static final int p135_connect_lamps_sub_content_2 = 2132024554;

    public static final int p135_dimmer_test_exit_double_check_dialog_content = 2132024555;

    public static final int p135_function_intro_content_1 = 2132024556;

    public static final int p135_function_intro_content_1_tip = 2132024557;

    public static final int p135_function_intro_content_2 = 2132024558;

    public static final int p135_function_intro_content_2_tip = 2132024559;

    public static final int p135_function_intro_title_1 = 2132024560;

    public static final int p135_function_intro_title_2 = 2132024561;

    public static final int p135_function_intro_welcome_content = 2132024562;

    public static final int p135_function_intro_welcome_title = 2132024563;

    public static final int p135_lamps_connected = 2132024564;

    public static final int p135_slowly_reduce_the_lights_brightness_tips1 = 2132024565;

    public static final int p306_install_guide_hint = 2132024566;

    public static final int p306_install_guide_option_1_step_1 = 2132024567;

    public static final int p306_install_guide_option_1_step_2 = 2132024568;

    public static final int p306_install_guide_option_1_step_3 = 2132024569;

    public static final int p306_install_guide_option_1_step_4 = 2132024570;

    public static final int p306_install_guide_option_1_title = 2132024571;

    public static final int p306_install_guide_option_2_step_1 = 2132024572;

    public static final int p306_install_guide_option_2_step_2 = 2132024573;

    public static final int p306_install_guide_option_2_title = 2132024574;

    public static final int p306_install_guide_title = 2132024575;

    public static final int package_detection_tip = 2132024576;

    public static final int package_detection_title = 2132024577;

    public static final int package_word = 2132024578;

    public static final int pan = 2132024579;

    /**
     * The sequence jumps from 2132024579 to 2132024583 after pan.
     */
    public static final int pan_tilt_correction_exit_privacy_mode = 2132024583;

    public static final int panorama_calibrate_ptz = 2132024584;

    public static final int panorama_capture_btn_text = 2132024585;

    public static final int panorama_capture_title_text = 2132024586;

    public static final int panorama_create_pano_image = 2132024587;

    public static final int panorama_disable_block_zone = 2132024588;

    public static final int panorama_disable_block_zone_tips = 2132024589;

    public static final int panorama_generating_image_tip = 2132024590;

    public static final int panorama_installation_180_degrees = 2132024591;

    public static final int panorama_installation_270_degrees = 2132024592;

    public static final int panorama_installation_360_degrees = 2132024593;

    public static final int panorama_label_text = 2132024594;

    public static final int panorama_loading_to_stop_exit = 2132024595;

    public static final int panorama_panorama_save_to_photo = 2132024596;

    public static final int panorama_path_save_to_camera_memory_hint = 2132024597;

    public static final int panorama_reset_btn_text = 2132024598;

    public static final int panorama_reset_hint = 2132024599;

    public static final int panorama_reset_title_text = 2132024600;

    public static final int panorama_reset_warning = 2132024601;

    public static final int panorama_save_no_ask_again = 2132024602;

    public static final int panorama_save_the_pic_as_pano = 2132024603;

    public static final int panorama_select_angle_create_path = 2132024604;

    public static final int panorama_select_angle_snap_panorama = 2132024605;

    public static final int panorama_select_installation_scenario = 2132024606;

    public static final int panorama_stop_panorama = 2132024607;

    public static final int panorama_swipe_rectangle_control = 2132024608;

    public static final int panorama_take_pano_image = 2132024609;

    public static final int part_of_sync_failed = 2132024610;

    public static final int pass_word_format_error = 2132024611;

    /**
     * The sequence skips 2132024612. From this point up to the end of the class, the gaps grow
     * wider in several places.
     */
    public static final int password_toggle_content_description = 2132024613;

    public static final int past_24_h = 2132024614;

    public static final int past_24h_no_data = 2132024616;

    public static final int past_days30 = 2132024617;

    public static final int past_days7 = 2132024618;

    public static final int past_hours24 = 2132024619;

    public static final int past_months12 = 2132024620;

    public static final int path_password_eye = 2132024621;

    public static final int path_password_eye_mask_strike_through = 2132024622;

    public static final int path_password_eye_mask_visible = 2132024623;

    public static final int path_password_strike_through = 2132024624;

    public static final int patrol_add_viewpoint = 2132024625;

    public static final int patrol_choose_position = 2132024626;

    public static final int patrol_custom_schedule_mode = 2132024627;

    public static final int patrol_mode = 2132024628;

    public static final int patrol_mode_note = 2132024629;

    public static final int patrol_mode_schedule = 2132024630;

    public static final int patrol_mode_switch_note = 2132024632;

    public static final int patrol_point_delete_note = 2132024634;

    public static final int patrol_position_recorder = 2132024635;

    public static final int patrol_schedule_always = 2132024636;

    public static final int patrol_schedule_custom_mode_description = 2132024637;

    public static final int patrol_schedule_day_mode = 2132024638;

    public static final int patrol_schedule_night_mode = 2132024639;

    public static final int patrol_schedule_time = 2132024640;

    public static final int patrol_viewports_settings = 2132024642;

    public static final int pd = 2132024643;

    public static final int peak = 2132024644;

    public static final int pem_current_power = 2132024645;

    public static final int pem_month_tab = 2132024646;

    public static final int pem_year_tab = 2132024647;

    public static final int per_kwh = 2132024648;

    public static final int percentage_symbol = 2132024649;

    public static final int performance1_of_during_alarm = 2132024650;

    public static final int performance2_of_during_alarm = 2132024651;

    public static final int performance3_of_during_alarm = 2132024652;

    public static final int performance4_of_during_alarm = 2132024653;

    public static final int periodic_billing = 2132024654;

    public static final int periodic_billing_tip = 2132024655;

    public static final int permission_deny_camera = 2132024656;

    public static final int permission_go_to_settings = 2132024657;

    public static final int permission_mic_requested = 2132024658;

    public static final int permission_requires_camera = 2132024659;

    public static final int permission_setting_ask_again = 2132024660;

    public static final int permission_storage_requested = 2132024661;

    public static final int person = 2132024662;

    public static final int person_detection_areas = 2132024663;

    /**
     * The sequence jumps from 2132024663 to 2132024670. The range in between is not declared here.
     */
    public static final int person_detection_zone_msg = 2132024670;

    public static final int person_sensitivity = 2132024671;

    public static final int pet = 2132024672;

    public static final int pet_detection = 2132024673;

    public static final int pet_detection_description = 2132024674;

    public static final int phone_or_tablet_config = 2132024675;

    /**
     * The sequence jumps from 2132024675 to 2132024681.
     */
    public static final int pickup_package_detected = 2132024681;

    public static final int pickup_package_detection = 2132024682;

    public static final int pir_detection_image_trigger_tips = 2132024684;

    public static final int pir_detection_trigger_area_tips = 2132024685;

    public static final int pir_detection_trigger_sensitivity = 2132024686;

    public static final int pir_image_detection_hint = 2132024687;

    public static final int pir_image_detection_text = 2132024688;

    public static final int pir_move_detection_trigger_area_front = 2132024689;

    public static final int pir_move_detection_trigger_area_left = 2132024690;

    public static final int pir_move_detection_trigger_area_right = 2132024691;

    public static final int pir_sensitivity_distance_far = 2132024692;

    public static final int pir_teach_page_tip = 2132024693;

    public static final int pir_teach_page_title = 2132024694;

    public static final int pir_wake_up_desc = 2132024695;

    public static final int play_back_24_hour_recording = 2132024696;

    public static final int play_back_clip_and_keep_btn = 2132024697;

    public static final int play_back_clip_longest_limit = 2132024698;

    public static final int play_back_clip_not_local_hint = 2132024699;

    public static final int play_back_clip_not_local_ts_one = 2132024700;

    public static final int play_back_clip_not_local_ts_tri = 2132024701;

    public static final int play_back_clip_not_local_ts_two = 2132024702;

    public static final int play_back_clip_shortest_limit = 2132024703;

    public static final int play_back_clip_start_download = 2132024704;

    public static final int play_back_cropping_msg = 2132024705;

    public static final int play_back_download_one_video = 2132024706;

    public static final int play_back_download_video_only_local = 2132024707;

    public static final int play_back_download_video_reach_limit = 2132024708;

    public static final int play_back_memory_device_in_use = 2132024709;

    public static final int play_back_memory_download_failed = 2132024710;

    public static final int play_back_memory_downloading = 2132024711;

    public static final int play_back_memory_wait_for_download = 2132024712;

    public static final int play_back_motion_detection = 2132024713;

    public static final int play_back_no_record = 2132024714;

    public static final int play_back_record_display = 2132024715;

    public static final int play_back_select_time_min_sec = 2132024716;

    public static final int play_back_today = 2132024717;

    public static final int play_ringtone = 2132024718;

    /**
     * The sequence jumps from 2132024718 to 2132024722.
     */
    public static final int playable_party_mode = 2132024722;

    public static final int playback_download_downloading = 2132024723;

    public static final int playback_download_expire_hint = 2132024724;

    public static final int playback_full_sd_card = 2132024725;

    public static final int playback_initialize_sd_card = 2132024726;

    public static final int playback_initializing_sd_card = 2132024727;

    public static final int playback_insert_sd_card = 2132024728;

    public static final int playback_page_relay_timeout_without_operation = 2132024729;

    public static final int playback_title = 2132024730;

    public static final int playback_type_timing = 2132024731;

    public static final int playback_wrong_sd_card = 2132024732;

    public static final int please_enter = 2132024733;

    public static final int please_note_the_following = 2132024734;

    public static final int plug = 2132024735;

    public static final int plug_add_schedule = 2132024736;

    public static final int plug_away_mode = 2132024737;

    public static final int plug_edit_schedule = 2132024738;

    public static final int plug_electricity_statistic_title = 2132024739;

    /**
     * The sequence jumps from 2132024739 to 2132024791, the widest gap in the class. The plug
     * names still follow alphabetical order across it.
     */
    public static final int plug_mode_away = 2132024791;

    public static final int plug_next_event = 2132024792;

    /**
     * The sequence jumps from 2132024792 to 2132024803. The values from here to the end are
     * consecutive.
     */
    public static final int plug_pairing_failed_led_blinks_orange = 2132024803;

    public static final int plug_pairing_failed_led_blinks_pink = 2132024804;

    public static final int plug_pairing_failed_led_blue_or_pink = 2132024805;

    public static final int plug_pairing_failed_led_green_or_amber = 2132024806;

    public static final int plug_pairing_failed_led_green_or_orange = 2132024807;

    public static final int plug_param = 2132024808;

    public static final int plug_power_statistic_title = 2132024809;

    public static final int plug_runtime = 2132024810;

    public static final int plug_schedule = 2132024811;

    public static final int plug_schedule_add_tips = 2132024812;

    public static final int plug_schedule_at = 2132024813;

    public static final int plug_schedule_at_time = 2132024814;

    public static final int plug_schedule_one_time = 2132024815;

    public static final int plug_time_unit_hrs = 2132024816;

    public static final int plug_time_unit_min = 2132024817;

    public static final int plug_time_unit_sec = 2132024818;

    public static final int plug_timer = 2132024819;

    public static final int plug_timer_countdown_title = 2132024820;

    /**
     * This is the last and highest value in the class, 2132024821. Appending past it only fits the
     * ordering if the new name also sorts after plug_timer_ends.
     */
    public static final int plug_timer_ends = 2132024821;

/**
 * Holds only static int constants, so it serves as a namespace; being abstract, it cannot be
 * instantiated directly. Each field is a compile-time constant, so javac copies its value into
 * every class that reads it. Changing a number here does not reach classes compiled against the
 * old value until they are recompiled too.
 */
    /**
     * Values in this list are strictly ascending and unique, but not contiguous. For example, the
     * next entry after 2132024827 is 2132024843. Renumbering one field or filling a gap can make
     * two names share a value, and then any comparison on the int can no longer tell them apart.
     */
    public static final int plug_troubleshooting_led_blink_orange_hint = 2132024823;
    public static final int plug_troubleshooting_led_blink_three_colors = 2132024824;
    public static final int plug_troubleshooting_led_blink_three_colors_hint = 2132024825;
    /**
     * The _p115 variant has its own value, 2132024826, one above the generic three-colors hint at
     * 2132024825. Code that picks between them chooses different text, not a formatting of the
     * same entry.
     */
    public static final int plug_troubleshooting_led_blink_three_colors_p115 = 2132024826;
    public static final int plug_turn_smart_plug = 2132024827;
    /**
     * The three power_on_*_tip entries are consecutive, 2132024843 to 2132024845. Nothing here
     * ties them together, so code must not derive one from another by adding an offset.
     */
    public static final int power_on_always_off_tip = 2132024843;
    public static final int power_on_always_on_tip = 2132024844;
    public static final int power_on_last_states_tip = 2132024845;
    public static final int power_protection = 2132024846;
    public static final int power_protection_help_1 = 2132024847;
    public static final int power_protection_help_2 = 2132024848;
    public static final int power_protection_setting_tip = 2132024849;
    public static final int power_protection_warning = 2132024850;
    public static final int power_save_mode_clips_length_tip = 2132024854;
    public static final int power_save_mode_frame_rate_tip = 2132024855;
    public static final int power_save_mode_tip = 2132024865;
    public static final int power_save_mode_white_lamp_tip = 2132024866;
    public static final int power_strip = 2132024868;
    public static final int power_unit = 2132024869;
    /**
     * power_unit, power_unit_W and power_with_unit_W_space are three separate values despite the
     * similar names. Swapping one for another changes which entry is looked up.
     */
    public static final int power_unit_W = 2132024870;
    public static final int power_with_unit_W_space = 2132024871;
    public static final int precautions_for_use = 2132024873;
    public static final int precision_min_note = 2132024874;
    public static final int premium = 2132024891;
    public static final int press_hold_button_enter_pairing_mode_common_hint = 2132024905;
    public static final int previewing = 2132024906;
    public static final int previous_on_settings = 2132024907;
    public static final int privacy_agree = 2132024908;
    public static final int privacy_disagree = 2132024909;
    public static final int privacy_disagree_and_quit = 2132024910;
    public static final int privacy_disagree_tip = 2132024911;
    public static final int privacy_mask = 2132024912;
    public static final int privacy_mask_edit_tip = 2132024913;
    public static final int privacy_mask_edit_title = 2132024914;
    public static final int privacy_mask_feature_introduction = 2132024915;
    public static final int privacy_message = 2132024916;
    /**
     * Because these are constant ints, they can be used as case labels. Two fields with equal
     * values would make such a switch fail to compile with a duplicate case label.
     */
    public static final int privacy_mode_active_hint = 2132024917;
    public static final int privacy_mode_charging_description = 2132024918;
    public static final int privacy_mode_charging_tip = 2132024919;
    public static final int privacy_mode_enable_live_view_tip = 2132024920;
    public static final int privacy_mode_feature_hint = 2132024921;
    public static final int privacy_mode_tip = 2132024922;
    public static final int privacy_mode_when_charging_title = 2132024923;
    public static final int privacy_mode_when_charging_title_short = 2132024924;
    public static final int privacy_policy_term_of_use_updated = 2132024925;
    public static final int privacy_policy_updated = 2132024926;
    public static final int privacy_policy_updated_subtitle = 2132024927;
    public static final int process = 2132024929;
    public static final int profile_picture = 2132024930;
    public static final int promo = 2132024932;
    public static final int promotion_messages = 2132024933;
    public static final int promotion_messages_desc = 2132024934;
    public static final int promotions = 2132024938;
    public static final int pse_cancel = 2132024939;
    public static final int pse_disable = 2132024940;
    public static final int pse_disable_remote_control_dialog_disable = 2132024941;
    public static final int pse_disable_remote_control_dialog_no_user_disable = 2132024942;
    public static final int pse_disable_remote_control_dialog_users_disable = 2132024943;
    public static final int pse_disable_remote_control_disable = 2132024944;
    public static final int pse_disable_remote_control_warn_dialog_content = 2132024945;
    public static final int pse_disagree_warn_dialog_content = 2132024946;
    public static final int pse_enable = 2132024947;
    public static final int pse_multi_terminal_control_error_tips = 2132024948;
    /**
     * Each _v2 field keeps a value distinct from its unsuffixed twin, for example 2132024948 and
     * 2132024949. Both names stay valid, and the caller decides which one to use.
     */
    public static final int pse_multi_terminal_control_error_tips_v2 = 2132024949;
    public static final int pse_remote_control = 2132024950;
    /**
     * The _p1 to _p8 entries run consecutively from 2132024951 to 2132024958. Even so, index
     * arithmetic on them would silently break if an entry were later added or removed, so each
     * should be referenced by name.
     */
    public static final int pse_remote_control_content_p1 = 2132024951;
    public static final int pse_remote_control_content_p2 = 2132024952;
    public static final int pse_remote_control_content_p3 = 2132024953;
    public static final int pse_remote_control_content_p4 = 2132024954;
    public static final int pse_remote_control_content_p5 = 2132024955;
    public static final int pse_remote_control_content_p6 = 2132024956;
    public static final int pse_remote_control_content_p7 = 2132024957;
    public static final int pse_remote_control_content_p8 = 2132024958;
    public static final int pse_remote_control_disable_user_tips = 2132024959;
    public static final int pse_remote_control_title = 2132024960;
    public static final int pull_down_to_refresh = 2132024961;
    public static final int pull_to_refresh_from_bottom_pull_label = 2132024962;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2132024963;
    public static final int pull_to_refresh_from_bottom_release_label = 2132024964;
    public static final int pull_to_refresh_pull_label = 2132024965;
    public static final int pull_to_refresh_refreshing_label = 2132024966;
    public static final int pull_to_refresh_release_label = 2132024967;
    public static final int push_code_dialog_subtitle = 2132024968;
    public static final int push_verification_subtitle = 2132024974;
    public static final int qig_min_max_dimmer_brightness_message = 2132024986;
    public static final int qs_ap_save_password = 2132024989;
    public static final int qs_bulb_guide_reset_configuration_content = 2132024990;
    public static final int qs_bulb_guide_reset_configuration_title = 2132024991;
    public static final int qs_bulb_help_tips_one = 2132024992;
    public static final int qs_bulb_help_tips_three = 2132024993;
    public static final int qs_bulb_help_tips_two = 2132024994;
    public static final int qs_bulb_introduce_first_content = 2132024995;
    public static final int qs_bulb_introduce_first_title = 2132024996;
    public static final int qs_bulb_introduce_help_error_tips = 2132024997;
    public static final int qs_bulb_introduce_second_content = 2132024998;
    /**
     * The _v2 entry sits directly after its base entry, 2132024998 and then 2132024999. They are
     * independent constants, not versions of one.
     */
    public static final int qs_bulb_introduce_second_content_v2 = 2132024999;
    public static final int qs_bulb_on_and_off_restart_to_try_again = 2132025000;
    public static final int qs_bulb_pair_failed_tips1 = 2132025001;
    public static final int qs_bulb_pair_failed_tips1_v2 = 2132025002;
    public static final int qs_bulb_pair_failed_tips2 = 2132025003;
    public static final int qs_bulb_pair_failed_tips2_v2 = 2132025004;
    public static final int qs_bulb_pairing_fail_check1 = 2132025005;
    public static final int qs_bulb_pairing_fail_check2 = 2132025006;
    public static final int qs_bulb_pairing_failed_tips1 = 2132025007;
    public static final int qs_bulb_pairing_failed_tips2 = 2132025008;
    public static final int qs_choose_device_wifi_network = 2132025013;
    public static final int qs_connect_device_keep_within_3_feet = 2132025018;
    public static final int qs_connect_device_make_sure_app_updated_latest_version = 2132025019;
    public static final int qs_connect_device_make_sure_select_correct_model = 2132025020;
    public static final int qs_connect_device_network = 2132025021;
    public static final int qs_connect_device_network_content = 2132025022;
    public static final int qs_connect_device_network_content_check = 2132025023;
    public static final int qs_connect_device_network_content_common = 2132025024;
    public static final int qs_connect_device_network_content_double_check_tip = 2132025025;
    public static final int qs_device_pairing_fail_tips1 = 2132025033;
    public static final int qs_device_pairing_fail_tips2 = 2132025034;
    public static final int qs_device_pairing_fail_tips3 = 2132025035;
    public static final int qs_follow = 2132025036;
    public static final int qs_inherit_device_info_dialog_content = 2132025037;
    public static final int qs_pairing_device = 2132025038;
    public static final int qs_pairing_failed = 2132025039;
    public static final int qs_pairing_failed_change_router_channel_hint = 2132025040;
    public static final int qs_pairing_failed_try_again_with_another_phone = 2132025041;
    public static final int qs_pairing_failed_wpa3_only_hint = 2132025042;
    public static final int qs_unable_to_find_smart_device = 2132025057;
    public static final int qs_wifi_password_input_notice = 2132025058;
    public static final int quick_response = 2132025059;
    public static final int quick_response_custom_voice_response = 2132025060;
    public static final int quick_response_delete = 2132025061;
    public static final int quick_response_does_not_exist = 2132025062;
    public static final int quick_response_leave_without_saving_changes = 2132025063;
    public static final int quick_response_record_again = 2132025064;
    public static final int quick_response_saving = 2132025065;
    public static final int quick_response_sound_custom_time_limit = 2132025066;
    public static final int quick_response_sound_name = 2132025067;
    /**
     * quick_response_tap_play and quick_response_tap_to_play are different values, 2132025068 and
     * 2132025069. They must not be merged on the strength of their names.
     */
    public static final int quick_response_tap_play = 2132025068;
    public static final int quick_response_tap_to_play = 2132025069;
    public static final int quick_response_up_to_limit_tip = 2132025070;
    public static final int quick_setup_add_device_way = 2132025071;
    public static final int quick_setup_check_network_connect = 2132025072;
    public static final int quick_setup_switch_strip_name_and_icon_subtitle = 2132025075;
    public static final int quicksetup_add_device = 2132025076;
    public static final int quicksetup_add_device_coming = 2132025077;
    public static final int quicksetup_already_connected = 2132025078;
    public static final int quicksetup_ap_can_not_find_wifi = 2132025079;
    public static final int quicksetup_ap_can_not_find_wifi_24g = 2132025080;
    public static final int quicksetup_ap_can_not_find_wifi_name = 2132025081;
    public static final int quicksetup_ap_other = 2132025082;
    public static final int quicksetup_ap_other_network = 2132025083;
    public static final int quicksetup_ap_other_tap_add_enter = 2132025084;
    public static final int quicksetup_ap_other_tap_add_enter_leave = 2132025085;
    public static final int quicksetup_ap_password_input = 2132025086;
    public static final int quicksetup_ap_password_input_reselect = 2132025087;
    public static final int quicksetup_ap_password_input_select = 2132025088;
    public static final int quicksetup_ap_password_input_tip = 2132025089;
    public static final int quicksetup_ap_password_key_none = 2132025090;
    public static final int quicksetup_ap_password_key_none_continue = 2132025091;
    public static final int quicksetup_bluetooth_fail_off_find_plug = 2132025092;
    public static final int quicksetup_bluetooth_fail_off_find_plug_new = 2132025093;
    public static final int quicksetup_bluetooth_fail_off_find_restart_plug = 2132025094;
    public static final int quicksetup_can_not_find = 2132025095;
    public static final int quicksetup_common_contact_us_end = 2132025096;
    public static final int quicksetup_common_contact_us_problem = 2132025097;
    public static final int quicksetup_connect_wifi_pair = 2132025098;
    public static final int quicksetup_connected_network = 2132025099;
    public static final int quicksetup_connected_network_and_tablet = 2132025100;
    public static final int quicksetup_connecting_ap = 2132025101;
    public static final int quicksetup_create_new_network_password = 2132025102;
    public static final int quicksetup_create_new_network_wifi_name = 2132025103;
    public static final int quicksetup_device_connect = 2132025104;
    public static final int quicksetup_device_name = 2132025105;
    public static final int quicksetup_device_select_icon = 2132025106;
    public static final int quicksetup_double_check = 2132025107;
    public static final int quicksetup_enable_bluetooth = 2132025108;
    public static final int quicksetup_enable_bluetooth_content = 2132025109;
    public static final int quicksetup_enable_wifi = 2132025110;
    public static final int quicksetup_enable_wifi_tip = 2132025111;
    public static final int quicksetup_encryption_not_supported = 2132025112;
    public static final int quicksetup_failed_to_connect_wifi_check = 2132025113;
    public static final int quicksetup_failed_to_connect_wifi_check_wpa = 2132025114;
    public static final int quicksetup_failed_to_connect_wifi_hint = 2132025115;
    public static final int quicksetup_failed_to_connect_wifi_step = 2132025116;
    public static final int quicksetup_failed_to_connect_wifi_step_follow = 2132025117;
    public static final int quicksetup_failed_to_connect_wifi_step_if = 2132025118;
    public static final int quicksetup_failed_to_connect_wifi_step_make = 2132025119;
    public static final int quicksetup_failed_to_connect_wifi_step_make_switch = 2132025120;
    public static final int quicksetup_failed_to_connect_wifi_step_password = 2132025121;
    public static final int quicksetup_failed_to_connect_wifi_step_turn = 2132025122;
    public static final int quicksetup_failed_to_title = 2132025123;
    public static final int quicksetup_first_introduce_btn_bottom_content = 2132025124;
    public static final int quicksetup_first_introduce_btn_content = 2132025125;
    public static final int quicksetup_first_introduce_btn_pink_and_blue = 2132025126;
    public static final int quicksetup_first_introduce_btn_white_and_orange = 2132025127;
    public static final int quicksetup_first_introduce_btn_white_and_red = 2132025128;
    public static final int quicksetup_first_introduce_content_help = 2132025129;
    public static final int quicksetup_first_introduce_content_help_blink_blue = 2132025130;
    public static final int quicksetup_first_introduce_content_help_blink_green = 2132025131;
    public static final int quicksetup_first_introduce_content_help_blink_not_blue = 2132025132;
    public static final int quicksetup_first_introduce_content_help_blink_not_green = 2132025133;
    public static final int quicksetup_first_introduce_content_help_blink_not_orange = 2132025134;
    public static final int quicksetup_first_introduce_content_help_blink_not_orange_and_blue_do = 2132025135;
    public static final int quicksetup_first_introduce_content_help_blink_not_orange_do = 2132025136;
    public static final int quicksetup_first_introduce_content_help_blink_not_pink_and_blue_do = 2132025137;
    public static final int quicksetup_first_introduce_content_help_blink_not_white = 2132025138;
    public static final int quicksetup_first_introduce_content_help_blink_not_white_and_orange_do = 2132025139;
    public static final int quicksetup_first_introduce_content_help_blink_orange = 2132025140;
    public static final int quicksetup_first_introduce_content_help_blink_orange_and_blue_do = 2132025141;
    /**
     * Names here differ only in suffix case. The _V2 suffix is capitalised on these two fields,
     * unlike the lowercase _v2 elsewhere, and references must match that spelling exactly.
     */
    public static final int quicksetup_first_introduce_content_help_blink_orange_and_blue_do_V2 = 2132025142;
    public static final int quicksetup_first_introduce_content_help_blink_orange_do = 2132025143;
    public static final int quicksetup_first_introduce_content_help_blink_pink_and_blue_do = 2132025144;
    public static final int quicksetup_first_introduce_content_help_blink_pink_and_blue_do_V2 = 2132025145;
    public static final int quicksetup_first_introduce_content_help_blink_white = 2132025146;
    public static final int quicksetup_first_introduce_content_help_blink_white_and_orange_do = 2132025147;
    public static final int quicksetup_first_introduce_content_new = 2132025148;
    public static final int quicksetup_first_introduce_content_orange_and_blue = 2132025149;
    public static final int quicksetup_first_introduce_content_pink_and_blue = 2132025150;
    public static final int quicksetup_first_introduce_content_white_and_orange = 2132025151;
    public static final int quicksetup_first_introduce_p306_not_blinking = 2132025152;
    public static final int quicksetup_first_introduce_p400_not_blinking = 2132025153;
    public static final int quicksetup_first_introduce_title = 2132025154;
    public static final int quicksetup_first_introduce_title_help = 2132025155;
    public static final int quicksetup_first_introduce_title_tapo_sensor = 2132025156;
    public static final int quicksetup_following_trouble_shooting = 2132025157;
    public static final int quicksetup_grant_permission = 2132025158;
    public static final int quicksetup_grant_permission_ble = 2132025159;
    public static final int quicksetup_grant_permission_disable = 2132025160;
    public static final int quicksetup_grant_permission_find = 2132025161;
    public static final int quicksetup_grant_permission_location = 2132025162;
    public static final int quicksetup_grant_permission_location_access = 2132025163;
    public static final int quicksetup_grant_permission_location_camera = 2132025164;
    public static final int quicksetup_grant_permission_location_settings = 2132025165;
    public static final int quicksetup_grant_permission_title = 2132025166;
    public static final int quicksetup_grant_permission_wifi = 2132025167;
    public static final int quicksetup_grant_permission_wifi_complete = 2132025168;
    public static final int quicksetup_grant_permission_wifi_location = 2132025169;
    public static final int quicksetup_how_to_reset = 2132025170;
    public static final int quicksetup_keep_phone_close_device = 2132025171;
    public static final int quicksetup_led_not_blinking_orange_and_green = 2132025172;
    public static final int quicksetup_led_not_blinking_pink_and_blue = 2132025173;
    public static final int quicksetup_led_not_blinking_white_and_orange = 2132025174;
    public static final int quicksetup_led_not_blinking_white_and_red = 2132025175;
    public static final int quicksetup_list_choose_network = 2132025176;
    public static final int quicksetup_list_choose_network_tip = 2132025177;
    public static final int quicksetup_list_choose_network_tip_v2 = 2132025178;
    public static final int quicksetup_list_rescan = 2132025179;
    public static final int quicksetup_location_permission = 2132025180;
    public static final int quicksetup_location_permission_allow = 2132025181;
    public static final int quicksetup_looking_for_plug_new = 2132025182;
    public static final int quicksetup_make_sure_good_signals = 2132025183;
    public static final int quicksetup_moving_device = 2132025184;
    public static final int quicksetup_no_available_24g = 2132025185;
    public static final int quicksetup_no_available_network = 2132025186;
    public static final int quicksetup_no_ble_permission_content_access_title = 2132025187;
    public static final int quicksetup_no_bluetooth_found_m5 = 2132025188;
    public static final int quicksetup_no_find_disable_after_15min = 2132025189;
    public static final int quicksetup_no_find_disable_after_15min_restart = 2132025190;
    public static final int quicksetup_no_find_ecosystem = 2132025191;
    public static final int quicksetup_no_find_ecosystem_and_restart = 2132025192;
    public static final int quicksetup_no_find_m5_do_following = 2132025193;
    public static final int quicksetup_no_find_move_your_phone_closer_to_router = 2132025194;
    public static final int quicksetup_no_find_plug = 2132025195;
    public static final int quicksetup_no_find_plug_check = 2132025196;
    public static final int quicksetup_no_find_plug_check_blink_color = 2132025197;
    public static final int quicksetup_no_find_plug_check_blink_orange_and_blue_color = 2132025198;
    public static final int quicksetup_no_find_plug_check_blink_white_and_orange_color = 2132025199;
    public static final int quicksetup_no_find_plug_move_your_phone_closer = 2132025200;
    public static final int quicksetup_no_find_plug_power_on = 2132025201;
    public static final int quicksetup_no_find_restart = 2132025202;
    public static final int quicksetup_no_find_unplug = 2132025203;
    public static final int quicksetup_no_location_permission = 2132025204;
    public static final int quicksetup_no_location_permission_button = 2132025205;
    public static final int quicksetup_no_location_permission_content_access = 2132025206;
    public static final int quicksetup_no_location_permission_content_access_new = 2132025207;
    public static final int quicksetup_no_location_permission_content_access_title = 2132025208;
    public static final int quicksetup_no_wifi_open_tip = 2132025209;
    public static final int quicksetup_not_solid_blue = 2132025210;
    public static final int quicksetup_not_solid_green = 2132025211;
    public static final int quicksetup_open_wifi = 2132025212;
    public static final int quicksetup_pairing_device = 2132025213;
    public static final int quicksetup_plug_connect_ap = 2132025214;
    public static final int quicksetup_plug_connect_ap_wifi = 2132025215;
    public static final int quicksetup_plug_connect_complete = 2132025216;
    public static final int quicksetup_plug_connect_complete_check = 2132025217;
    public static final int quicksetup_plug_exit = 2132025218;
    public static final int quicksetup_plug_firmware_fail = 2132025219;
    public static final int quicksetup_plug_firmware_fail_later = 2132025220;
    public static final int quicksetup_plug_firmware_fail_later_unable = 2132025221;
    public static final int quicksetup_plug_firmware_info_minute = 2132025222;
    public static final int quicksetup_plug_firmware_success = 2132025223;
    public static final int quicksetup_plug_firmware_success_use = 2132025224;
    public static final int quicksetup_plug_firmware_title = 2132025225;
    public static final int quicksetup_plug_name_device = 2132025226;
    public static final int quicksetup_plug_name_device_connect = 2132025227;
    public static final int quicksetup_plug_name_device_place = 2132025228;
    public static final int quicksetup_quit_message_exit = 2132025229;
    public static final int quicksetup_save_mode_off = 2132025230;
    public static final int quicksetup_scan_and_connect_content = 2132025231;
    public static final int quicksetup_scan_ap = 2132025232;
    public static final int quicksetup_settings_and_connect = 2132025233;
    public static final int quicksetup_solid_blue = 2132025234;
    public static final int quicksetup_solid_green = 2132025235;
    public static final int quicksetup_success_all_congratulations = 2132025236;
    public static final int quicksetup_success_all_set = 2132025237;
    public static final int quicksetup_success_all_set_done = 2132025238;
    public static final int quicksetup_success_all_sounds_good = 2132025239;
    public static final int quicksetup_success_check_fw = 2132025240;
    public static final int quicksetup_turn_on_location = 2132025241;
    public static final int quicksetup_wifi_on = 2132025242;
    public static final int raise_comfort_hum = 2132025243;
    public static final int random_color = 2132025244;
    public static final int rate_dialog_content = 2132025255;
    public static final int rate_dialog_negative_btn_text = 2132025256;
    public static final int rate_dialog_positive_btn_text = 2132025257;
    public static final int rate_dialog_title = 2132025258;
    public static final int rate_negative_dialog_content = 2132025259;
    public static final int rate_negative_dialog_negative_btn_text = 2132025260;
    public static final int rate_negative_dialog_positive_btn_text = 2132025261;
    public static final int rate_positive_dialog_content = 2132025262;
    public static final int rate_positive_dialog_negative_btn_text = 2132025263;
    public static final int rate_positive_dialog_positive_btn_text = 2132025264;
    /**
     * The values jump from 2132025264 to 2132025390 here. The gap is not filled by anything in
     * this class.
     */
    public static final int re_sync_failed_devices = 2132025390;
    public static final int reboot_schedule = 2132025410;
    public static final int reboot_time = 2132025411;
    public static final int receive_code_via_push_subtitle = 2132025418;
    public static final int reconnect_tip = 2132025420;
    public static final int reconnect_tip_content = 2132025421;
    public static final int record_audio_close_cancel = 2132025422;
    public static final int record_audio_close_keep = 2132025423;
    public static final int record_audio_close_tips = 2132025424;
    public static final int record_audio_hint = 2132025425;
    public static final int record_error_video_damaged = 2132025426;
    public static final int record_plan_custom_time_format = 2132025427;
    public static final int refresh = 2132025428;
    public static final int region_choose_log_out = 2132025429;
    public static final int region_choose_tip = 2132025430;

/**
 * Holds int constants only and is never meant to be instantiated; abstract blocks direct
 * construction. Every field is static final with a literal value, so javac inlines it into each
 * class that reads it. Changing a value here only takes effect in callers once they are recompiled
 * too.
 */
    /**
     * Values rise in the same order as the names sort alphabetically. They are not always
     * consecutive: 2132025435 is followed by 2132025442. Never derive one constant from another by
     * adding an offset; refer to each by name.
     */
    public static final int region_no_matches = 2132025431;
    public static final int register_sign_up = 2132025432;
    public static final int relay_description = 2132025433;
    public static final int relocate = 2132025434;
    public static final int remaining_validity = 2132025435;
    /**
     * All values in this class are distinct, so any constant can serve as a key in a switch or
     * map. A new entry must not reuse an existing number.
     */
    public static final int remove_all_logs_confirm = 2132025442;
    public static final int remove_child_device_from_hub_tips = 2132025444;
    public static final int remove_device_camera_if_has_subscription = 2132025445;
    public static final int remove_device_common_from_owner = 2132025446;
    public static final int remove_device_common_tips1 = 2132025447;
    public static final int remove_device_common_tips2 = 2132025448;
    public static final int remove_device_common_tips3 = 2132025449;
    public static final int remove_device_double_switch = 2132025450;
    public static final int remove_device_from_group = 2132025451;
    public static final int remove_device_from_group_tip = 2132025452;
    public static final int remove_device_from_home_third_party_service_hint = 2132025453;
    public static final int remove_device_from_setting_third_party_service_hint = 2132025454;
    public static final int remove_device_hub = 2132025455;
    public static final int remove_device_hub_remove_child = 2132025456;
    public static final int remove_device_instr = 2132025457;
    public static final int remove_device_outlet = 2132025458;
    public static final int remove_device_tip_third_party_services = 2132025459;
    public static final int remove_devices_common_from_owner = 2132025460;
    public static final int remove_devices_tip_third_party_services = 2132025461;
    public static final int remove_group_instr = 2132025462;
    /**
     * The step from 2132025462 to 2132025465 shows again that neighbouring names need not have
     * neighbouring values.
     */
    public static final int remove_power_strip_from_room = 2132025465;
    public static final int remove_trusted_device_message = 2132025468;
    public static final int remove_trusted_device_title = 2132025469;
    public static final int renew = 2132025472;
    public static final int reorder_rooms = 2132025473;
    public static final int reorder_shortcut_title = 2132025474;
    public static final int repeat = 2132025475;
    public static final int repeat_every = 2132025476;
    public static final int report_mode = 2132025477;
    public static final int report_mode_high_sensitivity = 2132025478;
    public static final int report_mode_high_sensitivity_exp = 2132025479;
    public static final int report_mode_long_battery_life = 2132025480;
    public static final int report_mode_long_battery_life_exp = 2132025481;
    public static final int repower_type_last_states_hint = 2132025482;
    public static final int repower_type_toggle = 2132025483;
    public static final int repower_type_toggle_states_hint = 2132025484;
    public static final int request_too_much_code_title = 2132025486;
    public static final int required = 2132025488;
    public static final int resend_activation_email_confirm = 2132025489;
    public static final int reset_password = 2132025493;
    public static final int reset_password_send_email_remind = 2132025498;
    public static final int reset_tip1 = 2132025500;
    public static final int restart_your_device = 2132025504;
    public static final int restart_your_smart_device = 2132025505;
    public static final int return_to_previous_state = 2132025507;
    public static final int rgb = 2132025509;
    public static final int rgbw = 2132025510;
    public static final int rich_notification_description = 2132025511;
    public static final int rich_notification_tips_in_dialog = 2132025512;
    public static final int rich_notifications = 2132025513;
    public static final int rich_notifications_enable_tips = 2132025514;
    /**
     * The _v2 and _v3 variants are separate constants with their own values, not aliases of
     * rich_notifications_enable_tips. Switching between them means picking a different field.
     */
    public static final int rich_notifications_enable_tips_v2 = 2132025515;
    public static final int rich_notifications_enable_tips_v3 = 2132025516;
    public static final int rich_notifications_tips = 2132025517;
    public static final int rich_notifications_tips_v2 = 2132025518;
    public static final int rich_notifications_with_snapshots = 2132025519;
    public static final int rich_notifications_with_snapshots_tip = 2132025520;
    public static final int ring = 2132025521;
    public static final int robot = 2132025522;
    public static final int robot_about_map = 2132025523;
    public static final int robot_about_map_tip = 2132025524;
    public static final int robot_about_schedule = 2132025525;
    public static final int robot_about_schedule_tip1 = 2132025526;
    public static final int robot_about_schedule_tip2 = 2132025527;
    public static final int robot_about_schedule_tip3 = 2132025528;
    public static final int robot_about_schedule_tip4 = 2132025529;
    public static final int robot_about_schedule_tip5 = 2132025530;
    public static final int robot_add = 2132025531;
    public static final int robot_add_custom_clean_title = 2132025532;
    public static final int robot_add_devices = 2132025533;
    public static final int robot_add_exclusion_area_tips = 2132025534;
    public static final int robot_add_map_will_cover_tips = 2132025535;
    public static final int robot_add_schedule = 2132025536;
    public static final int robot_add_schedule_msg = 2132025537;
    public static final int robot_add_tip = 2132025538;
    public static final int robot_add_title = 2132025539;
    public static final int robot_add_virtual_wall_tips = 2132025540;
    public static final int robot_add_wifi_networks = 2132025541;
    public static final int robot_adjust_clean_area_tips = 2132025542;
    public static final int robot_advanced_clean_guidance_title = 2132025543;
    public static final int robot_advanced_cleaning = 2132025544;
    public static final int robot_advanced_cleaning_tips = 2132025545;
    public static final int robot_all_set = 2132025546;
    public static final int robot_already_in_charge_tips = 2132025547;
    public static final int robot_area = 2132025548;
    public static final int robot_area_unit = 2132025549;
    public static final int robot_area_unit_square_feet = 2132025550;
    public static final int robot_area_unit_square_meters = 2132025551;
    public static final int robot_auto_change_map = 2132025552;
    public static final int robot_auto_change_map_tips = 2132025553;
    public static final int robot_auto_change_map_tips_v2 = 2132025554;
    public static final int robot_auto_empty_balanced = 2132025555;
    public static final int robot_auto_empty_balanced_explain = 2132025556;
    public static final int robot_auto_empty_enable_note = 2132025557;
    public static final int robot_auto_empty_light = 2132025558;
    public static final int robot_auto_empty_light_explain = 2132025559;
    public static final int robot_auto_empty_max = 2132025560;
    public static final int robot_auto_empty_max_explain = 2132025561;
    public static final int robot_auto_empty_smart = 2132025562;
    public static final int robot_auto_empty_smart_explain = 2132025563;
    public static final int robot_auto_emptying = 2132025564;
    public static final int robot_bin_emptied = 2132025565;
    public static final int robot_build_map_not_finish_tips = 2132025566;
    public static final int robot_build_map_pause_state_info = 2132025567;
    public static final int robot_carpet_cleaning = 2132025568;
    public static final int robot_carpet_cleaning_boost = 2132025569;
    public static final int robot_carpet_cleaning_boost_explain = 2132025570;
    public static final int robot_carpet_cleaning_mode_explain = 2132025571;
    public static final int robot_carpet_cleaning_normal = 2132025572;
    public static final int robot_carpet_cleaning_normal_explain = 2132025573;
    public static final int robot_carpet_cleaning_note = 2132025574;
    public static final int robot_change_map_v2 = 2132025575;
    public static final int robot_child_lock = 2132025576;
    public static final int robot_child_lock_explain = 2132025577;
    public static final int robot_child_lock_legend_explain = 2132025578;
    public static final int robot_choose_a_clean_area_tips = 2132025579;
    public static final int robot_choose_a_clean_room_tips = 2132025580;
    public static final int robot_choose_clean_room_tips = 2132025581;
    public static final int robot_choose_rooms_tips = 2132025582;
    public static final int robot_clean_after_collect_dust_done_tips = 2132025583;
    public static final int robot_clean_area_title = 2132025584;
    public static final int robot_clean_configuration_title = 2132025585;
    public static final int robot_clean_duration_title = 2132025586;
    public static final int robot_clean_everywhere = 2132025587;
    public static final int robot_clean_guidance_tips_1 = 2132025588;
    public static final int robot_clean_guidance_tips_2 = 2132025589;
    public static final int robot_clean_guidance_tips_3 = 2132025590;
    public static final int robot_clean_guidance_tips_4 = 2132025591;
    public static final int robot_clean_guidance_tips_5 = 2132025592;
    public static final int robot_clean_guidance_tips_title = 2132025593;
    public static final int robot_clean_info_title_done = 2132025594;
    public static final int robot_clean_info_title_interrupted = 2132025595;
    public static final int robot_clean_mode_area = 2132025596;
    public static final int robot_clean_mode_area_cleaning = 2132025597;
    public static final int robot_clean_mode_custom = 2132025598;
    public static final int robot_clean_mode_home = 2132025599;
    public static final int robot_clean_mode_room = 2132025600;
    public static final int robot_clean_mode_room_cleaning = 2132025601;
    public static final int robot_clean_mode_spot_cleaning = 2132025602;
    public static final int robot_clean_mode_standard = 2132025603;
    /**
     * The mop level ids are not evenly spaced, because the _tips entries sit between them. For
     * example, level_2 is 2132025605, level_3 is 2132025607 and level_4 is 2132025609, while
     * level_1 to level_2 is a step of 1. Computing "level_1 + (n - 1)" would land on a _tips id
     * for n = 3.
     */
    public static final int robot_clean_setting_mop_level_1 = 2132025604;
    public static final int robot_clean_setting_mop_level_2 = 2132025605;
    public static final int robot_clean_setting_mop_level_2_tips = 2132025606;
    public static final int robot_clean_setting_mop_level_3 = 2132025607;
    public static final int robot_clean_setting_mop_level_3_tips = 2132025608;
    public static final int robot_clean_setting_mop_level_4 = 2132025609;
    public static final int robot_clean_setting_mop_level_4_tips = 2132025610;
    public static final int robot_clean_setting_mop_level_title = 2132025611;
    public static final int robot_clean_setting_mop_not_equipped_tips = 2132025612;
    /**
     * Sweep levels 1 to 5 happen to be consecutive, running from 2132025613 to 2132025617. Code
     * that indexes them by arithmetic relies on no entry ever sorting between them. Listing the
     * names in an array holds up better.
     */
    public static final int robot_clean_setting_sweep_level_1 = 2132025613;
    public static final int robot_clean_setting_sweep_level_2 = 2132025614;
    public static final int robot_clean_setting_sweep_level_3 = 2132025615;
    public static final int robot_clean_setting_sweep_level_4 = 2132025616;
    public static final int robot_clean_setting_sweep_level_5 = 2132025617;
    public static final int robot_clean_setting_sweep_level_max_tips = 2132025618;
    public static final int robot_clean_setting_sweep_level_title = 2132025619;
    /**
     * Times 1 to 3 are consecutive here, from 2132025620 to 2132025622. The same caution applies
     * as for the sweep levels.
     */
    public static final int robot_clean_setting_times_1 = 2132025620;
    public static final int robot_clean_setting_times_2 = 2132025621;
    public static final int robot_clean_setting_times_3 = 2132025622;
    public static final int robot_clean_setting_times_tips = 2132025623;
    public static final int robot_clean_setting_times_title = 2132025624;
    public static final int robot_clean_start_time_title = 2132025625;
    public static final int robot_clean_while_moving = 2132025626;
    public static final int robot_cleaning = 2132025627;
    public static final int robot_cleaning_complete = 2132025628;
    public static final int robot_cleaning_everywhere = 2132025629;
    public static final int robot_cleaning_history = 2132025630;
    public static final int robot_cleaning_job_stopped_manually = 2132025631;
    public static final int robot_cleaning_jobs_stopped_automatically = 2132025632;
    public static final int robot_cleaning_liquid = 2132025633;
    public static final int robot_cleaning_liquid_explain = 2132025634;
    public static final int robot_cleaning_order = 2132025635;
    public static final int robot_cleaning_order_tips = 2132025636;
    public static final int robot_cleaning_preferences = 2132025637;
    public static final int robot_cleaning_preferences_tips = 2132025638;
    public static final int robot_cleaning_summary = 2132025639;
    public static final int robot_cloud_connect_success = 2132025640;
    public static final int robot_collect_dust_done = 2132025641;
    public static final int robot_collect_dust_not_respond = 2132025642;
    public static final int robot_collecting_dust = 2132025643;
    public static final int robot_complete_jobs = 2132025644;
    public static final int robot_confirm_change_clean_mode_tips = 2132025645;
    public static final int robot_confirm_finish_clean_tips = 2132025646;
    public static final int robot_confirm_merge_room_tips = 2132025647;
    public static final int robot_confirm_split_room_tips = 2132025648;
    public static final int robot_confirm_start_collect_dust_tips = 2132025649;
    public static final int robot_confirm_stop_build_map_tips = 2132025650;
    public static final int robot_confirm_stop_clean_tips = 2132025651;
    public static final int robot_continue_clean = 2132025652;
    public static final int robot_continue_mapping = 2132025653;
    public static final int robot_continue_task = 2132025654;
    public static final int robot_creating_map_tips = 2132025655;
    public static final int robot_custom_clean_guidance_tips = 2132025656;
    public static final int robot_custom_clean_guidance_title = 2132025657;
    public static final int robot_custom_clean_mode_tips = 2132025658;
    public static final int robot_custom_clean_name_title = 2132025659;
    public static final int robot_custom_clean_preferences_tips = 2132025660;
    public static final int robot_custom_cleaning = 2132025661;
    public static final int robot_custom_cleaning2 = 2132025662;
    public static final int robot_default_device_name = 2132025663;
    public static final int robot_delete_custom_confirm_tips = 2132025664;
    /**
     * Numeric suffixes sort as text, so tips_10 (2132025666) sits between tips_1 (2132025665) and
     * tips_2 (2132025667). Iterating from tips_1 by +1 therefore yields 1, 10, 2, 3 and so on, not
     * 1 to 10 in order. Build any ordered list from the named fields.
     */
    public static final int robot_detail_loading_tips_1 = 2132025665;
    public static final int robot_detail_loading_tips_10 = 2132025666;
    public static final int robot_detail_loading_tips_2 = 2132025667;
    public static final int robot_detail_loading_tips_3 = 2132025668;
    public static final int robot_detail_loading_tips_4 = 2132025669;
    public static final int robot_detail_loading_tips_5 = 2132025670;
    public static final int robot_detail_loading_tips_6 = 2132025671;
    public static final int robot_detail_loading_tips_7 = 2132025672;
    public static final int robot_detail_loading_tips_8 = 2132025673;
    public static final int robot_detail_loading_tips_9 = 2132025674;
    public static final int robot_device_sharing = 2132025675;
    public static final int robot_disable_for_cleaning_tips = 2132025676;
    public static final int robot_divider_close_to_charge_tips = 2132025677;
    public static final int robot_divider_not_on_map_tips = 2132025678;
    public static final int robot_do_not_disturb_is_on = 2132025679;
    public static final int robot_do_not_disturb_mode = 2132025680;
    public static final int robot_do_not_disturb_mode_explain = 2132025681;
    public static final int robot_do_not_disturb_mode_from = 2132025682;
    public static final int robot_do_not_disturb_mode_to = 2132025683;
    public static final int robot_do_not_disturb_mode_v2 = 2132025684;
    public static final int robot_dock = 2132025685;
    public static final int robot_dust_bag = 2132025686;
    public static final int robot_dust_bag_explain = 2132025687;
    public static final int robot_dust_bag_full = 2132025688;
    public static final int robot_dust_channel_blocked = 2132025689;
    public static final int robot_empty_bin = 2132025690;
    public static final int robot_emptying_mode = 2132025691;
    public static final int robot_emptying_settings = 2132025692;
    public static final int robot_ended_other_reasons = 2132025693;
    public static final int robot_enter_name_tips = 2132025694;
    public static final int robot_enter_the_robot = 2132025695;
    public static final int robot_err_battery = 2132025696;
    public static final int robot_err_cliff_blocked = 2132025697;
    public static final int robot_err_collision_stuck = 2132025698;
    public static final int robot_err_device_tilting = 2132025699;
    public static final int robot_err_dust_box_uninstall = 2132025700;
    public static final int robot_err_edge_stuck = 2132025701;
    public static final int robot_err_edge_sweep = 2132025702;
    public static final int robot_err_failed_to_locate_cleaning = 2132025703;
    public static final int robot_err_failed_to_locate_heading_home = 2132025704;
    public static final int robot_err_lidar_error = 2132025705;
    public static final int robot_err_lidar_obstructed = 2132025706;
    public static final int robot_err_lidar_stuck_or_entangled = 2132025707;
    public static final int robot_err_middle_stuck = 2132025708;
    public static final int robot_err_middle_sweep = 2132025709;
    public static final int robot_err_suction_fan = 2132025710;
    public static final int robot_err_suspend = 2132025711;
    public static final int robot_err_trapped = 2132025712;
    public static final int robot_err_water_pump = 2132025713;
    public static final int robot_err_wheel = 2132025714;
    public static final int robot_err_wheel_stuck = 2132025715;
    public static final int robot_error_status_alert = 2132025716;
    public static final int robot_everywhere_cleaning = 2132025717;
    public static final int robot_fast_cleaning = 2132025718;
    public static final int robot_feature_unavailable = 2132025719;
    public static final int robot_feedback = 2132025720;
    public static final int robot_filter_explain = 2132025721;
    public static final int robot_firmware_update = 2132025722;
    public static final int robot_firmware_version = 2132025723;
    public static final int robot_fw_update_failed = 2132025724;
    public static final int robot_fw_update_failed2 = 2132025725;
    public static final int robot_general_settings = 2132025726;
    public static final int robot_goto_charge = 2132025727;
    public static final int robot_goto_charge_tips_info = 2132025728;
    public static final int robot_heap_filter = 2132025729;
    public static final int robot_in_clean_task_tips = 2132025730;
    public static final int robot_in_mapping = 2132025731;
    public static final int robot_incomplete = 2132025732;
    public static final int robot_info_location = 2132025733;
    public static final int robot_info_name = 2132025734;
    public static final int robot_information = 2132025735;
    public static final int robot_initiated_map_tips_info = 2132025736;
    public static final int robot_initiating_map_tips_info = 2132025737;
    public static final int robot_language = 2132025738;
    public static final int robot_leave_dock = 2132025739;
    public static final int robot_led_control = 2132025740;
    public static final int robot_locate_robot = 2132025741;
    public static final int robot_locate_succeed_msg = 2132025742;
    public static final int robot_locating = 2132025743;
    public static final int robot_location_your_device = 2132025744;
    public static final int robot_main_brush = 2132025745;
    public static final int robot_main_brush_exception = 2132025746;
    public static final int robot_main_brush_explain = 2132025747;
    public static final int robot_main_wheel_is_stuck = 2132025748;
    public static final int robot_maintenance = 2132025749;
    public static final int robot_maintenance_advice_cleaning = 2132025750;
    public static final int robot_maintenance_cleaning_is_needed = 2132025751;
    public static final int robot_maintenance_enough = 2132025752;
    public static final int robot_maintenance_estimated_remaining_time = 2132025753;
    public static final int robot_maintenance_lack = 2132025754;
    public static final int robot_maintenance_need_to_be_replaced = 2132025755;
    public static final int robot_maintenance_need_to_be_replaced2 = 2132025756;
    public static final int robot_maintenance_remaining = 2132025757;
    public static final int robot_maintenance_reset_tip = 2132025758;
    public static final int robot_maintenance_used = 2132025759;
    public static final int robot_maintenance_works_well = 2132025760;
    public static final int robot_map = 2132025761;
    /**
     * The answerN and questionN constants pair up only by their shared suffix, not by any fixed
     * numeric offset. Keep the pairing by name when adding entries.
     */
    public static final int robot_map_answer1 = 2132025762;
    public static final int robot_map_answer2 = 2132025763;
    public static final int robot_map_answer3 = 2132025764;
    public static final int robot_map_confirm_delete_map_content = 2132025765;
    public static final int robot_map_detail_require_room_tips = 2132025766;
    public static final int robot_map_edit = 2132025767;
    public static final int robot_map_edit_room_merge = 2132025768;
    public static final int robot_map_edit_room_merge_v2 = 2132025769;
    public static final int robot_map_edit_room_more_v2 = 2132025770;
    public static final int robot_map_edit_room_split = 2132025771;
    public static final int robot_map_edit_room_split_v2 = 2132025772;
    public static final int robot_map_edit_tip = 2132025773;
    public static final int robot_map_edit_title = 2132025774;
    public static final int robot_map_exclusion_area = 2132025775;
    public static final int robot_map_learn_more = 2132025776;
    public static final int robot_map_manage = 2132025777;
    public static final int robot_map_manage_require_room_tips = 2132025778;
    public static final int robot_map_manage_update_time = 2132025779;
    public static final int robot_map_no_go_zone_management = 2132025780;
    public static final int robot_map_no_go_zone_management_tip1 = 2132025781;
    public static final int robot_map_no_go_zone_management_tip2 = 2132025782;
    public static final int robot_map_question1 = 2132025783;
    public static final int robot_map_question2 = 2132025784;
    public static final int robot_map_question3 = 2132025785;
    public static final int robot_map_room_management = 2132025786;
    public static final int robot_map_room_management_tip1 = 2132025787;
    public static final int robot_map_room_management_tip2 = 2132025788;
    public static final int robot_map_room_management_tip3 = 2132025789;
    public static final int robot_map_schedule_require_room_tips = 2132025790;
    public static final int robot_map_smart_optimize = 2132025791;
    public static final int robot_map_smart_optimize_tip = 2132025792;
    public static final int robot_map_smart_optimize_tip2 = 2132025793;
    public static final int robot_map_up_to_max_tips = 2132025794;
    public static final int robot_map_virtual_wall = 2132025795;
    public static final int robot_mapping = 2132025796;
    public static final int robot_mapping_failed_tips = 2132025797;
    public static final int robot_mapping_not_complete_tips = 2132025798;
    public static final int robot_mapping_paused = 2132025799;
    public static final int robot_mapping_tips = 2132025800;
    public static final int robot_modify_advanced_clean_tips = 2132025801;
    public static final int robot_modify_cleaning_preference_tips = 2132025802;
    public static final int robot_mop = 2132025803;
    public static final int robot_mop_explain = 2132025804;
    public static final int robot_mop_level_guidance_content = 2132025805;
    public static final int robot_mop_level_guidance_tips_1 = 2132025806;
    public static final int robot_mop_level_guidance_tips_2 = 2132025807;
    public static final int robot_mop_level_guidance_tips_3 = 2132025808;
    public static final int robot_mop_level_guidance_tips_4 = 2132025809;
    public static final int robot_mop_level_guidance_title = 2132025810;
    public static final int robot_name_your_device = 2132025811;
    public static final int robot_network_add_msg = 2132025812;
    public static final int robot_network_add_now = 2132025813;
    public static final int robot_network_check_network = 2132025814;
    public static final int robot_network_choose_a_network = 2132025815;
    public static final int robot_network_management = 2132025816;
    public static final int robot_network_remove = 2132025817;
    public static final int robot_network_remove_msg = 2132025818;
    public static final int robot_network_reset_and_add_new = 2132025819;
    public static final int robot_network_reset_msg = 2132025820;
    public static final int robot_network_status_connected = 2132025821;
    public static final int robot_new_firmware_found = 2132025822;
    public static final int robot_new_firmware_found_tip = 2132025823;
    public static final int robot_no_cleaning_jobs = 2132025824;
    public static final int robot_no_go_zone_cannot_through_charge_tips = 2132025825;
    public static final int robot_no_go_zone_close_to_charge_tips = 2132025826;
    public static final int robot_no_go_zone_not_on_map_tips = 2132025827;
    public static final int robot_no_report = 2132025828;
    public static final int robot_not_in_base = 2132025829;
    public static final int robot_not_init_tips_info = 2132025830;
    public static final int robot_notes_before_cleaning = 2132025831;
    public static final int robot_off = 2132025832;
    /**
     * The last entry is 2132025834. Any entry that sorts after it alphabetically must take a
     * higher value to keep the ordering described above.
     */
    public static final int robot_operation_start_clean_failed_emptying = 2132025833;
    public static final int robot_operation_start_clean_failed_emptying2 = 2132025834;

/**
 * Every field here is a static final int initialized with a literal, so Java treats each one as a
 * compile-time constant and copies its value into every class that reads it. If a value changes,
 * any class compiled against the old one keeps the old number until it is recompiled. The class is
 * abstract and has no members besides these constants, so it is only read through its static
 * fields and never instantiated.
 */
    /*for robot */

    
    public static final int robot_operation_start_clean_failed_low_battery = 2132025835;
    /**
     * Every value in this class is distinct, and each name maps to one number. Keep it that way:
     * two names with the same value could not both be case labels in one switch, since that is a
     * compile error, and a lookup by number could not tell them apart.
     */
    public static final int robot_operation_start_clean_failed_low_battery2 = 2132025836;
    public static final int robot_operation_start_clean_failed_upgrading = 2132025837;
    public static final int robot_pause_cleaning = 2132025838;
    public static final int robot_pause_cleaning_confirm_and_ignore = 2132025839;
    public static final int robot_pause_cleaning_tips = 2132025840;
    public static final int robot_pause_mapping = 2132025841;
    public static final int robot_pause_mapping_tips = 2132025842;
    public static final int robot_pause_task = 2132025843;
    public static final int robot_pausing = 2132025844;
    public static final int robot_power_switch_turn_off = 2132025845;
    public static final int robot_power_switch_turn_off2 = 2132025846;
    public static final int robot_preset_cleaning = 2132025847;
    public static final int robot_prompt_charge_unknown = 2132025848;
    public static final int robot_prompt_collect_dust_frequently = 2132025849;
    public static final int robot_prompt_designated_area_limit = 2132025850;
    public static final int robot_prompt_dust_bag_full = 2132025851;
    public static final int robot_prompt_dust_stuck = 2132025852;
    public static final int robot_prompt_low_battery_start = 2132025853;
    public static final int robot_prompt_low_battery_start2 = 2132025854;
    public static final int robot_prompt_mop_install = 2132025855;
    public static final int robot_prompt_mop_remove = 2132025856;
    public static final int robot_prompt_no_dust_bag = 2132025857;
    public static final int robot_prompt_recreating_map = 2132025858;
    public static final int robot_prompt_restricted_area_detected = 2132025859;
    public static final int robot_prompt_start_collect_dust = 2132025860;
    public static final int robot_reboot = 2132025861;
    public static final int robot_reboot_msg = 2132025862;
    public static final int robot_reboot_robot_vacuum = 2132025863;
    public static final int robot_remote_control = 2132025864;
    public static final int robot_remote_control_buttons = 2132025865;
    public static final int robot_remote_control_local_only = 2132025866;
    public static final int robot_remote_control_msg = 2132025867;
    public static final int robot_remove = 2132025868;
    public static final int robot_remove_device = 2132025869;
    public static final int robot_reset_network = 2132025870;
    public static final int robot_returning_to_charging_station = 2132025871;
    public static final int robot_rolling_brush_error = 2132025872;
    public static final int robot_room_clean_mode_tips = 2132025873;
    public static final int robot_room_cleaning = 2132025874;
    public static final int robot_room_name_balcony = 2132025875;
    public static final int robot_room_name_bathroom = 2132025876;
    public static final int robot_room_name_closet = 2132025877;
    public static final int robot_room_name_dining_room = 2132025878;
    public static final int robot_room_name_hallway = 2132025879;
    public static final int robot_room_name_kitchen = 2132025880;
    public static final int robot_room_name_laundry_room = 2132025881;
    public static final int robot_room_name_living_room = 2132025882;
    public static final int robot_room_name_main_bedroom = 2132025883;
    public static final int robot_room_name_secondary_bedroom = 2132025884;
    public static final int robot_room_name_study_room = 2132025885;
    public static final int robot_rotate_map = 2132025886;
    public static final int robot_sa_device_offline = 2132025887;
    public static final int robot_save_custom_clean_tips = 2132025888;
    public static final int robot_saved_networks = 2132025889;
    public static final int robot_schedule_alarm = 2132025890;
    public static final int robot_schedule_alarm_10_min_before = 2132025891;
    public static final int robot_schedule_alarm_1_hour_before = 2132025892;
    public static final int robot_schedule_alarm_30_min_before = 2132025893;
    public static final int robot_schedule_alarm_min_before = 2132025894;
    public static final int robot_schedule_alarm_msg = 2132025895;
    public static final int robot_schedule_alarm_none = 2132025896;
    public static final int robot_schedule_alarm_tip = 2132025897;
    public static final int robot_schedule_alarm_title = 2132025898;
    public static final int robot_schedule_alarm_x_min_before = 2132025899;
    public static final int robot_schedule_cancel_cleaning = 2132025900;
    public static final int robot_schedule_cancel_confirm = 2132025901;
    public static final int robot_schedule_cleaning_settings = 2132025902;
    public static final int robot_schedule_delete_msg = 2132025903;
    public static final int robot_schedule_related_map_not_exist = 2132025904;
    public static final int robot_schedule_related_map_not_exist_and_reconfigure = 2132025905;
    public static final int robot_schedule_repeat = 2132025906;
    public static final int robot_schedules = 2132025907;
    public static final int robot_select_clean_rooms_tips = 2132025908;
    public static final int robot_select_room_to_edit_tips = 2132025909;
    public static final int robot_select_room_to_merge_oversize_tips = 2132025910;
    public static final int robot_select_room_to_merge_tips = 2132025911;
    public static final int robot_select_room_to_split_tips = 2132025912;
    public static final int robot_sensor = 2132025913;
    public static final int robot_sensor_explain = 2132025914;
    public static final int robot_settings = 2132025915;
    public static final int robot_setup_guide_prepare = 2132025916;
    public static final int robot_setup_guide_title = 2132025917;
    public static final int robot_side_brush = 2132025918;
    public static final int robot_side_brush_exception = 2132025919;
    public static final int robot_side_brush_explain = 2132025920;
    public static final int robot_something_wrong = 2132025921;
    public static final int robot_split_line_should_pass_thought_room_tips = 2132025922;
    public static final int robot_split_line_through_charging_station_tips = 2132025923;
    public static final int robot_split_line_through_virtual_wall_tips = 2132025924;
    public static final int robot_split_line_too_short_tips = 2132025925;
    public static final int robot_split_room_failed_tips = 2132025926;
    public static final int robot_split_room_too_small_tips = 2132025927;
    public static final int robot_spot_cleaning = 2132025928;
    public static final int robot_standard_cleaning = 2132025929;
    public static final int robot_standard_cleaning_advanced_switch = 2132025930;
    public static final int robot_standard_cleaning_standard_switch = 2132025931;
    public static final int robot_standard_cleaning_tips = 2132025932;
    public static final int robot_start_advanced_clean_tips = 2132025933;
    public static final int robot_start_build_map = 2132025934;
    public static final int robot_start_cleaning = 2132025935;
    public static final int robot_start_custom_clean_tips = 2132025936;
    public static final int robot_start_now = 2132025937;
    public static final int robot_start_spot_clean_at_base_tips = 2132025938;
    public static final int robot_start_spot_cleaning = 2132025939;
    public static final int robot_start_spot_cleaning_tips = 2132025940;
    public static final int robot_started_via_app = 2132025941;
    public static final int robot_started_via_button = 2132025942;
    public static final int robot_started_via_ifttt = 2132025943;
    public static final int robot_started_via_schedule = 2132025944;
    public static final int robot_started_via_smart_action = 2132025945;
    public static final int robot_started_with_alexa = 2132025946;
    public static final int robot_started_with_google_assistant = 2132025947;
    public static final int robot_status_led = 2132025948;
    public static final int robot_stop_anyway = 2132025949;
    public static final int robot_stop_build_map = 2132025950;
    public static final int robot_stop_collect_dust = 2132025951;
    public static final int robot_stop_task_to_goto_charge = 2132025952;
    public static final int robot_stop_task_to_start_new_one = 2132025953;
    public static final int robot_switch_map_tips = 2132025954;
    public static final int robot_switch_to_standard_clean_tips = 2132025955;
    public static final int robot_switch_unsaved_map_tips = 2132025956;
    public static final int robot_tab_name = 2132025957;
    public static final int robot_testing_volume = 2132025958;
    public static final int robot_today_summary = 2132025959;
    public static final int robot_trigger_an_exception = 2132025960;
    public static final int robot_trouble_shooting = 2132025961;
    public static final int robot_trouble_shooting_tip1 = 2132025962;
    public static final int robot_trouble_shooting_tip2 = 2132025963;
    public static final int robot_unable_to_change_wifi = 2132025964;
    public static final int robot_unable_to_remote_control_by_mapping_tips = 2132025965;
    public static final int robot_unable_to_start_by_remote_control_tips = 2132025966;
    public static final int robot_unnamed_map = 2132025967;
    public static final int robot_unsaved_map = 2132025968;
    public static final int robot_updating_map_tips = 2132025969;
    public static final int robot_using_map_cannot_delete_tips = 2132025970;
    public static final int robot_vac_firmware_update_hint = 2132025971;
    public static final int robot_vac_firmware_update_note = 2132025972;
    public static final int robot_vac_ob_move_phone_device_closer_to_router = 2132025973;
    public static final int robot_vac_onboarding_guide_press_button = 2132025974;
    public static final int robot_vac_onboarding_guide_reset_it = 2132025975;
    public static final int robot_vac_onboarding_not_found_move_phone_closer = 2132025976;
    public static final int robot_vac_onboarding_not_found_press_button = 2132025977;
    public static final int robot_vac_onboarding_power_on = 2132025978;
    public static final int robot_vac_onboarding_press_buttons = 2132025979;
    /**
     * The count skips one value here, 2132025980 is not assigned. Fill such a gap only if that
     * number is known to be free, because a constant can take the value that another identifier is
     * already resolved to.
     */
    public static final int robot_vac_reset_hint = 2132025981;
    public static final int robot_vac_reset_totally_hint = 2132025982;
    public static final int robot_vacuum = 2132025983;
    public static final int robot_view_item_limit_reached_tips = 2132025984;
    public static final int robot_virtual_wall_close_to_charge_tips = 2132025985;
    public static final int robot_virtual_wall_not_on_map_tips = 2132025986;
    public static final int robot_volume = 2132025987;
    public static final int robot_volume_level = 2132025988;
    public static final int robot_zone_cleaning = 2132025989;

    //for room
    public static final int room_name = 2132025990;
    public static final int room_num_out_of_range = 2132025991;
    public static final int room_settings = 2132025992;
    public static final int rooms = 2132025993;
    public static final int routine_action_tag = 2132025994;


    /**
     * The numbers between the previous block and this one are skipped, and this block starts at
     * 2132026002. The gaps throughout this class are unassigned numbers, and nothing in this class
     * numbers the constants one by one. Add a new constant only with a number that is known to be
     * unused, not by counting up from a neighbour.
     */
    public static final int s500_power_on_always_off_tip = 2132026002;
    public static final int s500_power_on_always_on_tip = 2132026003;
    public static final int s500_power_on_last_states_tip = 2132026004;
    public static final int same_name_home_exist = 2132026006;
    public static final int samsung_smart_things = 2132026007;


    public static final int save_recording_hint = 2132026014;
    public static final int save_recordings = 2132026015;
    public static final int save_setup_code = 2132026016;
    public static final int saving = 2132026017;



    /* for scene */

    public static final int scene_add_color = 2132026019;
    public static final int scene_adjust_light_temperature_desc = 2132026020;
    public static final int scene_adjust_light_temperature_tip = 2132026021;
    public static final int scene_adjust_light_temperature_title = 2132026022;
    public static final int scene_apply_dialog_hint = 2132026023;
    public static final int scene_apply_dialog_multi_smarts_hint = 2132026024;
    public static final int scene_breath_interval = 2132026025;
    public static final int scene_brightness = 2132026026;
    public static final int scene_build_need_help_button_desc = 2132026027;
    public static final int scene_build_need_help_button_tip = 2132026028;
    public static final int scene_build_need_help_button_title = 2132026029;
    public static final int scene_build_smart_alarm_contact_sensor_desc = 2132026030;
    public static final int scene_build_smart_alarm_contact_sensor_selected_hubs_desc = 2132026031;
    public static final int scene_build_smart_alarm_contact_sensor_smart_name = 2132026032;
    public static final int scene_build_smart_alarm_motion_sensor_desc = 2132026033;
    public static final int scene_build_smart_alarm_motion_sensor_selected_hubs_desc = 2132026034;
    public static final int scene_build_smart_alarm_motion_sensor_smart_name = 2132026035;
    public static final int scene_build_smart_alarm_motion_sensor_the_hub_desc = 2132026036;
    public static final int scene_build_smart_alarm_title = 2132026037;
    public static final int scene_build_smart_alarm_when_away_home_title = 2132026038;
    public static final int scene_build_smart_alarm_when_sleep_title = 2132026039;
    public static final int scene_build_smart_doorbell_desc = 2132026040;
    public static final int scene_build_smart_doorbell_hub_desc = 2132026041;
    public static final int scene_build_smart_doorbell_hub_title = 2132026042;
    public static final int scene_build_smart_doorbell_title = 2132026043;

    
    /**
     * This block starts three numbers past the last doorbell constant, 2132026043 to 2132026047. A
     * name placed in that gap should take one of the skipped numbers only if that number is known
     * to be free.
     */
    public static final int scene_control_light_brightness_desc = 2132026047;
    public static final int scene_control_light_brightness_title = 2132026048;   
    public static final int scene_create = 2132026049;
    
    public static final int scene_device_not_support = 2132026053;
    public static final int scene_different_light_atmospheres_desc = 2132026054;
    public static final int scene_different_light_atmospheres_tip = 2132026055;
    public static final int scene_different_light_atmospheres_title = 2132026056;
    public static final int scene_edit = 2132026057;
    public static final int scene_edit_color = 2132026059;

    public static final int scene_learn_more_hint = 2132026063;
    public static final int scene_leave_home_with_confidence_desc = 2132026064;
    public static final int scene_leave_home_with_confidence_title = 2132026065;
    public static final int scene_light_effect = 2132026066;
    public static final int scene_light_effect_breath = 2132026067;
    public static final int scene_light_effect_direct = 2132026068;
    public static final int scene_light_way_when_arriving_home_desc = 2132026069;
    public static final int scene_light_way_when_arriving_home_smart_name = 2132026070;
    public static final int scene_light_way_when_arriving_home_title = 2132026071;
    public static final int scene_name = 2132026073;

    
    /**
     * The gap before this constant is large, 2132026073 to 2132026086. Names that sort between
     * scene_name and scene_name_edit_title have no constants in this class.
     */
    public static final int scene_name_edit_title = 2132026086;    

    public static final int scene_person_detection_alarm_desc = 2132026113;
    public static final int scene_person_detection_alarm_title = 2132026114;
    
    public static final int scene_secure_door_or_window_desc = 2132026124;
    public static final int scene_secure_door_or_window_hub_desc = 2132026125;
    public static final int scene_secure_door_or_window_smart_name = 2132026126;
    public static final int scene_secure_door_or_window_title = 2132026127;
    public static final int scene_set_automatic_lighting_desc = 2132026128;
    public static final int scene_set_automatic_lighting_smart_name = 2132026129;
    public static final int scene_set_automatic_lighting_title = 2132026130;
    public static final int scene_set_night_light_desc = 2132026131;
    public static final int scene_set_night_light_smart_name = 2132026132;
    public static final int scene_set_night_light_title = 2132026133;
    public static final int scene_shift_type = 2132026135;
    public static final int scene_shift_type_breath = 2132026136;
    public static final int scene_shift_type_direct = 2132026137;
    public static final int scene_sleep_with_peace_of_mind_title = 2132026138;
    
    public static final int scene_theme = 2132026139;
    public static final int scene_theme_name = 2132026140;
    public static final int scene_turn_off_device_when_water_leak_desc = 2132026141;
    public static final int scene_turn_off_device_when_water_leak_title = 2132026142;
    public static final int scene_turn_on_fan_when_too_warm_desc = 2132026143;
    public static final int scene_turn_on_fan_when_too_warm_title = 2132026144;
    public static final int scene_turn_on_humidifier_when_too_dry_desc = 2132026145;
    public static final int scene_turn_on_humidifier_when_too_dry_title = 2132026146;
    public static final int scene_turn_on_off_device_desc = 2132026147;
    public static final int scene_turn_on_off_device_smart_name = 2132026148;
    public static final int scene_turn_on_off_device_title = 2132026149;
    public static final int scene_water_leak_desc = 2132026150;
    public static final int scene_water_leak_title = 2132026151;
    /**
     * The schedule_ constants jump in steps of several numbers, for example 2132026168 to
     * 2132026178. Contiguous numbers here do not mean the names are related in any way.
     */
    public static final int schedule_clear_all_notice = 2132026168;
    public static final int schedule_event_conflict = 2132026178;
    public static final int schedule_every_day = 2132026179;
    public static final int schedule_every_weekday = 2132026180;
    public static final int schedule_every_weekend = 2132026181;
    public static final int schedule_invalid = 2132026188;
    public static final int schedule_sleep_mode_text = 2132026202;
    public static final int schedule_speed_level_text = 2132026203;
    public static final int schedule_type_dialog_time_tips = 2132026214;
    public static final int schedule_type_dialog_title = 2132026215;
    public static final int scheduled_brightness = 2132026217;
    public static final int scroll_to_view_more = 2132026220;
    public static final int sd_card_failed_to_format_please_try_later = 2132026221;
    public static final int sd_card_format_associate_diagnostics_mode = 2132026222;
    public static final int sd_card_format_now = 2132026223;
    public static final int sd_card_other_data_exceed_and_recommend_format_hint = 2132026224;
    public static final int sdcard_abnormal_tips = 2132026225;
    public static final int sdcard_dilatant_suspect_tips = 2132026226;
    public static final int sdcard_fail_to_initialize = 2132026227;
    public static final int sdcard_formatted = 2132026228;
    public static final int sdcard_formatted_msg = 2132026229;
    public static final int sdcard_identified = 2132026230;
    public static final int sdcard_identified_msg = 2132026231;
    public static final int sdcard_illegal_tips = 2132026232;
    public static final int sdcard_insufficient_storage = 2132026233;
    public static final int sdcard_not_initialized = 2132026234;
    public static final int sdcard_record_detect_dilatant_tips = 2132026235;
    public static final int sdcard_status = 2132026236;
    public static final int search_hint = 2132026237;
    public static final int search_menu_title = 2132026238;
    public static final int searchbar_scrolling_view_behavior = 2132026239;
    public static final int searchview_clear_text_content_description = 2132026240;
    public static final int searchview_navigation_content_description = 2132026241;
    public static final int security = 2132026243;
    public static final int select_all = 2132026245;
    public static final int select_camera = 2132026246;
    public static final int select_device_icon = 2132026247;
    public static final int select_home_name_hint = 2132026248;
    public static final int select_plugs_to_sync_to = 2132026252;
    public static final int select_videos = 2132026253;
    public static final int select_videos_count = 2132026254;
    public static final int select_videos_counts = 2132026255;
    public static final int self_alarm_sound_notice = 2132026257;
    public static final int self_alarm_sound_toast = 2132026258;
    public static final int sensor_desc_title = 2132026267;
    public static final int sensor_event_log = 2132026268;
    public static final int sensor_go_to_update_hub = 2132026269;
    public static final int sensor_motion_sensitivity_title = 2132026270;
    public static final int sensor_no_trigger_logs = 2132026271;
    public static final int sensor_offline_trigger_device_and_check_status = 2132026272;
    public static final int sensor_offline_troubleshooting_reset_hint_t100 = 2132026273;
    public static final int sensor_offline_troubleshooting_reset_hint_t110 = 2132026274;
    public static final int sensor_param = 2132026275;
    public static final int sensor_replace_battery_slide_to_replace_cover = 2132026277;
    public static final int sensor_report_interval_desc = 2132026278;
    /**
     * Names differ only in suffix case, _V2 here and _v2 further down. Java identifiers are
     * case-sensitive, so each reference must match the exact spelling.
     */
    public static final int sensor_report_interval_desc_V2 = 2132026279;
    public static final int sensor_report_interval_title = 2132026280;
    public static final int sensor_reset_device_hint_t100 = 2132026281;
    public static final int sensor_sensitivity_name = 2132026292;
    public static final int sensor_sensitivity_setting_tip = 2132026293;
    public static final int sensor_status_normal = 2132026296;
    public static final int sensor_t100_notification_desc = 2132026298;
    public static final int sensor_t100_replace_battery_guide1 = 2132026299;
    public static final int sensor_t100_replace_battery_guide2 = 2132026300;
    public static final int sensor_t100_replace_battery_guide3 = 2132026301;
    public static final int sensor_t100_replace_battery_guide4 = 2132026302;
    public static final int sensor_t100_replace_battery_note = 2132026303;
    public static final int sensor_t100_replace_battery_note_V2 = 2132026304;

    /**
     * The t110 guides skip number 3, going guide2 then guide4, and the values stay consecutive,
     * 2132026311 then 2132026312. The digit in a name does not match a position in the number
     * sequence.
     */
    public static final int sensor_t110_replace_battery_guide1 = 2132026306;
    public static final int sensor_t110_replace_battery_guide1_have_installed_hint = 2132026307;
    public static final int sensor_t110_replace_battery_guide1_have_installed_title = 2132026308;
    public static final int sensor_t110_replace_battery_guide1_not_installed_hint = 2132026309;
    public static final int sensor_t110_replace_battery_guide1_not_installed_title = 2132026310;
    public static final int sensor_t110_replace_battery_guide2 = 2132026311;
    public static final int sensor_t110_replace_battery_guide4 = 2132026312;
    public static final int sensor_trigger_frequently_desc = 2132026316;
    public static final int sensor_trigger_frequently_desc_v2 = 2132026317;
    public static final int sensor_trigger_log_content_close = 2132026318;
    public static final int sensor_trigger_log_content_common = 2132026319;
    public static final int sensor_trigger_log_content_keep_open = 2132026320;
    public static final int sensor_trigger_log_content_motion = 2132026321;
    public static final int sensor_trigger_log_content_open = 2132026322;
    public static final int sensor_update_low_hub_version = 2132026323;
    public static final int sensor_view_all_trigger_logs = 2132026324;


    public static final int service_firmware_update = 2132026327;
    public static final int service_firmware_update_content = 2132026328;
    public static final int service_not_available = 2132026329;
    public static final int service_notice = 2132026330;
    public static final int service_will_expired = 2132026331;
    public static final int session_expired_login_again = 2132026332;
    public static final int session_timeout = 2132026333;


    public static final int set_billing_period = 2132026339;
    public static final int set_group_icon = 2132026343;
    public static final int set_group_location = 2132026344;
    public static final int set_group_name = 2132026345;
    public static final int set_guard_mode = 2132026346;
    public static final int set_lighting = 2132026347;


    public static final int set_sunrise_sunset_limit_same_network_tips = 2132026356;
    public static final int set_time = 2132026357;


    public static final int set_time_of_use = 2132026359;
    public static final int set_up_now = 2132026360;
    /**
     * The numbers in these names are part of the identifiers and are not values that code can
     * read. Code that needs the frequency itself has to get it from somewhere other than these
     * constants.
     */
    public static final int setting_50hz = 2132026361;
    public static final int setting_60hz = 2132026362;
    public static final int setting_add_lines_tip = 2132026363;
    public static final int setting_add_zone_tip = 2132026364;
    public static final int setting_advanced_setting = 2132026365;
    public static final int setting_area_intrusion = 2132026366;
    public static final int setting_audio_speaker_compatible_mode = 2132026367;
    public static final int setting_audio_speaker_compatible_mode_hint = 2132026368;
    public static final int setting_audio_speaker_mode = 2132026369;
    public static final int setting_audio_speaker_standard_mode = 2132026370;
    public static final int setting_audio_speaker_standard_mode_hint = 2132026371;
    public static final int setting_auto = 2132026372;
    public static final int setting_auto_reboot_tips = 2132026373;
    public static final int setting_auto_restart = 2132026374;
    public static final int setting_camera_name = 2132026375;
    public static final int setting_change_timezone_tip = 2132026376;
    public static final int setting_circle_write = 2132026377;
    public static final int setting_circle_write_message = 2132026378;
    public static final int setting_create_account = 2132026379;
    public static final int setting_delete_lines_tip = 2132026380;
    public static final int setting_deliver_package_detection = 2132026381;
    public static final int setting_detection = 2132026382;
    public static final int setting_detection_and_alerts = 2132026383;

/**
 * Public integer resource identifiers for setting, setup, share-device and
 * smart-action strings.
 */
    /**
     * Each value is a compile-time constant, so javac copies it into every class that reads it;
     * changing a number here has no effect on those classes until they are recompiled too.
     */
    public static final int setting_detection_only = 2132026384;

    public static final int setting_device_account_tips = 2132026385;

    public static final int setting_device_account_tips_v2 = 2132026386;

    public static final int setting_device_control = 2132026387;

    public static final int setting_device_icon = 2132026388;

    public static final int setting_device_name = 2132026389;

    public static final int setting_device_password_tips = 2132026390;

    public static final int setting_device_setting = 2132026391;

    public static final int setting_enter_camera_password_tip = 2132026392;

    public static final int setting_firmware_version = 2132026393;

    public static final int setting_flood_light = 2132026394;

    public static final int setting_format_storage_hint = 2132026395;

    public static final int setting_format_storage_success = 2132026396;

    public static final int setting_frame_rate_adjust = 2132026397;

    public static final int setting_frame_rate_associate_battery_instr = 2132026398;

    public static final int setting_group_item_0 = 2132026399;

    public static final int setting_ip_address = 2132026400;

    public static final int setting_light_adjust = 2132026401;

    public static final int setting_light_adjust_v2 = 2132026402;

    public static final int setting_line_crossing = 2132026403;

    public static final int setting_load = 2132026404;

    public static final int setting_load_high_hint = 2132026405;

    public static final int setting_load_level_high = 2132026406;

    public static final int setting_load_level_light = 2132026407;

    public static final int setting_load_level_middle = 2132026408;

    public static final int setting_local_recording = 2132026409;

    public static final int setting_location = 2132026410;

    public static final int setting_loop_enable = 2132026411;

    public static final int setting_mac_address = 2132026412;

    public static final int setting_model = 2132026413;

    public static final int setting_model_info = 2132026414;

    public static final int setting_msg_notification_end_time = 2132026415;

    public static final int setting_msg_notification_start_time = 2132026416;

    /**
     * The value here jumps from 2132026416 to 2132026425, so no identifier in this class lies in
     * between. A caller must not assume that the next name after the notification time entries
     * sits one step later.
     */
    public static final int setting_next = 2132026425;

    public static final int setting_no_data = 2132026426;

    public static final int setting_no_sdcard = 2132026427;

    public static final int setting_off = 2132026428;

    public static final int setting_on = 2132026429;

    public static final int setting_osd = 2132026430;

    public static final int setting_password_setting = 2132026431;

    public static final int setting_pic_reverse = 2132026432;

    public static final int setting_pic_reverse_invert = 2132026433;

    public static final int setting_pickup_package_detection = 2132026434;

    public static final int setting_privacy_mask = 2132026435;

    public static final int setting_privacy_mode = 2132026436;

    public static final int setting_recording_schedule = 2132026437;

    public static final int setting_remove_camera = 2132026438;

    public static final int setting_remove_hub_tips = 2132026439;

    public static final int setting_reset_tip1 = 2132026440;

    public static final int setting_restart = 2132026441;

    public static final int setting_restart_tip = 2132026442;

    public static final int setting_save = 2132026443;

    public static final int setting_screen_display_timestamp = 2132026444;

    public static final int setting_screen_news = 2132026445;

    public static final int setting_screen_settings = 2132026446;

    public static final int setting_sdcard_inserting_notice = 2132026447;

    public static final int setting_sensitivity_prefix = 2132026448;

    public static final int setting_set_areas = 2132026449;

    public static final int setting_set_areas_tip = 2132026450;

    public static final int setting_set_crossing_line = 2132026451;

    public static final int setting_set_crossing_line_tip = 2132026452;

    public static final int setting_set_schedules_tip = 2132026453;

    /**
     * The value here skips 2132026454. A name meant to fill that gap would need to be given that
     * exact number, not just placed here in the list.
     */
    public static final int setting_signal_strength = 2132026455;

    public static final int setting_ssid = 2132026456;

    public static final int setting_storage_lack = 2132026457;

    public static final int setting_storage_lack_message = 2132026458;

    public static final int setting_storage_not_enough_storage = 2132026459;

    public static final int setting_storage_unformatted = 2132026460;

    public static final int setting_storage_unformatted_tips = 2132026461;

    public static final int setting_storage_unidentified = 2132026462;

    public static final int setting_storage_unidentified_message = 2132026463;

    public static final int setting_switch = 2132026464;

    public static final int setting_username = 2132026465;

    public static final int setting_video_pet = 2132026466;

    public static final int setting_video_tampering = 2132026467;

    public static final int setting_video_tampering_tip = 2132026468;

    public static final int setting_video_tampering_tip2 = 2132026469;

    public static final int setting_video_vehicle = 2132026470;

    /**
     * The plural "settings" prefix sorts after every "setting_" name. That is why this entry
     * follows the video entries and not the device-setting entries.
     */
    public static final int settings_sync_to_group_device_success = 2132026473;

    public static final int setup_check_led_blinking_white = 2132026479;

    public static final int setup_check_led_not_blinking_white = 2132026480;

    public static final int setup_code_countdown_pair_before_expire_hint = 2132026481;

    public static final int setup_code_failed_to_load = 2132026482;

    public static final int setup_code_is_updated_hint = 2132026483;

    public static final int setup_robot_build_map_hint = 2132026489;

    public static final int setup_robot_install_guide_hint = 2132026490;

    public static final int setup_robot_install_guide_title = 2132026491;

    public static final int setup_robot_remove_strips_hint = 2132026492;

    public static final int setup_robot_remove_strips_title = 2132026493;

    public static final int share_device_accept = 2132026501;

    public static final int share_device_accepted_devices = 2132026502;

    public static final int share_device_available_devices = 2132026503;

    public static final int share_device_blacklist = 2132026504;

    public static final int share_device_blacklist_empty_content = 2132026505;

    public static final int share_device_blacklist_enter_receive_from = 2132026506;

    public static final int share_device_blacklist_enter_receive_from_v2 = 2132026507;

    public static final int share_device_blacklist_recent_inviter = 2132026508;

    public static final int share_device_decline = 2132026509;

    public static final int share_device_notification_multi = 2132026510;

    public static final int share_device_notification_single = 2132026511;

    public static final int share_device_share = 2132026512;

    public static final int share_device_share_add = 2132026513;

    public static final int share_device_share_cameras_follow_limit = 2132026514;

    public static final int share_device_share_device = 2132026515;

    public static final int share_device_share_device_clear = 2132026516;

    public static final int share_device_share_device_clear_all = 2132026517;

    public static final int share_device_share_device_delete = 2132026518;

    public static final int share_device_share_device_follow_limit = 2132026519;

    public static final int share_device_share_device_from = 2132026520;

    /**
     * The upper-case "V2" suffix is part of the field name. Code that refers to it must use the
     * same case, because Java names are case-sensitive.
     */
    public static final int share_device_share_device_from_V2 = 2132026521;

    public static final int share_device_share_device_got_it = 2132026522;

    public static final int share_device_share_device_limit = 2132026523;

    public static final int share_device_share_device_limit_camera = 2132026524;

    public static final int share_device_share_device_limit_new = 2132026525;

    public static final int share_device_share_device_manage_share = 2132026526;

    public static final int share_device_share_device_my = 2132026527;

    public static final int share_device_share_device_need_help = 2132026528;

    public static final int share_device_share_device_no_cloud = 2132026529;

    public static final int share_device_share_device_no_longer = 2132026530;

    public static final int share_device_share_device_no_longer_hub = 2132026531;

    public static final int share_device_share_device_no_title = 2132026532;

    public static final int share_device_share_device_other = 2132026533;

    public static final int share_device_share_device_others = 2132026534;

    public static final int share_device_share_device_others_users = 2132026535;

    public static final int share_device_share_device_others_yet = 2132026536;

    public static final int share_device_share_device_share_fail = 2132026537;

    public static final int share_device_share_device_share_failed = 2132026538;

    public static final int share_device_share_device_stop = 2132026539;

    public static final int share_device_share_device_tap = 2132026540;

    public static final int share_device_share_device_title = 2132026541;

    public static final int share_device_share_device_title_deletes = 2132026542;

    public static final int share_device_share_device_title_deletes_with_3rd_party_services = 2132026543;

    public static final int share_device_share_device_title_user = 2132026544;

    public static final int share_device_share_device_title_user_with_3rd_party_services = 2132026545;

    public static final int share_device_share_device_unable_share = 2132026546;

    public static final int share_device_share_device_unable_share_check = 2132026547;

    public static final int share_device_share_device_user = 2132026548;

    public static final int share_device_share_device_users = 2132026549;

    public static final int share_device_share_device_with = 2132026550;

    public static final int share_device_share_devices = 2132026551;

    public static final int share_device_share_devices_cameras_follow_limit = 2132026552;

    public static final int share_device_share_devices_follow_limit = 2132026553;

    public static final int share_device_share_enter = 2132026554;

    public static final int share_device_share_enter_v2 = 2132026555;

    public static final int share_device_share_from = 2132026556;

    public static final int share_device_share_with = 2132026557;

    public static final int share_device_troubleshooting = 2132026558;

    public static final int share_device_troubleshooting_guide_reset_device_tips = 2132026559;

    public static final int shared = 2132026562;

    public static final int shortcuts_tag = 2132026563;

    public static final int show_last_3_month_data = 2132026564;

    public static final int show_more = 2132026565;

    /**
     * The spelling of this field name is referenced as written. Renaming it means changing every
     * place that uses it.
     */
    public static final int show_pratrolling_text = 2132026566;

    public static final int side_sheet_accessibility_pane_title = 2132026568;

    public static final int side_sheet_behavior = 2132026569;

    public static final int signal_strong = 2132026570;

    public static final int signal_weak = 2132026571;

    public static final int signup_use_email_already_reg = 2132026573;

    public static final int single_pole = 2132026574;

    public static final int singular_billing = 2132026575;

    public static final int singular_billing_tip = 2132026576;

    public static final int six_outlet = 2132026577;

    public static final int six_outlets = 2132026578;

    public static final int sleep_mode_subtitle = 2132026580;

    public static final int slowly_increase_the_lights_brightness_tips1 = 2132026583;

    public static final int slowly_increase_the_lights_brightness_tips2 = 2132026584;

    public static final int slowly_reduce_the_lights_brightness_tips1 = 2132026585;

    public static final int slowly_reduce_the_lights_brightness_tips2 = 2132026586;

    public static final int slowly_turn_the_light_on_off_to_reduce_the_strain_on_your_eyes = 2132026587;

    public static final int smart_action_add_action = 2132026588;

    public static final int smart_action_add_action_tips = 2132026591;

    public static final int smart_action_add_condition = 2132026592;

    public static final int smart_action_add_condition_example = 2132026593;

    public static final int smart_action_add_condition_limit_tip = 2132026594;

    public static final int smart_action_add_condition_met_all_tip = 2132026595;

    public static final int smart_action_add_limit_tip = 2132026597;

    public static final int smart_action_add_tasks = 2132026598;

    public static final int smart_action_add_tasks_choose_automation = 2132026599;

    public static final int smart_action_add_tasks_choose_shortcut = 2132026600;

    public static final int smart_action_add_tasks_control_devices = 2132026601;

    public static final int smart_action_add_tasks_control_devices_choose = 2132026602;

    public static final int smart_action_add_tasks_example = 2132026603;

    public static final int smart_action_add_tasks_no_automations = 2132026604;

    public static final int smart_action_add_tasks_no_devices = 2132026605;

    public static final int smart_action_add_tasks_no_shortcuts = 2132026606;

    public static final int smart_action_add_tasks_not_iot_device = 2132026607;

    public static final int smart_action_add_tasks_not_iot_device_coming_soon = 2132026608;

    public static final int smart_action_add_trigger = 2132026609;

    /**
     * From here on the values jump in larger steps, for example 2132026609 to 2132026619. Position
     * in this list says nothing about how far apart two identifiers are.
     */
    public static final int smart_action_all_devices_offline = 2132026619;

    public static final int smart_action_camera_lighting_control_title = 2132026623;

    public static final int smart_action_condition_fail_toast = 2132026626;

    public static final int smart_action_custom_brightness = 2132026635;

    public static final int smart_action_custom_lighting = 2132026636;

    public static final int smart_action_decrease_brightness = 2132026637;

    public static final int smart_action_decrease_color_temp = 2132026638;

    public static final int smart_action_decrease_light_brightness = 2132026639;

    public static final int smart_action_delete_automation = 2132026642;

    public static final int smart_action_delete_shortcut = 2132026643;

    public static final int smart_action_device_brightness = 2132026644;

    public static final int smart_action_device_brightness_task = 2132026645;

    public static final int smart_action_device_offline_and_unable_to_edit = 2132026646;

    public static final int smart_action_device_offline_and_unable_to_set = 2132026647;

    public static final int smart_action_device_turn_off = 2132026648;

    public static final int smart_action_device_turn_on = 2132026649;

    public static final int smart_action_device_turn_on_duration = 2132026650;

    public static final int smart_action_device_turn_on_off = 2132026651;

    public static final int smart_action_device_turn_on_off_device = 2132026652;

    public static final int smart_action_device_turn_on_off_hint = 2132026653;

    public static final int smart_action_disable = 2132026655;

    public static final int smart_action_disable_automation = 2132026656;

    public static final int smart_action_disable_protection_mode = 2132026657;

    public static final int smart_action_disable_target_track = 2132026658;

    public static final int smart_action_double_click_disabled = 2132026659;

    public static final int smart_action_edit_automation = 2132026661;

    public static final int smart_action_edit_shortcut = 2132026662;

    public static final int smart_action_effective_time = 2132026663;

    public static final int smart_action_enable = 2132026666;

    public static final int smart_action_enable_automation = 2132026667;

    public static final int smart_action_enable_automation2 = 2132026668;

    public static final int smart_action_enable_target_track = 2132026669;

    public static final int smart_action_execute = 2132026680;

    public static final int smart_action_execute_fail_summary = 2132026681;

    public static final int smart_action_execute_fail_title = 2132026682;

    public static final int smart_action_execute_shortcut = 2132026683;

    public static final int smart_action_group_no_devices = 2132026684;

    public static final int smart_action_group_not_exist = 2132026685;

    public static final int smart_action_has_been_deleted = 2132026686;

    public static final int smart_action_heating_to = 2132026687;

    public static final int smart_action_heating_to_v2 = 2132026688;

    public static final int smart_action_icon = 2132026689;

    public static final int smart_action_increase_brightness = 2132026690;

    public static final int smart_action_increase_color_temp = 2132026691;

    public static final int smart_action_increase_light_brightness = 2132026692;

    public static final int smart_action_invalid_actions = 2132026693;

    public static final int smart_action_lighting_control_title = 2132026697;

    public static final int smart_action_lighting_effect_update_hint = 2132026698;

    public static final int smart_action_mute_ring = 2132026707;

    public static final int smart_action_name_and_icon_title = 2132026708;

    public static final int smart_action_no_action_available = 2132026711;

    public static final int smart_action_no_device_available = 2132026714;

    public static final int smart_action_on_duration = 2132026730;

    public static final int smart_action_on_duration_v2 = 2132026731;

    /**
     * This name and the next one spell the same word differently ("tile" and "tilt"). Both are
     * separate constants with separate values, and neither may be treated as an alias of the
     * other.
     */
    public static final int smart_action_pan_and_tile_control_hint = 2132026732;

    public static final int smart_action_pan_and_tilt_control_title = 2132026733;

    public static final int smart_action_patrol_mode_not_set = 2132026734;

    public static final int smart_action_patrol_mode_setup_hint = 2132026735;

    public static final int smart_action_patrol_mode_unavailable = 2132026736;

    public static final int smart_action_quit_edit = 2132026737;

    public static final int smart_action_random_color = 2132026738;

    public static final int smart_action_reverse_floodlight = 2132026739;

    public static final int smart_action_reverse_on_off_status_hint = 2132026740;

    public static final int smart_action_reverse_patrol_mode = 2132026741;

    public static final int smart_action_reverse_patrol_mode_hint = 2132026742;

    public static final int smart_action_reverse_privacy_mode = 2132026743;

    public static final int smart_action_reverse_privacy_mode_hint = 2132026744;

    public static final int smart_action_reverse_target_track = 2132026745;

    public static final int smart_action_reverse_target_track_hint = 2132026746;

    public static final int smart_action_ring_sound_duration = 2132026747;

    public static final int smart_action_run = 2132026748;

    public static final int smart_action_run_automation = 2132026749;

    public static final int smart_action_run_shortcut = 2132026750;

    public static final int smart_action_select_icon = 2132026755;

    public static final int smart_action_set_device_to_speed = 2132026756;

    public static final int smart_action_set_effect = 2132026757;

    public static final int smart_action_set_temperature_to = 2132026763;

    public static final int smart_action_set_temperature_to_temp = 2132026764;

    public static final int smart_action_some_action_available = 2132026778;

    public static final int smart_action_some_actions_invalid = 2132026779;

    public static final int smart_action_some_device_available = 2132026780;

    public static final int smart_action_sound_an_alarm = 2132026781;

    public static final int smart_action_stop_automation = 2132026783;

    public static final int smart_action_tapo_care_exclusive_hint = 2132026784;

    public static final int smart_action_tapo_care_not_applied_to_device_hint = 2132026785;

    public static final int smart_action_tapo_care_subscription_expired_hint = 2132026786;

    public static final int smart_action_tasks_delay_none_tips = 2132026787;

    public static final int smart_action_tasks_delay_tips = 2132026788;

    public static final int smart_action_then = 2132026789;

    public static final int smart_action_then_delay = 2132026790;

    public static final int smart_action_then_delay_minutes = 2132026791;

    public static final int smart_action_then_delay_minutes_v2 = 2132026792;

    public static final int smart_action_trigger_an_alarm = 2132026800;

    public static final int smart_action_trigger_device = 2132026801;

    public static final int smart_action_trigger_device_description = 2132026802;

    public static final int smart_action_trigger_time = 2132026803;

    public static final int smart_action_trigger_time_description = 2132026804;

    public static final int smart_action_turn_off_device = 2132026805;

    public static final int smart_action_turn_off_light = 2132026806;

    public static final int smart_action_turn_off_patrol_mode = 2132026807;

    public static final int smart_action_turn_on_away_mode = 2132026808;

    public static final int smart_action_turn_on_device = 2132026809;

    public static final int smart_action_turn_on_hint = 2132026810;

    public static final int smart_action_turn_on_hint_v2 = 2132026811;

    public static final int smart_action_turn_on_home_mode = 2132026812;

    public static final int smart_action_turn_on_light = 2132026813;

    public static final int smart_action_turn_on_light_for_duration = 2132026814;

    public static final int smart_action_turn_on_off_light = 2132026815;

    public static final int smart_action_turn_on_patrol_mode = 2132026816;

    public static final int smart_action_turn_on_sleep_mode = 2132026817;

    public static final int smart_action_when = 2132026818;

    public static final int smart_action_when_all = 2132026819;

    public static final int smart_action_when_all_spinner = 2132026820;

    public static final int smart_action_when_any = 2132026821;

    public static final int smart_action_when_any_spinner = 2132026822;

    public static final int smart_action_with_tap = 2132026823;

    public static final int smart_action_with_tap_description = 2132026824;

    public static final int smart_apply_settings = 2132026825;

    public static final int smart_automation = 2132026826;

    public static final int smart_automation_delete_button = 2132026827;

    public static final int smart_automation_empty_add_button = 2132026828;

    public static final int smart_automation_empty_tips = 2132026829;

    public static final int smart_automation_name = 2132026830;

    public static final int smart_bulb = 2132026832;

    /**
     * After smart_bulb the value jumps by 47, to 2132026879. Names added in the same range must
     * still take the exact number given here.
     */
    public static final int smart_button = 2132026879;

    public static final int smart_buttons = 2132026880;

    public static final int smart_camera = 2132026881;

    public static final int smart_camera_detect = 2132026882;

    public static final int smart_camera_disable_alerts = 2132026883;

    public static final int smart_camera_disable_motion = 2132026884;

    public static final int smart_camera_disable_privacy = 2132026885;

    public static final int smart_camera_enable_alerts = 2132026886;

    public static final int smart_camera_enable_motion = 2132026887;

    public static final int smart_camera_enable_privacy = 2132026888;

    public static final int smart_camera_exit_privacy_mode = 2132026889;

    public static final int smart_camera_not_detect = 2132026890;

    public static final int smart_complete_running_shortcut = 2132026891;

    public static final int smart_condition_already_met = 2132026892;

    public static final int smart_condition_met_trigger_ask_exec_action_now = 2132026893;

    public static final int smart_control_effective_time_note = 2132026900;

    public static final int smart_create_smart_action = 2132026905;

    public static final int smart_dark_light_hint = 2132026906;

    public static final int smart_dark_light_message = 2132026907;

    public static final int smart_dark_light_night_vision = 2132026908;

    public static final int smart_dark_light_title = 2132026909;

    public static final int smart_device = 2132026911;

    public static final int smart_devices = 2132026919;

    public static final int smart_dimmer_ble = 2132026921;

    public static final int smart_dimmer_wifi = 2132026931;

    public static final int smart_doorbell = 2132026932;

    public static final int smart_doorbells = 2132026933;

    public static final int smart_edit_in_batch = 2132026934;

    public static final int smart_effect_time_tip = 2132026935;

    public static final int smart_effective_time_tip = 2132026936;

    public static final int smart_enable_auto_mode = 2132026937;

    public static final int smart_enable_auto_mode_of = 2132026938;

    public static final int smart_error_action_limit_reached = 2132026939;

    public static final int smart_error_conflicts_with_other_tasks = 2132026940;

    public static final int smart_error_include_deleted_devices = 2132026941;

    public static final int smart_error_include_invalid_parameters = 2132026942;

    public static final int smart_error_include_unauthorized_kasa_devices = 2132026943;

    public static final int smart_error_smart_actions_limit_reached = 2132026944;

    public static final int smart_error_trigger_limit_reached = 2132026945;

    public static final int smart_execute_now = 2132026946;

    public static final int smart_history = 2132026951;

    public static final int smart_history_clear = 2132026952;

    public static final int smart_history_empty = 2132026953;

    public static final int smart_hub = 2132026954;

    public static final int smart_hubs = 2132026955;

    public static final int smart_light_strip = 2132026961;

    public static final int smart_light_strips = 2132026964;

    public static final int smart_lighting_mode = 2132026966;

    public static final int smart_lighting_mode_detail_tips = 2132026967;

    public static final int smart_lighting_mode_enabled = 2132026968;

    public static final int smart_lighting_mode_message = 2132026969;

    public static final int smart_lighting_mode_note = 2132026970;

    public static final int smart_lighting_mode_turn_on_switch_confirm_message = 2132026971;

    public static final int smart_lighting_uppercase_v2 = 2132026973;

    public static final int smart_list_tab_title = 2132026975;

    public static final int smart_local_sa_apply_settings_failed = 2132026976;

    public static final int smart_local_sa_detail_device_offline_hint = 2132026977;

    public static final int smart_local_sa_work_without_internet_access = 2132026978;

    public static final int smart_local_sa_work_without_wifi = 2132026979;

    public static final int smart_my_action_empty = 2132026987;

    public static final int smart_no_available_presets_please_add_one = 2132026993;

    public static final int smart_not_enabled = 2132026994;

    /**
     * The matter and mini-lite entries also have gaps between them: 2132027018 goes to 2132027033,
     * and 2132027034 goes to 2132027037. Only the values listed here are valid identifiers in this
     * class.
     */
    public static final int smart_plug_matter = 2132027017;

    public static final int smart_plug_matter_2_outlet = 2132027018;

    public static final int smart_plug_mini_lite_ble = 2132027033;

    public static final int smart_plug_mini_lite_ble_selrelix = 2132027034;

    public static final int smart_plug_mini_lite_wifi = 2132027037;

    public static final int smart_plug_mini_lite_wifi_selrelix = 2132027038;

// String resource IDs.
    /**
     * Each initialized field here is a compile-time constant, so code that reads it gets the
     * number copied in when it is compiled. Changing a value here has no effect on such callers
     * until they are compiled again.
     */
    public static final int smart_plug_prefix = 2132027053;
    public static final int smart_room_thermostat = 2132027077;
    public static final int smart_running_shortcut = 2132027187;
    public static final int smart_scene_recommend = 2132027188;
    public static final int smart_sensor = 2132027189;
    public static final int smart_sensors = 2132027211;
    public static final int smart_shortcut = 2132027214;
    /**
     * The steps between neighbours differ. From 2132027211 to this value the step is 4, while each
     * of the next several fields is exactly one above the previous. Any arithmetic over the
     * sequence would only hold within some stretches.
     */
    public static final int smart_shortcut_action_title = 2132027215;
    public static final int smart_shortcut_delete_button = 2132027216;
    public static final int smart_shortcut_empty_add_button = 2132027217;
    public static final int smart_shortcut_empty_tips = 2132027218;
    public static final int smart_shortcut_icon = 2132027219;
    public static final int smart_shortcut_name = 2132027220;
    public static final int smart_sort = 2132027221;
    public static final int smart_sort_cloud_video_classify_intro = 2132027222;
    public static final int smart_switch = 2132027224;
    public static final int smart_switch_ble = 2132027225;
    public static final int smart_switch_wifi = 2132027248;
    public static final int smart_switches = 2132027250;
    public static final int smart_template_apply = 2132027252;
    /**
     * The numbered and suffixed names are separate entries with their own values, for example
     * 2132027253 and 2132027254 for the "_1" and "_1_V2" pair. Picking one name or the other
     * selects a different resource, not a variant of the same one.
     */
    public static final int smart_template_descrip_1 = 2132027253;
    public static final int smart_template_descrip_1_V2 = 2132027254;
    public static final int smart_template_descrip_2 = 2132027255;
    public static final int smart_template_descrip_3 = 2132027256;
    public static final int smart_template_descrip_4 = 2132027257;
    public static final int smart_template_descrip_5 = 2132027258;
    public static final int smart_template_name_1 = 2132027259;
    public static final int smart_template_name_2 = 2132027260;
    public static final int smart_template_name_3 = 2132027261;
    public static final int smart_template_name_4 = 2132027262;
    public static final int smart_template_name_5 = 2132027263;
    public static final int smart_template_tab_title = 2132027264;
    public static final int smart_template_title_1 = 2132027265;
    public static final int smart_template_title_2 = 2132027266;
    public static final int smart_template_title_3 = 2132027267;
    public static final int smart_thermostat = 2132027268;
    public static final int smart_thermostats = 2132027269;
    public static final int smart_trigger_alarm_triggered = 2132027270;
    public static final int smart_trigger_all_conditions_met_impossible_hint = 2132027271;
    public static final int smart_trigger_camera_area_intrusion_detected = 2132027272;
    public static final int smart_trigger_camera_baby_crying_detected = 2132027273;
    public static final int smart_trigger_camera_camera_alarm_detected = 2132027274;
    public static final int smart_trigger_camera_camera_bark_detected = 2132027275;
    public static final int smart_trigger_camera_camera_glass_detected = 2132027276;
    public static final int smart_trigger_camera_camera_meow_detected = 2132027277;
    public static final int smart_trigger_camera_camera_pet_detected = 2132027278;
    public static final int smart_trigger_camera_camera_tampering_detected = 2132027279;
    public static final int smart_trigger_camera_camera_vehicle_detected = 2132027280;
    public static final int smart_trigger_camera_line_crossing_detected = 2132027281;
    public static final int smart_trigger_close = 2132027282;
    public static final int smart_trigger_closes = 2132027283;
    public static final int smart_trigger_deliver_package_detected = 2132027284;
    public static final int smart_trigger_detects = 2132027285;
    public static final int smart_trigger_double_press = 2132027286;
    public static final int smart_trigger_double_tap = 2132027287;
    public static final int smart_trigger_double_tap_switch = 2132027288;
    public static final int smart_trigger_humidity_below = 2132027289;
    public static final int smart_trigger_humidity_below_desc = 2132027290;
    public static final int smart_trigger_humidity_over = 2132027291;
    public static final int smart_trigger_humidity_over_desc = 2132027292;
    public static final int smart_trigger_input_temperature_hint = 2132027293;
    public static final int smart_trigger_inside_temperature_above = 2132027294;
    public static final int smart_trigger_inside_temperature_above_desc = 2132027295;
    public static final int smart_trigger_inside_temperature_below = 2132027296;
    public static final int smart_trigger_inside_temperature_below_desc = 2132027297;
    public static final int smart_trigger_keep_open_one_minute = 2132027298;
    public static final int smart_trigger_keep_open_one_minute_v2 = 2132027299;
    public static final int smart_trigger_motion_detected = 2132027300;
    public static final int smart_trigger_open = 2132027301;
    public static final int smart_trigger_open_window_detected = 2132027302;
    public static final int smart_trigger_opens = 2132027303;
    public static final int smart_trigger_press_and_hold = 2132027304;
    public static final int smart_trigger_ring_triggered = 2132027305;
    public static final int smart_trigger_rotate_anticlockwise = 2132027306;
    public static final int smart_trigger_rotate_anticlockwise_full_title = 2132027307;
    public static final int smart_trigger_rotate_clockwise = 2132027308;
    public static final int smart_trigger_rotate_clockwise_full_title = 2132027309;
    public static final int smart_trigger_single_press = 2132027310;
    public static final int smart_trigger_single_tap = 2132027311;
    public static final int smart_trigger_single_tap_switch = 2132027312;
    public static final int smart_trigger_tasks_delay_none_tips = 2132027313;
    public static final int smart_trigger_tasks_delay_tips = 2132027314;
    public static final int smart_trigger_temperature_below = 2132027315;
    public static final int smart_trigger_temperature_below_desc = 2132027316;
    public static final int smart_trigger_temperature_over = 2132027317;
    public static final int smart_trigger_temperature_over_desc = 2132027318;
    public static final int smart_trigger_when_it_detects_title = 2132027319;
    public static final int smart_view_automation = 2132027323;
    public static final int smart_view_shortcut = 2132027324;
    public static final int smart_white_light = 2132027326;
    public static final int smartwatch_or_headphone_config = 2132027327;
    public static final int smoke_alarm_detection_description = 2132027328;
    public static final int smooth_transition = 2132027329;
    public static final int soft_white = 2132027331;
    public static final int some_cameras_fail_to_set = 2132027332;
    public static final int some_cameras_set_away_mode = 2132027333;
    public static final int some_cameras_set_home_mode = 2132027334;
    public static final int space_add_room = 2132027336;
    public static final int space_add_room_mipmap_icon = 2132027337;
    public static final int space_custom_mipmap_icon = 2132027338;
    public static final int speaker_recommend_hint = 2132027339;
    public static final int special_feature = 2132027340;
    public static final int speed_level = 2132027341;
    public static final int spot = 2132027342;
    public static final int spot_activity_zone_description = 2132027343;
    public static final int spotlight = 2132027344;
    public static final int spotlight_brightness_tips = 2132027345;
    public static final int spotlight_brightness_title = 2132027346;
    /**
     * The step before this entry is 28, from 2132027346 to 2132027374. A neighbouring name is not
     * a reliable guide to a value, so read each value from its own field.
     */
    public static final int srl_component_falsify = 2132027374;
    public static final int srl_content_empty = 2132027375;
    public static final int standard_mode = 2132027376;
    public static final int star_light_night_vision_mode_description = 2132027377;
    public static final int starlight_infrared_mode = 2132027378;
    public static final int starlight_mode_description = 2132027379;
    public static final int start = 2132027380;
    public static final int start_a_plan = 2132027381;
    public static final int start_date = 2132027383;
    public static final int state_connection_mark = 2132027384;
    /**
     * Here the step is 16, from 2132027384 to 2132027400. Gaps of different sizes appear
     * throughout the file.
     */
    public static final int status_bar_notification_info_overflow = 2132027400;
    public static final int status_off = 2132027401;
    public static final int status_on = 2132027402;
    public static final int sth_used = 2132027403;
    public static final int stop = 2132027404;
    public static final int storage_used = 2132027406;
    public static final int str_flood_light_auto_light_hint = 2132027407;
    public static final int str_time_conflict = 2132027408;
    public static final int str_time_conflict_message = 2132027409;
    public static final int strip = 2132027410;
    public static final int sub_camera_doorbell_sd_card_via_hub_hint = 2132027411;
    public static final int sub_camera_sd_card_via_hub_hint = 2132027412;
    public static final int sub_camera_switch_hub_description = 2132027413;
    public static final int sub_device_update_hub_to_enjoy_all_features_hint = 2132027415;
    public static final int sub_device_update_hub_to_enjoy_all_features_hint_V2 = 2132027416;
    public static final int sub_page_iot_detail_connect_type_bluetooth = 2132027417;
    public static final int subg_button_enable_pair_mode_hint = 2132027418;
    public static final int subg_button_enable_pair_mode_hint_V2 = 2132027419;
    public static final int subg_button_no_found_reset_hint = 2132027420;
    public static final int subg_button_no_found_reset_hint_V2 = 2132027421;
    public static final int subg_jamming_signal_strength = 2132027422;
    public static final int subg_obd_update_failed_remind_restart_hint = 2132027423;
    public static final int subg_onboarding_make_sure_battery_power_enough = 2132027424;
    public static final int subg_onboarding_make_sure_hub_closer_to_device = 2132027425;
    public static final int subg_onboarding_make_sure_hub_led_or_sync = 2132027426;
    public static final int subg_qs_check_batteries_installed_btn = 2132027427;
    public static final int subg_qs_check_connection_icon_blinking = 2132027428;
    public static final int subg_qs_check_led_first_time_tip = 2132027429;
    public static final int subg_qs_check_led_sub_title = 2132027430;
    public static final int subg_qs_check_led_title = 2132027431;
    public static final int subg_qs_check_pairing_btn_next = 2132027432;
    public static final int subg_qs_check_status_btn_next = 2132027433;
    public static final int subg_qs_check_status_led = 2132027434;
    public static final int subg_qs_check_status_led_V2 = 2132027435;
    public static final int subg_qs_check_status_led_V3 = 2132027436;
    public static final int subg_qs_choose_hub = 2132027437;
    public static final int subg_qs_confirm_led_status = 2132027438;
    public static final int subg_qs_connect_fail = 2132027439;
    public static final int subg_qs_connect_to_hub = 2132027440;
    public static final int subg_qs_connected_success = 2132027441;
    public static final int subg_qs_continue_add_device = 2132027442;
    public static final int subg_qs_enable_pairing_mode = 2132027443;
    public static final int subg_qs_enable_pairing_mode_hint_switch = 2132027444;
    public static final int subg_qs_enter_pairing_mode = 2132027445;
    public static final int subg_qs_firmware_continue_use_and_update_later = 2132027446;
    public static final int subg_qs_firmware_firmware_installed_later_hint = 2132027447;
    public static final int subg_qs_firmware_low_battery_hint = 2132027448;
    public static final int subg_qs_firmware_ready_to_go = 2132027449;
    public static final int subg_qs_guide_first_hint = 2132027450;
    public static final int subg_qs_hub_empty_hint = 2132027451;
    public static final int subg_qs_hub_empty_title = 2132027452;
    public static final int subg_qs_hub_not_support_hint = 2132027453;
    public static final int subg_qs_hub_reach_max_devices = 2132027454;
    public static final int subg_qs_inherit_info_hint = 2132027455;
    public static final int subg_qs_install_battery_hint_t315 = 2132027456;
    public static final int subg_qs_led_is_not_blinking = 2132027457;
    public static final int subg_qs_led_is_off = 2132027458;
    public static final int subg_qs_led_is_still_off = 2132027459;
    public static final int subg_qs_led_off_note_1 = 2132027460;
    public static final int subg_qs_led_off_note_2 = 2132027461;
    public static final int subg_qs_led_off_note_insert_battery_back = 2132027462;
    public static final int subg_qs_need_help_tip_battery_charged = 2132027463;
    public static final int subg_qs_need_help_tip_one_battery_charged = 2132027464;
    public static final int subg_qs_no_found_battery_and_tab = 2132027465;
    public static final int subg_qs_no_found_ensure_hub_led_blink_blue = 2132027466;
    public static final int subg_qs_no_found_ensure_hub_online = 2132027467;
    public static final int subg_qs_no_found_move_closer_to_hub = 2132027468;
    public static final int subg_qs_no_found_reset_and_try = 2132027469;
    public static final int subg_qs_no_found_reset_hint = 2132027470;
    public static final int subg_qs_no_found_reset_hint_V2 = 2132027471;
    public static final int subg_qs_offline_device = 2132027472;
    /**
     * Because every initialized value is a distinct constant expression, these fields may serve as
     * case labels in a switch. Two fields with the same value would make such a switch fail to
     * compile, so each value must stay unique.
     */
    public static final int subg_qs_pairing_mode_guide_title = 2132027473;
    public static final int subg_qs_power_up_device_hint_s200b = 2132027474;
    public static final int subg_qs_power_up_device_hint_switch = 2132027475;
    public static final int subg_qs_power_up_device_hint_t100 = 2132027476;
    public static final int subg_qs_power_up_device_hint_t110 = 2132027477;
    public static final int subg_qs_power_up_device_hint_t110_V2 = 2132027478;
    public static final int subg_qs_press_reset_button_hint = 2132027479;
    public static final int subg_qs_remove_cover = 2132027480;
    public static final int subg_qs_remove_cover_hint_s200b = 2132027481;
    public static final int subg_qs_remove_cover_hint_switch = 2132027482;
    public static final int subg_qs_remove_cover_hint_t100 = 2132027483;
    public static final int subg_qs_remove_cover_hint_t110 = 2132027484;
    public static final int subg_qs_remove_cover_t100_a = 2132027485;
    public static final int subg_qs_remove_cover_t100_b = 2132027486;
    public static final int subg_qs_remove_cover_t100_c = 2132027487;
    public static final int subg_qs_remove_cover_t110 = 2132027488;
    public static final int subg_qs_remove_cover_the_cover = 2132027489;
    public static final int subg_qs_remove_cover_the_faceplate = 2132027490;
    public static final int subg_qs_remove_cover_the_lid = 2132027491;
    public static final int subg_qs_reset_device = 2132027492;
    public static final int subg_qs_reset_s200b_a = 2132027493;
    public static final int subg_qs_reset_s200b_b = 2132027494;
    public static final int subg_qs_reset_s200b_b_V2 = 2132027495;
    public static final int subg_qs_reset_s200b_c = 2132027496;
    public static final int subg_qs_reset_t100 = 2132027497;
    public static final int subg_qs_reset_t110 = 2132027498;
    public static final int subg_qs_reset_t300 = 2132027499;
    public static final int subg_qs_shared_hubs_no_permission_hint = 2132027500;
    public static final int subg_qs_update_hub_before_setup = 2132027501;
    public static final int subg_restart_guide_insert_button_battery_back = 2132027502;
    public static final int subg_restart_guide_insert_two_batteries_back = 2132027503;
    public static final int subg_restart_guide_remove_battery_and_wait_power_off = 2132027504;
    public static final int subg_restart_guide_remove_battery_and_wait_power_off_switch = 2132027505;
    public static final int subg_restart_guide_remove_battery_and_wait_power_off_t110 = 2132027506;
    public static final int subg_restart_guide_remove_battery_and_wait_power_off_t300 = 2132027507;
    public static final int subg_restart_guide_replace_cover_back_t300 = 2132027508;
    public static final int subg_signal_strength_none_hint = 2132027509;
    /**
     * Fields are ordered by name, and the values follow the same ascending order. Keeping both
     * orders in step lets a reader tell at once whether a name and value pair looks misplaced.
     */
    public static final int submit = 2132027510;
    public static final int subscribe_description = 2132027511;
    public static final int subscription_has_expired = 2132027512;
    public static final int subscription_will_expired = 2132027513;
    public static final int suggest_adjust_the_dimming_first = 2132027514;
    public static final int summer = 2132027525;
    public static final int summer_winter_divide = 2132027526;
    public static final int sunrise = 2132027528;
    public static final int sunrise_offset = 2132027529;
    public static final int sunrise_sunset_base_on = 2132027530;
    public static final int sunset = 2132027531;
    public static final int sunset_offset = 2132027532;
    public static final int switch_check_battery_charged = 2132027534;
    public static final int switch_check_battery_end = 2132027535;
    public static final int switch_delay_off_desc = 2132027536;
    public static final int switch_delay_off_desc_v2 = 2132027537;
    public static final int switch_delay_off_title = 2132027538;
    public static final int switch_delay_off_title_v2 = 2132027539;
    public static final int switch_double_click_disable_remind = 2132027540;
    public static final int switch_double_click_hint = 2132027541;
    public static final int switch_double_click_hint_V2 = 2132027542;
    public static final int switch_how_to_replace_battery = 2132027543;
    public static final int switch_hub = 2132027545;
    public static final int switch_install_guide_before_start_tip_1 = 2132027546;
    public static final int switch_install_guide_before_start_tip_2 = 2132027547;
    public static final int switch_install_guide_before_start_tip_3 = 2132027548;
    public static final int switch_install_guide_hot_line = 2132027549;
    public static final int switch_install_guide_tip1 = 2132027550;
    public static final int switch_install_guide_tip2 = 2132027551;
    public static final int switch_install_guide_tip3 = 2132027552;
    public static final int switch_install_guide_tip4_S210 = 2132027553;
    public static final int switch_install_guide_tip4_S220 = 2132027554;
    public static final int switch_install_guide_tip5 = 2132027555;
    public static final int switch_install_guide_tip6 = 2132027556;
    public static final int switch_install_guide_tip7 = 2132027557;
    public static final int switch_install_guide_title = 2132027558;
    public static final int switch_install_guide_turn_off_power_red_part = 2132027559;
    public static final int switch_led_auto_off_text = 2132027562;
    public static final int switch_low_battery = 2132027563;
    public static final int switch_offline_make_sure_battery_insert_correctly = 2132027572;
    public static final int switch_offline_trigger_device_by_single_tap = 2132027573;
    public static final int switch_param = 2132027586;
    public static final int switch_power_up = 2132027587;
    public static final int switch_power_up_device_hint = 2132027588;
    public static final int switch_qs_avatar_title = 2132027589;
    public static final int switch_qs_guide_desc_left = 2132027590;
    public static final int switch_qs_guide_desc_right = 2132027591;
    public static final int switch_qs_guide_desc_right_v2 = 2132027592;
    public static final int switch_qs_guide_title = 2132027593;
    public static final int switch_qs_left_button = 2132027594;
    public static final int switch_qs_name_title = 2132027595;
    public static final int switch_qs_right_button = 2132027596;
    public static final int switch_remind_replace_battery = 2132027597;
    public static final int switch_remove_button_no_longer_tip = 2132027598;
    public static final int switch_remove_cover_and_press_reset = 2132027599;
    public static final int switch_remove_cover_and_press_reset_V2 = 2132027600;
    public static final int switch_replace_battery_guide1 = 2132027601;
    public static final int switch_replace_battery_guide1_V2 = 2132027602;
    public static final int switch_replace_battery_guide2 = 2132027603;
    public static final int switch_replace_battery_guide3 = 2132027604;
    public static final int switch_replace_battery_guide4 = 2132027605;
    public static final int switch_reset_and_set_up_again = 2132027606;
    public static final int switch_temperature_unit_tips = 2132027613;
    public static final int sync_bill_settings_to_all_plugs = 2132027616;
    public static final int sync_complete = 2132027617;
    public static final int sync_failed = 2132027618;
    public static final int sync_failed_operation_detail = 2132027619;
    public static final int sync_location_button_text = 2132027620;
    public static final int sync_location_dialog_text = 2132027621;
    public static final int sync_location_dialog_title = 2132027622;
    public static final int sync_location_subtext = 2132027623;
    public static final int sync_smart_control = 2132027624;
    public static final int sync_smart_control_subtitle = 2132027625;
    public static final int sync_smart_control_subtitle_note = 2132027626;
    public static final int sync_to_plugs_already_configured = 2132027628;
    public static final int sync_to_sound_adjustable_tempo_intro = 2132027629;
    public static final int synchronous = 2132027630;
    public static final int synchronous_mode = 2132027631;
    public static final int syncing = 2132027632;
    public static final int syncing_process = 2132027633;
    public static final int system = 2132027634;
    public static final int system_notifications = 2132027635;
    /**
     * Names may begin with a letter followed by digits, as this one does. Such a name is used as
     * it stands and says nothing here about what it refers to.
     */
    public static final int t310_offline_troubleshooting_reset_hint_1 = 2132027636;
    public static final int t315_placement_guide_before_start = 2132027637;
    public static final int t315_placement_guide_option_1 = 2132027638;
    public static final int t315_placement_guide_option_2 = 2132027639;
    public static final int t315_placement_guide_option_3_b = 2132027640;
    public static final int t315_replace_battery_step_1 = 2132027641;
    public static final int t315_reset = 2132027642;
    public static final int t315_restart_step_1 = 2132027643;
    public static final int t315_restart_step_2 = 2132027644;
    public static final int tag_current_device = 2132027645;
    public static final int talk_back_play_sound = 2132027646;
    public static final int talk_back_sound_playing = 2132027647;
    /**
     * Digits inside a name are part of the identifier only. This field's value is 2132027648, and
     * nothing in that value is derived from the digits in its name.
     */
    public static final int talkback_1080_resolution = 2132027648;
    public static final int talkback_2k_resolution = 2132027649;
    public static final int talkback_702_resolution = 2132027650;
    public static final int talkback_action_adjust_step_size = 2132027651;
    public static final int talkback_action_schedule_detail = 2132027652;
    public static final int talkback_action_view_last_event = 2132027653;
    public static final int talkback_action_view_next_event = 2132027654;
    public static final int talkback_action_zoom_in_timeline = 2132027655;
    public static final int talkback_action_zoom_out_timeline = 2132027656;
    public static final int talkback_activate_to_collapse = 2132027657;
    public static final int talkback_activate_to_delete_matter = 2132027658;
    public static final int talkback_activate_to_edit = 2132027659;
    public static final int talkback_activate_to_expand = 2132027660;
    public static final int talkback_activate_to_play_sound_through_device = 2132027661;
    public static final int talkback_activate_to_save_qr_code = 2132027662;
    public static final int talkback_active_hide_month = 2132027663;
    public static final int talkback_active_show_month = 2132027664;
    public static final int talkback_add_device_group = 2132027665;
    public static final int talkback_add_home = 2132027666;
    public static final int talkback_add_schedule = 2132027667;
    public static final int talkback_add_smart_action = 2132027668;
    public static final int talkback_announce_current_step_size = 2132027669;
    public static final int talkback_announce_current_timeline_scale = 2132027670;
    public static final int talkback_announce_dragging_to_adjust_the_playback_time = 2132027671;
    public static final int talkback_announce_zoomed_in_to = 2132027672;
    public static final int talkback_announce_zoomed_out_to = 2132027673;
    public static final int talkback_away_mode_sunrise = 2132027674;
    public static final int talkback_away_mode_sunset = 2132027675;
    public static final int talkback_axis_description = 2132027676;
    public static final int talkback_back_previous_page = 2132027677;
    public static final int talkback_back_previous_page_save = 2132027678;
    public static final int talkback_brightness = 2132027679;
    public static final int talkback_brightness_quick_edit = 2132027680;
    public static final int talkback_brightness_quick_setting = 2132027681;
    public static final int talkback_brightness_value = 2132027682;
    public static final int talkback_change_home = 2132027683;
    public static final int talkback_check_runtime = 2132027684;
    public static final int talkback_check_usage = 2132027685;
    public static final int talkback_clear_history = 2132027686;
    public static final int talkback_clear_input = 2132027687;
    public static final int talkback_collapsed = 2132027688;
    /**
     * This is the last and highest value shown, 2132027689. Its offset from the first field is
     * 636, since 2132027689 minus 2132027053 equals 636.
     */
    public static final int talkback_current_row_index = 2132027689;

// Resource IDs for TalkBack accessibility labels and hints, subscription text,
// temperature correction messages and other UI strings.
  /**
   * Every field here is a static final int initialised with a literal, so it is a compile-time
   * constant. Java copies such values straight into each class that reads them, so changing a
   * number here has no effect on callers until they are recompiled too. Values rise strictly from
   * this line to the end of the class and no two fields share one. Any code that maps an ID back
   * to a field by value depends on that uniqueness.
   */
  public static final int talkback_delete_device = 2132027690;
  public static final int talkback_delete_selected_events = 2132027691;
  public static final int talkback_detection_event = 2132027692;
  public static final int talkback_device_type_reorder = 2132027693;
  public static final int talkback_dimmer_light_level = 2132027694;
  public static final int talkback_dimmer_light_level_decrease = 2132027695;
  public static final int talkback_dimmer_light_level_increase = 2132027696;
  public static final int talkback_dimmer_light_level_slide_bar = 2132027697;
  public static final int talkback_dimmer_max_light_level_slide_bar = 2132027698;
  public static final int talkback_display_all_event_logs = 2132027699;
  public static final int talkback_display_smart_action_event_logs_only = 2132027700;
  /**
   * This label and the move, reorder and dragging entries near it are separate IDs for each step
   * of one reorder gesture. Keep each ID tied to its own step, so a screen reader announces the
   * state that actually happened.
   */
  public static final int talkback_double_tap_and_hold_then_drag_to_reorder = 2132027701;
  public static final int talkback_double_tap_brightness_change_tip = 2132027702;
  public static final int talkback_double_tap_drag_tip = 2132027703;
  public static final int talkback_double_tap_scroll_tip = 2132027704;
  public static final int talkback_draggable = 2132027705;
  public static final int talkback_dragging = 2132027706;
  public static final int talkback_edit_events = 2132027707;
  public static final int talkback_edit_name_icon = 2132027708;
  public static final int talkback_enable_delay_show_timepicker = 2132027709;
  public static final int talkback_end_time_set_as = 2132027710;
  public static final int talkback_enter_code = 2132027711;
  public static final int talkback_entire_view_activity_zone = 2132027712;
  public static final int talkback_expanded = 2132027713;
  public static final int talkback_go_to_setting_page = 2132027714;
  public static final int talkback_hide_player_controller = 2132027715;
  public static final int talkback_hide_timepicker = 2132027716;
  public static final int talkback_hint_activate_to_add_activity_zoom = 2132027717;
  public static final int talkback_hint_activate_to_bind_the_sheet = 2132027718;
  public static final int talkback_hint_activate_to_close_the_card = 2132027719;
  public static final int talkback_hint_activate_to_pan_tilt_camera_to_viewpoint = 2132027720;
  public static final int talkback_hint_activate_to_turn_off = 2132027721;
  public static final int talkback_hint_adjust_direction_of_pan_tilt = 2132027722;
  public static final int talkback_hint_drag_to_reposition = 2132027723;
  public static final int talkback_hint_hides_player_controls = 2132027724;
  public static final int talkback_hint_no_events_detected_on_this_day = 2132027725;
  public static final int talkback_hint_shows_player_controls = 2132027726;
  public static final int talkback_selrelix_qr_code = 2132027727;
  public static final int talkback_hours = 2132027728;
  /**
   * Position labels such as this one and tab_x_of_x carry no numbers of their own. Only the ID
   * lives here, and any position values are supplied by whoever formats the string.
   */
  public static final int talkback_in_list_position = 2132027729;
  public static final int talkback_item_move = 2132027730;
  public static final int talkback_item_reordered = 2132027731;
  public static final int talkback_kwh = 2132027732;
  public static final int talkback_label_activity_zone = 2132027733;
  public static final int talkback_label_add_activity_zone = 2132027734;
  public static final int talkback_label_automatically_turn_off = 2132027735;
  public static final int talkback_label_camera_live_player = 2132027736;
  public static final int talkback_label_camera_microphone_volume = 2132027737;
  public static final int talkback_label_card_controller = 2132027738;
  public static final int talkback_label_clip_trigger = 2132027739;
  public static final int talkback_label_collapse_date_picker = 2132027740;
  public static final int talkback_label_delete_activity_zone = 2132027741;
  public static final int talkback_label_down = 2132027742;
  public static final int talkback_label_duration = 2132027743;
  public static final int talkback_label_event_trigger_time = 2132027744;
  public static final int talkback_label_exit_full_screen = 2132027745;
  public static final int talkback_label_expand_date_picker = 2132027746;
  public static final int talkback_label_fourth_tab_in_home_page = 2132027747;
  public static final int talkback_label_fullscreen = 2132027748;
  public static final int talkback_label_goto_heating_time = 2132027749;
  public static final int talkback_label_joystick = 2132027750;
  public static final int talkback_label_loading = 2132027751;
  public static final int talkback_label_next_clip = 2132027752;
  public static final int talkback_label_pan_tilt_control = 2132027753;
  public static final int talkback_label_play = 2132027754;
  public static final int talkback_label_playback_timeline = 2132027755;
  public static final int talkback_label_point = 2132027756;
  public static final int talkback_label_previous_clip = 2132027757;
  public static final int talkback_label_progress_bar = 2132027758;
  public static final int talkback_label_quick_response = 2132027759;
  public static final int talkback_label_record_video = 2132027760;
  public static final int talkback_label_recordings_available = 2132027761;
  public static final int talkback_label_snapshot = 2132027762;
  public static final int talkback_label_spotlight = 2132027763;
  public static final int talkback_label_stop_recording_video = 2132027764;
  public static final int talkback_label_time_duration = 2132027765;
  public static final int talkback_label_twenty_four_seven_recording = 2132027766;
  public static final int talkback_label_up = 2132027767;
  public static final int talkback_label_up_to_minutes = 2132027768;
  public static final int talkback_label_video_player = 2132027769;
  public static final int talkback_label_view_more = 2132027770;
  public static final int talkback_label_viewpoint = 2132027771;
  public static final int talkback_legend_avg_heating_time = 2132027772;
  public static final int talkback_legend_current_temp = 2132027773;
  public static final int talkback_legend_frost_protect = 2132027774;
  public static final int talkback_legend_heating = 2132027775;
  public static final int talkback_legend_off = 2132027776;
  public static final int talkback_legend_window_open = 2132027777;
  public static final int talkback_link = 2132027778;
  public static final int talkback_loading_detection_event = 2132027779;
  public static final int talkback_location = 2132027780;
  public static final int talkback_matter_qr_code = 2132027781;
  public static final int talkback_move_down = 2132027782;
  public static final int talkback_move_end_position = 2132027783;
  public static final int talkback_move_start_position = 2132027784;
  public static final int talkback_move_up = 2132027785;
  /**
   * The row index announced with this label is supplied by the caller, not stored in this class.
   */
  public static final int talkback_moving_to_row_index = 2132027786;
  public static final int talkback_next_month = 2132027787;
  public static final int talkback_next_video = 2132027788;
  public static final int talkback_no_detection_event = 2132027789;
  public static final int talkback_no_signal = 2132027790;
  public static final int talkback_no_text_entered = 2132027791;
  public static final int talkback_no_validate_data = 2132027792;
  public static final int talkback_not_ticked = 2132027793;
  public static final int talkback_pace_control = 2132027794;
  public static final int talkback_percent = 2132027795;
  public static final int talkback_playback_progress = 2132027796;
  public static final int talkback_previous_month = 2132027797;
  public static final int talkback_previous_video = 2132027798;
  public static final int talkback_remove_action = 2132027799;
  public static final int talkback_remove_trigger = 2132027800;
  public static final int talkback_remove_xx = 2132027801;
  public static final int talkback_reorder_rooms = 2132027802;
  public static final int talkback_reorder_shortcuts = 2132027803;
  public static final int talkback_runtime_description = 2132027804;
  public static final int talkback_schedule_repeat_description = 2132027805;
  public static final int talkback_schedule_sunrise_time = 2132027806;
  public static final int talkback_schedule_sunset_time = 2132027807;
  public static final int talkback_select_date = 2132027808;
  public static final int talkback_select_events = 2132027809;
  public static final int talkback_set_away = 2132027810;
  public static final int talkback_set_brightness = 2132027811;
  public static final int talkback_set_device_icon = 2132027812;
  public static final int talkback_set_preset = 2132027813;
  public static final int talkback_set_preset_brightness = 2132027814;
  public static final int talkback_set_schedule = 2132027815;
  public static final int talkback_set_timer = 2132027816;
  public static final int talkback_show_player_controller = 2132027817;
  public static final int talkback_show_timepicker = 2132027818;
  public static final int talkback_start_time_set_as = 2132027819;
  /**
   * The checked, selected, unchecked and unselected states have four distinct IDs. Code that picks
   * one of them from a boolean must choose within the right pair, because checked and selected are
   * different values here.
   */
  public static final int talkback_state_checked = 2132027820;
  public static final int talkback_state_selected = 2132027821;
  public static final int talkback_state_unchecked = 2132027822;
  public static final int talkback_state_unselected = 2132027823;
  /**
   * The on and off status IDs are next to each other but distinct. Pick between them by name,
   * never by adding one to the other.
   */
  public static final int talkback_status_off = 2132027824;
  public static final int talkback_status_on = 2132027825;
  public static final int talkback_switch_fan_hint = 2132027826;
  public static final int talkback_switch_to = 2132027827;
  /**
   * The counts for this tab label are supplied at the call site. Only the ID is fixed here.
   */
  public static final int talkback_tab_x_of_x = 2132027828;
  public static final int talkback_ticked = 2132027829;
  public static final int talkback_time_hour = 2132027830;
  public static final int talkback_time_picker_brightness_only = 2132027831;
  public static final int talkback_time_picker_hour = 2132027832;
  public static final int talkback_time_picker_hour_only = 2132027833;
  public static final int talkback_time_picker_minute = 2132027834;
  public static final int talkback_time_picker_minute_only = 2132027835;
  public static final int talkback_time_picker_offset_only = 2132027836;
  public static final int talkback_time_picker_period_only = 2132027837;
  public static final int talkback_time_second = 2132027838;
  public static final int talkback_timer_action = 2132027839;
  public static final int talkback_timer_time = 2132027840;
  public static final int talkback_turn_off = 2132027841;
  public static final int talkback_turn_on = 2132027842;
  public static final int talkback_updates_frequently = 2132027843;
  public static final int talkback_value_during_a_call = 2132027844;
  public static final int talkback_value_full_screen = 2132027845;
  public static final int talkback_value_half_screen = 2132027846;
  public static final int talkback_value_loading_streaming = 2132027847;
  public static final int talkback_value_loading_video = 2132027848;
  public static final int talkback_value_no_recording_yet = 2132027849;
  public static final int talkback_value_playing = 2132027850;
  public static final int talkback_value_progress = 2132027851;
  public static final int talkback_value_recorded_duration = 2132027852;
  public static final int talkback_value_sirening = 2132027853;
  public static final int talkback_value_streaming = 2132027854;
  public static final int talkback_view_home_detail = 2132027855;
  public static final int talkback_watch_event_video = 2132027856;
  public static final int talkback_watt = 2132027857;
  public static final int talkback_widget_edit_preset_button = 2132027858;
  public static final int talkback_widget_next_option_button = 2132027859;
  public static final int talkback_widget_previous_option_button = 2132027860;
  /**
   * The IDs are not contiguous at every step. This constant ends one before the next one starts
   * two higher, so neighbouring values cannot be found by adding 1 to an ID.
   */
  public static final int tap_add_favorite = 2132027861;
  public static final int tap_remove_favorite = 2132027862;
  public static final int tap_to_add_your_devices = 2132027863;
  public static final int tap_to_edit_activity_zone = 2132027864;
  public static final int tap_to_enable_white_lamp_tip = 2132027865;
  /**
   * This value is two above the previous one, not one. Any loop or range check over these IDs has
   * to list the fields by name.
   */
  public static final int tap_to_silence_hub = 2132027867;
  public static final int tap_turn_off = 2132027868;
  public static final int tap_turn_on = 2132027869;
  public static final int tap_turn_on_off = 2132027870;
  public static final int tapo_app_need_upgrade_in_device_detail = 2132027871;
  public static final int tapo_app_need_upgrade_in_sub_device_detail = 2132027872;
  public static final int tapo_app_update_needed = 2132027873;
  public static final int tapo_app_update_required = 2132027874;
  public static final int tapo_app_update_tip_hub = 2132027875;
  public static final int tapo_app_update_tip_live = 2132027876;
  public static final int tapo_app_update_tip_ob = 2132027877;
  public static final int tapo_care = 2132027878;
  public static final int tapo_care_ad_close_content = 2132027879;
  public static final int tapo_care_add_camera_to_plan = 2132027880;
  public static final int tapo_care_add_to_plan = 2132027881;
  /**
   * The only_one and over_one variants are separate IDs. The caller chooses between them by count;
   * nothing in this class makes that choice.
   */
  public static final int tapo_care_advanced_feature_alarm_hint_only_one = 2132027882;
  public static final int tapo_care_advanced_feature_alarm_hint_over_one = 2132027883;
  /**
   * The numbered answers, and the questions further down, are separate constants with consecutive
   * values. Pairing answer n with question n is done by name. Their values differ by a fixed 42,
   * but nothing here guarantees that offset, so code should not rely on it.
   */
  public static final int tapo_care_answer_1 = 2132027884;
  public static final int tapo_care_answer_2 = 2132027885;
  public static final int tapo_care_answer_3 = 2132027886;
  public static final int tapo_care_answer_4 = 2132027887;
  public static final int tapo_care_answer_5 = 2132027888;
  public static final int tapo_care_answer_6 = 2132027889;
  public static final int tapo_care_ask_for_feedback = 2132027890;
  public static final int tapo_care_btn_subscribe_later = 2132027891;
  public static final int tapo_care_btn_subscribe_now = 2132027892;
  public static final int tapo_care_cancel_at_website = 2132027893;
  public static final int tapo_care_cancel_in_google_play = 2132027894;
  public static final int tapo_care_cancel_in_phone_settings = 2132027895;
  public static final int tapo_care_change_subscription = 2132027896;
  public static final int tapo_care_cloud_storage_services_conotent = 2132027897;
  public static final int tapo_care_cloud_storage_services_content_new = 2132027898;
  public static final int tapo_care_cloud_storage_trial_bt = 2132027899;
  /**
   * The _V2 suffix makes this a different identifier from the field two lines up. Java names are
   * case sensitive and exact, so each field must be referenced by its full spelling.
   */
  public static final int tapo_care_cloud_stroage_trial_bt_V2 = 2132027900;
  public static final int tapo_care_cloud_videos_have_no_sub_tip = 2132027901;
  public static final int tapo_care_cloud_videos_sub_tip = 2132027902;
  public static final int tapo_care_comments = 2132027903;
  public static final int tapo_care_didnot_work_properly = 2132027904;
  public static final int tapo_care_downgrade_handled_tip = 2132027905;
  public static final int tapo_care_downgrade_handled_tip2 = 2132027906;
  public static final int tapo_care_downgrade_to_handle_tip = 2132027907;
  public static final int tapo_care_encryption_tips = 2132027908;
  public static final int tapo_care_free_member = 2132027909;
  public static final int tapo_care_manage_subscription = 2132027910;
  public static final int tapo_care_me_guide_hint = 2132027911;
  public static final int tapo_care_new_plan_activated = 2132027912;
  public static final int tapo_care_new_plan_fewer_devices_tip1 = 2132027913;
  public static final int tapo_care_new_plan_fewer_devices_tip2 = 2132027914;
  public static final int tapo_care_not_enough_features = 2132027915;
  public static final int tapo_care_other_reasons = 2132027916;
  public static final int tapo_care_person_detection = 2132027917;
  public static final int tapo_care_plan_purchased = 2132027918;
  public static final int tapo_care_plan_unavailable = 2132027919;
  public static final int tapo_care_plan_under_another_id = 2132027920;
  public static final int tapo_care_privileges = 2132027921;
  public static final int tapo_care_purchase_cancel = 2132027922;
  public static final int tapo_care_purchase_error = 2132027923;
  public static final int tapo_care_purchase_failed = 2132027924;
  public static final int tapo_care_purchase_not_support = 2132027925;
  /**
   * The questions run in the same order as the answers above, each one step after the last.
   */
  public static final int tapo_care_question_1 = 2132027926;
  public static final int tapo_care_question_2 = 2132027927;
  public static final int tapo_care_question_3 = 2132027928;
  public static final int tapo_care_question_4 = 2132027929;
  public static final int tapo_care_question_5 = 2132027930;
  public static final int tapo_care_question_6 = 2132027931;
  public static final int tapo_care_select_cameras = 2132027932;
  public static final int tapo_care_sorry_see_go = 2132027933;
  public static final int tapo_care_submit = 2132027934;
  public static final int tapo_care_subscribe_tip = 2132027935;
  public static final int tapo_care_subscription = 2132027936;
  public static final int tapo_care_tip_subscribe = 2132027937;
  public static final int tapo_care_too_expensive = 2132027938;
  public static final int tapo_care_trial_button_words = 2132027939;
  public static final int tapo_care_trial_cancel_not_now = 2132027940;
  public static final int tapo_care_trial_cancel_tip = 2132027941;
  public static final int tapo_care_trial_close_tip = 2132027942;
  public static final int tapo_care_trial_expires_on = 2132027943;
  public static final int tapo_care_trial_open_tip = 2132027944;
  public static final int tapo_care_trial_open_tip2 = 2132027945;
  public static final int tapo_care_trial_stop = 2132027946;
  public static final int tapo_care_trial_tip = 2132027947;
  public static final int tapo_care_trial_title = 2132027948;
  public static final int tapo_care_try_for_free = 2132027949;
  public static final int tapo_care_upgrade_now = 2132027950;
  public static final int tapo_care_weekly_report_instr = 2132027951;
  public static final int tapo_led_auto_off_text = 2132027952;
  public static final int tapo_power_on_always_off_tip = 2132027953;
  public static final int tapo_power_on_always_on_tip = 2132027954;
  public static final int tapo_power_on_last_states_tip = 2132027955;
  public static final int tapo_request_location_permission = 2132027956;
  public static final int tapo_request_permission_once = 2132027957;
  public static final int tapo_smart_light_strip_prefix = 2132027958;
  public static final int tapo_smart_plug_prefix = 2132027959;
  public static final int tapo_smart_power_strip_prefix = 2132027960;
  public static final int tapo_support_kasa_msg = 2132027961;
  public static final int tapo_support_kasa_sub_msg_1 = 2132027962;
  public static final int tapo_support_kasa_sub_msg_2 = 2132027963;
  public static final int tapo_support_kasa_sub_msg_3 = 2132027964;
  public static final int tapo_support_kasa_sub_msg_4 = 2132027965;
  public static final int tapo_support_kasa_sub_msg_link_text = 2132027966;
  public static final int tapo_support_kasa_sub_msg_title = 2132027967;
  public static final int tapo_support_kasa_title = 2132027968;
  /**
   * Constants from here onward come from several unrelated screens. Their order follows the field
   * names alphabetically, not any grouping of features.
   */
  public static final int target_track_care_feature = 2132027969;
  public static final int target_track_care_feature_tip = 2132027970;
  public static final int target_track_introduction = 2132027971;
  public static final int target_track_introduction_c500 = 2132027972;
  public static final int target_track_title = 2132027973;
  /**
   * A gap of two sits before this value. The sequence here skips numbers, so it cannot be treated
   * as a dense array.
   */
  public static final int technical_support_upper = 2132027975;
  public static final int temp_correction = 2132027976;
  public static final int temp_correction_add_new_sensor = 2132027977;
  public static final int temp_correction_add_sensor_note = 2132027978;
  public static final int temp_correction_bind_to_ke110_schedule_toast = 2132027979;
  public static final int temp_correction_bind_to_ke110_setting_toast = 2132027980;
  public static final int temp_correction_change_sensor_not = 2132027981;
  public static final int temp_correction_inner_sensor = 2132027982;
  public static final int temp_correction_inner_sensor_short_name = 2132027983;
  public static final int temp_correction_not_report_data = 2132027984;
  public static final int temp_correction_not_report_data_detail_page = 2132027985;
  public static final int temp_correction_not_report_data_detail_page_msg = 2132027986;
  public static final int temp_correction_not_report_data_detail_page_title = 2132027987;
  public static final int temp_correction_not_report_data_when_off = 2132027988;
  public static final int temp_correction_not_set = 2132027989;
  public static final int temp_correction_not_set_note = 2132027990;
  public static final int temp_correction_note = 2132027991;
  public static final int temp_correction_offline_device_note = 2132027992;
  public static final int temp_correction_other_sensor = 2132027993;
  public static final int temp_correction_out_sensor_offline_detail_page_msg = 2132027994;
  public static final int temp_correction_out_sensor_offline_detail_page_title = 2132027995;
  public static final int temp_correction_outer_sensor = 2132027996;
  public static final int temp_correction_outer_sensor_note = 2132027997;
  public static final int temp_correction_outer_sensor_offline_note = 2132027998;
  public static final int temp_correction_outer_sensor_short_name = 2132027999;
  public static final int temp_correction_sleep_mode_on_note = 2132028000;
  public static final int temp_correction_summer_mode_on_note = 2132028001;
  public static final int temp_correction_tips1 = 2132028002;
  public static final int temp_correction_tips2 = 2132028003;
  public static final int temp_correction_unavailable_sensor = 2132028004;
  /**
   * This message and the one after it are the two sides of one range check. The min and max limits
   * themselves are enforced by the caller, not here.
   */
  public static final int temp_max_cannot_be_lower_than_min = 2132028005;
  public static final int temp_min_cannot_be_higher_than_max = 2132028006;
  /**
   * The gaps around this field, and at temperature_humidity_outside_comfort_zone, again rule out
   * treating the IDs as consecutive.
   */
  public static final int temperature = 2132028008;
  public static final int temperature_humidity_outside_comfort_zone = 2132028010;
  public static final int temperature_offset = 2132028011;
  public static final int temperature_outside_comfort_zone = 2132028012;
  public static final int temperature_range = 2132028013;
  public static final int temperature_reminder = 2132028014;
  /**
   * temperature_unit and temperature_unit_V2 are separate resources with separate values.
   * Switching a caller from one to the other changes which text it gets.
   */
  public static final int temperature_unit = 2132028015;
  public static final int temperature_unit_V2 = 2132028016;
  public static final int tempo = 2132028017;
  public static final int terms_of_use_updated = 2132028018;
  public static final int test = 2132028019;
  public static final int test_complete = 2132028020;
  public static final int test_complete_tip_content = 2132028021;
  public static final int test_dimmer_result_tips = 2132028022;
  public static final int test_light_levels = 2132028023;
  public static final int test_whether_your_lights_are_compatible = 2132028035;
  /**
   * From here on the text_ group has wide and uneven gaps between neighbours, for example
   * 2132028047 to 2132028054 and 2132028134 to 2132028162. Only the named fields are valid IDs.
   */
  public static final int text_active_now = 2132028037;
  public static final int text_add_custom_sound = 2132028039;
  public static final int text_balanced = 2132028047;
  public static final int text_caution = 2132028054;
  public static final int text_constant = 2132028069;
  public static final int text_deselect_all = 2132028080;
  public static final int text_detail = 2132028081;
  public static final int text_high = 2132028106;
  public static final int text_interval = 2132028118;
  public static final int text_login_security = 2132028134;
  public static final int text_low = 2132028135;
  public static final int text_passive = 2132028162;
  public static final int text_relay = 2132028180;
  public static final int text_resend_code = 2132028190;
  /**
   * The countdown shown with this label is supplied by the caller. This ID is separate from
   * text_resend_code above it.
   */
  public static final int text_resend_code_timer = 2132028191;
  public static final int text_scheduled = 2132028197;
  public static final int text_toolbox = 2132028218;
  public static final int text_unknown = 2132028228;
  public static final int the_export_data_done_desc = 2132028241;
  public static final int the_lights_change_brightness_smoothly_without_flickering_during_the_test = 2132028242;
  public static final int the_lights_may_flicker_or_turn_off_during_the_test = 2132028243;
  public static final int thermo_hygrometer = 2132028246;
  public static final int thermostat = 2132028247;
  public static final int thermostat_param = 2132028248;
  public static final int thermostatic_radiator_valves = 2132028249;
  /**
   * The next-event format strings are used as format patterns. The values that fill them come from
   * the caller, not from this class.
   */
  public static final int thing_next_event_away_mode_end_format = 2132028252;
  public static final int thing_next_event_away_mode_starts_format = 2132028253;
  public static final int thing_next_event_schedule_enter_sleep_mode = 2132028254;
  public static final int thing_next_event_schedule_speed_level = 2132028255;
  public static final int thing_next_event_timer_enter_sleep_mode = 2132028256;
  public static final int thing_next_event_timer_speed_level = 2132028257;
  public static final int thing_next_event_turn_off_format = 2132028258;
  public static final int thing_next_event_turn_on_format = 2132028259;
  public static final int third_part_services_tips = 2132028260;
  public static final int third_part_services_title = 2132028261;
  public static final int third_part_status_linked = 2132028262;
  public static final int third_part_status_unlinked = 2132028263;
  public static final int this_camera = 2132028272;
  public static final int this_month = 2132028274;
  public static final int this_phone_tablet = 2132028275;
  public static final int this_week = 2132028276;
  /**
   * three_outlet and three_outlets are two IDs, so picking the singular or plural is left to the
   * caller.
   */
  public static final int three_outlet = 2132028277;
  public static final int three_outlets = 2132028278;
  public static final int three_way = 2132028279;
  /**
   * This value jumps by 44 from the one before it, the largest step in this class.
   */
  public static final int threshold = 2132028323;
  public static final int threshold_input_tip = 2132028324;

/**
 * String resource identifiers for threshold, timer, timezone, TRV and other UI text keys.
 */
  /**
   * Each value here is a compile-time constant, so Java copies it into every class that reads it.
   * If a value changes, every class that uses it must be recompiled, or it will keep the old
   * number.
   */
  public static final int threshold_value = 2132028325;

  public static final int ths_effective_range_test_note = 2132028326;

  public static final int ths_effective_range_test_option_1 = 2132028327;

  public static final int ths_effective_range_test_option_2 = 2132028328;

  public static final int ths_export_data = 2132028329;

  public static final int ths_export_data_desc = 2132028330;

  public static final int ths_export_data_done = 2132028331;

  public static final int ths_offline_troubleshooting_tip = 2132028332;

  public static final int ths_placement_guide_before_note = 2132028333;

  public static final int ths_placement_guide_before_note_1 = 2132028334;

  public static final int ths_placement_guide_before_note_2 = 2132028335;

  public static final int ths_placement_guide_indoors = 2132028336;

  public static final int ths_placement_guide_option_1 = 2132028337;

  public static final int ths_placement_guide_option_1_title = 2132028338;

  public static final int ths_placement_guide_option_2_a = 2132028339;

  public static final int ths_placement_guide_option_2_b = 2132028340;

  public static final int ths_placement_guide_option_2_title = 2132028341;

  public static final int ths_placement_guide_option_3_a = 2132028342;

  public static final int ths_placement_guide_option_3_b = 2132028343;

  public static final int ths_placement_guide_option_3_title = 2132028344;

  public static final int ths_tip_for_use_1 = 2132028345;

  public static final int ths_tip_for_use_2 = 2132028346;

  public static final int ths_tip_for_use_3 = 2132028347;

  /**
   * The numbers are not contiguous: 2132028347 is followed by 2132028349. Never find a
   * neighbouring key by adding or subtracting from another one.
   */
  public static final int tilt = 2132028349;

  public static final int time_h = 2132028350;

  public static final int time_m = 2132028351;

  public static final int time_min = 2132028352;

  public static final int time_min_sec = 2132028353;

  public static final int time_minute = 2132028354;

  public static final int time_minute_abbr = 2132028355;

  public static final int time_minutes = 2132028356;

  public static final int time_of_use_setting_tip = 2132028357;

  public static final int time_past_midnight = 2132028358;

  public static final int time_second = 2132028359;

  public static final int time_second_abbr = 2132028360;

  public static final int time_seconds = 2132028361;

  /**
   * The gap from 2132028361 to 2132028377 is another break in the sequence. Nearby names do not
   * mean nearby values.
   */
  public static final int timer_sleep_mode_text = 2132028377;

  public static final int timer_speed_certain_level_text = 2132028378;

  public static final int timer_speed_level_text = 2132028379;

  public static final int timezone = 2132028382;

  public static final int timezone_change_note = 2132028383;

  public static final int timezone_change_tips = 2132028384;

  public static final int timezone_not_set_message = 2132028385;

  public static final int timezone_rule_change_guide_content = 2132028386;

  public static final int timezone_rule_change_guide_detail_rule = 2132028387;

  public static final int timezone_rule_change_guide_device_list_title = 2132028388;

  public static final int timezone_rule_change_guide_title = 2132028389;

  public static final int timezone_rule_change_note_bc = 2132028390;

  public static final int timezone_rule_change_offline_hint = 2132028391;

  public static final int timezone_rule_change_update_all_failed_toast = 2132028392;

  public static final int timezone_rule_change_update_count = 2132028393;

  public static final int timezone_rule_change_update_failed_toast = 2132028394;

  public static final int timezone_rule_change_update_success_toast = 2132028395;

  public static final int tip_device_loading = 2132028399;

  public static final int tip_device_offline = 2132028400;

  public static final int tip_sensor_not_set_to_go_back = 2132028401;

  public static final int tip_step = 2132028402;

  public static final int title_config_price = 2132028405;

  public static final int title_price_all_set = 2132028408;

  public static final int title_sensor_not_set = 2132028409;

  public static final int title_summer_date_picker = 2132028411;

  public static final int title_winter_date_picker = 2132028413;

  public static final int toast_delete_home = 2132028414;

  /**
   * toast_delete_home_V2 is a separate ID from toast_delete_home (2132028415 vs 2132028414).
   * Changing one key has no effect on text shown through the other.
   */
  public static final int toast_delete_home_V2 = 2132028415;

  public static final int toast_limit_permissions = 2132028416;

  public static final int toast_unable_to_connect_cloud_server = 2132028420;

  public static final int toast_unable_to_connect_internet = 2132028421;

  public static final int today = 2132028424;

  public static final int todays_savings = 2132028425;

  public static final int todays_total = 2132028426;

  public static final int tomorrow = 2132028428;

  public static final int too_cool = 2132028429;

  public static final int too_dry = 2132028430;

  public static final int too_humid = 2132028431;

  public static final int too_many_login_attempt = 2132028434;

  public static final int too_warm = 2132028435;

  public static final int total_devices = 2132028436;

  public static final int tp_link_id = 2132028453;

  public static final int tpds_close = 2132028482;

  public static final int tpds_common_loading = 2132028483;

  public static final int tpds_progress_button_default_label = 2132028484;

  /**
   * The hour, minute and space keys are consecutive here (2132028485 to 2132028487). Still, refer
   * to them by name, as other groups in this class have gaps.
   */
  public static final int tpds_time_picker_duration_hour = 2132028485;

  public static final int tpds_time_picker_duration_minute = 2132028486;

  public static final int tpds_time_picker_duration_space = 2132028487;

  public static final int trigger_levels = 2132028502;

  public static final int trigger_levels_with_lux = 2132028503;

  public static final int troubleshooting_press_button_check_hub_make_a_voice_prompt = 2132028514;

  public static final int trough = 2132028515;

  public static final int trusted_devices = 2132028516;

  public static final int trusted_devices_bottom_description = 2132028517;

  public static final int trusted_devices_last_login_time = 2132028519;

  public static final int trusted_login_record_with_mfa_enable_bottom_dialog_subtitle = 2132028520;

  public static final int trv_Silent_mode_tip = 2132028521;

  public static final int trv_add_rule = 2132028522;

  public static final int trv_add_sensor_tip = 2132028523;

  public static final int trv_anti_blocking_hint = 2132028524;

  public static final int trv_anti_blocking_schedule_title = 2132028525;

  public static final int trv_anti_blocking_title = 2132028526;

  public static final int trv_auto_shutoff_duration = 2132028527;

  public static final int trv_auto_shutoff_duration_hint = 2132028528;

  public static final int trv_average_temperature = 2132028529;

  public static final int trv_based_on_sunset_and_sunrise = 2132028530;

  /**
   * Offset arithmetic on the battery keys gives the wrong key. trv_battery_e1 + 1 is
   * trv_battery_e2 (2132028532), but e1 + 2 is trv_battery_e2_new (2132028533), not
   * trv_battery_e3, which is e1 + 3 (2132028534). Select each key by its own name.
   */
  public static final int trv_battery_e1 = 2132028531;

  public static final int trv_battery_e2 = 2132028532;

  /**
   * trv_battery_e2_new has its own ID, separate from trv_battery_e2. Choosing one over the other
   * picks a different resource, not an alias.
   */
  public static final int trv_battery_e2_new = 2132028533;

  public static final int trv_battery_e3 = 2132028534;

  public static final int trv_boost_guide_v2 = 2132028535;

  public static final int trv_boost_settings = 2132028536;

  public static final int trv_boost_temp_max = 2132028537;

  public static final int trv_calibrate = 2132028538;

  public static final int trv_calibrating = 2132028539;

  public static final int trv_calibration_introduce = 2132028540;

  public static final int trv_calibration_introduce2 = 2132028541;

  public static final int trv_celsius_unit = 2132028542;

  public static final int trv_child_protection_hint = 2132028543;

  /**
   * Like the other _V2, _v2 and _V3 keys in this class, this has its own value. Callers choose a
   * variant by which constant they pass.
   */
  public static final int trv_child_protection_hint_V2 = 2132028544;

  public static final int trv_child_protection_title = 2132028545;

  public static final int trv_current_select_rule = 2132028546;

  public static final int trv_current_temp_is = 2132028547;

  public static final int trv_current_temp_up_case = 2132028548;

  public static final int trv_current_temp_up_case_v2 = 2132028549;

  public static final int trv_current_temperature = 2132028550;

  public static final int trv_device_error = 2132028551;

  public static final int trv_device_error_tip = 2132028554;

  public static final int trv_device_not_working = 2132028555;

  public static final int trv_device_off = 2132028556;

  public static final int trv_device_offline_no_data = 2132028557;

  public static final int trv_display_choose_tip = 2132028558;

  public static final int trv_display_orientation_title = 2132028559;

  public static final int trv_display_settings_title = 2132028560;

  public static final int trv_early_start_off_hint = 2132028562;

  public static final int trv_early_start_off_hint_smart_device = 2132028563;

  public static final int trv_early_start_off_hint_v2 = 2132028564;

  public static final int trv_early_start_on_hint = 2132028565;

  public static final int trv_early_start_on_hint_smart_device = 2132028566;

  public static final int trv_early_start_on_hint_v2 = 2132028567;

  public static final int trv_early_start_title = 2132028568;

  public static final int trv_edit_rule_error_cross_the_day_tip = 2132028569;

  public static final int trv_edit_rule_error_tip1 = 2132028570;

  public static final int trv_edit_rule_error_tip2 = 2132028571;

  public static final int trv_edit_rules = 2132028572;

  public static final int trv_effective_time = 2132028573;

  public static final int trv_everyday_v2 = 2132028574;

  public static final int trv_fahrenheit_unit = 2132028575;

  public static final int trv_finish_progress_calibration = 2132028576;

  public static final int trv_frost_protection = 2132028577;

  public static final int trv_frost_protection_hint = 2132028578;

  public static final int trv_frost_protection_hint_intro = 2132028579;

  public static final int trv_frost_protection_hint_note = 2132028580;

  public static final int trv_frost_protection_item_title = 2132028581;

  public static final int trv_group_devices_limit = 2132028582;

  public static final int trv_heating = 2132028583;

  public static final int trv_heating_off = 2132028584;

  public static final int trv_heating_paused = 2132028585;

  public static final int trv_heating_to = 2132028586;

  public static final int trv_heating_to_v2 = 2132028587;

  public static final int trv_how_to_replace_batteries = 2132028588;

  public static final int trv_how_to_replace_battery = 2132028589;

  public static final int trv_humidity_offset = 2132028591;

  public static final int trv_inside_temperature = 2132028592;

  public static final int trv_install_activate_new_valve_hint = 2132028593;

  public static final int trv_install_activate_new_valve_title = 2132028594;

  public static final int trv_install_before_you_start_hint = 2132028595;

  public static final int trv_install_choose_proper_adapter = 2132028596;

  public static final int trv_install_choose_proper_adapter_tip_1 = 2132028597;

  public static final int trv_install_horizontal = 2132028598;

  public static final int trv_install_new_valve_for_connector = 2132028599;

  public static final int trv_install_new_valve_for_connector_description = 2132028600;

  public static final int trv_install_new_valve_for_non_connector = 2132028601;

  public static final int trv_install_new_valve_for_non_connector_description = 2132028602;

  public static final int trv_install_new_valve_for_remove_valve = 2132028603;

  public static final int trv_install_new_valve_for_remove_valve_description = 2132028604;

  public static final int trv_install_new_valve_title = 2132028605;

  public static final int trv_install_power_on_valve_step_1 = 2132028606;

  public static final int trv_install_power_on_valve_title = 2132028607;

  public static final int trv_install_vertical = 2132028608;

  public static final int trv_install_wireless_led_blinking = 2132028609;

  public static final int trv_install_wireless_led_not_blinking = 2132028610;

  public static final int trv_install_wireless_led_not_blinking_tip_1 = 2132028611;

  public static final int trv_install_wireless_led_not_blinking_tip_2 = 2132028612;

  public static final int trv_installation_orientation_title = 2132028613;

  public static final int trv_leave = 2132028616;

  public static final int trv_low_battery_not_work_tip = 2132028617;

  public static final int trv_low_battery_tip = 2132028618;

  public static final int trv_mon_fri = 2132028619;

  public static final int trv_mon_tue_wed_thu_fri = 2132028620;

  public static final int trv_night_mode_custom = 2132028621;

  public static final int trv_night_mode_from = 2132028622;

  public static final int trv_night_mode_switch_tips_tv = 2132028623;

  public static final int trv_night_mode_title = 2132028624;

  public static final int trv_night_mode_to = 2132028625;

  public static final int trv_not_full_schedule_tips = 2132028626;

  public static final int trv_not_support_anti_blocking_dialog_title = 2132028627;

  public static final int trv_not_support_anti_blocking_hint = 2132028628;

  public static final int trv_notify_me = 2132028629;

  public static final int trv_notify_me_and_turn_off = 2132028630;

  public static final int trv_notify_me_and_turn_off_heating = 2132028631;

  public static final int trv_notify_turn_off_hint = 2132028632;

  public static final int trv_notify_turn_off_hint_note = 2132028633;

  public static final int trv_offline_reset_hint = 2132028636;

  public static final int trv_offline_trigger_device_by_adjust_temp = 2132028637;

  public static final int trv_offset_tip1 = 2132028638;

  public static final int trv_offset_tip2 = 2132028639;

  public static final int trv_onboarding_make_sure_led_blinking = 2132028640;

  public static final int trv_onboarding_pair_failed_reset_hint = 2132028641;

  public static final int trv_only_notify_me = 2132028642;

  public static final int trv_open_window_detected = 2132028643;

  public static final int trv_paused = 2132028644;

  public static final int trv_power = 2132028645;

  public static final int trv_previous = 2132028646;

  public static final int trv_progress_calibration_on_tip = 2132028647;

  public static final int trv_progress_calibration_title = 2132028648;

  public static final int trv_regular = 2132028649;

  public static final int trv_remove_scale_hint = 2132028650;

  public static final int trv_remove_scale_now = 2132028651;

  public static final int trv_remove_scale_title = 2132028652;

  public static final int trv_removing_scale = 2132028653;

  public static final int trv_replace_battery_new_battery_hint = 2132028654;

  public static final int trv_replace_the_cover = 2132028655;

  public static final int trv_report = 2132028656;

  public static final int trv_report_current_temp = 2132028657;

  public static final int trv_report_frost_protection = 2132028658;

  public static final int trv_report_month_desc = 2132028659;

  public static final int trv_restart_remove_cover = 2132028660;

  public static final int trv_restart_take_out_batteries_and_put_back = 2132028661;

  public static final int trv_schedule_day = 2132028662;

  public static final int trv_schedule_heat_to_temp_from_time = 2132028663;

  public static final int trv_schedule_heating_off_at = 2132028664;

  public static final int trv_schedule_set_temperature_to_from_time = 2132028665;

  public static final int trv_select_profile = 2132028666;

  public static final int trv_select_schedule_mode_tips1 = 2132028667;

  public static final int trv_select_schedule_mode_tips2 = 2132028668;

  public static final int trv_select_schedule_mode_tips3 = 2132028669;

  public static final int trv_sensor_offline_tip = 2132028670;

  public static final int trv_sensors_offline_tip = 2132028671;

  public static final int trv_setting_to_temp = 2132028672;

  public static final int trv_shutdown_mode_hint = 2132028673;

  public static final int trv_shutdown_mode_thimble_close_hint = 2132028674;

  public static final int trv_shutdown_mode_thimble_open_hint = 2132028675;

  public static final int trv_shutdown_mode_title = 2132028676;

  public static final int trv_shutdown_mode_valve_full_closed = 2132028677;

  public static final int trv_shutdown_mode_valve_full_open = 2132028678;

  public static final int trv_shutdown_summer_mode_title = 2132028679;

  public static final int trv_shutoff_duration = 2132028680;

  public static final int trv_silent_mode = 2132028681;

  public static final int trv_single_day_v2 = 2132028682;

  public static final int trv_sleep_mode_on = 2132028683;

  public static final int trv_smart_control = 2132028684;

  public static final int trv_smart_control_on_tips = 2132028685;

  public static final int trv_smart_trigger_input_temperature_hint_float = 2132028686;

  public static final int trv_standard_mode_tip = 2132028687;

  public static final int trv_summer_mode_on = 2132028688;

  public static final int trv_sunrise = 2132028691;

  public static final int trv_sunset = 2132028692;

  public static final int trv_sync_rule_to = 2132028693;

  public static final int trv_sync_rules = 2132028694;

  public static final int trv_sync_smart_control_top_tips1 = 2132028695;

  public static final int trv_sync_smart_control_top_tips2 = 2132028696;

  public static final int trv_sync_to = 2132028697;

  public static final int trv_synchronization = 2132028698;

  public static final int trv_temp_record = 2132028701;

  public static final int trv_temperature_offset_hint = 2132028702;

  public static final int trv_temperature_range_hint = 2132028703;

  public static final int trv_temperature_range_tip = 2132028704;

  public static final int trv_temperature_unit_banner = 2132028705;

  public static final int trv_thimble_full_close_hint = 2132028706;

  public static final int trv_thimble_full_open_hint = 2132028707;

  public static final int trv_thimble_state_banner = 2132028708;

  public static final int trv_time_divider = 2132028709;

  public static final int trv_timer_start_heating_to = 2132028710;

  /**
   * In each troubleshooting group the numbered tips come before the title: the e1 tips are
   * 2132028711 to 2132028713 and the title is 2132028714. Do not assume the title has the lowest
   * value in its group.
   */
  public static final int trv_trouble_shooting_e1_1_tips = 2132028711;

  public static final int trv_trouble_shooting_e1_2_tips = 2132028712;

  public static final int trv_trouble_shooting_e1_3_tips = 2132028713;

  public static final int trv_trouble_shooting_e1_title = 2132028714;

  /**
   * The e2 group has four tips (2132028715 to 2132028718) where e1 has three. Code that loops over
   * tips by count needs a separate count for each group.
   */
  public static final int trv_trouble_shooting_e2_1_tips = 2132028715;

  public static final int trv_trouble_shooting_e2_2_tips = 2132028716;

  public static final int trv_trouble_shooting_e2_3_tips = 2132028717;

  public static final int trv_trouble_shooting_e2_4_tips = 2132028718;

  public static final int trv_trouble_shooting_e2_title = 2132028719;

  public static final int trv_turbo_mode = 2132028720;

  public static final int trv_turbo_mode_tip = 2132028721;

  public static final int trv_turn_off_heating = 2132028722;

  public static final int trv_two_string = 2132028723;

  public static final int trv_valve_control = 2132028725;

  public static final int trv_weekday_sat_sun_v2 = 2132028726;

  public static final int trv_when_open_window_detected = 2132028727;

  public static final int trv_when_window_detected_open = 2132028728;

  public static final int trv_window_open_hint = 2132028729;

  public static final int trv_window_open_hint_1 = 2132028730;

  public static final int trv_window_open_hint_V2 = 2132028731;

  public static final int trv_window_open_hint_V3 = 2132028732;

  public static final int trv_window_open_shutoff_duration_tips = 2132028733;

  public static final int trv_window_open_tip = 2132028734;

  public static final int trv_window_open_tip2 = 2132028735;

  public static final int trv_window_open_tips_1 = 2132028736;

  public static final int trv_window_open_tips_1_note = 2132028737;

  /**
   * trv_window_open_title (2132028740) comes three values after trv_window_open_tips_1_note
   * (2132028737). Related keys in this class can be several values apart.
   */
  public static final int trv_window_open_title = 2132028740;

  public static final int try_again = 2132028741;

  public static final int tss_add_now = 2132028743;

  public static final int tss_choose_a_network = 2132028744;

  public static final int tss_device_already_added_hint = 2132028745;

  public static final int tss_found_a_device_hint = 2132028746;

  public static final int tss_found_a_device_title = 2132028747;

  public static final int tss_scanning_for_nearby_devices = 2132028748;

  public static final int tss_select_wifi_network_to_connect = 2132028749;

  public static final int tunable = 2132028751;

  public static final int turn_device_off = 2132028752;

  public static final int turn_device_off_lowercase = 2132028753;

  public static final int turn_device_on = 2132028754;

  public static final int turn_device_on_lowercase = 2132028755;

  public static final int turn_off_alarm = 2132028756;

  public static final int turn_off_anyway = 2132028757;

  public static final int turn_off_mfa = 2132028762;

  public static final int turn_off_notifications_tips = 2132028765;

  public static final int turn_off_subtitle = 2132028766;

  public static final int turn_off_vpn_hint = 2132028769;

  public static final int turn_on = 2132028770;

  public static final int turn_on_ai_detection = 2132028771;

  public static final int turn_on_anyway = 2132028772;

  public static final int turn_on_mfa = 2132028775;

  public static final int turn_on_mfa_guide_title = 2132028776;

  public static final int turn_on_mfa_subtitle_1 = 2132028777;

  public static final int turn_on_mfa_subtitle_2 = 2132028778;

  public static final int turn_on_to_receive_notifications_about_your_tapo_devices = 2132028781;

  public static final int turn_smart_plug = 2132028784;

  public static final int tv_activity_zone_hint = 2132028785;

  public static final int tv_ifttt = 2132028786;

  public static final int tv_person_detection_hint = 2132028787;

  public static final int tv_person_detection_seekbar_hint = 2132028788;

  public static final int tv_person_detection_seekbar_title = 2132028789;

  public static final int two_gang = 2132028791;

  public static final int two_many_code_request_in_24_hours = 2132028792;

  public static final int two_outlet = 2132028793;

  public static final int two_outlets = 2132028794;

  public static final int two_step_update_app = 2132028795;

  public static final int two_step_update_app_hint = 2132028796;

  public static final int two_step_verification = 2132028797;

  /**
   * two_step_verification_description is 2132028799, which skips 2132028798 after
   * two_step_verification. Do not derive the description key from the title key.
   */
  public static final int two_step_verification_description = 2132028799;

  /**
   * The sequence jumps from 2132028799 to 2132028923 here, the largest break in this class.
   */
  public static final int unbind_connected_service_message = 2132028923;

  public static final int unbind_connected_service_title = 2132028924;

  public static final int unbound = 2132028925;

  public static final int unencrypted = 2132028926;

  public static final int unit_fps = 2132028928;

  public static final int unit_hours = 2132028929;

  /**
   * unit_minutes and unit_minutes2 are separate IDs, 2132028932 and 2132028933. Swapping them
   * changes which resource is looked up.
   */
  public static final int unit_minutes = 2132028932;

  public static final int unit_minutes2 = 2132028933;

  public static final int unit_square_feet = 2132028934;

  public static final int unit_square_meter = 2132028935;

  public static final int unlimited_cloud_storage = 2132028937;

  public static final int unlimited_cloud_storage_tip = 2132028938;

  public static final int unlimited_cloud_storage_tip_v2 = 2132028939;

  public static final int unlink_third_party_tips = 2132028940;

  public static final int unselect_candidate_terminal_title = 2132028947;

  public static final int unsubscribed = 2132028948;

  public static final int untrust_terminal_title = 2132028952;

  public static final int untrust_this_device = 2132028953;

  public static final int unusual_sign_in_activity_desc = 2132028955;

  public static final int unusual_sign_in_activity_title = 2132028956;

  public static final int up_to_date = 2132028958;

  public static final int up_to_time_can_set_a_day = 2132028959;

  public static final int update = 2132028960;

  public static final int update_again = 2132028961;

  public static final int update_part_battery_disallow = 2132028964;

  public static final int update_part_download_failure = 2132028965;

  public static final int update_part_downloaded_but_not_transferred = 2132028966;

  public static final int update_part_failed = 2132028967;

  /**
   * update_part_failed_for1 is a different key from update_part_failed, one value apart. Some
   * update_part keys have suffixes and some don't, so match them exactly by name.
   */
  public static final int update_part_failed_for1 = 2132028968;

  public static final int update_part_transfer_failed = 2132028969;

  public static final int update_part_update_failure = 2132028970;

  public static final int update_required = 2132028973;

  public static final int update_smart_plug = 2132028974;

  public static final int update_tapo_app = 2132028975;

  public static final int upgrade_tapo_app_re_add_device = 2132028976;

  public static final int upgrade_tapo_care = 2132028977;

  public static final int upgrade_tapo_care_to_unlock = 2132028978;

  public static final int upgraded_energy_monitoring_intro = 2132028979;

  public static final int upgraded_energy_monitoring_title = 2132028980;

  public static final int upnp = 2132028981;

  public static final int upnp_setting_hint = 2132028983;

  public static final int usage = 2132028984;

  public static final int use_overheat_device_again_100_explanation = 2132029001;

  public static final int use_overheat_device_again_explanation = 2132029002;

  public static final int use_with_confidence = 2132029003;

  public static final int use_with_confidence_message = 2132029004;

  public static final int vaccum = 2132029021;

  public static final int value_home_and_light_color = 2132029022;

    public static final int widgetui_app_widget_scene_failed_error = com.jaltatia.kasa_android.R.string.widgetui_app_widget_scene_failed_error;
    public static final int widgetui_device_offline = com.jaltatia.kasa_android.R.string.widgetui_device_offline;
    public static final int widgetui_error_device_does_not_exist = com.jaltatia.kasa_android.R.string.widgetui_error_device_does_not_exist;
    public static final int widgetui_error_not_login = com.jaltatia.kasa_android.R.string.widgetui_error_not_login;
    public static final int widgetui_go_to_kasa = com.jaltatia.kasa_android.R.string.widgetui_go_to_kasa;
    public static final int widgetui_kasa_trv_inside_temp = com.jaltatia.kasa_android.R.string.widgetui_kasa_trv_inside_temp;
    public static final int widgetui_select_a_device = com.jaltatia.kasa_android.R.string.widgetui_select_a_device;
    public static final int widgetui_select_a_shortcut = com.jaltatia.kasa_android.R.string.widgetui_select_a_shortcut;
    public static final int widgetui_sign_in = com.jaltatia.kasa_android.R.string.widgetui_sign_in;
}
