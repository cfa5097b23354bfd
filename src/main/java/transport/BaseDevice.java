package transport;

/** A device as a transport addresses it; each kind of transport has its own subclass. */
public abstract class BaseDevice {
}
