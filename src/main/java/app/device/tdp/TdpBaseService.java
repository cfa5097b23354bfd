/*
 * Declares an abstract base type that has no members or behaviour of its own.
 */
package app.device.tdp;

public abstract class TdpBaseService {
}
