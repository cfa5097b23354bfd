/*
 * Abstract base type for view models; it declares no members.
 */
package app.base7;

public abstract class BaseViewModel {
}
