/*
 * Empty abstract base class with no fields or methods of its own.
 */
package base.model;

public abstract class BaseModel {

}
