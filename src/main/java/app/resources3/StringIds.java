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
}
