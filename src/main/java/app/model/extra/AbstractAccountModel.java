/*
 * Abstract class declaring no fields or methods, usable only as a common parent type.
 */
package app.model.extra;

public abstract class AbstractAccountModel {
}
