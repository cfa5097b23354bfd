package com.jaltatia.hellotp.ui.dialog.appstyle;

import android.view.View;
import android.view.ViewGroup;

import viewmodel.AppDialog;

/**
 * Collects the fields of an app-style dialog view model and passes them to the AppStyleViewModel
 * constructor in build(). Unset resource ids stay 0, which AppStyleDialogFragment treats as no
 * image and the default layout, and unset texts stay null, which it treats like empty text.
 */
public class AppStyleViewModelBuilder {


    private String title;
    private String mainText;
    private int imageResource;
    private int layoutResource;
    private String buttonText;
    private String subText;
    /**
     * The dialog window is full width and wraps its content height unless a caller sets another
     * size.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private View.OnClickListener clickListener;
    private View.OnClickListener secondaryClickListener;

    /**
     * Each call makes a new model from the current fields, so one builder can produce several
     * models.
     */
    public AppDialog build() {
        return new AppStyleViewModel(title, imageResource, mainText, subText, buttonText, layoutResource, width, height, clickListener, secondaryClickListener);
    }

    public AppStyleViewModelBuilder setButtonText(String text) {
        this.buttonText = text;
        return this;
    }

    public AppStyleViewModelBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Takes a window size in pixels or a ViewGroup.LayoutParams constant such as MATCH_PARENT; the
     * fragment copies it straight into the dialog window's layout params.
     */
    public AppStyleViewModelBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public AppStyleViewModelBuilder setImageResource(int resourceId) {
        this.imageResource = resourceId;
        return this;
    }

    public AppStyleViewModelBuilder setLayoutResource(int resourceId) {
        this.layoutResource = resourceId;
        return this;
    }

    public AppStyleViewModelBuilder setMainText(String mainText) {
        this.mainText = mainText;
        return this;
    }

    public AppStyleViewModelBuilder setSubText(String text) {
        this.subText = text;
        return this;
    }

    public AppStyleViewModelBuilder setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public AppStyleViewModelBuilder setSecondaryClickListener(View.OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
        return this;
    }
}
