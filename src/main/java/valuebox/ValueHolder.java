/*
 * Mutable box around one object, whose public field any holder can reassign.
 */
package valuebox;

public class ValueHolder {
    public Object value;

    public ValueHolder(Object obj) {this.value = obj;}
}
