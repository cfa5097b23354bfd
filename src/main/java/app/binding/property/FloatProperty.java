/*
 * Float-valued Property2: set casts its value to Float, and setFloat unboxes it for setFloatValue,
 * so a null value throws NullPointerException.
 */
package app.binding.property;

public abstract class FloatProperty extends Property2 {
    public FloatProperty(String name) {
        super(Float.class, name);
    }
    
    @Override
    public void set(Object target, Object value) {
        setFloat(target, (Float) value);
    }

    public final void setFloat(Object target, Float integer) {
        setFloatValue(target, integer);
    }
    
    public abstract void setFloatValue(Object target, float value);
}
