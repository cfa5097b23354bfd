/*
 * Empty abstract base type, with no fields or methods, for models to extend.
 */
package app.model;

public abstract class BaseModel {

}
