/*
 * Declares an abstract base type that has no fields or methods.
 */
package app.shared;

public abstract class AbstractSetupStep {
}
