/*
 * Declares an empty abstract class; subclasses gain no fields or methods.
 */
package app.base;

public abstract class BaseResponse {
}
