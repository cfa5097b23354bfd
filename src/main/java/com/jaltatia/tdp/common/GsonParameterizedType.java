package com.jaltatia.tdp.common;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * ParameterizedType built at runtime, so Gson can read a generic envelope whose type argument is
 * only known as a Class.
 */
public class GsonParameterizedType implements ParameterizedType {
    private final Class<?> raw;
    private final Type[] args;
    private final Type owner;

    public GsonParameterizedType(Class<?> raw, Type[] args, Type owner) {
        this.raw = raw;
        this.args = args != null ? args : new Type[0];
        this.owner = owner;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return owner;
    }
}
