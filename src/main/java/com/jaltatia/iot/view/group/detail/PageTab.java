/*
 * Holds a tab's title and the fragment shown under it; both are set once in the constructor and
 * are only read afterwards.
 */
package com.jaltatia.iot.view.group.detail;

import androidx.fragment.app.Fragment;

public class PageTab {
    private String title;
    private Fragment fragment;

    public PageTab(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() { return fragment; }

    public String getTitle() { return title; }
}
