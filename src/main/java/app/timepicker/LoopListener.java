/*
 * Callback that receives the index of the item a picker wheel selects.
 */
package app.timepicker;

public interface LoopListener {
    void onItemSelected(int item);
}
