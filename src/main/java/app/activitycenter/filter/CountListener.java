/*
 * Callback that receives a count, such as PickerCollection's picker total after each add or
 * remove.
 */
package app.activitycenter.filter;

public interface CountListener {
    void onCountChanged(int i);
}
