/*
 * Empty abstract base class that declares no fields or methods.
 */
package app.model4;

public abstract class BaseModel {
}
