/*
 * Empty abstract holder class with no members or behaviour of its own.
 */
package app.core2;

public abstract class CoreHolder {
}
