/*
 * Describes the generic type List<T> at runtime, with T taken from the given array, so Gson can
 * build a typed list without a TypeToken subclass.
 */
package com.jaltatia.libtpnetwork.serialize;

import androidx.annotation.NonNull;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class KasaListParameterizedType implements ParameterizedType {
    private final Type[] args;

    KasaListParameterizedType(Type[] args) {
        this.args = args;
    }

    @Override
    @NonNull
    public Type[] getActualTypeArguments() {
        return args;
    }

    @Override
    public Type getOwnerType() {
        // Null marks List as a top-level type with no enclosing owner.
        return null;
    }

    @Override
    @NonNull
    public Type getRawType() {
        return List.class;
    }
}
