/*
 * Holds six string-named constants with consecutive values from 2132028482 to 2132028487 in
 * alphabetical name order. tpds_close and tpds_progress_button_default_label are blank finals read
 * at run time; the rest are compile-time constants.
 */
package app.resource3;

public abstract class StringRes2 {
	public static final int tpds_common_loading = 2132028483;
	public static final int tpds_time_picker_duration_hour = 2132028485;
	public static final int tpds_time_picker_duration_minute = 2132028486;
	public static final int tpds_time_picker_duration_space = 2132028487;
	public static final int tpds_close;
	public static final int tpds_progress_button_default_label;

	static {
		tpds_close = 2132028482;
		tpds_progress_button_default_label = 2132028484;
	}
}
