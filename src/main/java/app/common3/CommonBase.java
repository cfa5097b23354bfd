/*
 * Empty abstract base class with no members or behaviour of its own.
 */
package app.common3;

public abstract class CommonBase {
}
