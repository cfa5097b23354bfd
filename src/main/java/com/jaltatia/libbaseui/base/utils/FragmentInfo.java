/*
 * Mutable holder pairing a name string with a Bundle of arguments; both fields stay null until
 * their setters are called.
 */
package com.jaltatia.libbaseui.base.utils;

import android.os.Bundle;

public class FragmentInfo {
    private String name;

    private Bundle arguments;

    public Bundle getArguments() {
        return arguments;
    }

    public String getName() {
        return name;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public void setName(String name) {
        this.name = name;
    }
}
