/*
 * Returns a String input unchanged and returns null for null or any other type, with no toString
 * conversion.
 */
package com.midetec.common.attributes.converter;

public final class StringConverter implements AttributeConverter<java.lang.String> {

    public StringConverter() {
        super();
    }

    @Override
    public String convert(Object o) {
        if (o == null) {
            return null;
        }

        if (o instanceof String) {
            return (String) o;
        }

        return null;
    }

}
