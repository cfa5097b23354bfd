/*
 * Callback that delivers two boolean values, the second named checked.
 */
package jaltalor;

public interface BooleanPairCallback extends RobotCallback {
    void onToggleChanged(boolean param, boolean checked);
}
