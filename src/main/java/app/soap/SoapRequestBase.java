/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.soap;

public abstract class SoapRequestBase {
}
