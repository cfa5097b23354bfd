/*
 * toString returns the runtime class's simple name, so subclasses print their own name.
 */
package app.tlv;

public class NamedObject {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
