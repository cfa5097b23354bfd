/*
 * Holds integer constants that name view identifiers, split into two groups by how they are set.
 * The first group is initialized at declaration, which makes each a compile-time constant that the
 * Java compiler copies into any class that reads it, so changing one means recompiling those
 * readers. The second group is declared blank final and assigned in the static block. Readers load
 * those values at run time, after this class is initialized, and the fields cannot be used as
 * switch case labels or annotation values.
 */
package app.resource3;

/**
 * Declared abstract with no constructor of its own, so it cannot be created with new; every field
 * is static and is read through the class name.
 */
public abstract class IdRes2 {
	/**
	 * The seven capitalized day-name constants run from 2131361804 to 2131361829 and never overlap
	 * the tpds_weekday_ fields below, which run from 2131369269 to 2131369275, so a value from one
	 * group never equals a value from the other.
	 */
	public static final int Friday = 2131361804;
	public static final int Monday = 2131361808;
	public static final int Saturday = 2131361820;
	public static final int Sunday = 2131361822;
	public static final int Thursday = 2131361826;
	public static final int Tuesday = 2131361828;
	public static final int Wednesday = 2131361829;
	public static final int add = 2131362058;
	public static final int barrier = 2131362264;
	public static final int bottom = 2131362380;
	public static final int bottom_br = 2131362382;
	public static final int bullet_point = 2131362708;
	public static final int button_accept = 2131362732;
	public static final int button_cancel = 2131362743;
	public static final int center = 2131363009;
	public static final int checkbox = 2131363060;
	public static final int click_debounce_time = 2131363182;
	public static final int click_listener_object = 2131363183;
	public static final int contentDialog = 2131363387;
	public static final int content_cl = 2131363390;
	public static final int dst = 2131363944;
	public static final int end_action = 2131364020;
	public static final int fakeShadow = 2131364191;
	public static final int fill = 2131364222;
	public static final int forward = 2131364369;
	public static final int fraction = 2131364371;
	public static final int horizontal = 2131364586;
	public static final int image = 2131364659;
	/**
	 * indicator_progress (2131364765) and indicator_text (2131364768) are separate from the
	 * similarly named indicator_progress_bar (2131364766) and indicator_text_tv (2131364769) set
	 * in the static block, and the four interleave by value with indicator (2131364763) and
	 * indicator_summary_tv (2131364767).
	 */
	public static final int indicator_progress = 2131364765;
	public static final int indicator_text = 2131364768;
	public static final int item = 2131364832;
	public static final int left = 2131366188;
	public static final int loopView_hour = 2131366638;
	public static final int loopView_minute = 2131366639;
	public static final int masked = 2131366688;
	public static final int message = 2131366778;
	public static final int message_scrollView = 2131366783;
	public static final int month_title = 2131366841;
	public static final int multiply = 2131366904;
	public static final int none = 2131367017;
	public static final int normal = 2131367018;
	public static final int number = 2131367057;
	public static final int pag = 2131367168;
	public static final int percent = 2131367313;
	public static final int radio = 2131367608;
	public static final int recyclerView = 2131367805;
	public static final int reverse = 2131367893;
	public static final int right = 2131367934;
	public static final int screen = 2131368231;
	public static final int search_item = 2131368272;
	public static final int src_atop = 2131368605;
	public static final int src_in = 2131368606;
	public static final int src_over = 2131368607;
	public static final int start_action = 2131368626;
	public static final int switch_compact = 2131368763;
	/**
	 * The constants declared with values rise in value down to wrapper, except these two. At
	 * 2131369264 and 2131369265 they sit above titleTextView (2131369154) and top (2131369244),
	 * and fall between tpds_btn_text (2131369263) and tpds_iv_topbar_end_option (2131369266), so
	 * code that assumes declaration order matches value order will misplace them.
	 */
	public static final int tpds_divider_time_picker_1 = 2131369264;
	public static final int tpds_divider_time_picker_2 = 2131369265;
	public static final int titleTextView = 2131369154;
	public static final int top = 2131369244;
	public static final int tv_space = 2131370586;
	public static final int vertical = 2131371013;
	public static final int visible = 2131371375;
	public static final int wrap = 2131371510;
	public static final int wrap_all = 2131371511;
	public static final int wrapper = 2131371515;
	/**
	 * From here on the fields are blank finals, and Java requires each to be assigned exactly once
	 * in the static block, so adding one here without an assignment there, or assigning one twice,
	 * fails to compile.
	 */
	public static final int action;
	public static final int action_empty_btn;
	public static final int action_up_btn;
	public static final int progress_wave_ball;
	/**
	 * This snackbar (2131368506) and LayoutRes2.snackbar (2131561023) share a name but not a
	 * value, so statically importing both makes an unqualified snackbar ambiguous.
	 */
	public static final int snackbar;
	public static final int imageView;
	public static final int icon;
	public static final int description;
	public static final int textView;
	public static final int buttonflat;
	public static final int container;
	public static final int dialog_rootView;
	public static final int content;
	public static final int detail;
	public static final int number_tv;
	public static final int label;
	public static final int iv_time_icon;
	public static final int tv_time_start;
	public static final int tv_time_end;
	public static final int divider;
	public static final int bottom_sheet_topbar;
	public static final int bottom_sheet_divider;
	public static final int bottom_sheet_content_view;
	public static final int wheel_month;
	public static final int tpds_all_tv_title;
	public static final int tpds_btn_progress_indicator;
	public static final int tpds_btn_text;
	public static final int tpds_modal_bottom_sheet_custom_scroll_view;
	public static final int tpds_iv_topbar_start_option;
	public static final int tpds_iv_topbar_end_option;
	/**
	 * The seven tpds_weekday_ values are consecutive but rise in alphabetical name order rather
	 * than week order: friday is lowest at 2131369269 and wednesday highest at 2131369275.
	 */
	public static final int tpds_weekday_monday;
	public static final int tpds_weekday_tuesday;
	public static final int tpds_weekday_wednesday;
	public static final int tpds_weekday_thursday;
	public static final int tpds_weekday_friday;
	public static final int tpds_weekday_saturday;
	public static final int tpds_weekday_sunday;
	/**
	 * These are three of ten wheel_ fields valued from 2131371427 to 2131371446, which also rise
	 * in alphabetical name order rather than time-unit order: am_pm 2131371427, day 2131371434,
	 * hour 2131371435, up to year 2131371446.
	 */
	public static final int wheel_hour;
	public static final int wheel_minute;
	public static final int wheel_am_pm;
	public static final int progress_tv;
	public static final int loading;
	public static final int tag;
	public static final int shape_bacground;
	public static final int shape_layer;
	public static final int wheel_linkage1;
	public static final int wheel_linkage2;
	public static final int wheel_linkage3;
	public static final int empty_blank_view;
	public static final int end_loading;
	public static final int end_icon_password;
	public static final int end_switch;
	public static final int start_icon;
	public static final int layout_scroll;
	public static final int start_checkbox;
	public static final int transparent_view;
	public static final int start_radio;
	public static final int suggestion_list;
	public static final int material_search_view;
	public static final int search_view_icon;
	public static final int search_view_tv;
	public static final int searchTextView;
	public static final int indicator;
	public static final int indicator_progress_bar;
	public static final int indicator_summary_tv;
	public static final int indicator_text_tv;
	public static final int special_symbol_tv;
	public static final int lowercase_letter_tv;
	public static final int uppercase_letter_tv;
	public static final int wheel_day;
	public static final int wheel_year;
	public static final int wheel_second;
	public static final int text_input_edit_text;
	public static final int text_input_divider;
	public static final int text_input_error;
	public static final int iv_blank;
	public static final int layout_content;
	public static final int end_icon;
	public static final int text;
	public static final int title;
	public static final int search_layout;
	public static final int search_top_bar;
	public static final int my_month_grid;
	public static final int text_start_icon;
	public static final int text_end_icon_clear;
	public static final int tv_label;
	public static final int loading_pag;
	public static final int title_loading;
	public static final int btn_action;

	static {
		action = 2131361896;
		action_empty_btn = 2131361937;
		action_up_btn = 2131361983;
		bottom_sheet_content_view = 2131362397;
		bottom_sheet_divider = 2131362398;
		bottom_sheet_topbar = 2131362400;
		btn_action = 2131362431;
		buttonflat = 2131362840;
		container = 2131363365;
		content = 2131363384;
		description = 2131363611;
		detail = 2131363620;
		dialog_rootView = 2131363783;
		divider = 2131363831;
		empty_blank_view = 2131364001;
		end_icon = 2131364025;
		end_icon_password = 2131364026;
		end_loading = 2131364029;
		end_switch = 2131364033;
		icon = 2131364636;
		imageView = 2131364660;
		indicator = 2131364763;
		indicator_progress_bar = 2131364766;
		indicator_summary_tv = 2131364767;
		indicator_text_tv = 2131364769;
		iv_blank = 2131365166;
		iv_time_icon = 2131365708;
		label = 2131365791;
		layout_content = 2131365874;
		layout_scroll = 2131366084;
		loading = 2131366592;
		loading_pag = 2131366595;
		lowercase_letter_tv = 2131366650;
		material_search_view = 2131366705;
		my_month_grid = 2131366919;
		number_tv = 2131367073;
		progress_tv = 2131367560;
		progress_wave_ball = 2131367562;
		searchTextView = 2131368261;
		search_layout = 2131368273;
		search_top_bar = 2131368277;
		search_view_icon = 2131368285;
		search_view_tv = 2131368292;
		shape_bacground = 2131368422;
		shape_layer = 2131368424;
		snackbar = 2131368506;
		special_symbol_tv = 2131368566;
		start_checkbox = 2131368628;
		start_icon = 2131368630;
		start_radio = 2131368635;
		suggestion_list = 2131368702;
		tag = 2131368843;
		text = 2131368914;
		textView = 2131368922;
		text_end_icon_clear = 2131368982;
		text_input_divider = 2131368988;
		text_input_edit_text = 2131368989;
		text_input_error = 2131368991;
		text_start_icon = 2131369023;
		title = 2131369148;
		title_loading = 2131369170;
		tpds_all_tv_title = 2131369261;
		tpds_btn_progress_indicator = 2131369262;
		tpds_btn_text = 2131369263;
		tpds_iv_topbar_end_option = 2131369266;
		tpds_iv_topbar_start_option = 2131369267;
		tpds_modal_bottom_sheet_custom_scroll_view = 2131369268;
		tpds_weekday_friday = 2131369269;
		tpds_weekday_monday = 2131369270;
		tpds_weekday_saturday = 2131369271;
		tpds_weekday_sunday = 2131369272;
		tpds_weekday_thursday = 2131369273;
		tpds_weekday_tuesday = 2131369274;
		tpds_weekday_wednesday = 2131369275;
		transparent_view = 2131369284;
		tv_label = 2131369966;
		tv_time_end = 2131370724;
		tv_time_start = 2131370732;
		uppercase_letter_tv = 2131370978;
		wheel_am_pm = 2131371427;
		wheel_day = 2131371434;
		wheel_hour = 2131371435;
		wheel_linkage1 = 2131371436;
		wheel_linkage2 = 2131371437;
		wheel_linkage3 = 2131371438;
		wheel_minute = 2131371439;
		wheel_month = 2131371440;
		wheel_second = 2131371445;
		wheel_year = 2131371446;
	}
}
