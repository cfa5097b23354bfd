package com.jaltatia.libtapocameranetwork.model;

/** One service of a camera's plan service list, by its component name. */
public class TapoCareList {
    private String name;

    public String getName() {
        return name;
    }
}
