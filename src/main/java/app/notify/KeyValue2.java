/*
 * Pairs a String key with a value of any type in final fields.
 */
package app.notify;

public class KeyValue2 {
    public final String key;
    public final Object value;

    public KeyValue2(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
