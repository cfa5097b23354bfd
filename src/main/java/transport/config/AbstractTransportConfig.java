/*
 * Adds nothing to TransportConfig, so its subclasses get the base fields and the base validate.
 */
package transport.config;

public abstract class AbstractTransportConfig extends TransportConfig{
}
