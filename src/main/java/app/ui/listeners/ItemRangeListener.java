/*
 * Callback reporting a changed range of items by start index and count.
 */
package app.ui.listeners;

public interface ItemRangeListener {
    void onRangeChanged(int start, int count);
}
