/*
 * Callback for a wheel picker that reports the index of the newly selected item.
 */
package app.datetimepicker;

public interface OnLoopChangedListener {

	void onItemSelected(int index);
}
