/*
 * Declares an empty abstract base class with no members or behaviour.
 */
package app.multicommand;

public abstract class MultiCommandBase {
}
