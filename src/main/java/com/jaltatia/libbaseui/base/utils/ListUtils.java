/*
 * Builds a three-element list through ImmutableLists, used for NotificationFilterUtils' fixed
 * default filters.
 */
package com.jaltatia.libbaseui.base.utils;

import device.reset.ImmutableLists;

import java.util.List;

public abstract class ListUtils {

    public static <E> List<E> asList(E first, E second, E third) {
        return ImmutableLists.unmodifiableListOf(first, second, third);
    }
}
