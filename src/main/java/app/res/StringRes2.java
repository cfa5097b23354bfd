/*
 * Declares Android string resource ids as int constants in an abstract class that holds nothing
 * else, grouped by name prefix and listed in ascending numeric order.
 */
package app.res;

/**
 * String resource ids.
 */

public abstract class StringRes2 {

    /**
     * Each field is a compile-time constant, so javac copies its value into the classes that read
     * it, and changing a value here means recompiling every user. The abc_ ids run consecutively
     * from 2132017187 to 2132017194 and again from 2132017205 to 2132017213, and the values
     * between those two runs have no constant in this class.
     */
    public static final int abc_action_bar_home_description = 2132017187;
    public static final int abc_action_bar_up_description = 2132017188;
    public static final int abc_action_menu_overflow_description = 2132017189;
    public static final int abc_action_mode_done = 2132017190;
    public static final int abc_activity_chooser_view_see_all = 2132017191;
    public static final int abc_activitychooserview_choose_application = 2132017192;
    public static final int abc_capital_off = 2132017193;
    public static final int abc_capital_on = 2132017194;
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
     * appbar_scrolling_view_behavior, bottom_sheet_behavior and character_counter_pattern are
     * single ids with wide gaps between them, so none can be derived from a neighbour by adding
     * one.
     */
    public static final int appbar_scrolling_view_behavior = 2132017914;
    public static final int bottom_sheet_behavior = 2132018130;
    public static final int character_counter_pattern = 2132018973;
    /**
     * The mdtp_ block is contiguous: 39 ids from 2132023351 to 2132023389, one per name in the
     * listed order.
     */
    public static final int mdtp_am = 2132023351;
    public static final int mdtp_ampm_circle_radius_multiplier = 2132023352;
    public static final int mdtp_button_typeface = 2132023353;
    public static final int mdtp_cancel = 2132023354;
    public static final int mdtp_circle_radius_multiplier = 2132023355;
    public static final int mdtp_circle_radius_multiplier_24HourMode = 2132023356;
    public static final int mdtp_date = 2132023357;
    public static final int mdtp_date_v1_monthyear = 2132023358;
    public static final int mdtp_date_v2_daymonthyear = 2132023359;
    public static final int mdtp_day_of_week_label_typeface = 2132023360;
    public static final int mdtp_day_picker_description = 2132023361;
    public static final int mdtp_deleted_key = 2132023362;
    public static final int mdtp_done_label = 2132023363;
    public static final int mdtp_hour_picker_description = 2132023364;
    public static final int mdtp_item_is_selected = 2132023365;
    public static final int mdtp_minute_picker_description = 2132023366;
    public static final int mdtp_numbers_radius_multiplier_inner = 2132023367;
    public static final int mdtp_numbers_radius_multiplier_normal = 2132023368;
    public static final int mdtp_numbers_radius_multiplier_outer = 2132023369;
    public static final int mdtp_ok = 2132023370;
    public static final int mdtp_pm = 2132023371;
    public static final int mdtp_radial_numbers_typeface = 2132023372;
    public static final int mdtp_sans_serif = 2132023373;
    public static final int mdtp_second_picker_description = 2132023374;
    public static final int mdtp_select_day = 2132023375;
    public static final int mdtp_select_hours = 2132023376;
    public static final int mdtp_select_minutes = 2132023377;
    public static final int mdtp_select_seconds = 2132023378;
    public static final int mdtp_select_year = 2132023379;
    public static final int mdtp_selection_radius_multiplier = 2132023380;
    public static final int mdtp_text_size_multiplier_inner = 2132023381;
    public static final int mdtp_text_size_multiplier_inner_v2 = 2132023382;
    public static final int mdtp_text_size_multiplier_normal = 2132023383;
    public static final int mdtp_text_size_multiplier_outer = 2132023384;
    public static final int mdtp_text_size_multiplier_outer_v2 = 2132023385;
    public static final int mdtp_time = 2132023386;
    public static final int mdtp_time_placeholder = 2132023387;
    public static final int mdtp_time_separator = 2132023388;
    public static final int mdtp_year_picker_description = 2132023389;
    /**
     * password_toggle_content_description stands apart, while the four path_password_ ids that
     * follow are consecutive from 2132024621 to 2132024624.
     */
    public static final int password_toggle_content_description = 2132024613;
    public static final int path_password_eye = 2132024621;
    public static final int path_password_eye_mask_strike_through = 2132024622;
    public static final int path_password_eye_mask_visible = 2132024623;
    public static final int path_password_strike_through = 2132024624;
    /**
     * The last two ids are isolated, and the ascending order of values holds through to the end of
     * the class.
     */
    public static final int search_menu_title = 2132026238;
    public static final int status_bar_notification_info_overflow = 2132027400;
}
