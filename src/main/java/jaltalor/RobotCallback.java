/*
 * Empty base interface that each callback interface in this package extends.
 */
package jaltalor;

public interface RobotCallback {
}
