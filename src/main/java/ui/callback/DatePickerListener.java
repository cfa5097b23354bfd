/*
 * Callback that receives a chosen date as separate year, month and day values.
 */
package ui.callback;

public interface DatePickerListener {
    void onDateSet(int year, int month, int dayOfMonth);
}
