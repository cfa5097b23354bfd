/*
 * Immutable dialog content: the constructor stores each argument once and the AppDialog getters
 * return it as given, with no null, empty or range checks, so the dialog that reads it sees
 * exactly what the caller passed.
 */
package com.jaltatia.hellotp.ui.dialog.appstyle;

import android.view.View;

import viewmodel.AppDialog;

/**
 * Content of an AppStyleDialogFragment; the click listeners are not serialized with it.
 */
public class AppStyleViewModel implements AppDialog {

    private final String title;
    private final int imageResource;
    private final String mainText;
    private final String subText;
    private final String buttonText;
    /**
     * Kept as the int the caller gave, like width and height below; this class attaches no meaning
     * to it.
     */
    private final int layoutResource;
    private final int width;
    private final int height;
    /**
     * Marked transient, so Java serialization skips both listeners, and a copy rebuilt from
     * serialized form has them null.
     */
    private final transient View.OnClickListener clickListener;
    private final transient View.OnClickListener secondaryClickListener;

    public AppStyleViewModel(String title, int imageResource, String mainText, String subText, String buttonText,
                             int layoutResource, int width, int height,
                             View.OnClickListener clickListener, View.OnClickListener secondaryClickListener) {
        this.title = title;
        this.imageResource = imageResource;
        this.mainText = mainText;
        this.subText = subText;
        this.buttonText = buttonText;
        this.layoutResource = layoutResource;
        this.width = width;
        this.height = height;
        this.clickListener = clickListener;
        this.secondaryClickListener = secondaryClickListener;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getImageResource() {
        return imageResource;
    }

    @Override
    public String getMainText() {
        return mainText;
    }

    @Override
    public String getSubText() {
        return subText;
    }

    @Override
    public String getButtonText() {
        return buttonText;
    }

    @Override
    public int getLayoutResource() {
        return layoutResource;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Returns only the primary listener; it can be null when the caller passed null or after the
     * model was deserialized, so whoever wires it to a button has to handle that.
     */
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
