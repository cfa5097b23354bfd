/*
 * Holds a name, a type and a value for one entry. The name and type are fixed at construction;
 * only the value can be replaced, through setValue.
 */
package app.soap;

/**
 * One named, typed value of a SOAP request body.
 */
public class SoapProperty {

    private final String name;
    private final Object type;
    private Object value;

    public SoapProperty(String name, Object type, Object value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
