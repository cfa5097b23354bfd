/*
 * Declares an empty abstract class with no fields and no methods.
 */
package audio.connection;

public abstract class AbstractConnectionBase {
}
