package app.binding.property;

/**
 * Binds a typed value to a named property of a target
 */
public abstract class Property2 {

    private final Class valueType;
    private final String name;

    public Property2(Class valueType, String name) {
        this.name = name;
        this.valueType = valueType;
    }
    public String getName() {
        return name;
    }

    /** Get the associated value from the target */
    public abstract Object get(Object target);

    /** set the associated value to the target */
    public abstract void set(Object target, Object value);

}
