/*
 * Holds a flat table of named int identifiers as public static final fields, with no methods and
 * no instance state. Most fields are constant variables: the Java compiler copies their literal
 * values into any class that reads them. A smaller set is declared without a value and filled in
 * by the static initializer at the end, so code that reads those fields gets the value at run
 * time, once ViewIds has been initialized. Names are declared in ASCII sort order, uppercase
 * before lowercase, and the values rise in that same order. There are gaps between them, so
 * neighbours in the list are not always consecutive numbers.
 */
package app.resources2;

/**
 * Being abstract, the class cannot be created with new, and nothing here needs an instance. Every
 * member is static and is read through the class name. No two fields shown share a value, so a
 * lookup by value resolves to at most one name here.
 */
public abstract class ViewIds {
/**
 * The uppercase names come first because uppercase letters sort before lowercase in ASCII. Their
 * values still follow the ascending order: BOTTOM_END 2131361793 is followed by BOTTOM_START
 * 2131361794, and then the list jumps to NO_DEBUG 2131361809.
 */
public static final int BOTTOM_END = 2131361793;
public static final int BOTTOM_START = 2131361794;
public static final int NO_DEBUG = 2131361809;
public static final int SHOW_ALL = 2131361812;
public static final int SHOW_PATH = 2131361813;
public static final int SHOW_PROGRESS = 2131361814;
public static final int TOP_END = 2131361824;
public static final int TOP_START = 2131361825;
/**
 * The lowercase names continue the same rising sequence after TOP_START 2131361825, starting 13
 * higher at 2131361838. A value inserted here has to keep that order if the numbering is to stay
 * consistent with the names.
 */
public static final int accelerate = 2131361838;
public static final int accessibility_action_clickable_span = 2131361839;
/**
 * The numbered series is sorted as text, not as numbers, so _10 through _19 sit between _1 and _2.
 * Worked example: _0 is 2131361840 and _1 is 2131361841, but _2 is 2131361852, eleven above _1. A
 * custom action's value therefore cannot be computed as _0 plus its index.
 */
public static final int accessibility_custom_action_0 = 2131361840;
public static final int accessibility_custom_action_1 = 2131361841;
public static final int accessibility_custom_action_10 = 2131361842;
public static final int accessibility_custom_action_11 = 2131361843;
public static final int accessibility_custom_action_12 = 2131361844;
public static final int accessibility_custom_action_13 = 2131361845;
public static final int accessibility_custom_action_14 = 2131361846;
public static final int accessibility_custom_action_15 = 2131361847;
public static final int accessibility_custom_action_16 = 2131361848;
public static final int accessibility_custom_action_17 = 2131361849;
public static final int accessibility_custom_action_18 = 2131361850;
public static final int accessibility_custom_action_19 = 2131361851;
/**
 * _2 comes after the ten values 2131361842 to 2131361851 taken by _10 through _19. _3 (2131361863)
 * follows _20 through _29 for the same reason.
 */
public static final int accessibility_custom_action_2 = 2131361852;
public static final int accessibility_custom_action_20 = 2131361853;
public static final int accessibility_custom_action_21 = 2131361854;
public static final int accessibility_custom_action_22 = 2131361855;
public static final int accessibility_custom_action_23 = 2131361856;
public static final int accessibility_custom_action_24 = 2131361857;
public static final int accessibility_custom_action_25 = 2131361858;
public static final int accessibility_custom_action_26 = 2131361859;
public static final int accessibility_custom_action_27 = 2131361860;
public static final int accessibility_custom_action_28 = 2131361861;
public static final int accessibility_custom_action_29 = 2131361862;
public static final int accessibility_custom_action_3 = 2131361863;
public static final int accessibility_custom_action_30 = 2131361864;
public static final int accessibility_custom_action_31 = 2131361865;
/**
 * Only _4 through _9 form a run where adding one to the suffix adds one to the value (2131361866
 * to 2131361871). Any arithmetic over the series holds only inside that run.
 */
public static final int accessibility_custom_action_4 = 2131361866;
public static final int accessibility_custom_action_5 = 2131361867;
public static final int accessibility_custom_action_6 = 2131361868;
public static final int accessibility_custom_action_7 = 2131361869;
public static final int accessibility_custom_action_8 = 2131361870;
public static final int accessibility_custom_action_9 = 2131361871;
/**
 * action0 sorts before action_bar because the digit '0' is lower than '_' in ASCII. The value also
 * jumps from 2131361871 for _9 to 2131361897 here, another gap in the sequence.
 */
public static final int action0 = 2131361897;
public static final int action_bar = 2131361909;
public static final int action_bar_activity_content = 2131361910;
public static final int action_bar_container = 2131361911;
public static final int action_bar_root = 2131361912;
public static final int action_bar_spinner = 2131361913;
public static final int action_bar_subtitle = 2131361914;
public static final int action_bar_title = 2131361915;
public static final int action_container = 2131361927;
public static final int action_context_bar = 2131361928;
public static final int action_divider = 2131361933;
public static final int action_image = 2131361948;
public static final int action_menu_divider = 2131361951;
public static final int action_menu_presenter = 2131361952;
public static final int action_mode_bar = 2131361954;
public static final int action_mode_bar_stub = 2131361955;
public static final int action_mode_close_button = 2131361956;
public static final int action_text = 2131361979;
public static final int actions = 2131361986;
public static final int activity_chooser_view_content = 2131361997;
public static final int add = 2131362058;
public static final int adjust_height = 2131362079;
public static final int adjust_width = 2131362080;
public static final int alertTitle = 2131362121;
public static final int aligned = 2131362134;
public static final int androidx_window_activity_scope = 2131362155;
public static final int animateToEnd = 2131362156;
public static final int animateToStart = 2131362157;
public static final int arc = 2131362175;
public static final int asConfigured = 2131362185;
public static final int async = 2131362186;
public static final int auto = 2131362190;
public static final int autoComplete = 2131362191;
public static final int autoCompleteToEnd = 2131362192;
public static final int autoCompleteToStart = 2131362193;
public static final int barrier = 2131362264;
public static final int baseline = 2131362280;
public static final int blocking = 2131362368;
public static final int bottom = 2131362380;
public static final int bounce = 2131362405;
public static final int buttonPanel = 2131362731;
public static final int cancel_action = 2131362921;
public static final int cancel_button = 2131362923;
public static final int center = 2131363009;
public static final int centerCrop = 2131363010;
public static final int centerInside = 2131363011;
public static final int chain = 2131363018;
public static final int checkbox = 2131363060;
public static final int checked = 2131363067;
public static final int chronometer = 2131363077;
public static final int circle_center = 2131363088;
/**
 * This is the first field declared without a value, so it is not a compile-time constant. Its
 * value, 2131363160, is set in the static initializer. It still falls in the ascending order,
 * between circle_center 2131363088 and clear_text 2131363180.
 */
public static final int cl_splash_container;
public static final int clear_text = 2131363180;
public static final int clockwise = 2131363227;
public static final int column = 2131363292;
public static final int column_reverse = 2131363293;
public static final int compress = 2131363328;
public static final int confirm_button = 2131363344;
public static final int container = 2131363365;
public static final int content = 2131363384;
public static final int contentPanel = 2131363388;
public static final int contiguous = 2131363402;
public static final int coordinator = 2131363415;
public static final int cos = 2131363420;
public static final int counterclockwise = 2131363430;
public static final int cradle = 2131363437;
public static final int custom = 2131363466;
public static final int customPanel = 2131363467;
public static final int cut = 2131363488;
public static final int dark = 2131363544;
public static final int date_picker_actions = 2131363556;
public static final int decelerate = 2131363569;
public static final int decelerateAndComplete = 2131363570;
public static final int decor_content_parent = 2131363574;
public static final int default_activity_button = 2131363581;
public static final int deltaRelative = 2131363606;
public static final int design_bottom_sheet = 2131363615;
public static final int design_menu_item_action_area = 2131363616;
public static final int design_menu_item_action_area_stub = 2131363617;
public static final int design_menu_item_text = 2131363618;
public static final int design_navigation_view = 2131363619;
public static final int dialog_button = 2131363761;
public static final int disjoint = 2131363813;
/**
 * The three dissatisfied_ names take 2131363817, 2131363818 and 2131363819 in a row. Only the
 * middle one, dissatisfied_iv, is a constant. The card and title fields get their values at class
 * initialization, so changing those two needs only this class recompiled, while the iv value stays
 * copied into any compiled reader.
 */
public static final int dissatisfied_card;
public static final int dissatisfied_iv = 2131363818;
public static final int dissatisfied_title;
public static final int dragDown = 2131363930;
public static final int dragEnd = 2131363931;
public static final int dragLeft = 2131363932;
public static final int dragRight = 2131363933;
public static final int dragStart = 2131363934;
public static final int dragUp = 2131363935;
public static final int dropdown_menu = 2131363943;
public static final int easeIn = 2131363952;
public static final int easeInOut = 2131363953;
public static final int easeOut = 2131363954;
public static final int edge = 2131363956;
public static final int edit_query = 2131363972;
public static final int elastic = 2131363997;
public static final int embed = 2131363999;
public static final int end = 2131364018;
public static final int endToStart = 2131364019;
/**
 * end_iv (2131364027) sits between endToStart 2131364018 and end_padder 2131364030, because 'T'
 * sorts before '_'.
 */
public static final int end_iv;
public static final int end_padder = 2131364030;
/**
 * error_text is set at initialization to 2131364060, which falls after end_padder and before
 * expand_activities_button.
 */
public static final int error_text;
public static final int expand_activities_button = 2131364162;
public static final int expanded_menu = 2131364167;
public static final int fade = 2131364181;
public static final int fill = 2131364222;
public static final int filled = 2131364228;
public static final int fitCenter = 2131364259;
public static final int fitEnd = 2131364260;
public static final int fitStart = 2131364261;
public static final int fitXY = 2131364263;
public static final int fixed = 2131364267;
public static final int flex_end = 2131364340;
public static final int flex_start = 2131364341;
public static final int flip = 2131364342;
public static final int floating = 2131364344;
public static final int forever = 2131364363;
public static final int fragment_container_view_tag = 2131364373;
public static final int fullscreen_header = 2131364403;
public static final int ghost_view = 2131364424;
public static final int ghost_view_holder = 2131364425;
public static final int glide_custom_view_target_tag = 2131364440;
public static final int gone = 2131364444;
public static final int group_divider = 2131364468;
public static final int header_title = 2131364553;
public static final int home = 2131364569;
public static final int honorRequest = 2131364582;
public static final int horizontal = 2131364586;
/**
 * Reading icon from another class triggers initialization of ViewIds, because it is not a constant
 * variable. Reading a constant field such as icon_group does not, since its literal value is
 * already in the reader's compiled code.
 */
public static final int icon;
public static final int icon_group = 2131364641;
public static final int icon_only = 2131364645;
public static final int ignore = 2131364656;
public static final int ignoreRequest = 2131364657;
public static final int image = 2131364659;
public static final int indeterminate = 2131364762;
public static final int info = 2131364770;
public static final int invisible = 2131364820;
public static final int inward = 2131364821;
public static final int italic = 2131364831;
public static final int item_touch_helper_previous_elevation = 2131365090;
/**
 * The three iv_ fields get 2131365229, 2131365396 and 2131365657 at initialization. They are
 * spread apart, so they cannot be treated as a contiguous range.
 */
public static final int iv_delete;
public static final int iv_modal;
public static final int iv_splash;
public static final int jumpToEnd = 2131365764;
public static final int jumpToStart = 2131365765;
public static final int labeled = 2131365794;
public static final int layout = 2131365816;
/**
 * layout_delete (2131365887) lies between layout 2131365816 and left 2131366188. A name that
 * starts with another name sorts right after it.
 */
public static final int layout_delete;
public static final int left = 2131366188;
public static final int leftToRight = 2131366189;
public static final int legacy = 2131366191;
public static final int light = 2131366198;
public static final int line1 = 2131366209;
public static final int line3 = 2131366213;
public static final int linear = 2131366224;
public static final int listMode = 2131366229;
public static final int list_item = 2131366231;
public static final int ll_dialog_title = 2131366330;
public static final int ll_network_error;
public static final int loading = 2131366592;
public static final int locale = 2131366604;
public static final int ltr = 2131366652;
public static final int m3_side_sheet = 2131366654;
public static final int marquee = 2131366685;
public static final int masked = 2131366688;
public static final int match_parent = 2131366690;
public static final int material_clock_display = 2131366692;
public static final int material_clock_display_and_toggle = 2131366693;
public static final int material_clock_face = 2131366694;
public static final int material_clock_hand = 2131366695;
public static final int material_clock_level = 2131366696;
public static final int material_clock_period_am_button = 2131366697;
public static final int material_clock_period_pm_button = 2131366698;
public static final int material_clock_period_toggle = 2131366699;
public static final int material_hour_text_input = 2131366700;
public static final int material_hour_tv = 2131366701;
public static final int material_label = 2131366702;
public static final int material_minute_text_input = 2131366703;
public static final int material_minute_tv = 2131366704;
public static final int material_textinput_timepicker = 2131366706;
public static final int material_timepicker_cancel_button = 2131366707;
public static final int material_timepicker_container = 2131366708;
public static final int material_timepicker_mode_button = 2131366709;
public static final int material_timepicker_ok_button = 2131366710;
public static final int material_timepicker_view = 2131366711;
public static final int material_value_index = 2131366712;
public static final int matrix = 2131366713;
public static final int media_actions = 2131366746;
public static final int message = 2131366778;
public static final int middle = 2131366794;
public static final int mini = 2131366809;
public static final int month_grid = 2131366835;
public static final int month_navigation_bar = 2131366836;
public static final int month_navigation_fragment_toggle = 2131366837;
public static final int month_navigation_next = 2131366838;
public static final int month_navigation_previous = 2131366839;
public static final int month_title = 2131366841;
public static final int motion_base = 2131366854;
public static final int mtrl_anchor_parent = 2131366877;
public static final int mtrl_calendar_day_selector_frame = 2131366878;
public static final int mtrl_calendar_days_of_week = 2131366879;
public static final int mtrl_calendar_frame = 2131366880;
public static final int mtrl_calendar_main_pane = 2131366881;
public static final int mtrl_calendar_months = 2131366882;
public static final int mtrl_calendar_selection_frame = 2131366883;
public static final int mtrl_calendar_text_input_frame = 2131366884;
public static final int mtrl_calendar_year_selector_frame = 2131366885;
public static final int mtrl_card_checked_layer_id = 2131366886;
public static final int mtrl_child_content_container = 2131366887;
public static final int mtrl_internal_children_alpha_tag = 2131366888;
public static final int mtrl_motion_snapshot_view = 2131366889;
public static final int mtrl_picker_fullscreen = 2131366890;
public static final int mtrl_picker_header = 2131366891;
public static final int mtrl_picker_header_selection_text = 2131366892;
public static final int mtrl_picker_header_title_and_selection = 2131366893;
public static final int mtrl_picker_header_toggle = 2131366894;
public static final int mtrl_picker_text_input_date = 2131366895;
public static final int mtrl_picker_text_input_range_end = 2131366896;
public static final int mtrl_picker_text_input_range_start = 2131366897;
public static final int mtrl_picker_title_text = 2131366898;
public static final int mtrl_view_tag_bottom_padding = 2131366899;
public static final int multiply = 2131366904;
public static final int navigation_bar_item_active_indicator_view = 2131366935;
public static final int navigation_bar_item_icon_container = 2131366936;
public static final int navigation_bar_item_icon_view = 2131366937;
public static final int navigation_bar_item_labels_group = 2131366938;
public static final int navigation_bar_item_large_label_view = 2131366939;
public static final int navigation_bar_item_small_label_view = 2131366940;
public static final int navigation_header_container = 2131366941;
public static final int none = 2131367017;
public static final int normal = 2131367018;
public static final int notification_background = 2131367034;
public static final int notification_main_column = 2131367040;
public static final int notification_main_column_container = 2131367041;
public static final int nowrap = 2131367047;
public static final int nsh_pad_banner_container;
public static final int off = 2131367080;
public static final int on = 2131367096;
public static final int outline = 2131367149;
public static final int outward = 2131367150;
public static final int packed = 2131367166;
public static final int parallax = 2131367208;
public static final int parent = 2131367210;
public static final int parentPanel = 2131367211;
public static final int parentRelative = 2131367212;
public static final int parent_matrix = 2131367213;
public static final int password_toggle = 2131367225;
public static final int path = 2131367240;
public static final int pathRelative = 2131367241;
/**
 * pb is set to 2131367291 at initialization, between pathRelative 2131367241 and percent
 * 2131367313.
 */
public static final int pb;
public static final int percent = 2131367313;
public static final int pin = 2131367343;
public static final int position = 2131367408;
public static final int postLayout = 2131367420;
public static final int pressed = 2131367514;
public static final int progress_circular = 2131367551;
public static final int progress_horizontal = 2131367553;
public static final int radio = 2131367608;
/**
 * The rate_ names run from rate_close_btn 2131367638 to rate_title_text 2131367653 with no gaps.
 * Constants and initializer-set fields are interleaved here: rate_description_card (2131367639)
 * and rate_star_card (2131367649) are constants, and the rest of the block is not.
 */
public static final int rate_close_btn;
public static final int rate_description_card = 2131367639;
public static final int rate_detail_card;
public static final int rate_dissatisfied;
public static final int rate_parts_rv;
public static final int rate_satisfied;
/**
 * rate_star_1 to rate_star_5 take 2131367644 to 2131367648, so star n has the value 2131367643
 * plus n. Worked example: rate_star_3 = 2131367643 + 3 = 2131367646. These fields are not constant
 * expressions, so they cannot be case labels in a switch or values of annotation elements; code
 * that tells them apart has to compare them at run time.
 */
public static final int rate_star_1;
public static final int rate_star_2;
public static final int rate_star_3;
public static final int rate_star_4;
public static final int rate_star_5;
public static final int rate_star_card = 2131367649;
public static final int rate_submit_btn;
public static final int rate_subtitle_text;
public static final int rate_text;
public static final int rate_title_text;
/**
 * rating_title (2131367655) follows rate_title_text 2131367653 because 'e' sorts before 'i'. The
 * value 2131367654 between them is not used by any field here.
 */
public static final int rating_title;
public static final int rcv_pad_banner;
public static final int rectangles = 2131367787;
public static final int refresh = 2131367837;
public static final int reverseSawtooth = 2131367894;
public static final int right = 2131367934;
public static final int rightToLeft = 2131367935;
public static final int right_icon = 2131367944;
public static final int right_side = 2131367946;
public static final int rounded = 2131368082;
public static final int row = 2131368087;
public static final int row_index_key = 2131368092;
public static final int row_reverse = 2131368093;
public static final int rtl = 2131368094;
/**
 * satisfied_card, satisfied_iv and satisfied_title take 2131368184, 2131368185 and 2131368186, the
 * same card, iv, title pattern as the dissatisfied_ fields. Again only the iv field is a constant.
 */
public static final int satisfied_card;
public static final int satisfied_iv = 2131368185;
public static final int satisfied_title;
public static final int save_non_transition_alpha = 2131368193;
public static final int save_overlay_view = 2131368194;
public static final int sawtooth = 2131368199;
public static final int scale = 2131368202;
public static final int screen = 2131368231;
public static final int scrollIndicatorDown = 2131368236;
public static final int scrollIndicatorUp = 2131368237;
public static final int scrollView = 2131368238;
/**
 * scroll_view (2131368245) and scrollView (2131368238) are distinct fields with distinct values.
 * They differ only in the underscore and the case, so picking the wrong one compiles but names a
 * different identifier.
 */
public static final int scroll_view;
public static final int scrollable = 2131368250;
public static final int search_badge = 2131368262;
public static final int search_bar = 2131368263;
public static final int search_bar_text_view = 2131368264;
public static final int search_button = 2131368265;
public static final int search_close_btn = 2131368266;
public static final int search_edit_frame = 2131368268;
public static final int search_go_btn = 2131368271;
public static final int search_mag_icon = 2131368274;
public static final int search_plate = 2131368275;
public static final int search_src_text = 2131368276;
public static final int search_view_background = 2131368278;
public static final int search_view_clear_button = 2131368279;
public static final int search_view_content_container = 2131368280;
public static final int search_view_divider = 2131368281;
public static final int search_view_dummy_toolbar = 2131368282;
public static final int search_view_edit_text = 2131368283;
public static final int search_view_header_container = 2131368284;
public static final int search_view_root = 2131368286;
public static final int search_view_scrim = 2131368287;
public static final int search_view_search_prefix = 2131368288;
public static final int search_view_status_bar_spacer = 2131368289;
public static final int search_view_toolbar = 2131368290;
public static final int search_view_toolbar_container = 2131368291;
public static final int search_voice_btn = 2131368293;
public static final int select_dialog_listview = 2131368344;
public static final int selected = 2131368358;
public static final int selection_type = 2131368364;
public static final int shortcut = 2131368429;
public static final int sin = 2131368460;
public static final int slide = 2131368473;
public static final int snackbar_action = 2131368507;
public static final int snackbar_text = 2131368514;
public static final int space_around = 2131368554;
public static final int space_between = 2131368555;
public static final int space_evenly = 2131368556;
public static final int spacer = 2131368557;
public static final int special_effects_controller_view_tag = 2131368564;
public static final int spline = 2131368598;
public static final int split_action_bar = 2131368599;
public static final int spread = 2131368600;
public static final int spread_inside = 2131368601;
public static final int square = 2131368603;
public static final int src_atop = 2131368605;
public static final int src_in = 2131368606;
public static final int src_over = 2131368607;
public static final int standard = 2131368617;
public static final int start = 2131368622;
public static final int startHorizontal = 2131368623;
public static final int startToEnd = 2131368624;
public static final int startVertical = 2131368625;
/**
 * start_iv is set to 2131368631, after startVertical 2131368625 and before staticLayout
 * 2131368649.
 */
public static final int start_iv;
public static final int staticLayout = 2131368649;
public static final int staticPostLayout = 2131368650;
public static final int status_bar_latest_event_content = 2131368653;
public static final int stop = 2131368671;
public static final int stretch = 2131368675;
public static final int submenuarrow = 2131368684;
public static final int submit_area = 2131368685;
/**
 * suggestions_card and suggestions_text get the consecutive values 2131368703 and 2131368704,
 * between submit_area 2131368685 and tabMode 2131368817.
 */
public static final int suggestions_card;
public static final int suggestions_text;
public static final int tabMode = 2131368817;
public static final int tag_accessibility_actions = 2131368844;
public static final int tag_accessibility_clickable_spans = 2131368845;
public static final int tag_accessibility_heading = 2131368846;
public static final int tag_accessibility_pane_title = 2131368847;
public static final int tag_on_apply_window_listener = 2131368849;
public static final int tag_on_receive_content_listener = 2131368850;
public static final int tag_on_receive_content_mime_types = 2131368851;
public static final int tag_screen_reader_focusable = 2131368852;
public static final int tag_state_description = 2131368853;
public static final int tag_transition_group = 2131368854;
public static final int tag_unhandled_key_event_manager = 2131368855;
public static final int tag_unhandled_key_listeners = 2131368856;
public static final int tag_window_insets_animation_callback = 2131368857;
public static final int text = 2131368914;
public static final int text2 = 2131368916;
public static final int textSpacerNoButtons = 2131368918;
public static final int textSpacerNoTitle = 2131368919;
public static final int text_input_end_icon = 2131368990;
public static final int text_input_error_icon = 2131368992;
public static final int text_input_start_icon = 2131368995;
public static final int textinput_counter = 2131369040;
public static final int textinput_error = 2131369041;
public static final int textinput_helper_text = 2131369042;
public static final int textinput_placeholder = 2131369043;
public static final int textinput_prefix_text = 2131369044;
public static final int textinput_suffix_text = 2131369045;
public static final int time = 2131369066;
public static final int title = 2131369148;
public static final int titleDividerNoCustom = 2131369150;
public static final int title_template = 2131369176;
public static final int top = 2131369244;
public static final int topPanel = 2131369245;
public static final int touch_outside = 2131369255;
public static final int transition_current_scene = 2131369279;
public static final int transition_layout_save = 2131369280;
public static final int transition_position = 2131369281;
public static final int transition_scene_layoutid_cache = 2131369282;
public static final int transition_transform = 2131369283;
public static final int triangle = 2131369291;
/**
 * The tv_ fields start at 2131369580, well above triangle 2131369291. tv_dialog_back and
 * tv_dialog_close are consecutive (2131369683, 2131369684), and tv_dialog_title is 2131369696. The
 * next name, unchecked, jumps to 2131370947.
 */
public static final int tv_count;
public static final int tv_dialog_back;
public static final int tv_dialog_close;
public static final int tv_dialog_title;
public static final int unchecked = 2131370947;
public static final int uniform = 2131370952;
public static final int unlabeled = 2131370960;
public static final int up = 2131370966;
public static final int vertical = 2131371013;
/**
 * view_banner gets 2131371060, which puts it between vertical 2131371013 and view_offset_helper
 * 2131371206.
 */
public static final int view_banner;
public static final int view_offset_helper = 2131371206;
public static final int view_tree_lifecycle_owner = 2131371358;
public static final int view_tree_on_back_pressed_dispatcher_owner = 2131371359;
public static final int view_tree_saved_state_registry_owner = 2131371360;
public static final int view_tree_view_model_store_owner = 2131371361;
public static final int visible = 2131371375;
public static final int visible_removing_fragment_view_tag = 2131371376;
public static final int web_container = 2131371393;
/**
 * web_view (2131371397) is four above web_container 2131371393. It is set at initialization, while
 * its neighbour is a constant.
 */
public static final int web_view;
public static final int wide = 2131371469;
public static final int with_icon = 2131371503;
public static final int withinBounds = 2131371504;
public static final int wrap = 2131371510;
public static final int wrap_content = 2131371512;
public static final int wrap_reverse = 2131371514;
/**
 * wrapper holds the largest value in the table, 2131371515, matching its place as the last name in
 * sort order.
 */
public static final int wrapper = 2131371515;

// Assigned at class initialization so these ids are not inlined as compile-time constants.
static {
// Each field declared without a value above must be assigned exactly once in this block. If an
// assignment is removed or a second one is added, compilation fails. The block runs once, on first
// initialization of the class. Every right-hand side is a literal, so the order of these
// assignments does not change any result.
cl_splash_container = 2131363160;
dissatisfied_card = 2131363817;
dissatisfied_title = 2131363819;
end_iv = 2131364027;
error_text = 2131364060;
icon = 2131364636;
iv_delete = 2131365229;
iv_modal = 2131365396;
iv_splash = 2131365657;
layout_delete = 2131365887;
ll_network_error = 2131366414;
nsh_pad_banner_container = 2131367053;
pb = 2131367291;
rate_close_btn = 2131367638;
rate_detail_card = 2131367640;
rate_dissatisfied = 2131367641;
rate_parts_rv = 2131367642;
rate_satisfied = 2131367643;
// The five star assignments produce the consecutive run 2131367644 to 2131367648 described at
// their declarations. Changing one of these values breaks the plus-n relation for that star.
rate_star_1 = 2131367644;
rate_star_2 = 2131367645;
rate_star_3 = 2131367646;
rate_star_4 = 2131367647;
rate_star_5 = 2131367648;
rate_submit_btn = 2131367650;
rate_subtitle_text = 2131367651;
rate_text = 2131367652;
rate_title_text = 2131367653;
rating_title = 2131367655;
rcv_pad_banner = 2131367743;
satisfied_card = 2131368184;
satisfied_title = 2131368186;
scroll_view = 2131368245;
start_iv = 2131368631;
suggestions_card = 2131368703;
suggestions_text = 2131368704;
tv_count = 2131369580;
tv_dialog_back = 2131369683;
tv_dialog_close = 2131369684;
tv_dialog_title = 2131369696;
// view_banner and web_view are the last two assignments, following the same name order as the
// declarations. A new field that is not a constant needs its own line here, or the class will not
// compile.
view_banner = 2131371060;
web_view = 2131371397;
}
}
