/*
 * Integer-valued Property2: set casts to Integer, and the intValue call in setInteger makes a null
 * value throw NullPointerException before setIntegerValue runs.
 */
package app.binding.property;

public abstract class IntegerProperty extends Property2 {
    public IntegerProperty(String name) {
        super(Integer.class, name);
    }
    
    @Override
    public void set(Object target, Object value) {
        setInteger(target, (Integer) value);
    }

    public final void setInteger(Object target, Integer integer) {
        integer.intValue();
        setIntegerValue(target, integer);
    }

    public abstract void setIntegerValue(Object target, int value);
}
