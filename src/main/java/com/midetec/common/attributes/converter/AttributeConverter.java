/*
 * Declares a single-method contract that turns any object into a typed attribute value.
 */
package com.midetec.common.attributes.converter;

public interface AttributeConverter<T> {

    T convert(Object o);

}
