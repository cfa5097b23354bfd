/*
 * Declares an empty abstract base type with no members or behavior.
 */
package p2p.tunnel;

public abstract class MiddlewareBase {

}
