package com.midetec.common.attributes;

import com.midetec.common.attributes.converter.AttributeConverter;

import java.util.Map;

/**
 * The attributes a holder accepts, each with the converter that turns an inbound value into its type.
 */
public class AttributesDefinition {

    private final Map<String, AttributeConverter<?>> converters;

    public AttributesDefinition(Map<String, AttributeConverter<?>> converters) {
        this.converters = converters;
    }

    /**
     * Returns the value converted for the attribute, or null when the attribute is not defined or
     * the value cannot be converted.
     */
    public Object convert(String attribute, Object value) {
        AttributeConverter<?> converter = converters.get(attribute);
        return converter == null ? null : converter.convert(value);
    }
}
