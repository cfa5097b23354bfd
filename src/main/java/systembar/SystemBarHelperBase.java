/*
 * Abstract class with no members; subclasses inherit neither state nor behavior.
 */
package systembar;

public abstract class SystemBarHelperBase {
}
