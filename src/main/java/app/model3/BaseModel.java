/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.model3;

public abstract class BaseModel {
}
