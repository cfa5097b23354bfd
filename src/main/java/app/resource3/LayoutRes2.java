/*
 * Holds integer constants named for layouts, mixing compile-time constants set at declaration with
 * blank finals set in the static block. The compile-time constants are copied into any class
 * compiled against them, while the blank finals are read from this class at run time once it has
 * been initialized. The 43 tpds_ fields take every value from 2131561062 to 2131561104 exactly
 * once, rising in alphabetical name order, so their declaration order matches their value order.
 */
package app.resource3;

public abstract class LayoutRes2 {
	/**
	 * snackbar (2131561023) and dialog (2131559210) lie below the tpds_ run; snackbar shares its
	 * name with IdRes2.snackbar but holds a different value.
	 */
	public static final int snackbar;
	public static final int dialog = 2131559210;
	public static final int tpds_alert_select_dialog_multichoice = 2131561062;
	public static final int tpds_alert_select_dialog_singlechoice = 2131561063;
	public static final int tpds_blank_view;
	public static final int tpds_bottomsheetbuilder_grid_item;
	public static final int tpds_bottomsheetbuilder_list_divider;
	public static final int tpds_bottomsheetbuilder_list_header;
	public static final int tpds_bottomsheetbuilder_list_item;
	public static final int tpds_bottomsheetbuilder_sheet_grid = 2131561069;
	public static final int tpds_bottomsheetbuilder_sheet_list = 2131561070;
	public static final int tpds_button_indeterminate_progress;
	public static final int tpds_button_progress;
	public static final int tpds_calendar_month = 2131561073;
	public static final int tpds_calendar_month_labeled;
	public static final int tpds_indicator_wave_ball_progress;
	public static final int tpds_layout_bottom_flexible;
	public static final int tpds_layout_bottomsheet_card_dialog;
	public static final int tpds_layout_list_item_single_line = 2131561078;
	public static final int tpds_layout_list_item_three_line = 2131561079;
	public static final int tpds_layout_list_item_two_line = 2131561080;
	public static final int tpds_layout_loading_indicator;
	public static final int tpds_layout_modal_bottom_sheet;
	public static final int tpds_list_section_view;
	public static final int tpds_list_single_line_item_view;
	public static final int tpds_list_three_line_item_view;
	/**
	 * Three time-picker-related layouts hold separate values: tpds_list_time_picker_view
	 * 2131561086, tpds_picker_time_view 2131561092 and tpds_time_picker_wheel_view 2131561103, so
	 * picking one by name alone needs care.
	 */
	public static final int tpds_list_time_picker_view;
	public static final int tpds_list_two_line_item_view;
	public static final int tpds_menu_action_view_toolbar_loading = 2131561088;
	public static final int tpds_modal_search_view;
	public static final int tpds_picker_date_view;
	public static final int tpds_picker_time_period_view;
	public static final int tpds_picker_time_view;
	public static final int tpds_popup_dropdown_item = 2131561093;
	public static final int tpds_popup_window_item = 2131561094;
	public static final int tpds_search_view;
	public static final int tpds_search_view_material;
	public static final int tpds_text_field_auto_complete_view;
	public static final int tpds_text_field_inner_error_auto_complete_view;
	public static final int tpds_text_field_inner_error_view;
	public static final int tpds_text_field_strength_indicator;
	public static final int tpds_text_field_strength_text_indicator;
	public static final int tpds_text_field_view;
	public static final int tpds_time_picker_wheel_view = 2131561103;
	public static final int tpds_toast_view = 2131561104;

	static {
		tpds_button_indeterminate_progress = 2131561071;
		tpds_search_view = 2131561095;
		tpds_picker_date_view = 2131561090;
		tpds_text_field_inner_error_view = 2131561099;
		tpds_button_progress = 2131561072;
		tpds_layout_modal_bottom_sheet = 2131561082;
		tpds_text_field_strength_indicator = 2131561100;
		tpds_blank_view = 2131561064;
		tpds_text_field_strength_text_indicator = 2131561101;
		tpds_text_field_inner_error_auto_complete_view = 2131561098;
		tpds_bottomsheetbuilder_list_item = 2131561068;
		tpds_indicator_wave_ball_progress = 2131561075;
		tpds_list_single_line_item_view = 2131561084;
		tpds_modal_search_view = 2131561089;
		tpds_bottomsheetbuilder_list_header = 2131561067;
		tpds_picker_time_view = 2131561092;
		tpds_layout_bottom_flexible = 2131561076;
		tpds_text_field_auto_complete_view = 2131561097;
		tpds_text_field_view = 2131561102;
		tpds_layout_loading_indicator = 2131561081;
		tpds_search_view_material = 2131561096;
		tpds_list_section_view = 2131561083;
		tpds_picker_time_period_view = 2131561091;
		tpds_layout_bottomsheet_card_dialog = 2131561077;
		tpds_bottomsheetbuilder_grid_item = 2131561065;
		tpds_list_time_picker_view = 2131561086;
		snackbar = 2131561023;
		tpds_bottomsheetbuilder_list_divider = 2131561066;
		tpds_calendar_month_labeled = 2131561074;
		tpds_list_three_line_item_view = 2131561085;
		tpds_list_two_line_item_view = 2131561087;
	}
}
