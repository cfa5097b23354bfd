/*
 * Callback reporting that the item at a position was toggled.
 */
package app.control;

public interface OnItemToggledListener {
    public void onItemToggled(int position, boolean checked);

}
