/*
 * Callback for an item's checked state changing, and for dismissal.
 */
package app.control;

public interface OnItemCheckedListener {
    public void onItemChecked(int position, boolean checked);
    public void onDismiss();
}
