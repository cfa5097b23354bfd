package app.resources4;

/**
 * Holds int identifiers for string resources, one per name. Fields initialized with a literal are
 * compile-time constants, so Java copies their values into every class that reads them; changing a
 * literal here has no effect on such callers until they are recompiled too. Fields declared
 * without a literal are blank finals and are not constant expressions, so they are read from this
 * class at run time instead of being copied.
 */
public abstract class StringIds {

    /**
     * Values with literals rise by exactly one from field to field in declaration order. For
     * example, this is 2132017642, the field two below is 2132017644, and the one after that is
     * 2132017646. A literal that breaks that step would stand out against its neighbours.
     */
    public static final int alert_disabled_microphone_message = 2132017642;

    /**
     * This is a blank final, so any code that switches on it cannot use it as a case label; only
     * the fields with literal values qualify as case constants.
     */
    public static final int alert_disabled_microphone_title;

    /**
     * The value 2132017644 is two above alert_disabled_microphone_message. That leaves 2132017643
     * unused by any literal between them.
     */
    public static final int alert_disabled_notifications_do_not_allow = 2132017644;

    public static final int alert_disabled_notifications_message;

    public static final int alert_exit_setup_desc = 2132017646;

    public static final int alert_exit_setup_title;

    public static final int alert_external_storage_allow_permission_custom_icon_message;

    public static final int alert_external_storage_allow_permission_download_video_message;

    public static final int alert_external_storage_allow_permission_title;

    public static final int alert_feedback_sent;

    /**
     * The values restart their one-per-field run here at 2132017652 after the blank finals above.
     * 2132017646 plus one step for each of the six fields between gives 2132017652.
     */
    public static final int alert_finishing_configuration_message = 2132017652;

    public static final int alert_finishing_configuration_title = 2132017653;

    public static final int alert_fw_update_failed_message = 2132017654;

    public static final int alert_fw_update_failed_title = 2132017655;

    public static final int alert_fw_update_interrupted = 2132017656;

    public static final int alert_fw_update_lost_connection_message = 2132017657;

    public static final int alert_fw_update_lost_connection_title = 2132017658;

    public static final int alert_give_feedback_message = 2132017659;

    public static final int alert_give_feedback_title = 2132017660;

    public static final int alert_glad_you_enjoy_kasa_message = 2132017661;

    public static final int alert_glad_you_enjoy_kasa_title = 2132017662;

    public static final int alert_hub_sounds_disabled_message;

    public static final int alert_hub_sounds_disabled_title;

    public static final int alert_iotrouter_establish_network_wrong_tips = 2132017665;

    public static final int alert_iotrouter_establish_network_wrong_title = 2132017666;

    public static final int alert_iotrouter_establish_network_wrong_title_iOS = 2132017667;

    public static final int alert_ip_setup_failed_message = 2132017668;

    public static final int alert_ip_setup_failed_title = 2132017669;

    public static final int alert_location_allow_permission_configure_message;

    public static final int alert_location_allow_permission_title;

    public static final int alert_location_assistant_failed_message = 2132017672;

    public static final int alert_location_assistant_failed_title = 2132017673;

    public static final int alert_location_required_for_adding_device = 2132017674;

    public static final int alert_location_required_for_bulb_color_brightness_message = 2132017675;

    public static final int alert_location_required_for_sunrise_sunset_message = 2132017676;

    public static final int alert_location_required_title = 2132017677;

    public static final int alert_location_service_disabled_message = 2132017678;

    public static final int alert_location_service_disabled_title;

    /**
     * The spelling "udpate" in this name differs from the title field below. Code refers to each
     * field by exactly the name shown, so renaming it breaks every reader.
     */
    public static final int alert_location_udpate_failed_message = 2132017680;

    public static final int alert_location_update_failed_title = 2132017681;

    public static final int alert_login_required_create_scene_message = 2132017682;

    public static final int alert_login_required_remote_control_message = 2132017683;

    public static final int alert_login_required_remote_control_title = 2132017684;

    public static final int alert_lost_connection_message;

    public static final int alert_lost_connection_title;

    public static final int alert_make_sure_connect_home_wifi_message = 2132017687;

    public static final int alert_make_sure_connect_home_wifi_title = 2132017688;

    public static final int alert_may_lose_connection;

    public static final int alert_network_issue_message = 2132017690;

    public static final int alert_network_issue_no_internet = 2132017691;

    public static final int alert_network_issue_switch_wifi = 2132017692;

    public static final int alert_network_issue_title = 2132017693;

    public static final int alert_network_issue_wifi_required = 2132017694;

    public static final int alert_network_not_found_message = 2132017695;

    public static final int alert_network_not_found_title = 2132017696;

    public static final int alert_no_associated_account_title;

    public static final int alert_no_location_service_message = 2132017698;

    public static final int alert_no_location_service_title = 2132017699;

    public static final int alert_photoPermission_desc = 2132017700;

    public static final int alert_photoPermission_title = 2132017701;

    public static final int alert_prompt_delete_device;

    public static final int alert_reconfigure_re_network = 2132017703;

    public static final int alert_record_audio_allow_permission_hold_to_talk_message;

    public static final int alert_record_audio_allow_permission_title;

    /**
     * This "remonte" pair and the alert_remote_control_error pair below are separate fields with
     * separate values, 2132017706 and 2132017713. A lookup by one name never returns the other's
     * id.
     */
    public static final int alert_remonte_control_error_message = 2132017706;

    public static final int alert_remonte_control_error_title = 2132017707;

    public static final int alert_remote_control_disabled_different_account = 2132017708;

    public static final int alert_remote_control_disabled_not_home_network = 2132017709;

    public static final int alert_remote_control_disabled_not_logged_in = 2132017710;

    public static final int alert_remote_control_disabled_title;

    public static final int alert_remote_control_disabled_unverified = 2132017712;

    public static final int alert_remote_control_error_message = 2132017713;

    public static final int alert_remote_control_error_title = 2132017714;

    public static final int alert_remote_control_not_home_network = 2132017715;

    public static final int alert_remove_unreachable_Device_message = 2132017716;

    public static final int alert_remove_unreachable_Device_title = 2132017717;

    public static final int alert_report_on_the_way_message = 2132017718;

    public static final int alert_report_on_the_way_title = 2132017719;

    public static final int alert_resend_verification_email = 2132017720;

    public static final int alert_resetting_device;

    public static final int alert_router_already_configured_tip_one_desc = 2132017722;

    public static final int alert_router_already_configured_tip_one_title = 2132017723;

    public static final int alert_router_already_configured_tip_two_desc = 2132017724;

    public static final int alert_router_already_configured_tip_two_title = 2132017725;

    public static final int alert_save_smart_action_error_message;

    public static final int alert_save_smart_action_error_title;

    public static final int alert_scene_device_unreachable_message = 2132017728;

    public static final int alert_scene_device_unreachable_title = 2132017729;

    public static final int alert_scene_no_longer_exists_title = 2132017730;

    public static final int alert_scene_play_error_message = 2132017731;

    public static final int alert_scene_unknown = 2132017732;

    public static final int alert_set_up_5ghz_title = 2132017733;

    public static final int alert_setting_creation_fail_message = 2132017734;

    public static final int alert_setting_creation_fail_title;

    public static final int alert_setup_failed_message = 2132017736;

    public static final int alert_setup_failed_title = 2132017737;

    public static final int alert_skip_login_message = 2132017738;

    public static final int alert_skip_login_title = 2132017739;

    public static final int alert_something_wrong_error_message;

    public static final int alert_something_wrong_error_title;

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

    public static final int alert_still_need_permission_title = 2132017752;

    public static final int alert_title_router_already_configured = 2132017753;

    public static final int alert_turn_on_extended_network = 2132017754;

    public static final int alert_unblock_client_title;

    public static final int alert_unreachable_desc;

    public static final int alert_unreachable_title;

    public static final int alert_unverified_email_create_scene_message = 2132017758;

    public static final int alert_unverified_email_message = 2132017759;

    public static final int alert_unverified_email_remote_control_message = 2132017760;

    public static final int alert_unverified_email_remote_control_title;

    public static final int alert_unverified_email_set_timezone_location;

    public static final int alert_unverified_email_title = 2132017763;

    public static final int alert_use_location_permission_getting;

    public static final int alert_use_location_permission_title;

    public static final int alert_use_location_title = 2132017766;

    /**
     * The name is spelled "verfication" as it stands, and callers must use that exact spelling.
     */
    public static final int alert_verfication_email_message = 2132017767;

    public static final int alert_verfication_email_title;

    public static final int alert_wep_not_supported_message = 2132017769;

    public static final int alert_wep_not_supported_title = 2132017770;

    public static final int alexa_account_connect_failed_detail;

    public static final int alexa_account_connected_detail;

    public static final int alexa_account_connected_title;

    public static final int alexa_app_to_app_link_kasa_skill = 2132017774;

    public static final int alexa_app_to_app_link_tapo_skill = 2132017775;

    public static final int alexa_auth_able_tips2 = 2132017776;

    public static final int alexa_auth_able_tips3 = 2132017777;

    public static final int alexa_auth_able_tips4 = 2132017778;

    public static final int alexa_auth_privacy_policy = 2132017779;

    public static final int alexa_auth_will_be_able = 2132017780;

    public static final int alexa_integration_add_kasa_to_alexa_title = 2132017781;

    public static final int alexa_integration_detail;

    public static final int alexa_integration_message1 = 2132017783;

    public static final int alexa_integration_message2 = 2132017784;

    public static final int alexa_integration_message3 = 2132017785;

    public static final int alexa_integration_title;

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

    public static final int almost_done_config_message;

    public static final int almost_done_config_message_2;

    public static final int almost_done_config_message_plural;

    public static final int almost_done_exclamation_title;

    public static final int almost_done_message = 2132017814;

    public static final int almost_done_message_2;

    public static final int almost_done_message_tws = 2132017816;

    public static final int almost_done_title;

    public static final int almost_done_title_tws = 2132017818;

    public static final int already_docked = 2132017819;

    public static final int already_reset = 2132017820;

    public static final int already_set_auto_white;

    public static final int already_set_preset;

    public static final int alter_tip = 2132017823;

    public static final int alternative_method = 2132017824;

    public static final int alternative_method_des = 2132017825;

    public static final int alternative_method_email_code = 2132017826;

    public static final int alternative_method_email_code_description = 2132017827;

    public static final int always_off = 2132017828;

    public static final int always_on = 2132017829;

    public static final int amazon_alexa;

    public static final int amazon_alexa_about_wss_requirement = 2132017831;

    public static final int amazon_alexa_cannot_link_tips = 2132017832;

    public static final int amazon_alexa_detail;

    public static final int amazon_alexa_feature_available = 2132017834;

    public static final int amazon_alexa_guide_to_link = 2132017835;

    public static final int amazon_alexa_link_on_alexa_app_tip = 2132017836;

    public static final int amazon_alexa_voice_control_desc = 2132017837;

    public static final int amazon_alexa_wss_to_scan = 2132017838;

    public static final int amazon_wss_qr_buy_from_amazon = 2132017839;

    public static final int amazon_wss_qr_desc = 2132017840;

    public static final int ambience_trigger = 2132017841;

    public static final int android_camera_widget_button_go_live = 2132017842;

    public static final int android_camera_widget_button_view_clips = 2132017843;

    public static final int android_camera_widget_button_view_snapshots = 2132017844;

    public static final int android_camera_widget_text = 2132017845;

    public static final int android_camera_widget_title = 2132017846;

    public static final int android_widget_camera_picker_empty_text = 2132017847;

    public static final int android_widget_camera_picker_empty_title = 2132017848;

    public static final int android_widget_need_to_log_in_button_text = 2132017849;

    public static final int android_widget_need_to_log_in_text = 2132017850;

    public static final int android_widget_need_to_log_in_title = 2132017851;

    public static final int android_widget_no_activities_text = 2132017852;

    public static final int android_widget_no_activities_title = 2132017853;

    public static final int android_widget_no_camera_selected_button = 2132017854;

    public static final int android_widget_no_camera_selected_text = 2132017855;

    public static final int android_widget_no_camera_selected_title = 2132017856;

    public static final int androidx_startup = 2132017857;

    public static final int anim_speed_fast = 2132017858;

    public static final int anim_speed_slow = 2132017859;

    public static final int animation_speed;

    public static final int announcement_home_refreshed = 2132017861;

    public static final int announcement_home_refreshing = 2132017862;

    public static final int ap_list_empty_desc_1 = 2132017863;

    public static final int ap_list_empty_desc_2 = 2132017864;

    public static final int app_authorization_upgrade_tapo_tip = 2132017865;

    public static final int app_feedback_message = 2132017866;

    public static final int app_feedback_prompt_message = 2132017867;

    public static final int app_feedback_prompt_title = 2132017868;

    public static final int app_feedback_rate_kasa = 2132017869;

    public static final int app_flip_title = 2132017870;

    public static final int app_flip_title_v2 = 2132017871;

    public static final int app_force_update_description;

    public static final int app_force_update_title;

    public static final int app_logo_desc = 2132017874;

    /**
     * All fields are public static final int, so these ids can be read from anywhere without an
     * instance. The class is abstract and declares no constructor or methods, so it serves only as
     * a holder for these constants.
     */
    public static final int app_name = 2132017875;

    public static final int app_new_feature_2_10_intro = 2132017876;

    public static final int app_new_feature_2_11_intro = 2132017877;

    public static final int app_run_code_error = 2132017878;

    public static final int app_settings_firmware_update = 2132017879;

    public static final int app_settings_location_and_time;

    public static final int app_wide_notification_setting_all_other_motion_sound;

    public static final int app_wide_notification_setting_baby_cry_detected;

    public static final int app_wide_notification_setting_doorbell_press_detected;

    public static final int app_wide_notification_setting_person_detected;

    public static final int app_wide_notification_settings_all_motion_and_sound;

    public static final int app_wide_notification_settings_custom_time;

    public static final int app_wide_notification_settings_emails = 2132017887;

    public static final int app_wide_notification_settings_from;

    public static final int app_wide_notification_settings_notification_frequency_details = 2132017889;

    public static final int app_wide_notification_settings_notification_frequency_details_new;

    public static final int app_wide_notification_settings_notification_frequency_uppercase = 2132017891;

    public static final int app_wide_notification_settings_notification_type_uppercase = 2132017892;

    public static final int app_wide_notification_settings_notify_me_about_uppercase = 2132017893;

    public static final int app_wide_notification_settings_people;

    public static final int app_wide_notification_settings_push = 2132017895;

    public static final int app_wide_notification_settings_send_me_notifications_uppercase = 2132017896;

    public static final int app_wide_notification_settings_sensors_and_door_locks_uppercase;

    public static final int app_wide_notification_settings_to;

    public static final int app_wide_notification_settings_video_summary;

    public static final int app_wide_notification_settings_video_summary_details = 2132017900;

    public static final int app_widget_configure_device_empty_text = 2132017901;

    public static final int app_widget_configure_scene_empty_text = 2132017902;

    public static final int app_widget_no_presets_text = 2132017903;

    public static final int app_widget_no_scenes_text = 2132017904;

    public static final int app_widget_scene_empty_button_text = 2132017905;

    public static final int app_widget_scene_empty_text = 2132017906;

    public static final int app_widget_scene_error_all_devices_offline = 2132017907;

    public static final int app_widget_scene_error_partial_devices_offline = 2132017908;

    public static final int app_widget_scene_failed_error = 2132017909;

    public static final int app_widget_scene_play_successful = 2132017910;

    public static final int app_widget_select_a_scene = 2132017911;

    public static final int app_widget_sign_in_required_text = 2132017912;

    public static final int app_widget_sign_in_required_title = 2132017913;

    public static final int appbar_scrolling_view_behavior = 2132017914;

    public static final int appearance_setting_follow_sys = 2132017915;

    public static final int apple_selrelix = 2132017916;

    public static final int april_abbr;

    public static final int area_intrusion = 2132017918;

    public static final int at_a_custom_time = 2132017919;

    public static final int at_some_time;

    public static final int august_abbr;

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

    public static final int auto_off;

    public static final int auto_off_countdown_hint = 2132017957;

    public static final int auto_off_delay_hint = 2132017958;

    public static final int auto_off_delay_title = 2132017959;

    public static final int auto_off_hint = 2132017960;

    public static final int auto_off_title = 2132017961;

    public static final int auto_on;

    public static final int auto_renewal_date = 2132017963;

    public static final int auto_trigger_setting = 2132017964;

    public static final int avatar_CFL_bulb;

    public static final int avatar_air_conditioner;

    public static final int avatar_bollard_light;

    public static final int avatar_boxfan;

    public static final int avatar_christmas_gnome;

    public static final int avatar_christmas_lights;

    public static final int avatar_desc_kasa_alarm = 2132017971;

    public static final int avatar_desc_kasa_alarm_2 = 2132017972;

    public static final int avatar_desc_kasa_baby_room = 2132017973;

    public static final int avatar_desc_kasa_balcony = 2132017974;

    public static final int avatar_desc_kasa_bathroom = 2132017975;

    public static final int avatar_desc_kasa_bedroom = 2132017976;

    public static final int avatar_desc_kasa_cat_tree = 2132017977;

    public static final int avatar_desc_kasa_clock = 2132017978;

    public static final int avatar_desc_kasa_clock_2 = 2132017979;

    public static final int avatar_desc_kasa_coat_room = 2132017980;

    public static final int avatar_desc_kasa_dining_room = 2132017981;

    public static final int avatar_desc_kasa_dog_house = 2132017982;

    public static final int avatar_desc_kasa_entrance = 2132017983;

    public static final int avatar_desc_kasa_fireplace = 2132017984;

    public static final int avatar_desc_kasa_garage = 2132017985;

    public static final int avatar_desc_kasa_gateway = 2132017986;

    public static final int avatar_desc_kasa_gym = 2132017987;

    public static final int avatar_desc_kasa_hallway;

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

    public static final int avatar_desc_kasa_trv = 2132017999;

    public static final int avatar_desc_kasa_warehouse = 2132018000;

    public static final int avatar_desc_kasa_window = 2132018001;

    public static final int avatar_desk_lamp;

    public static final int avatar_electric_radiator;

    public static final int avatar_fishtank;

    public static final int avatar_floor_lamp;

    public static final int avatar_fluorescent_lamp;

    public static final int avatar_fountain;

    public static final int avatar_hair_curler;

    public static final int avatar_heater;

    public static final int avatar_modern_ceiling_fan;

    public static final int avatar_modern_desk_lamp;

    public static final int avatar_modern_floor_lamp_1;

    public static final int avatar_modern_floor_lamp_2;

    public static final int avatar_modern_lamp;

    public static final int avatar_pathway_light;

    public static final int avatar_snowman;

    public static final int avatar_track_light;

    public static final int avatar_traditional_lamp;

    public static final int avatar_triple_pendant_light;

    public static final int avg_heating_time = 2132018020;

    public static final int avg_heating_time_line_label = 2132018021;

    public static final int avoid_overheat_tip1 = 2132018022;

    public static final int avoid_overheat_tip2 = 2132018023;

    public static final int avoid_overheat_tip3 = 2132018024;

    public static final int avoid_overheat_tip4 = 2132018025;

    public static final int avoid_overheat_tip5 = 2132018026;

    public static final int away_end_time;

    public static final int away_end_time_uppercase = 2132018028;

    public static final int away_invalid_time;

    public static final int away_invalid_times_desc;

    public static final int away_mode_active = 2132018031;

    public static final int away_mode_active_message = 2132018032;

    public static final int away_mode_common_active_instr = 2132018033;

    public static final int away_mode_common_create_instr = 2132018034;

    public static final int away_mode_ends = 2132018035;

    /**
     * This is the last id in the class, 2132018036. Counting back from 2132017642 in steps of one
     * gives 395 positions, shared between the fields with literals and the blank finals between
     * them.
     */
    public static final int away_mode_is_active = 2132018036;
}
